/*
 * Exercises the HUD editor and the in-game HUD through scripted key, click, drag and state-setting
 * actions, reading back both the printed draw calls and the saved config. Each printed line names
 * one draw call with its text or sprite, its position on the scaled screen and its colour in hex.
 * The assertions therefore pin exact layout: dragged elements, clamping at the screen edges, heart
 * rows and the bossbar fill.
 */
package com.telleza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telleza.client.TelleZaConfigScreen;

import org.junit.jupiter.api.Test;

/** The HUD editor and the in-game HUD (screen 427x240). */
class HudTest {
    /**
     * The JSON is left without its closing brace so that a test can append further keys. The
     * decimal colours are 0xFFFFFF, 0x55FF55, 0x55FFFF, 0xFFAA00 and 0xFF5555, the hex seen in the
     * draw lines below.
     */
    private static final String ALL_ENABLED = "{\"fpsHud\": {\"enabled\": true, \"x\": 4, \"y\": 20, \"color\": 16777215},"
            + " \"tpsHud\": {\"enabled\": true, \"x\": 4, \"y\": 32, \"color\": 5635925},"
            + " \"pingHud\": {\"enabled\": true, \"x\": 4, \"y\": 44, \"color\": 5636095},"
            + " \"coordinatesHud\": {\"enabled\": true, \"x\": 4, \"y\": 56, \"color\": 16755200},"
            + " \"playerHealthHud\": {\"enabled\": true, \"x\": 4, \"y\": 72, \"color\": 16733525}";

    @Test
    void hudEditorTogglesElementsAndDragsPreviews() throws Exception {
        Game game = new Game(null);
        // Key O opens the settings screen, and the click at 150,118 switches to the HUD editor.
        // Its seven buttons are the six toggles checked below plus the one clicked at 300,212 to
        // go back.
        String frame = game.run("key O\nclick 150 118\nframe");
        assertEquals(1, Game.lines(frame, "text \"§a● Trash Tweaks: ON\""), frame);
        assertEquals(1, Game.lines(frame, "background"), frame);
        assertEquals(7, Game.lines(frame, "button "), frame);
        for (String element : new String[] {"Master HUD: ON", "FPS Counter: OFF", "TPS Display: OFF", "Ping: OFF", "Coordinates: OFF", "Player Health: OFF"}) {
            assertTrue(frame.contains("button \"" + element + "\""), element);
        }

        assertTrue(game.run("click 300 50\nframe").contains("button \"Master HUD: OFF\""));
        assertFalse(Game.config().get("hudVisible").getAsBoolean());
        assertTrue(game.run("click 300 78\nframe").contains("button \"FPS Counter: ON\""));
        assertTrue(Game.config().getAsJsonObject("fpsHud").get("enabled").getAsBoolean());

        // The drag starts inside the FPS preview at 4,20 and moves 100 right and 100 down, so the
        // element lands at 104,120.
        game.run("drag 6 22 106 122");
        assertEquals(104, Game.element("fpsHud", "x"));
        assertEquals(120, Game.element("fpsHud", "y"));
        // Overshooting clamps the position to 427 - 48 and 240 - 9, keeping the preview on the
        // 427x240 screen.
        game.run("drag 106 122 1000 1000");
        assertEquals(427 - 48, Game.element("fpsHud", "x"));
        assertEquals(240 - 9, Game.element("fpsHud", "y"));
        // The point 10,6 now hits only the status indicator at its default 4,4, which moves by
        // 50,100 to 54,104.
        game.run("drag 10 6 60 106");
        assertEquals(54, Game.config().get("hudX").getAsInt());
        assertEquals(104, Game.config().get("hudY").getAsInt());

        game.run("click 300 212");
        assertInstanceOf(TelleZaConfigScreen.class, Game.screen());
    }

    @Test
    void inGameHudDrawsEnabledElementsWithLiveValues() throws Exception {
        Game game = new Game(ALL_ENABLED + "}");
        // These actions set the live values the HUD reads; the FPS value varies from run to run,
        // so it is matched with a pattern below.
        String frame = game.run("tp 10.5 64 -3.5\nlatency 87\ntickrate 12.5\nframe");
        assertTrue(frame.contains("text \"§a● Trash Tweaks: ON\" 4 4 FFFFFF"), frame);
        assertTrue(frame.matches("(?s).*text \"FPS: \\d+\" 4 20 FFFFFF.*"), frame);
        assertTrue(frame.contains("text \"TPS: 12.5\" 4 32 55FF55"), frame);
        assertTrue(frame.contains("text \"Ping: 87 ms\" 4 44 55FFFF"), frame);
        assertTrue(frame.contains("text \"XYZ: 10.5 64.0 -3.5\" 4 56 FFAA00"), frame);
        // No player is targeted, so the enabled health element draws no heart sprites.
        assertFalse(frame.contains("sprite"), frame);
        // A negative latency is shown as 0 ms.
        assertTrue(game.run("latency -5\nframe").contains("text \"Ping: 0 ms\""));
        // With the inventory open, no HUD text is drawn at all.
        assertFalse(game.run("key E\nframe").contains("text "));

        game = new Game(ALL_ENABLED + ", \"hudVisible\": false}");
        // hudVisible false hides every element, the status indicator included.
        assertFalse(game.run("frame").contains("text "));
    }

    @Test
    void targetedPlayerHealthDrawsTheDetailedCardOrTheBossbar() throws Exception {
        Game game = new Game(ALL_ENABLED + "}");
        String card = game.run("target Alex 7 20\nframe");
        assertTrue(card.contains("entity Alex 8 76 38 106 14"), card);
        assertTrue(card.contains("text \"Alex\" 44 78 FF5555"), card);
        // Health 7 of a maximum of 20 gives 20 / 2 = 10 containers, and 7 / 2 = 3.5 filled hearts:
        // three full and one half.
        assertEquals(10, Game.lines(card, "sprite minecraft:hud/heart/container"));
        assertEquals(3, Game.lines(card, "sprite minecraft:hud/heart/full"));
        assertEquals(1, Game.lines(card, "sprite minecraft:hud/heart/half"));
        assertTrue(card.contains("sprite minecraft:hud/heart/half 71 90 9 9"), card);
        // Clearing the target removes the card.
        assertFalse(game.run("target none\nframe").contains("Alex"));

        game = new Game(ALL_ENABLED + ", \"playerHealthStyle\": \"BOSSBAR\"}");
        String bar = game.run("target Alex 7 20\nframe");
        assertTrue(bar.contains("fill 10 90 138 98 FF591D1D"), bar);
        // The fill covers 7/20 of the 128-wide bar that runs from 10 to 138: 128 * 0.35 = 44.8,
        // drawn as 45, so it ends at 55.
        assertTrue(bar.contains("fill 10 90 55 98 FFFF5555"), bar);
        assertTrue(bar.contains("sprite minecraft:hud/heart/full 66 77 9 9\ntext \"7.0 / 20.0\" 78 78 FF5555"), bar);
    }

    @Test
    void elementsStayInsideTheScreenAndHeartsWrapIntoRows() throws Exception {
        Game game = new Game("{\"coordinatesHud\": {\"enabled\": true, \"x\": 400, \"y\": 500, \"color\": 0},"
                + " \"playerHealthHud\": {\"enabled\": true, \"x\": 4, \"y\": 72, \"color\": 0}}");
        // Asked for 400,500, the coordinates text is pulled back to 331,231 so it stays inside the
        // 427x240 screen.
        assertTrue(game.run("tp 1 2 3\nframe").contains("text \"XYZ: 1.0 2.0 3.0\" 331 231 000000"));
        // Text wider than the screen is pinned at x 0.
        assertTrue(game.run("tp 1e40 1e40 1e40\nframe").matches("(?s).*text \"XYZ: \\d+\\.0 .*\" 0 231 000000.*"));

        String card = game.run("target Alex 6.5 30\nframe");
        assertTrue(card.contains("fill 4 72 146 119 80202020"), card);
        // Max health 30 gives fifteen containers. Health 6.5 is three full hearts, and the
        // remaining half point draws no half heart.
        assertEquals(15, Game.lines(card, "sprite minecraft:hud/heart/container"));
        assertEquals(3, Game.lines(card, "sprite minecraft:hud/heart/full"));
        assertFalse(card.contains("heart/half"), card);
        // A container at 80,99 shows the fifteen hearts wrapped into a second row, 9 px below the
        // first row at y 90.
        assertTrue(card.contains("sprite minecraft:hud/heart/container 80 99 9 9"), card);
    }
}
