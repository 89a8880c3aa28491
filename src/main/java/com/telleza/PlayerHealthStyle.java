/*
 * Two presentation styles for the player health element, each holding a readable label returned by
 * getDisplayName.
 */
package com.telleza;

public enum PlayerHealthStyle {
    DETAILED_CARD("Detailed Card"),
    BOSSBAR("Bossbar Style");

    private final String displayName;

    PlayerHealthStyle(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
