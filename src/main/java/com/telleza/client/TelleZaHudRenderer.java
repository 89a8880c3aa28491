/*
 * Draws the mod's HUD elements each frame, and supplies the layout helpers a HUD editor uses to
 * preview, measure, move and toggle them. The listener added by register() stops when there is no
 * player, when any screen is open or when TelleZaClient reports the HUD as hidden. Otherwise it
 * passes each enabled element type to drawElement. An element's box is its stored config position,
 * clamped so that its measured width and height stay inside the window. The player-health element
 * reads the other player under the crosshair, and falls back to fixed sample values only in
 * preview mode. Positions and flags are read from and written to the shared TelleZaConfig, and
 * this class holds no mutable fields of its own.
 */
package com.telleza.client;

import com.telleza.HudElementType;
import com.telleza.PlayerHealthStyle;
import com.telleza.TelleZa;
import com.telleza.TelleZaConfig;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_490;
import net.minecraft.class_640;
import net.minecraft.class_9779;

import org.jetbrains.annotations.Nullable;

/**
 * Client-only holder of static render and layout helpers; the private constructor keeps it from
 * being instantiated.
 */
@Environment(EnvType.CLIENT)
public final class TelleZaHudRenderer {
    /**
     * Heart sprites are layered: the container is always drawn, then a full or half sprite over
     * it.
     */
    private static final class_2960 HEART_CONTAINER_TEXTURE = class_2960.method_60656("hud/heart/container");
    private static final class_2960 HEART_FULL_TEXTURE = class_2960.method_60656("hud/heart/full");
    private static final class_2960 HEART_HALF_TEXTURE = class_2960.method_60656("hud/heart/half");
    /**
     * Fixed color for the status line, which, unlike the other text elements, takes no color from
     * its element config.
     */
    private static final int STATUS_TEXT_COLOR = 0xFFFFFF;
    /**
     * Used both as the heart sprite size and as the grid step, so neighbouring hearts sit edge to
     * edge.
     */
    private static final int HEART_ICON_SIZE = 9;
    /**
     * The detailed card is at least 116 px wide and 38 px tall with one heart row; each extra row
     * adds HEART_ICON_SIZE to the height.
     */
    private static final int DETAIL_CARD_MIN_WIDTH = 116;
    private static final int DETAIL_CARD_BASE_HEIGHT = 38;
    /**
     * Fixed size of the bossbar-style panel, also reported as the health size whenever there is no
     * health data.
     */
    private static final int BOSSBAR_WIDTH = 140;
    private static final int BOSSBAR_HEIGHT = 28;

    private TelleZaHudRenderer() {
    }

    /**
     * Hooks render into the HUD render event, so it runs on every frame in which the HUD is drawn.
     */
    public static void register() {
        HudRenderCallback.EVENT.register(TelleZaHudRenderer::render);
    }

    private static void render(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Skips drawing when there is no player, when any screen is open, or when TelleZaClient
        // says the HUD should not render.
        if (client.field_1724 == null || client.field_1755 != null || !TelleZaClient.shouldRenderHud()) {
            return;
        }

        // Until the config is available, nothing is drawn.
        TelleZaConfig config = TelleZa.getConfig();
        if (config == null) {
            return;
        }

        // Types are drawn in enum order, so later ones paint over earlier ones where they overlap.
        // This gate uses the per-element enabled flag for every type, STATUS included.
        for (HudElementType hudElementType : HudElementType.values()) {
            if (config.getHudElementConfig(hudElementType).isEnabled()) {
                drawElement(drawContext, client, hudElementType, false);
            }
        }
    }

    /**
     * Draws one element with sample values, skipping the enabled and target checks that live
     * drawing applies.
     */
    public static void drawElementPreview(class_332 drawContext, class_310 client, HudElementType hudElementType) {
        drawElement(drawContext, client, hudElementType, true);
    }

    /**
     * Clamps the stored position to the window size minus the element size, so the whole box stays
     * visible. For example, a 60 px element stored at x=300 in a 320 px wide window lands at
     * x=260. If the element is wider than the window, maxX is 0 and x is pinned to 0.
     */
    public static HudElementBounds getElementBounds(class_310 client, HudElementType hudElementType, boolean previewMode) {
        TelleZaConfig config = TelleZa.getConfig();
        if (config == null) {
            // Without a config, every element reports an empty box at the origin.
            return new HudElementBounds(0, 0, 0, 0);
        }

        int width = getElementWidth(client, hudElementType, previewMode);
        int height = getElementHeight(client, hudElementType, previewMode);
        int maxX = Math.max(0, client.method_22683().method_4486() - width);
        int maxY = Math.max(0, client.method_22683().method_4502() - height);
        int x = class_3532.method_15340(getElementX(config, hudElementType), 0, maxX);
        int y = class_3532.method_15340(getElementY(config, hudElementType), 0, maxY);
        return new HudElementBounds(x, y, width, height);
    }

    /**
     * STATUS is measured from its text component; the other text elements are measured from the
     * exact string getTextForElement builds for drawing, so width and drawn text match.
     */
    public static int getElementWidth(class_310 client, HudElementType hudElementType, boolean previewMode) {
        return switch (hudElementType) {
            case STATUS -> client.field_1772.method_27525(getStatusHudText());
            case FPS, TPS, PING, COORDINATES -> client.field_1772.method_1727(getTextForElement(client, hudElementType, previewMode));
            case PLAYER_HEALTH -> getPlayerHealthDimensions(client, previewMode).width();
        };
    }

    /**
     * Text elements are one font line tall; only the health element's height varies with its style
     * and heart count.
     */
    public static int getElementHeight(class_310 client, HudElementType hudElementType, boolean previewMode) {
        return switch (hudElementType) {
            case STATUS, FPS, TPS, PING, COORDINATES -> client.field_1772.field_2000;
            case PLAYER_HEALTH -> getPlayerHealthDimensions(client, previewMode).height();
        };
    }

    /**
     * STATUS keeps its position in the top-level hud X/Y settings, and every other type keeps it
     * in its own element config. This only changes the config object, and nothing here saves it.
     */
    public static void setElementPosition(HudElementType hudElementType, int x, int y) {
        TelleZaConfig config = TelleZa.getConfig();
        if (config == null) {
            return;
        }

        if (hudElementType == HudElementType.STATUS) {
            config.setHudX(x);
            config.setHudY(y);
            return;
        }

        TelleZaConfig.HudElementConfig hudElementConfig = config.getHudElementConfig(hudElementType);
        hudElementConfig.setX(x);
        hudElementConfig.setY(y);
    }

    /**
     * For STATUS, enabled means the global HUD-visible flag, the same flag setElementEnabled
     * writes for it.
     */
    public static boolean isElementEnabled(HudElementType hudElementType) {
        TelleZaConfig config = TelleZa.getConfig();
        if (config == null) {
            return false;
        }

        if (hudElementType == HudElementType.STATUS) {
            return config.isHudVisible();
        }
        return config.getHudElementConfig(hudElementType).isEnabled();
    }

    public static void setElementEnabled(HudElementType hudElementType, boolean enabled) {
        TelleZaConfig config = TelleZa.getConfig();
        if (config == null) {
            return;
        }

        if (hudElementType == HudElementType.STATUS) {
            config.setHudVisible(enabled);
            return;
        }

        config.getHudElementConfig(hudElementType).setEnabled(enabled);
    }

    /**
     * The same component is used both to measure and to draw, so the STATUS width always matches
     * its current ON/OFF text.
     */
    public static class_2561 getStatusHudText() {
        String text = TelleZaClient.isEnabled() ? "§a● Trash Tweaks: ON" : "§c● Trash Tweaks: OFF";
        return class_2561.method_43470(text);
    }

    /**
     * In live mode, a disabled element (other than STATUS) is skipped, and the health element is
     * skipped when no other player is targeted. Preview mode bypasses both checks, so the editor
     * always has something to show.
     */
    private static void drawElement(class_332 drawContext, class_310 client, HudElementType hudElementType, boolean previewMode) {
        TelleZaConfig config = TelleZa.getConfig();
        if (config == null) {
            return;
        }

        if (!previewMode) {
            if (hudElementType != HudElementType.STATUS && !config.getHudElementConfig(hudElementType).isEnabled()) {
                return;
            }

            // Outside preview, getPlayerHealthData returns null when the crosshair is not on
            // another player.
            if (hudElementType == HudElementType.PLAYER_HEALTH && getPlayerHealthData(client, false) == null) {
                return;
            }
        }

        // Bounds use the same previewMode as the drawing, so the drawn position matches what
        // getElementBounds reports to the editor.
        HudElementBounds bounds = getElementBounds(client, hudElementType, previewMode);

        switch (hudElementType) {
            case STATUS -> drawContext.method_51439(client.field_1772, getStatusHudText(), bounds.x(), bounds.y(), STATUS_TEXT_COLOR, true);
            case FPS, TPS, PING, COORDINATES ->
                    drawContext.method_51439(client.field_1772, class_2561.method_43470(getTextForElement(client, hudElementType, previewMode)), bounds.x(), bounds.y(), config.getHudElementConfig(hudElementType).getColor(), true);
            case PLAYER_HEALTH -> drawPlayerHealthElement(drawContext, client, bounds, previewMode);
        }
    }

    /**
     * Preview mode substitutes fixed sample text. The default branch is never reached from this
     * class, because both callers pass only FPS, TPS, PING or COORDINATES.
     */
    private static String getTextForElement(class_310 client, HudElementType hudElementType, boolean previewMode) {
        return switch (hudElementType) {
            case FPS -> previewMode ? "FPS: 144" : "FPS: " + client.method_47599();
            // Locale.ROOT keeps a dot as the decimal separator in every user locale, e.g. "TPS:
            // 19.8" rather than "TPS: 19,8".
            case TPS -> String.format(Locale.ROOT, "TPS: %.1f", getDisplayedTps(client, previewMode));
            case PING -> "Ping: " + getDisplayedPing(client, previewMode) + " ms";
            case COORDINATES -> getCoordinateText(client, previewMode);
            default -> "";
        };
    }

    /**
     * Also falls back to 20.0 whenever client.field_1687 is null, not only in preview.
     */
    private static float getDisplayedTps(class_310 client, boolean previewMode) {
        if (previewMode || client.field_1687 == null) {
            return 20.0F;
        }
        return client.field_1687.method_54719().method_54748();
    }

    /**
     * Returns 0 when there is no player, no method_1562 handler, or no list entry for the player.
     * Negative latencies are clamped to 0.
     */
    private static int getDisplayedPing(class_310 client, boolean previewMode) {
        if (previewMode) {
            return 42;
        }
        if (client.field_1724 == null || client.method_1562() == null) {
            return 0;
        }

        class_640 playerListEntry = client.method_1562().method_2871(client.field_1724.method_5667());
        return playerListEntry != null ? Math.max(0, playerListEntry.method_2959()) : 0;
    }

    /**
     * One decimal per axis, e.g. "XYZ: 120.5 64.0 -32.5". The preview string and the no-player
     * fallback use that same format.
     */
    private static String getCoordinateText(class_310 client, boolean previewMode) {
        if (previewMode || client.field_1724 == null) {
            return "XYZ: 120.5 64.0 -32.5";
        }
        return String.format(Locale.ROOT, "XYZ: %.1f %.1f %.1f",
                client.field_1724.method_23317(),
                client.field_1724.method_23318(),
                client.field_1724.method_23321());
    }

    /**
     * Any style other than BOSSBAR gets the detailed card. getConfig() is not null here, because
     * drawElement already checked it.
     */
    private static void drawPlayerHealthElement(class_332 drawContext, class_310 client, HudElementBounds bounds, boolean previewMode) {
        PlayerHealthData playerHealthData = getPlayerHealthData(client, previewMode);
        if (playerHealthData == null) {
            return;
        }

        PlayerHealthStyle playerHealthStyle = TelleZa.getConfig().getPlayerHealthStyle();
        if (playerHealthStyle == PlayerHealthStyle.BOSSBAR) {
            drawBossbarHealth(drawContext, client, bounds, playerHealthData);
        } else {
            drawDetailedHealthCard(drawContext, client, bounds, playerHealthData);
        }
    }

    /**
     * Layout: a left column from x+4 to x+34 shows the entity, or a translucent placeholder when
     * there is none. From x+40 the name sits 6 px down and the heart rows start 18 px down.
     */
    private static void drawDetailedHealthCard(class_332 drawContext, class_310 client, HudElementBounds bounds, PlayerHealthData playerHealthData) {
        int textColor = TelleZa.getConfig().getHudElementConfig(HudElementType.PLAYER_HEALTH).getColor();
        drawPanel(drawContext, bounds.x(), bounds.y(), bounds.width(), bounds.height(), 0x80202020, 0xB0FFFFFF);

        if (playerHealthData.entity() != null) {
            class_490.method_2486(
                    drawContext,
                    bounds.x() + 4,
                    bounds.y() + 4,
                    bounds.x() + 34,
                    bounds.y() + bounds.height() - 4,
                    14,
                    0.0F,
                    0.0F,
                    0.0F,
                    playerHealthData.entity()
            );
        } else {
            drawContext.method_25294(bounds.x() + 6, bounds.y() + 6, bounds.x() + 30, bounds.y() + bounds.height() - 6, 0x603A3A3A);
        }

        drawContext.method_27535(textRenderer(client), class_2561.method_43470(playerHealthData.name()), bounds.x() + 40, bounds.y() + 6, textColor);

        int heartStartX = bounds.x() + 40;
        int heartStartY = bounds.y() + 18;
        // One heart per 2 health, rounded up, with a minimum of one. Max health 20 gives 10
        // hearts, 25 gives 13, and 0 still gives 1. getPlayerHealthDimensions repeats this formula
        // to size the card.
        int heartCount = Math.max(1, class_3532.method_15386(playerHealthData.maxHealth() / 2.0F));
        // Rows hold at most 10 hearts; with 13 hearts, index 12 lands in row 1, column 2.
        int heartsPerRow = Math.min(10, heartCount);

        for (int heartIndex = 0; heartIndex < heartCount; heartIndex++) {
            int row = heartIndex / heartsPerRow;
            int column = heartIndex % heartsPerRow;
            int heartX = heartStartX + column * HEART_ICON_SIZE;
            int heartY = heartStartY + row * HEART_ICON_SIZE;
            drawHeart(drawContext, heartX, heartY, heartIndex, playerHealthData.health());
        }
    }

    /**
     * Layout: the name at the top left, the health text right-aligned with a heart icon, and an 8
     * px bar 18 px down, inset 6 px on each side.
     */
    private static void drawBossbarHealth(class_332 drawContext, class_310 client, HudElementBounds bounds, PlayerHealthData playerHealthData) {
        int textColor = TelleZa.getConfig().getHudElementConfig(HudElementType.PLAYER_HEALTH).getColor();
        // Forces full alpha onto the configured color; the empty part of the bar is the same color
        // scaled to 35% brightness.
        int filledColor = textColor | 0xFF000000;
        int depletedColor = darkenColor(filledColor, 0.35F);
        // Fraction of health left, clamped to 0..1, with a divisor of at least 1 so a zero max
        // health cannot divide by zero. For example, 16 of 20 gives 0.8.
        float progress = class_3532.method_15363(playerHealthData.health() / Math.max(1.0F, playerHealthData.maxHealth()), 0.0F, 1.0F);

        // The health text ends 6 px inside the right edge, and the heart sits 3 px left of it.
        class_2561 healthText = class_2561.method_43470(String.format(Locale.ROOT, "%.1f / %.1f", playerHealthData.health(), playerHealthData.maxHealth()));
        int healthTextX = bounds.x() + bounds.width() - 6 - textRenderer(client).method_27525(healthText);

        drawPanel(drawContext, bounds.x(), bounds.y(), bounds.width(), bounds.height(), 0x80202020, 0xB0FFFFFF);
        drawContext.method_27535(textRenderer(client), class_2561.method_43470(playerHealthData.name()), bounds.x() + 6, bounds.y() + 6, textColor);
        drawContext.method_52706(
                class_1921::method_62277,
                HEART_FULL_TEXTURE,
                healthTextX - 3 - HEART_ICON_SIZE,
                bounds.y() + 5,
                HEART_ICON_SIZE,
                HEART_ICON_SIZE
        );

        drawContext.method_27535(
                textRenderer(client),
                healthText,
                healthTextX,
                bounds.y() + 6,
                textColor
        );

        int barX = bounds.x() + 6;
        int barY = bounds.y() + 18;
        int barWidth = bounds.width() - 12;
        int barHeight = 8;
        // With the 140 px panel, barWidth is 128, so 0.8 fills Math.round(102.4) = 102 px.
        int fillWidth = Math.max(0, Math.round(barWidth * progress));

        // Draw order matters: the depleted track first, the fill over it, then a 1 px bevel with
        // light top and left edges and dark bottom and right edges.
        drawContext.method_25294(barX, barY, barX + barWidth, barY + barHeight, depletedColor);
        drawContext.method_25294(barX, barY, barX + fillWidth, barY + barHeight, filledColor);
        drawContext.method_25294(barX - 1, barY - 1, barX + barWidth + 1, barY, 0xC0FFFFFF);
        drawContext.method_25294(barX - 1, barY + barHeight, barX + barWidth + 1, barY + barHeight + 1, 0xC0000000);
        drawContext.method_25294(barX - 1, barY - 1, barX, barY + barHeight + 1, 0xC0FFFFFF);
        drawContext.method_25294(barX + barWidth, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xC0000000);
    }

    /**
     * Each heart covers 2 health. With health 15, index 7 leaves 1.0 and gets a half sprite, while
     * index 8 leaves -1 and shows only the container.
     */
    private static void drawHeart(class_332 drawContext, int x, int y, int heartIndex, float currentHealth) {
        drawContext.method_52706(class_1921::method_62277, HEART_CONTAINER_TEXTURE, x, y, HEART_ICON_SIZE, HEART_ICON_SIZE);

        float healthForHeart = currentHealth - heartIndex * 2.0F;
        if (healthForHeart >= 2.0F) {
            drawContext.method_52706(class_1921::method_62277, HEART_FULL_TEXTURE, x, y, HEART_ICON_SIZE, HEART_ICON_SIZE);
        } else if (healthForHeart >= 1.0F) {
            drawContext.method_52706(class_1921::method_62277, HEART_HALF_TEXTURE, x, y, HEART_ICON_SIZE, HEART_ICON_SIZE);
        }
    }

    /**
     * Fills the rectangle, then draws a 1 px border just outside it on every side, so the panel
     * covers one pixel beyond the given bounds all round.
     */
    private static void drawPanel(class_332 drawContext, int x, int y, int width, int height, int backgroundColor, int borderColor) {
        drawContext.method_25294(x, y, x + width, y + height, backgroundColor);
        drawContext.method_25294(x - 1, y - 1, x + width + 1, y, borderColor);
        drawContext.method_25294(x - 1, y + height, x + width + 1, y + height + 1, borderColor);
        drawContext.method_25294(x - 1, y, x, y + height, borderColor);
        drawContext.method_25294(x + width, y, x + width + 1, y + height, borderColor);
    }

    /**
     * Must match drawDetailedHealthCard's heart grid. Max 20 gives 10 hearts, 1 row, width
     * max(116, 44+90+8) = 142 and height 38; max 40 gives 20 hearts, 2 rows and height 47.
     */
    private static PlayerHealthDimensions getPlayerHealthDimensions(class_310 client, boolean previewMode) {
        PlayerHealthData data = getPlayerHealthData(client, previewMode);
        if (data == null) {
            // Without data, the bossbar size is returned whatever the configured style.
            return new PlayerHealthDimensions(BOSSBAR_WIDTH, BOSSBAR_HEIGHT);
        }

        if (TelleZa.getConfig().getPlayerHealthStyle() == PlayerHealthStyle.BOSSBAR) {
            return new PlayerHealthDimensions(BOSSBAR_WIDTH, BOSSBAR_HEIGHT);
        }

        int heartCount = Math.max(1, class_3532.method_15386(data.maxHealth() / 2.0F));
        int heartRows = Math.max(1, class_3532.method_15386(heartCount / 10.0F));
        int heartWidth = Math.min(10, heartCount) * HEART_ICON_SIZE;
        int width = Math.max(DETAIL_CARD_MIN_WIDTH, 44 + heartWidth + 8);
        int height = DETAIL_CARD_BASE_HEIGHT + (heartRows - 1) * HEART_ICON_SIZE;
        return new PlayerHealthDimensions(width, height);
    }

    /**
     * Prefers the targeted player in both modes. Only preview falls back to the client's own
     * player at 16 of 20 health, or to a placeholder name with no entity when there is no player.
     */
    @Nullable
    private static PlayerHealthData getPlayerHealthData(class_310 client, boolean previewMode) {
        class_1657 targetPlayer = getTargetedPlayer(client);
        if (targetPlayer != null) {
            return new PlayerHealthData(
                    targetPlayer.method_5477().getString(),
                    targetPlayer.method_6032(),
                    targetPlayer.method_6063(),
                    targetPlayer
            );
        }

        if (!previewMode) {
            return null;
        }

        class_1657 previewEntity = client.field_1724;
        String previewName = previewEntity != null ? previewEntity.method_5477().getString() : "Target Player";
        return new PlayerHealthData(previewName, 16.0F, 20.0F, previewEntity);
    }

    /**
     * Matches only an entity hit whose entity is a player other than the client's own; anything
     * else gives null.
     */
    @Nullable
    private static class_1657 getTargetedPlayer(class_310 client) {
        if (client.field_1765 instanceof class_3966 entityHitResult
                && entityHitResult.method_17782() instanceof class_1657 playerEntity
                && playerEntity != client.field_1724) {
            return playerEntity;
        }
        return null;
    }

    /**
     * STATUS reads the top-level HUD coordinates, matching where setElementPosition stores them.
     */
    private static int getElementX(TelleZaConfig config, HudElementType hudElementType) {
        if (hudElementType == HudElementType.STATUS) {
            return config.getHudX();
        }
        return config.getHudElementConfig(hudElementType).getX();
    }

    private static int getElementY(TelleZaConfig config, HudElementType hudElementType) {
        if (hudElementType == HudElementType.STATUS) {
            return config.getHudY();
        }
        return config.getHudElementConfig(hudElementType).getY();
    }

    private static class_327 textRenderer(class_310 client) {
        return client.field_1772;
    }

    /**
     * Scales each RGB channel, truncates it and forces full alpha; with multiplier 0.35, a channel
     * of 255 becomes 89.
     */
    private static int darkenColor(int color, float multiplier) {
        int red = (int) (((color >> 16) & 0xFF) * multiplier);
        int green = (int) (((color >> 8) & 0xFF) * multiplier);
        int blue = (int) ((color & 0xFF) * multiplier);
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    @Environment(EnvType.CLIENT)
    public record HudElementBounds(int x, int y, int width, int height) {
        /**
         * Inclusive on both edges, so a point exactly at x + width or y + height counts as inside.
         */
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        }
    }

    @Environment(EnvType.CLIENT)
    private record PlayerHealthData(String name, float health, float maxHealth, @Nullable class_1657 entity) {
    }

    @Environment(EnvType.CLIENT)
    private record PlayerHealthDimensions(int width, int height) {
    }
}
