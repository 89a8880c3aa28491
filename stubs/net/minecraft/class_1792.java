// Stand-in for Minecraft's Item: an item kind by name, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_1792 {
    private final String name;

    public class_1792(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
