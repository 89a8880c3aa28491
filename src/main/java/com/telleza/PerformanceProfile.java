/*
 * Three rendering presets, each with an emoji-prefixed label; PerformanceProfileApplier switches
 * on the constant to choose which option values to write.
 */
package com.telleza;

public enum PerformanceProfile {
    PERFORMANCE("🚀 Performance"),
    ULTRA_PERFORMANCE("🚀🚀 Ultra Performance"),
    QUALITY("✨ Quality");

    private final String displayName;

    PerformanceProfile(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
