// Stand-in for Minecraft's ClientWorld: holds the tick manager, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_638 {
    private final class_8921 tickManager = new class_8921();

    public class_8921 method_54719() {
        return tickManager;
    }
}
