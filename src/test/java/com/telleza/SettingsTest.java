/*
 * Drives the settings screen's General, HUD Settings and Performance tabs and the R and O keys,
 * clicking at fixed GUI positions and checking the printed widgets and the config file after each
 * step. Text-field edits are checked keystroke by keystroke. A character typed or erased is saved
 * at once when it leaves a valid value, and out-of-range numbers are clamped and written back into
 * the field.
 */
package com.telleza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telleza.client.TelleZaConfigScreen;
import com.telleza.client.TelleZaHudEditorScreen;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Key R, key O and the settings screen's three tabs, clicked at their GUI positions (screen 427x240). */
class SettingsTest {
    @Test
    void keyRTogglesTheModAndSavesIt() throws Exception {
        Game game = new Game(null);
        assertTrue(game.run("key R").contains("[action bar] §c[Trash Tweaks] §fDisabled"));
        assertFalse(Game.config().get("enabled").getAsBoolean());
        assertTrue(game.run("key R").contains("[action bar] §a[Trash Tweaks] §fEnabled"));
        assertTrue(Game.config().get("enabled").getAsBoolean());
    }

    @Test
    void keyOOpensTheGeneralTabOnceAndNotOverTheHudEditor() throws Exception {
        Game game = new Game(null);
        String frame = game.run("key O\nframe");
        // The General tab is open first, with its button marked by >, and the delay field shows
        // the default 0.
        assertTrue(frame.contains("button \"> General\" 60 40 100 20"), frame);
        assertEquals(1, Game.lines(frame, "background"), frame);
        assertTrue(frame.contains("textfield \"0\" 113 168 200 20"), frame);
        Object settings = Game.screen();
        assertInstanceOf(TelleZaConfigScreen.class, settings);
        game.run("key O");
        // A second key O keeps the same screen object rather than opening another one.
        assertSame(settings, Game.screen());
        // From the HUD editor, key O leaves the editor in place.
        game.run("click 150 118\nkey O");
        assertInstanceOf(TelleZaHudEditorScreen.class, Game.screen());
    }

    @Test
    void generalTabTogglesTheModSetsTheDelayAndDoneCloses() throws Exception {
        Game game = new Game(null);
        assertTrue(game.run("key O\nclick 150 90\nframe").contains("button \"Mod: Disabled\""));
        assertFalse(Game.config().get("enabled").getAsBoolean());

        // The click focuses the delay field at 113,168; one backspace removes the 0 before 250 is
        // typed.
        game.run("click 150 174\nerase 1\ntype 250");
        assertEquals(250, delay());
        // Backspacing 250 saves 25 and then 2; the empty field keeps the last number, 2.
        assertTrue(game.run("erase 3\nframe").contains("textfield \"\""));
        assertEquals(2, delay());
        // Typing saves 5, 50 and 500, then 5000, which clamps to 1000 and rewrites the field.
        assertTrue(game.run("type 5000\nframe").contains("textfield \"1000\""));
        assertEquals(1000, delay());
        // Four backspaces empty 1000 before 0 is typed. A click at 150,202 leaves the delay at 0,
        // and one at 250,202 sets it to 10.
        game.run("erase 4\ntype 0\nclick 150 202");
        assertEquals(0, delay());
        game.run("click 250 202");
        assertEquals(10, delay());

        // The file is deleted first, so reading 10 after Done shows that closing the screen writes
        // the config again.
        Files.delete(Game.CONFIG);
        game.run("click 150 250");
        assertNull(Game.screen());
        assertEquals(10, delay());
    }

    @Test
    void hudSettingsTabStepsThroughFiveElementsAndEditsTheSelectedOne() throws Exception {
        Game game = new Game("{\"tpsHud\": {\"enabled\": false, \"x\": 200, \"y\": 150, \"color\": 0}}");
        game.run("key O\nclick 200 45");
        // Each click on the arrow at 300,80 steps to the next element, going round from FPS
        // Counter back to FPS Counter.
        List<String> steps = List.of("TPS Display", "Ping", "Coordinates", "Player Health", "FPS Counter");
        for (String step : steps) {
            assertTrue(game.run("click 300 80\nframe").contains("text \"" + step + "\""), step);
        }
        // The arrow at 120,80 steps back, wrapping from FPS Counter to Player Health.
        assertTrue(game.run("click 120 80\nframe").contains("text \"Player Health\""));
        assertTrue(game.run("click 300 80\nclick 300 80\nframe").contains("text \"TPS Display\""));

        assertTrue(game.run("click 150 110\nframe").contains("button \"TPS Display: Enabled\""));
        assertTrue(Game.config().getAsJsonObject("tpsHud").get("enabled").getAsBoolean());

        // Colours are accepted with or without a leading #.
        game.run("click 150 192\nerase 7\ntype #00ff80");
        assertEquals(0x00FF80, Game.element("tpsHud", "color"));
        game.run("erase 7\ntype 123456");
        assertEquals(0x123456, Game.element("tpsHud", "color"));
        // Two backspaces leave a four-digit value, which is not saved, so the colour stays
        // 0x123456.
        game.run("erase 2");
        assertEquals(0x123456, Game.element("tpsHud", "color"));

        assertTrue(game.run("frame").contains("Current position: 200, 150"));
        // The button at 150,225 resets the position from 200,150 to the TPS default of 4,32.
        game.run("click 150 225");
        assertEquals(4, Game.element("tpsHud", "x"));
        assertEquals(32, Game.element("tpsHud", "y"));
        // Only Player Health has a style button.
        assertFalse(game.run("frame").contains("Style:"));
    }

    @Test
    void playerHealthStyleButtonSwitchesTheStyle() throws Exception {
        Game game = new Game(null);
        // Stepping back from FPS Counter selects Player Health, whose style button sits at
        // 113,242.
        assertTrue(game.run("key O\nclick 200 45\nclick 120 80\nframe").contains("button \"Style: Detailed Card\" 113 242"));
        // On this tab, 150,250 is the style button; on the General tab, the same point is Done.
        assertTrue(game.run("click 150 250\nframe").contains("button \"Style: Bossbar Style\""));
        assertEquals("BOSSBAR", Game.config().get("playerHealthStyle").getAsString());
        game.run("click 150 250");
        assertEquals("DETAILED_CARD", Game.config().get("playerHealthStyle").getAsString());
    }

    @Test
    void performanceTabAppliesEachProfile() throws Exception {
        Game game = new Game(null);
        // The Performance tab opens at 300,45; its profile buttons are at 150,90, 150,118 and
        // 150,146.
        game.run("key O\nclick 300 45");
        // Each row holds the click point, the label shown afterwards, the config name, and the
        // twelve values expected in order at the start of options.txt. PERFORMANCE, the default,
        // comes last, so it must be rewritten after QUALITY.
        String[][] profiles = {
            {"150 118", "🚀🚀 Ultra Performance", "ULTRA_PERFORMANCE", "2 5 fast minimal false off false false 0.5 0 0 260"},
            {"150 146", "✨ Quality", "QUALITY", "12 10 fancy all true fancy true true 1.0 3 4 120"},
            {"150 90", "🚀 Performance", "PERFORMANCE", "6 6 fast decreased false fast false false 0.75 1 2 260"},
        };
        for (String[] profile : profiles) {
            String printed = game.run("click " + profile[0] + "\noptions\nframe");
            String[] values = profile[3].split(" ");
            List<String> written = Files.readAllLines(Game.DIR.resolve("options.txt"));
            for (int i = 0; i < values.length; i++) {
                // Each line must end with a colon and the value, so only the value is checked, not
                // its key.
                assertTrue(written.get(i).endsWith(":" + values[i]), profile[2] + " " + written.get(i));
                // The options action prints the client's in-memory options, so each written line
                // must also appear there.
                assertTrue(printed.contains(written.get(i)), printed);
            }
            assertTrue(printed.contains("Last applied: " + profile[1]), printed);
            assertEquals(profile[2], Game.config().get("performanceProfile").getAsString());
        }
    }

    private static int delay() throws Exception {
        return Game.config().get("movementDelayMs").getAsInt();
    }
}
