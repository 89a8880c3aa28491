package com.telleza;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.StandInClient;
import net.minecraft.class_310;

/** The mod started as the stand-in client starts it, driven by the user's actions. */
final class Game {
    /** One game directory for the whole run: the mod fixes its config path when it first loads. */
    static final Path DIR = createDir();
    static final Path CONFIG = DIR.resolve("config/telleza.json");
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final StandInClient client;

    /** Starts with this config file, or with none for null. */
    Game(String configJson) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (configJson == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, configJson);
        }
        class_310.out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        client = StandInClient.start(DIR);
    }

    /** Runs the actions, one per line, and returns what they printed. */
    String run(String actions) throws Exception {
        printed.reset();
        for (String action : actions.split("\n")) {
            client.run(action.strip());
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** How many printed lines start with this. */
    static long lines(String printed, String start) {
        return printed.lines().filter(line -> line.startsWith(start)).count();
    }

    static JsonObject config() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    static int element(String element, String key) throws IOException {
        return config().getAsJsonObject(element).get(key).getAsInt();
    }

    static Object screen() {
        return class_310.method_1551().field_1755;
    }

    private static Path createDir() {
        try {
            return Files.createTempDirectory("telleza-game");
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
