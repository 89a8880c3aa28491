// Stand-in for Minecraft's DrawContext: prints each draw call as one line, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.io.PrintStream;
import java.util.function.Function;

public class class_332 {
    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    /** One draw call the stand-in host makes itself (widgets, entities, items). */
    public void line(String drawCall) {
        out.println(drawCall);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        line(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        line(String.format("text \"%s\" %d %d %06X", text.getString(), x, y, color));
        return x + textRenderer.method_27525(text);
    }

    public void method_52706(Function<class_2960, class_1921> renderLayers, class_2960 sprite, int x, int y, int width, int height) {
        line(String.format("sprite %s %d %d %d %d", sprite, x, y, width, height));
    }
}
