// Stand-in for Minecraft's Text (net.minecraft.text.Text): a literal string, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public String getString() {
        return string;
    }
}
