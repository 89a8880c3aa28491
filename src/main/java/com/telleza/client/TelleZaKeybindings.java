/*
 * Registers two key bindings, one that toggles the mod (default R) and one that opens the config
 * screen (default O). Both are polled at the end of every client tick. The tick listener reads the
 * static binding fields, which register() fills just before adding it.
 */
package com.telleza.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Registers the mod's keybindings and handles input.
 */
@Environment(EnvType.CLIENT)
public final class TelleZaKeybindings {
    /**
     * Translation keys for the controls menu; both bindings share one category.
     */
    private static final String KEY_CATEGORY = "key.categories.telleza";
    private static final String TOGGLE_KEY = "key.telleza.toggle";
    private static final String OPEN_CONFIG_KEY = "key.telleza.open_config";

    private static class_304 toggleKeyBinding;
    private static class_304 openConfigKeyBinding;

    private TelleZaKeybindings() {
    }

    /**
     * Register the keybindings and tick callback.
     */
    public static void register() {
        toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                TOGGLE_KEY,
                class_3675.class_307.field_1668,  // Keyboard type
                GLFW.GLFW_KEY_R,  // R key
                KEY_CATEGORY
        ));
        openConfigKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                OPEN_CONFIG_KEY,
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                KEY_CATEGORY
        ));

        // Each while loop drains every press queued since the last tick, so several quick presses
        // each toggle once.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleKeyBinding.method_1436()) {
                TelleZaClient.toggle(client);
            }

            while (openConfigKeyBinding.method_1436()) {
                // Nothing is opened while the config screen or the HUD editor is already showing;
                // otherwise the current screen is handed to the new config screen.
                if (!(client.field_1755 instanceof TelleZaConfigScreen)
                        && !(client.field_1755 instanceof TelleZaHudEditorScreen)) {
                    client.method_1507(new TelleZaConfigScreen(client.field_1755));
                }
            }
        });
    }
}
