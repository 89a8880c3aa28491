/*
 * Common mod entry point: onInitialize loads the configuration into a static field that getConfig
 * exposes to the rest of the mod, then logs a line under the mod name.
 */
package com.telleza;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TelleZa implements ModInitializer {
    public static final String MOD_ID = "telleza";
    public static final String MOD_NAME = "Trash Tweaks";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Stays null until onInitialize runs, which is why callers in the client package check
     * getConfig for null before use.
     */
    private static TelleZaConfig config;

    @Override
    public void onInitialize() {
        config = TelleZaConfig.load();
        LOGGER.info("{} initialized", MOD_NAME);
    }

    public static TelleZaConfig getConfig() {
        return config;
    }
}
