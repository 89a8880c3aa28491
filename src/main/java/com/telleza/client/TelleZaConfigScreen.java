/*
 * Builds a three-tab settings screen (general, HUD element settings, performance profiles) that
 * edits the shared object returned by TelleZa.getConfig() directly. The active tab and the
 * selected HUD element are final, so switching either one builds a new instance, hands it to
 * field_22787.method_1507, and carries the same parent along. method_25426 adds the tab row and
 * then only the active tab's widgets, and method_25394 draws the labels for that same tab. Most
 * edits save right away, and closing saves once more.
 */
package com.telleza.client;

import com.telleza.HudElementType;
import com.telleza.PerformanceProfile;
import com.telleza.PlayerHealthStyle;
import com.telleza.TelleZa;
import com.telleza.TelleZaConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class TelleZaConfigScreen extends class_437 {
    /**
     * Passed through to every rebuilt instance, so Done on any tab returns to the same parent
     * however many times the tab or element was switched.
     */
    private final class_437 parent;
    private final ConfigTab activeTab;
    private final HudElementType selectedHudElement;
    /**
     * Set only while the general tab is built and null otherwise, which is why setDelayValue
     * checks it before touching the text.
     */
    private class_342 delayField;
    /**
     * Set only while the HUD settings tab is built.
     */
    private class_342 colorField;

    /**
     * A fresh screen always starts on the general tab with FPS as the selected HUD element.
     */
    public TelleZaConfigScreen(class_437 parent) {
        this(parent, ConfigTab.GENERAL, HudElementType.FPS);
    }

    private TelleZaConfigScreen(class_437 parent, ConfigTab activeTab, HudElementType selectedHudElement) {
        super(class_2561.method_43470("Trash Tweaks Config"));
        this.parent = parent;
        this.activeTab = activeTab;
        this.selectedHudElement = selectedHudElement;
    }

    @Override
    protected void method_25426() {
        addTabButtons();

        switch (activeTab) {
            case GENERAL -> initGeneralTab();
            case HUD_SETTINGS -> initHudSettingsTab();
            case PERFORMANCE -> initPerformanceTab();
        }
    }

    @Override
    public void method_25419() {
        // Saves before the parent is shown, so edits still pending in the config are written even
        // when field_22787 is null.
        saveConfig();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public void method_25432() {
        saveConfig();
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        super.method_25394(drawContext, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        // Centers the title: with width 320 and a title 100 pixels wide, x = 160 - 50 = 110.
        drawContext.method_27535(this.field_22793, this.field_22785, centerX - this.field_22793.method_27525(this.field_22785) / 2, 16, 0xFFFFFF);
        switch (activeTab) {
            case GENERAL -> renderGeneralTab(drawContext);
            case HUD_SETTINGS -> renderHudSettingsTab(drawContext);
            case PERFORMANCE -> renderPerformanceTab(drawContext);
        }
    }

    /**
     * Three 100-wide buttons at offsets -153, -50 and +53 leave 3-pixel gaps and span 306 pixels
     * centered on the screen.
     */
    private void addTabButtons() {
        int centerX = this.field_22789 / 2;
        int y = 40;

        method_37063(tabButton(centerX - 153, y, ConfigTab.GENERAL, "General"));
        method_37063(tabButton(centerX - 50, y, ConfigTab.HUD_SETTINGS, "HUD Settings"));
        method_37063(tabButton(centerX + 53, y, ConfigTab.PERFORMANCE, "Performance"));
    }

    /**
     * Clicking the tab that is already active does nothing; any other tab rebuilds the screen with
     * that tab and keeps the selected element.
     */
    private class_4185 tabButton(int x, int y, ConfigTab tab, String label) {
        return class_4185.method_46430(getTabButtonText(tab, label), button -> {
                    if (this.field_22787 != null && this.activeTab != tab) {
                        this.field_22787.method_1507(new TelleZaConfigScreen(this.parent, tab, this.selectedHudElement));
                    }
                })
                .method_46434(x, y, 100, 20)
                .method_46431();
    }

    private void initGeneralTab() {
        int centerX = this.field_22789 / 2;
        int left = centerX - 100;
        int rowY = this.field_22790 / 4 + 24;

        method_37063(class_4185.method_46430(getEnabledButtonText(), button -> {
                    class_310 client = class_310.method_1551();
                    TelleZaClient.setEnabled(!TelleZaClient.isEnabled(), client, true);
                    button.method_25355(getEnabledButtonText());
                })
                .method_46434(left, rowY, 200, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Open HUD Editor"), button -> this.field_22787.method_1507(new TelleZaHudEditorScreen(this)))
                .method_46434(left, rowY + 28, 200, 20)
                .method_46431());

        // The field holds at most 4 characters and the filter accepts only up to 4 digits or
        // nothing, so any text it holds is empty or a number from 0 to 9999.
        delayField = method_37063(new class_342(this.field_22793, left, rowY + 84, 200, 20, class_2561.method_43470("Delay (ms)")));
        delayField.method_1880(4);
        delayField.method_1890(text -> text.isEmpty() || text.matches("\\d{0,4}"));
        delayField.method_1852(Integer.toString(getConfig().getMovementDelayMs()));
        // The handler is attached after the initial value is set, so filling the field at build
        // time does not send a value back through onDelayChanged.
        delayField.method_1863(this::onDelayChanged);

        // Both step buttons go through setDelayValue, so stepping below the minimum or above the
        // maximum stays at the bound.
        method_37063(class_4185.method_46430(class_2561.method_43470("-10 ms"), button -> setDelayValue(getConfig().getMovementDelayMs() - 10))
                .method_46434(left, rowY + 112, 96, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+10 ms"), button -> setDelayValue(getConfig().getMovementDelayMs() + 10))
                .method_46434(left + 104, rowY + 112, 96, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(left, rowY + 160, 200, 20)
                .method_46431());
    }

    private void initHudSettingsTab() {
        int centerX = this.field_22789 / 2;
        int left = centerX - 100;
        int rowY = this.field_22790 / 4 + 12;

        // The arrow buttons rebuild the screen on this tab with the neighbouring element; both
        // wrap around the configurable list.
        method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> this.field_22787.method_1507(new TelleZaConfigScreen(this.parent, ConfigTab.HUD_SETTINGS, previousHudElement())))
                .method_46434(left, rowY, 20, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> this.field_22787.method_1507(new TelleZaConfigScreen(this.parent, ConfigTab.HUD_SETTINGS, nextHudElement())))
                .method_46434(left + 180, rowY, 20, 20)
                .method_46431());

        method_37063(class_4185.method_46430(getHudElementToggleText(), button -> {
                    TelleZaConfig.HudElementConfig hudElementConfig = getSelectedHudElementConfig();
                    hudElementConfig.setEnabled(!hudElementConfig.isEnabled());
                    // The toggle saves immediately rather than waiting for Done.
                    getConfig().save();
                    button.method_25355(getHudElementToggleText());
                })
                .method_46434(left, rowY + 34, 200, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Open HUD Editor"), button -> this.field_22787.method_1507(new TelleZaHudEditorScreen(this)))
                .method_46434(left, rowY + 60, 200, 20)
                .method_46431());

        // The field is 7 characters wide, so the "#RRGGBB" text produced by formatColor fits
        // exactly.
        colorField = method_37063(new class_342(this.field_22793, left, rowY + 116, 200, 20, class_2561.method_43470("Color (#RRGGBB)")));
        colorField.method_1880(7);
        colorField.method_1852(formatColor(getSelectedHudElementConfig().getColor()));
        // The filter lets through partial input such as "#F8" while typing, and onColorChanged
        // only stores a value once six hex digits are present.
        colorField.method_1890(text -> text.matches("#?[0-9a-fA-F]{0,6}"));
        colorField.method_1863(this::onColorChanged);

        method_37063(class_4185.method_46430(class_2561.method_43470("Reset Position"), button -> resetSelectedElementPosition())
                .method_46434(left, rowY + 144, 200, 20)
                .method_46431());

        // The style button exists only for the player health element.
        if (selectedHudElement == HudElementType.PLAYER_HEALTH) {
            method_37063(class_4185.method_46430(getPlayerHealthStyleText(), button -> {
                        PlayerHealthStyle currentStyle = getConfig().getPlayerHealthStyle();
                        // Flips between the two styles; any style other than DETAILED_CARD moves
                        // to DETAILED_CARD.
                        PlayerHealthStyle nextStyle = currentStyle == PlayerHealthStyle.DETAILED_CARD
                                ? PlayerHealthStyle.BOSSBAR
                                : PlayerHealthStyle.DETAILED_CARD;
                        getConfig().setPlayerHealthStyle(nextStyle);
                        getConfig().save();
                        button.method_25355(getPlayerHealthStyleText());
                    })
                    .method_46434(left, rowY + 170, 200, 20)
                    .method_46431());
        }

        // Unlike the other tabs, Done here is placed 44 pixels above the bottom edge instead of
        // below the last row.
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(left, this.field_22790 - 44, 200, 20)
                .method_46431());
    }

    private void initPerformanceTab() {
        int centerX = this.field_22789 / 2;
        int left = centerX - 100;
        int rowY = this.field_22790 / 4 + 24;

        // Each profile button applies its profile as soon as it is clicked; the screen does not
        // rebuild, and the "Last applied" label reads the config on each frame.
        method_37063(class_4185.method_46430(class_2561.method_43470(PerformanceProfile.PERFORMANCE.getDisplayName()), button -> PerformanceProfileApplier.apply(class_310.method_1551(), PerformanceProfile.PERFORMANCE))
                .method_46434(left, rowY, 200, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(PerformanceProfile.ULTRA_PERFORMANCE.getDisplayName()), button -> PerformanceProfileApplier.apply(class_310.method_1551(), PerformanceProfile.ULTRA_PERFORMANCE))
                .method_46434(left, rowY + 28, 200, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(PerformanceProfile.QUALITY.getDisplayName()), button -> PerformanceProfileApplier.apply(class_310.method_1551(), PerformanceProfile.QUALITY))
                .method_46434(left, rowY + 56, 200, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(left, rowY + 136, 200, 20)
                .method_46431());
    }

    private void renderGeneralTab(class_332 drawContext) {
        int centerX = this.field_22789 / 2;
        int left = centerX - 100;
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Toggle the mod, edit the HUD, and set a cursor move delay."), left, this.field_22790 / 4, 0xA0A0A0);
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Delay range: 0ms to 1000ms"), left, this.field_22790 / 4 + 70, 0xFFFFFF);
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Exact delay value"), left, this.field_22790 / 4 + 88, 0xA0A0A0);
    }

    private void renderHudSettingsTab(class_332 drawContext) {
        int centerX = this.field_22789 / 2;
        int left = centerX - 100;
        int rowY = this.field_22790 / 4 + 12;

        drawContext.method_27535(this.field_22793, class_2561.method_43470("Choose a HUD element, then adjust its color and position."), left, this.field_22790 / 4 - 12, 0xA0A0A0);
        // The element name is centered using its measured width, so it sits between the two arrow
        // buttons, which start 180 pixels apart.
        drawContext.method_27535(this.field_22793, class_2561.method_43470(selectedHudElement.getDisplayName()), centerX - this.field_22793.method_1727(selectedHudElement.getDisplayName()) / 2, rowY + 6, 0xFFFFFF);
        // Read from the config on every frame, so a reset or a drag in the HUD editor shows up
        // right away.
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Current position: " + getSelectedHudElementConfig().getX() + ", " + getSelectedHudElementConfig().getY()), left, rowY + 90, 0xFFFFFF);
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Text color (hex)"), left, rowY + 104, 0xA0A0A0);
        if (selectedHudElement == HudElementType.PLAYER_HEALTH) {
            drawContext.method_27535(this.field_22793, class_2561.method_43470("Health indicator style"), left, rowY + 196, 0xA0A0A0);
        }
    }

    private void renderPerformanceTab(class_332 drawContext) {
        int centerX = this.field_22789 / 2;
        int left = centerX - 100;
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Select a profile to immediately apply Minecraft video settings."), left, this.field_22790 / 4, 0xA0A0A0);
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Last applied: " + getConfig().getPerformanceProfile().getDisplayName()), left, this.field_22790 / 4 + 92, 0xFFFFFF);
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Ultra Performance prioritizes FPS. Quality restores fancier visuals."), left, this.field_22790 / 4 + 108, 0xA0A0A0);
    }

    /**
     * Empty text is ignored so the field can be cleared while typing without storing 0.
     */
    private void onDelayChanged(String value) {
        if (value.isEmpty()) {
            return;
        }

        try {
            setDelayValue(Integer.parseInt(value));
        } catch (NumberFormatException ignored) {
            // If parsing fails, the field is rewritten with the stored delay instead of leaving
            // text that does not match the config.
            delayField.method_1852(Integer.toString(getConfig().getMovementDelayMs()));
        }
    }

    private void setDelayValue(int delayMs) {
        // Clamps to the config bounds before storing, so the config never holds an out-of-range
        // delay whatever path supplied it.
        int clampedDelay = class_3532.method_15340(delayMs, TelleZaConfig.MIN_DELAY_MS, TelleZaConfig.MAX_DELAY_MS);
        getConfig().setMovementDelayMs(clampedDelay);
        getConfig().save();

        String clampedText = Integer.toString(clampedDelay);
        // The field is rewritten only when its text differs from the clamped value; for example,
        // typing "0050" stores 50 and the text becomes "50".
        if (delayField != null && !clampedText.equals(delayField.method_1882())) {
            delayField.method_1852(clampedText);
            delayField.method_1872(false);
        }
    }

    private void onColorChanged(String value) {
        // A null result means the text is incomplete or invalid, and the stored color is left as
        // it was.
        Integer parsedColor = parseHexColor(value);
        if (parsedColor == null) {
            return;
        }

        getSelectedHudElementConfig().setColor(parsedColor);
        getConfig().save();
    }

    private Integer parseHexColor(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }

        // Strips at most one leading "#", then requires exactly six hex digits; "#FF8800" parses
        // to 0xFF8800 = 16746496 with the top byte zero.
        String normalized = text.startsWith("#") ? text.substring(1) : text;
        if (!normalized.matches("[0-9a-fA-F]{6}")) {
            return null;
        }

        return Integer.parseInt(normalized, 16);
    }

    private void resetSelectedElementPosition() {
        TelleZaConfig.HudElementConfig hudElementConfig = getSelectedHudElementConfig();
        // Places elements in rows 12 pixels apart by ordinal: ordinal 3 gives index 2 and y = 20 +
        // 2 * 12 = 44, while x always goes to DEFAULT_HUD_X.
        int index = selectedHudElement.ordinal() - 1;
        hudElementConfig.setX(TelleZaConfig.DEFAULT_HUD_X);
        hudElementConfig.setY(20 + index * 12);
        getConfig().save();
    }

    private HudElementType nextHudElement() {
        HudElementType[] configurableValues = HudElementType.configurableValues();
        for (int i = 0; i < configurableValues.length; i++) {
            if (configurableValues[i] == selectedHudElement) {
                // Wraps to the first element after the last one.
                return configurableValues[(i + 1) % configurableValues.length];
            }
        }

        // Reached only when the selected element is not in the configurable list; the first entry
        // is used then.
        return configurableValues[0];
    }

    private HudElementType previousHudElement() {
        HudElementType[] configurableValues = HudElementType.configurableValues();
        for (int i = 0; i < configurableValues.length; i++) {
            if (configurableValues[i] == selectedHudElement) {
                // Adding the length before the modulo keeps the index non-negative: with 5
                // elements at index 0, (0 - 1 + 5) % 5 = 4.
                return configurableValues[(i - 1 + configurableValues.length) % configurableValues.length];
            }
        }

        return configurableValues[0];
    }

    private class_2561 getEnabledButtonText() {
        return class_2561.method_43470(TelleZaClient.isEnabled() ? "Mod: Enabled" : "Mod: Disabled");
    }

    private class_2561 getHudElementToggleText() {
        return class_2561.method_43470(selectedHudElement.getDisplayName() + ": " + (getSelectedHudElementConfig().isEnabled() ? "Enabled" : "Disabled"));
    }

    private class_2561 getPlayerHealthStyleText() {
        return class_2561.method_43470("Style: " + getConfig().getPlayerHealthStyle().getDisplayName());
    }

    private class_2561 getTabButtonText(ConfigTab tab, String label) {
        String prefix = activeTab == tab ? "> " : "";
        return class_2561.method_43470(prefix + label);
    }

    private TelleZaConfig.HudElementConfig getSelectedHudElementConfig() {
        return getConfig().getHudElementConfig(selectedHudElement);
    }

    private String formatColor(int color) {
        // Masks to 24 bits and pads to six uppercase digits, so 0xFF00FF00 formats as "#00FF00".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private TelleZaConfig getConfig() {
        return TelleZa.getConfig();
    }

    private void saveConfig() {
        // Guards against a null config before saving.
        if (getConfig() != null) {
            getConfig().save();
        }
    }

    @Environment(EnvType.CLIENT)
    private enum ConfigTab {
        GENERAL,
        HUD_SETTINGS,
        PERFORMANCE
    }
}
