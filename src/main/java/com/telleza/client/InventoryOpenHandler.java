/*
 * Watches every screen that finishes initializing. It acts only when the mod is enabled and the
 * screen is a class_490 whose method_17577 is a class_1723. In that case it registers cursor
 * callbacks for the screen and queues a task on the client. The task picks a random slot that
 * holds class_1802.field_8288 among the player-inventory slots indexed 0–35 and moves the cursor
 * to that slot's centre. If no slot matches, it sends a chat message instead. The delay comes from
 * the config, and an absent config means an instant jump.
 */
package com.telleza.client;

import com.telleza.TelleZa;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_490;

@Environment(EnvType.CLIENT)
public final class InventoryOpenHandler {
    /**
     * Offset added to a slot's stored x and y to reach the point the cursor targets, in GUI units
     * before scaling.
     */
    private static final int SLOT_ICON_CENTER_OFFSET = 8;

    private InventoryOpenHandler() {
    }

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!TelleZaClient.isEnabled()) {
                return;
            }

            if (!(screen instanceof class_490 inventoryScreen)) {
                return;
            }

            if (!(inventoryScreen.method_17577() instanceof class_1723)) {
                return;
            }

            // Must run before the move so that an afterRender callback exists to advance an
            // animated move.
            CursorMovementController.registerScreenCallbacks(inventoryScreen);
            // Deferred through execute so the move runs after this init callback has returned, not
            // inside it.
            client.execute(() -> snapCursorToRandomTotem(client, inventoryScreen));
        });
    }

    private static void snapCursorToRandomTotem(class_310 client, class_490 screen) {
        // Rechecked because the deferred task can run after the mod was toggled off, the player
        // field went null or another screen opened.
        if (!TelleZaClient.isEnabled() || client.field_1724 == null || client.field_1755 != screen) {
            return;
        }

        List<class_1735> totemSlots = findTotemSlots(screen, client.field_1724.method_31548());
        if (totemSlots.isEmpty()) {
            client.field_1724.method_7353(class_2561.method_43470("§c[Trash Tweaks] No Totem of Undying in inventory!"), false);
            return;
        }

        // Uniform pick among the matches; with one match nextInt(1) always yields 0.
        class_1735 chosenSlot = totemSlots.get(ThreadLocalRandom.current().nextInt(totemSlots.size()));
        // GUI coordinates are multiplied by method_4495's value before being passed to
        // glfwSetCursorPos; for example guiX 100 at 2.0 becomes 200.0.
        double scale = client.method_22683().method_4495();
        int guiX = screen.field_2776 + chosenSlot.field_7873 + SLOT_ICON_CENTER_OFFSET;
        int guiY = screen.field_2800 + chosenSlot.field_7872 + SLOT_ICON_CENTER_OFFSET;
        double screenX = guiX * scale;
        double screenY = guiY * scale;
        // A missing config gives delay 0, which moveCursor treats as an instant jump.
        int delayMs = TelleZa.getConfig() != null ? TelleZa.getConfig().getMovementDelayMs() : 0;

        CursorMovementController.moveCursor(client, screen, screenX, screenY, delayMs);
    }

    private static List<class_1735> findTotemSlots(class_490 screen, class_1661 playerInventory) {
        List<class_1735> totemSlots = new ArrayList<>();
        for (class_1735 slot : screen.method_17577().field_7761) {
            // Identity comparison keeps only slots backed by this player's own inventory object.
            if (slot.field_7871 != playerInventory) {
                continue;
            }

            // method_34266 values outside 0..35 are skipped, so only the first 36 indices of that
            // inventory qualify.
            if (slot.method_34266() < 0 || slot.method_34266() >= 36) {
                continue;
            }

            if (!slot.method_7677().method_31574(class_1802.field_8288)) {
                continue;
            }

            totemSlots.add(slot);
        }
        return totemSlots;
    }
}
