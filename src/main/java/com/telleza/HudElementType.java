package com.telleza;

/**
 * Every constant is flagged configurable; configurableValues does not read that flag.
 */
public enum HudElementType {
    STATUS("Status HUD", true),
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
     * Hand-written list returned as a fresh array each call. A new constant shows up here only if
     * added by hand.
     */
    public static HudElementType[] configurableValues() {
        return new HudElementType[] {STATUS, FPS, TPS, PING, COORDINATES, PLAYER_HEALTH};
    }
}
