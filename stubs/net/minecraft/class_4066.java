// Stand-in for Minecraft's ParticlesMode, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public enum class_4066 {
    field_18197("all"),
    field_18198("decreased"),
    field_18199("minimal");

    private final String key;

    class_4066(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
