/*
 * Client entry point. onInitializeClient caches the enabled flag from config, which is false when
 * no config is loaded, then registers the keybindings, the HUD renderer and the inventory handler.
 * Other client code reads the static flag through isEnabled. setEnabled updates the flag, mirrors
 * it into config, saves it and can show a status message.
 */
package com.telleza.client;

import com.telleza.TelleZa;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class TelleZaClient implements ClientModInitializer {
    /**
     * Starts true but is overwritten in onInitializeClient, where a missing config makes it false.
     */
    private static boolean enabled = true;

    @Override
    public void onInitializeClient() {
        enabled = TelleZa.getConfig() != null && TelleZa.getConfig().isEnabled();

        TelleZaKeybindings.register();
        TelleZaHudRenderer.register();
        InventoryOpenHandler.register();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void toggle(class_310 client) {
        setEnabled(!enabled, client, true);
    }

    public static void setEnabled(boolean enabled, class_310 client, boolean showActionBarMessage) {
        TelleZaClient.enabled = enabled;
        if (TelleZa.getConfig() != null) {
            TelleZa.getConfig().setEnabled(enabled);
            TelleZa.getConfig().save();
        }

        // The message is skipped when field_1724 is null, and otherwise passed to method_7353 with
        // true.
        if (showActionBarMessage && client.field_1724 != null) {
            String message = enabled ? "§a[Trash Tweaks] §fEnabled" : "§c[Trash Tweaks] §fDisabled";
            client.field_1724.method_7353(class_2561.method_43470(message), true);
        }
    }

    /**
     * Returns false whenever no config is loaded.
     */
    public static boolean shouldRenderHud() {
        return TelleZa.getConfig() != null && TelleZa.getConfig().shouldShowHudIndicator();
    }
}
