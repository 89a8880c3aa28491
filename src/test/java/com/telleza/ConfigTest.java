/*
 * Starts the mod on a missing, malformed or hand-written config file and checks what it writes
 * back. An absent or unreadable file gets defaults, numbers are clamped, unknown or null enum
 * names are reset to defaults, and element objects are refilled from defaults. Each test reads the
 * rewritten file through Game.config and Game.element, so the assertions check the saved file
 * rather than in-memory state.
 */
package com.telleza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void missingConfigIsWrittenWithDefaults() throws Exception {
        // Null deletes any file a previous test left, so these values can only come from the mod's
        // own defaults.
        new Game(null);
        JsonObject config = Game.config();
        assertTrue(config.get("enabled").getAsBoolean());
        assertTrue(config.get("hudVisible").getAsBoolean());
        assertEquals(0, config.get("movementDelayMs").getAsInt());
        assertEquals(72, Game.element("playerHealthHud", "y"));
        assertEquals("PERFORMANCE", config.get("performanceProfile").getAsString());
    }

    @Test
    void existingConfigIsLoadedAndRewrittenNormalised() throws Exception {
        new Game("{\"showHudIndicator\": false, \"hudVisible\": true, \"fpsHud\": null, \"hudX\": -7,"
                + " \"movementDelayMs\": 5000, \"tpsHud\": {\"enabled\": true, \"x\": 9, \"y\": 9, \"color\": 255}}");
        JsonObject config = Game.config();
        // showHudIndicator false outweighs hudVisible true, and the old key is removed once it has
        // been folded in.
        assertFalse(config.get("hudVisible").getAsBoolean());
        assertFalse(config.has("showHudIndicator"));
        // hudX -7 clamps to 0, and the delay of 5000 clamps to its 1000 ms ceiling.
        assertEquals(0, config.get("hudX").getAsInt());
        assertEquals(1000, config.get("movementDelayMs").getAsInt());
        // The null fpsHud is rebuilt from defaults (y 20, white), while the complete tpsHud keeps
        // its own colour, 255.
        assertEquals(20, Game.element("fpsHud", "y"));
        assertEquals(0xFFFFFF, Game.element("fpsHud", "color"));
        assertEquals(255, Game.element("tpsHud", "color"));
    }

    @Test
    void malformedConfigIsReplacedByDefaults() throws Exception {
        // The truncated object fails to parse, so its enabled false is discarded with it.
        new Game("{\"enabled\": false,");
        assertTrue(Game.config().get("enabled").getAsBoolean());
        assertEquals(4, Game.config().get("hudY").getAsInt());
        // An empty file is treated the same way; 4 is the default hudY.
        new Game("");
        assertEquals(4, Game.config().get("hudY").getAsInt());
    }

    @Test
    void loadClampsColoursDelayAndPositionsAndRepairsUnknownStyles() throws Exception {
        // Traced: -3 and -1 clamp to 0, SPARKLY and null fall back to DETAILED_CARD and
        // PERFORMANCE, fpsHud's negatives all become 0, and 33554431 (0x1FFFFFF) clamps to
        // 0xFFFFFF.
        new Game("{\"movementDelayMs\": -3, \"hudY\": -1, \"playerHealthStyle\": \"SPARKLY\", \"performanceProfile\": null,"
                + " \"fpsHud\": {\"enabled\": true, \"x\": -4, \"y\": -9, \"color\": -5},"
                + " \"pingHud\": {\"enabled\": true, \"x\": 1, \"y\": 1, \"color\": 33554431}}");
        JsonObject config = Game.config();
        assertEquals(0, config.get("movementDelayMs").getAsInt());
        assertEquals(0, config.get("hudY").getAsInt());
        assertEquals("DETAILED_CARD", config.get("playerHealthStyle").getAsString());
        assertEquals("PERFORMANCE", config.get("performanceProfile").getAsString());
        assertEquals(0, Game.element("fpsHud", "x"));
        assertEquals(0, Game.element("fpsHud", "y"));
        assertEquals(0, Game.element("fpsHud", "color"));
        assertEquals(0xFFFFFF, Game.element("pingHud", "color"));
    }
}
