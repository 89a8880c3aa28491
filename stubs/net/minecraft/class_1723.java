// Stand-in for Minecraft's PlayerScreenHandler: the 46 slots of the player's inventory screen, written from the mod's calls; not Minecraft's code.
package net.minecraft;

/**
 * Adds the game's 46 slots in the same order and positions, but has no crafting or quick-move
 * logic.
 */
public class class_1723 extends class_1703 {
    public final class_1263 craftingResult = new class_1263(1);
    public final class_1263 craftingGrid = new class_1263(4);

    public class_1723(class_1661 inventory) {
        field_7761.add(new class_1735(craftingResult, 0, 154, 28));
        for (int i = 0; i < 4; i++) {
            field_7761.add(new class_1735(craftingGrid, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        }
        for (int i = 0; i < 4; i++) {
            field_7761.add(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int i = 9; i < 36; i++) {
            field_7761.add(new class_1735(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            field_7761.add(new class_1735(inventory, i, 8 + i * 18, 142));
        }
        field_7761.add(new class_1735(inventory, 40, 77, 62));
    }
}
