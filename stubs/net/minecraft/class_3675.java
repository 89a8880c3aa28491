// Stand-in for Minecraft's InputUtil: only the key type the mod names, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public enum class_307 {
        field_1668
    }
}
