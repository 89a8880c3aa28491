// Stand-in for Minecraft's TickManager: the world's tick rate, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_8921 {
    public float tickRate = 20.0F;

    public float method_54748() {
        return tickRate;
    }
}
