/*
 * Holds the mod's settings and stores them as pretty-printed JSON in telleza.json under the Fabric
 * config directory. load reads the file through Gson, maps a legacy visibility key, fills null
 * sections with defaults, normalizes values and writes the result back. When the file is absent or
 * unreadable, it falls back to a fresh default instance. Setters and clampValues keep coordinates
 * at zero or above and pass the delay and colour through class_3532.method_15340 with their MIN
 * and MAX bounds. save runs clampValues before every write, and each of the six HUD elements keeps
 * its own nested HudElementConfig, picked by getHudElementConfig.
 */
package com.telleza;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3532;

public final class TelleZaConfig {
	public static final int DEFAULT_HUD_X = 4;
	public static final int DEFAULT_HUD_Y = 4;
	public static final int MIN_DELAY_MS = 0;
	public static final int MAX_DELAY_MS = 1000;
	public static final int MIN_COLOR = 0;
	public static final int MAX_COLOR = 0xFFFFFF;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance()
			.getConfigDir()
			.resolve("telleza.json");

	private boolean enabled = true;
	private boolean hudVisible = true;
	private int hudX = DEFAULT_HUD_X;
	private int hudY = DEFAULT_HUD_Y;
	private int movementDelayMs = 0;
	/**
	 * The defaults stack down from y 4: status 4, fps 20, tps 32, ping 44, coordinates 56, health
	 * 72, all at x 4, and only status starts enabled.
	 */
	private HudElementConfig statusHud = new HudElementConfig(true, DEFAULT_HUD_X, DEFAULT_HUD_Y, 0xFFFFFF);
	private HudElementConfig fpsHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 16, 0xFFFFFF);
	private HudElementConfig tpsHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 28, 0x55FF55);
	private HudElementConfig pingHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 40, 0x55FFFF);
	private HudElementConfig coordinatesHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 52, 0xFFAA00);
	private HudElementConfig playerHealthHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 68, 0xFF5555);
	private PlayerHealthStyle playerHealthStyle = PlayerHealthStyle.DETAILED_CARD;
	private PerformanceProfile performanceProfile = PerformanceProfile.PERFORMANCE;

	public static TelleZaConfig load() {
		// On first run the defaults are written out at once, so the file exists for later edits.
		if (Files.notExists(CONFIG_PATH)) {
			TelleZaConfig config = new TelleZaConfig();
			config.save();
			return config;
		}

		try (var reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
			// A root that is not an object, such as an array, makes getAsJsonObject throw
			// IllegalStateException, which the catch below handles.
			var root = JsonParser.parseReader(reader).getAsJsonObject();
			// Gson builds the instance through the implicit no-arg constructor, so keys missing
			// from the file keep their field-initializer values.
			TelleZaConfig config = GSON.fromJson(root, TelleZaConfig.class);

			if (config == null) {
				config = new TelleZaConfig();
			}

			// Older configs stored the HUD visibility under this key
			if (root.has("showHudIndicator")) {
				// This runs after Gson, so the legacy key wins when both keys are present; it has
				// no matching field, so the save below drops it from the file.
				config.hudVisible = root.get("showHudIndicator").getAsBoolean();
			}

			config.ensureHudConfigs();
			config.clampValues();
			// Every successful load rewrites the file in normalized form.
			config.save();

			return config;
		} catch (IOException | JsonParseException | IllegalStateException exception) {
			TelleZa.LOGGER.warn("Failed to load config, using defaults", exception);
			// Falling back here overwrites the unreadable file with defaults, discarding its
			// content.
			TelleZaConfig config = new TelleZaConfig();
			config.save();
			return config;
		}
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isHudVisible() {
		return this.hudVisible;
	}

	/**
	 * Reads the same hudVisible field as isHudVisible.
	 */
	public boolean shouldShowHudIndicator() {
		return this.hudVisible;
	}

	public void setHudVisible(boolean hudVisible) {
		this.hudVisible = hudVisible;
	}

	public int getHudX() {
		return this.hudX;
	}

	public void setHudX(int hudX) {
		// Only a lower bound applies, so -5 is stored as 0 and large values pass unchanged.
		this.hudX = Math.max(0, hudX);
	}

	public int getHudY() {
		return this.hudY;
	}

	public void setHudY(int hudY) {
		this.hudY = Math.max(0, hudY);
	}

	public int getMovementDelayMs() {
		return this.movementDelayMs;
	}

	public void setMovementDelayMs(int movementDelayMs) {
		this.movementDelayMs = class_3532.method_15340(movementDelayMs, MIN_DELAY_MS, MAX_DELAY_MS);
	}

	public HudElementConfig getHudElementConfig(HudElementType hudElementType) {
		// Returns the live nested object, so callers edit it in place and must call save to
		// persist; a null argument throws NullPointerException.
		return switch (hudElementType) {
			case STATUS -> this.statusHud;
			case FPS -> this.fpsHud;
			case TPS -> this.tpsHud;
			case PING -> this.pingHud;
			case COORDINATES -> this.coordinatesHud;
			case PLAYER_HEALTH -> this.playerHealthHud;
		};
	}

	public PlayerHealthStyle getPlayerHealthStyle() {
		return this.playerHealthStyle;
	}

	public void setPlayerHealthStyle(PlayerHealthStyle playerHealthStyle) {
		this.playerHealthStyle = playerHealthStyle == null ? PlayerHealthStyle.DETAILED_CARD : playerHealthStyle;
	}

	public PerformanceProfile getPerformanceProfile() {
		return this.performanceProfile;
	}

	public void setPerformanceProfile(PerformanceProfile performanceProfile) {
		this.performanceProfile = performanceProfile == null ? PerformanceProfile.PERFORMANCE : performanceProfile;
	}

	/**
	 * Replaces only null members, with the same values as the field initializers, so sections the
	 * file set to null still get their defaults.
	 */
	private void ensureHudConfigs() {
		if (this.statusHud == null) {
			this.statusHud = new HudElementConfig(true, DEFAULT_HUD_X, DEFAULT_HUD_Y, 0xFFFFFF);
		}
		if (this.fpsHud == null) {
			this.fpsHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 16, 0xFFFFFF);
		}
		if (this.tpsHud == null) {
			this.tpsHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 28, 0x55FF55);
		}
		if (this.pingHud == null) {
			this.pingHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 40, 0x55FFFF);
		}
		if (this.coordinatesHud == null) {
			this.coordinatesHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 52, 0xFFAA00);
		}
		if (this.playerHealthHud == null) {
			this.playerHealthHud = new HudElementConfig(false, DEFAULT_HUD_X, DEFAULT_HUD_Y + 68, 0xFF5555);
		}
		if (this.playerHealthStyle == null) {
			this.playerHealthStyle = PlayerHealthStyle.DETAILED_CARD;
		}
		if (this.performanceProfile == null) {
			this.performanceProfile = PerformanceProfile.PERFORMANCE;
		}
	}

	/**
	 * Calls ensureHudConfigs first so the nested clamp calls below cannot hit a null section.
	 */
	public void clampValues() {
		this.hudX = Math.max(0, this.hudX);
		this.hudY = Math.max(0, this.hudY);
		this.movementDelayMs = class_3532.method_15340(this.movementDelayMs, MIN_DELAY_MS, MAX_DELAY_MS);
		this.ensureHudConfigs();

		this.statusHud.clamp();
		this.fpsHud.clamp();
		this.tpsHud.clamp();
		this.pingHud.clamp();
		this.coordinatesHud.clamp();
		this.playerHealthHud.clamp();
	}

	public void save() {
		try {
			clampValues();
			// The config directory may not exist yet, and the writer needs it.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (var writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException exception) {
			TelleZa.LOGGER.warn("Failed to save config", exception);
		}
	}

	public static final class HudElementConfig {
		private boolean enabled;
		private int x;
		private int y;
		private int color;

		/**
		 * Gson uses this for nested sections, so a section holding only {"enabled":true} gets x 4,
		 * y 4 and colour 0xFFFFFF.
		 */
		public HudElementConfig() {
			this(false, DEFAULT_HUD_X, DEFAULT_HUD_Y, 0xFFFFFF);
		}

		public HudElementConfig(boolean enabled, int x, int y, int color) {
			this.enabled = enabled;
			this.x = x;
			this.y = y;
			this.color = color;
			// Gson sets fields directly after construction, so values read from the file are
			// normalized only by the later clamp from clampValues.
			clamp();
		}

		public boolean isEnabled() {
			return this.enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public int getX() {
			return this.x;
		}

		public void setX(int x) {
			this.x = Math.max(0, x);
		}

		public int getY() {
			return this.y;
		}

		public void setY(int y) {
			this.y = Math.max(0, y);
		}

		public int getColor() {
			return this.color;
		}

		public void setColor(int color) {
			this.color = class_3532.method_15340(color, MIN_COLOR, MAX_COLOR);
		}

		/**
		 * Coordinates get a floor of 0 only, while colour is bounded by MIN_COLOR and MAX_COLOR.
		 */
		public void clamp() {
			this.x = Math.max(0, this.x);
			this.y = Math.max(0, this.y);
			this.color = class_3532.method_15340(this.color, MIN_COLOR, MAX_COLOR);
		}
	}
}
