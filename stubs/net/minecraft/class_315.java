// Stand-in for Minecraft's GameOptions: the twelve video options the mod sets, written to options.txt, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps twelve video options and saves only those, in field order, whereas the game's options.txt
 * also holds every other setting.
 */
public class class_315 {
    private final List<class_7172<?>> all = new ArrayList<>();
    private final Path file;
    private final class_7172<Integer> viewDistance = option("renderDistance", 12);
    private final class_7172<Integer> simulationDistance = option("simulationDistance", 12);
    private final class_7172<class_5365> graphicsMode = option("graphicsMode", class_5365.field_25428);
    private final class_7172<class_4066> particles = option("particles", class_4066.field_18197);
    private final class_7172<Boolean> enableVsync = option("enableVsync", true);
    private final class_7172<class_4063> cloudRenderMode = option("renderClouds", class_4063.field_18164);
    private final class_7172<Boolean> ao = option("ao", true);
    private final class_7172<Boolean> entityShadows = option("entityShadows", true);
    private final class_7172<Double> entityDistanceScaling = option("entityDistanceScaling", 1.0D);
    private final class_7172<Integer> biomeBlendRadius = option("biomeBlendRadius", 2);
    private final class_7172<Integer> mipmapLevels = option("mipmapLevels", 4);
    private final class_7172<Integer> maxFps = option("maxFps", 120);

    public class_315(Path file) {
        this.file = file;
    }

    private <T> class_7172<T> option(String key, T value) {
        class_7172<T> option = new class_7172<>(key, value);
        all.add(option);
        return option;
    }

    /** The options as options.txt holds them, one "key:value" line each. */
    public List<String> lines() {
        return all.stream().map(option -> option.key + ":" + option.method_41753()).toList();
    }

    public void method_1640() {
        // A failed write throws here, while the game's options write logs the error and carries
        // on.
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.write(file, lines());
        } catch (IOException exception) {
            throw new java.io.UncheckedIOException(exception);
        }
    }

    /** There is no server to send the settings to. */
    public void method_1643() {
    }

    public class_7172<Integer> method_42503() {
        return viewDistance;
    }

    public class_7172<Integer> method_42510() {
        return simulationDistance;
    }

    public class_7172<class_5365> method_42534() {
        return graphicsMode;
    }

    public class_7172<class_4066> method_42475() {
        return particles;
    }

    public class_7172<Boolean> method_42433() {
        return enableVsync;
    }

    public class_7172<class_4063> method_42528() {
        return cloudRenderMode;
    }

    public class_7172<Boolean> method_41792() {
        return ao;
    }

    public class_7172<Boolean> method_42435() {
        return entityShadows;
    }

    public class_7172<Double> method_42517() {
        return entityDistanceScaling;
    }

    public class_7172<Integer> method_41805() {
        return biomeBlendRadius;
    }

    public class_7172<Integer> method_42563() {
        return mipmapLevels;
    }

    public class_7172<Integer> method_42524() {
        return maxFps;
    }
}
