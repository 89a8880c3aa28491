// Stand-in for Minecraft's CloudRenderMode, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public enum class_4063 {
    field_18162("off"),
    field_18163("fast"),
    field_18164("fancy");

    private final String key;

    class_4063(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
