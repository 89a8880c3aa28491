/*
 * Moves the cursor to a target point, either at once or animated over a delay, with at most one
 * animation at a time. moveCursor stores the start position, the target and the timing in static
 * fields. An afterRender callback, attached once per screen by registerScreenCallbacks, reads
 * those fields and steps the cursor along a smoothstep curve until it arrives. A screen must be
 * registered before an animated move on it can advance. Removing the screen, or the client showing
 * another screen, cancels the animation.
 */
package com.telleza.client;

import java.nio.DoubleBuffer;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class CursorMovementController {
    /**
     * Identity-based, so each screen instance gets its callbacks once even if two screens compare
     * equal; an entry is dropped when that screen's remove event fires.
     */
    private static final Set<class_437> REGISTERED_SCREENS = Collections.newSetFromMap(new IdentityHashMap<>());

    private static class_437 activeScreen;
    private static double startX;
    private static double startY;
    private static double targetX;
    private static double targetY;
    private static long startTimeNanos;
    private static long durationNanos;
    private static boolean active;

    private CursorMovementController() {
    }

    public static void registerScreenCallbacks(class_437 screen) {
        // add returns false for a screen that is already present, so listeners are never attached
        // twice to the same instance.
        if (!REGISTERED_SCREENS.add(screen)) {
            return;
        }

        ScreenEvents.afterRender(screen).register((currentScreen, drawContext, mouseX, mouseY, tickDelta) ->
                updateAnimation(currentScreen));
        ScreenEvents.remove(screen).register(removedScreen -> {
            REGISTERED_SCREENS.remove(removedScreen);
            if (removedScreen == activeScreen) {
                cancel();
            }
        });
    }

    /**
     * All animation state is static, so a new call replaces any animation still running, even one
     * on another screen.
     */
    public static void moveCursor(class_310 client, class_437 screen, double targetX, double targetY, int delayMs) {
        // A zero or negative delay jumps straight to the target and clears any running animation,
        // so a later render cannot pull the cursor back toward the old target.
        if (delayMs <= 0) {
            cancel();
            GLFW.glfwSetCursorPos(client.method_22683().method_4490(), targetX, targetY);
            return;
        }

        DoubleBuffer mouseX = BufferUtils.createDoubleBuffer(1);
        DoubleBuffer mouseY = BufferUtils.createDoubleBuffer(1);
        long windowHandle = client.method_22683().method_4490();
        GLFW.glfwGetCursorPos(windowHandle, mouseX, mouseY);

        activeScreen = screen;
        startX = mouseX.get(0);
        startY = mouseY.get(0);
        CursorMovementController.targetX = targetX;
        CursorMovementController.targetY = targetY;
        startTimeNanos = System.nanoTime();
        // Long multiplication avoids int overflow; for example 250 ms becomes 250,000,000 ns,
        // which is always positive here because delayMs > 0.
        durationNanos = delayMs * 1_000_000L;
        active = true;
    }

    private static void updateAnimation(class_437 currentScreen) {
        // Render callbacks from other registered screens are ignored while an animation belongs to
        // a different screen.
        if (!active || currentScreen != activeScreen) {
            return;
        }

        class_310 client = class_310.method_1551();
        // If the client's field_1755 no longer refers to the animating screen, the animation is
        // dropped instead of moving the cursor.
        if (client.field_1755 != activeScreen) {
            cancel();
            return;
        }

        long elapsed = System.nanoTime() - startTimeNanos;
        // Clamped at 1 so a late frame lands exactly on the target; for example 300 ms elapsed of
        // a 200 ms duration gives 1.0 rather than 1.5.
        double progress = Math.min(1.0, (double) elapsed / durationNanos);
        // Smoothstep easing
        double easedProgress = progress * progress * (3.0 - 2.0 * progress);
        // Smoothstep example: progress 0.25 gives 0.0625 × 2.5 = 0.15625 and 0.5 gives 0.5, so the
        // motion starts and ends slowly.
        double currentX = lerp(startX, targetX, easedProgress);
        double currentY = lerp(startY, targetY, easedProgress);
        GLFW.glfwSetCursorPos(client.method_22683().method_4490(), currentX, currentY);

        // Cleared only after the final frame has placed the cursor on the target.
        if (progress >= 1.0) {
            cancel();
        }
    }

    private static void cancel() {
        active = false;
        activeScreen = null;
    }

    private static double lerp(double start, double end, double delta) {
        return start + (end - start) * delta;
    }
}
