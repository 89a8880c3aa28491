// Stand-in for Minecraft's ClientPlayerEntity: the local player, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(String name) {
        super(name);
    }
}
