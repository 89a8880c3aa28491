/*
 * Opens the inventory with totems in various slots and checks where the mouse cursor ends up. The
 * cursor moves onto a totem at once, is eased there over the configured delay, stays in place with
 * a chat warning when the main inventory holds none, or is left alone while the mod is off. Cursor
 * lines are in window pixels, which are GUI coordinates times the scale of 2.
 */
package com.telleza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** Opening the inventory (left 125, top 37 on the 427x240 screen) at GUI scale 2. */
class InventoryTest {
    /**
     * Slot 20's item is drawn at 169,139, so its centre is (169 + 8) * 2 = 354 by (139 + 8) * 2 =
     * 294 window pixels.
     */
    private static final String SLOT_20_CENTRE = "cursor 354.0 294.0";
    private static final String NO_TOTEM = "[chat] §c[Trash Tweaks] No Totem of Undying in inventory!";

    @Test
    void cursorJumpsOntoATotemAtOnce() throws Exception {
        Game game = new Game(null);
        String frame = game.run("give 20 totem_of_undying\nkey E\nframe");
        assertTrue(frame.contains("item totem_of_undying 169 139\n" + SLOT_20_CENTRE), frame);

        game.run("key ESCAPE\ngive 3 totem_of_undying\nkey E");
        // The last printed line is the cursor line.
        String cursor = game.run("frame").lines().reduce((first, last) -> last).orElseThrow();
        // With totems in slots 3 and 20, either may be picked; 390,374 is slot 3's centre.
        assertTrue(List.of(SLOT_20_CENTRE, "cursor 390.0 374.0").contains(cursor), cursor);
    }

    @Test
    void cursorIsEasedOverTheDelayAndEndsOnTheTotem() throws Exception {
        Game game = new Game("{\"movementDelayMs\": 300}");
        // The click first parks the cursor at 10,10, so the eased move has a distance to cover.
        String first = game.run("click 10 10\ngive 20 totem_of_undying\nkey E\nframe");
        assertFalse(first.contains(SLOT_20_CENTRE), first);
        // Waiting 450 ms outlasts the 300 ms delay, so the last frame ends on the slot.
        assertTrue(game.run("wait 450\nframe").endsWith(SLOT_20_CENTRE + "\n"));
    }

    @Test
    void totemsOutsideTheMainInventoryDoNotCount() throws Exception {
        Game game = new Game(null);
        class_310.method_1551().field_1724.screenHandler.craftingGrid.stacks[0] = new class_1799(class_1802.field_8288);
        String frame = game.run("give 40 totem_of_undying\ngive 37 totem_of_undying\nclick 10 10\nkey E\nframe");
        assertTrue(frame.contains(NO_TOTEM + "\n"), frame);
        // The cursor stays where the click left it: 10,10 times 2.
        assertTrue(frame.endsWith("cursor 20.0 20.0\n"), frame);
    }

    @Test
    void disabledModLeavesTheCursorAlone() throws Exception {
        Game game = new Game(null);
        String frame = game.run("key R\nclick 10 10\nkey E\nframe");
        assertFalse(frame.contains(NO_TOTEM), frame);
        frame = game.run("key ESCAPE\ngive 20 totem_of_undying\nkey E\nframe");
        assertTrue(frame.endsWith("cursor 20.0 20.0\n"), frame);
    }
}
