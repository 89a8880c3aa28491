// Stand-in for Minecraft's TextFieldWidget: max length, text predicate, changed listener, typing and Backspace, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

import org.lwjgl.glfw.GLFW;

/**
 * Edits a single-line string with typing and Backspace only, while the game's field also handles
 * selection, Delete, the arrow keys, Home, End and the clipboard keys.
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private Predicate<String> textPredicate = text -> true;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            change(text.substring(0, maxLength), maxLength);
        }
    }

    public void method_1890(Predicate<String> textPredicate) {
        this.textPredicate = textPredicate;
    }

    public void method_1852(String text) {
        if (textPredicate.test(text)) {
            String kept = text.length() > maxLength ? text.substring(0, maxLength) : text;
            change(kept, kept.length());
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    public void method_1872(boolean shiftKeyPressed) {
        cursor = text.length();
    }

    @Override
    public boolean charTyped(char character) {
        // Any character is inserted here, whereas the game's field refuses § and control
        // characters.
        String typed = text.substring(0, cursor) + character + text.substring(cursor);
        if (typed.length() <= maxLength && textPredicate.test(typed)) {
            change(typed, cursor + 1);
        }
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        if (key != GLFW.GLFW_KEY_BACKSPACE || cursor == 0) {
            return false;
        }
        String erased = text.substring(0, cursor - 1) + text.substring(cursor);
        if (textPredicate.test(erased)) {
            change(erased, cursor - 1);
        }
        return true;
    }

    private void change(String text, int cursor) {
        this.text = text;
        this.cursor = cursor;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    public void render(class_332 drawContext) {
        render(drawContext, "textfield", text);
    }
}
