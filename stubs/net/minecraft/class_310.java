// Stand-in for Minecraft's MinecraftClient: the singleton the mod reaches, run by StandInClient, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import org.lwjgl.glfw.GLFW;

/**
 * Holds the client singleton and drives screens, ticks and frames only through explicit calls; the
 * player and world exist from construction here, whereas in the game both are null until a world
 * is joined.
 */
public class class_310 {
    /** Where chat, the action bar and printed frames go. */
    public static PrintStream out = System.out;
    private static class_310 instance;

    public class_746 field_1724 = new class_746("Player");
    public class_437 field_1755;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    public class_638 field_1687 = new class_638();
    public class_239 field_1765;
    private final class_1041 window = new class_1041();
    private final class_634 networkHandler = new class_634();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Deque<Long> frameTimes = new ArrayDeque<>();
    private final class_9779 tickCounter = new class_9779() {
    };

    public class_310(Path gameDir) {
        field_1690 = new class_315(gameDir.resolve("options.txt"));
        networkHandler.entryFor(field_1724.method_5667());
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** The old screen is removed (removed(), then its remove event); the new one is initialised, then AFTER_INIT fires. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null) {
            old.method_25432();
            old.removeEvent.listeners().forEach(listener -> listener.onRemove(old));
        }
        if (screen != null) {
            int width = window.method_4486();
            int height = window.method_4502();
            screen.method_25423(this, width, height);
            ScreenEvents.AFTER_INIT.listeners().forEach(listener -> listener.afterInit(this, screen, width, height));
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public int method_47599() {
        return frameTimes.size();
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    /**
     * Only the end-of-tick event fires; the game's tick also fires START_CLIENT_TICK.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** GUI coordinates times the scale factor are window pixels. */
    public void setCursor(double guiX, double guiY) {
        GLFW.glfwSetCursorPos(window.method_4490(), guiX * window.method_4495(), guiY * window.method_4495());
    }

    public double[] cursor() {
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window.method_4490(), x, y);
        return new double[] {x[0], y[0]};
    }

    /** Draws one frame: the open screen and then its afterRender listeners, or else the HUD callbacks. */
    public void render(class_332 drawContext) {
        long now = System.nanoTime();
        frameTimes.addLast(now);
        while (now - frameTimes.peekFirst() >= 1_000_000_000L) {
            frameTimes.removeFirst();
        }
        GLFW.glfwPollEvents();
        double[] cursor = cursor();
        int mouseX = (int) (cursor[0] / window.method_4495());
        int mouseY = (int) (cursor[1] / window.method_4495());
        class_437 screen = field_1755;
        // The HUD callbacks run only when no screen is open, while the game draws the HUD beneath
        // an open screen as well.
        if (screen != null) {
            screen.method_25394(drawContext, mouseX, mouseY, 0.0F);
            screen.afterRenderEvent.listeners().forEach(listener -> listener.afterRender(screen, drawContext, mouseX, mouseY, 0.0F));
        } else {
            HudRenderCallback.EVENT.listeners().forEach(callback -> callback.onHudRender(drawContext, tickCounter));
        }
    }

    public void close() {
        window.destroy();
        instance = null;
    }
}
