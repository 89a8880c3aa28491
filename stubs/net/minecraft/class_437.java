// Stand-in for Minecraft's Screen: keeps its children, forwards mouse and keys to them, focuses the child clicked, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;
import org.lwjgl.glfw.GLFW;

/**
 * Routes input to its children and focuses the one clicked; unlike the game's screen it has no Tab
 * or arrow-key focus navigation, and Escape always closes it because there is no shouldCloseOnEsc
 * hook.
 */
public class class_437 {
    public final Event<ScreenEvents.AfterRender> afterRenderEvent = new Event<>();
    public final Event<ScreenEvents.Remove> removeEvent = new Event<>();
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }

    public <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : List.copyOf(children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && focused.mouseDragged(mouseX, mouseY, button);
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return focused != null && focused.mouseReleased(mouseX, mouseY, button);
    }

    /** Escape closes the screen; other keys go to the focused child. */
    public boolean keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(key);
    }

    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }

    /** Draws the background, then the children. */
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        method_25420(drawContext, mouseX, mouseY, delta);
        for (class_339 child : children) {
            child.render(drawContext);
        }
    }

    /** Prints "background" for the darkened or blurred background. */
    public void method_25420(class_332 drawContext, int mouseX, int mouseY, float delta) {
        drawContext.line("background");
    }
}
