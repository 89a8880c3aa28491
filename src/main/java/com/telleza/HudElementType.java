package com.telleza;

import java.util.Arrays;

/**
 * STATUS is the only constant not flagged configurable; configurableValues returns the flagged ones.
 */
public enum HudElementType {
    STATUS("Status HUD", false),
    FPS("FPS Counter", true),
    TPS("TPS Display", true),
    PING("Ping", true),
    COORDINATES("Coordinates", true),
    PLAYER_HEALTH("Player Health", true);

    private final String displayName;
    private final boolean configurableInHudSettings;

    HudElementType(String displayName, boolean configurableInHudSettings) {
        this.displayName = displayName;
        this.configurableInHudSettings = configurableInHudSettings;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isConfigurableInHudSettings() {
        return configurableInHudSettings;
    }

    /**
     * The constants flagged configurable, in declaration order, as a fresh array each call.
     */
    public static HudElementType[] configurableValues() {
        return Arrays.stream(values()).filter(HudElementType::isConfigurableInHudSettings).toArray(HudElementType[]::new);
    }
}
