// Stand-in for Minecraft's GraphicsMode, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public enum class_5365 {
    field_25427("fast"),
    field_25428("fancy");

    private final String key;

    class_5365(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
