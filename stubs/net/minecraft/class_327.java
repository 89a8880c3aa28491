// Stand-in for Minecraft's TextRenderer: 6 px per printed character (§ codes are not printed), 9 px high, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
