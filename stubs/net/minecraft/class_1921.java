// Stand-in for Minecraft's RenderLayer: only the GUI-textured layer the mod names, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public final class class_1921 {
    private class_1921() {
    }

    public static class_1921 method_62277(class_2960 texture) {
        return new class_1921();
    }
}
