// Stand-in for Fabric Loader: reads fabric.mod.json from the classpath and runs its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("").toAbsolutePath();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Creates and calls every "main" entrypoint of every fabric.mod.json, then every "client" one. */
    public void launch(Path gameDir) throws IOException, ReflectiveOperationException {
        this.gameDir = gameDir.toAbsolutePath();
        List<JsonObject> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : entrypoints) {
                if (mod == null || !mod.has(kind)) {
                    continue;
                }
                // Entries are read only as class-name strings; Fabric Loader also allows objects
                // with a value and an adapter.
                for (JsonElement entry : mod.getAsJsonArray(kind)) {
                    Object instance = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    // The method is chosen by the instance's type, not by the entrypoint key as in
                    // Fabric Loader. A class that implements both interfaces and is listed under
                    // client therefore gets onInitialize.
                    if (instance instanceof ModInitializer initializer) {
                        initializer.onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        }
    }
}
