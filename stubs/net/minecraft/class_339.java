// Stand-in for Minecraft's ClickableWidget: a widget with bounds and a label, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean keyPressed(int key) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }

    /** Draws the widget as one line: its kind, label or text, and bounds. */
    public void render(class_332 drawContext, String kind, String label) {
        drawContext.line(String.format("%s \"%s\" %d %d %d %d", kind, label, x, y, width, height));
    }

    public abstract void render(class_332 drawContext);
}
