// Stand-in for Minecraft's Items: the totem, and any other item by name, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");

    private class_1802() {
    }

    public static class_1792 byName(String name) {
        return name.equals(field_8288.toString()) ? field_8288 : new class_1792(name);
    }
}
