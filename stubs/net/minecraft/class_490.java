// Stand-in for Minecraft's InventoryScreen: the player's inventory, and the entity drawing the mod calls, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.screenHandler, class_2561.method_43470("Inventory"));
    }

    public static void method_2486(class_332 drawContext, int x1, int y1, int x2, int y2, int size, float offset, float mouseX, float mouseY, class_1309 entity) {
        drawContext.line(String.format("entity %s %d %d %d %d %d", entity.method_5477().getString(), x1, y1, x2, y2, size));
    }
}
