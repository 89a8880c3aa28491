// Stand-in for Minecraft's PlayerInventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_1661 extends class_1263 {
    public class_1661() {
        super(41);
    }
}
