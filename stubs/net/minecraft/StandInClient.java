// Stand-in for the Minecraft client's start: loads the mod through the stand-in Fabric Loader,
// creates the client with a player in a world, then takes one user action per line from standard input.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import org.lwjgl.glfw.GLFW;

public final class StandInClient {
    private static final long TICK_NANOS = 50_000_000L;
    private final class_310 client;
    private final class_332 silent = new class_332(new PrintStream(OutputStream.nullOutputStream()));

    private StandInClient(class_310 client) {
        this.client = client;
    }

    /** Starts the game in gameDir; a client already running in this process is shut down first. */
    public static StandInClient start(Path gameDir) throws Exception {
        if (class_310.method_1551() != null) {
            class_310.method_1551().close();
        }
        ScreenEvents.AFTER_INIT.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();
        HudRenderCallback.EVENT.clear();
        class_304.REGISTERED.clear();
        FabricLoader.getInstance().launch(gameDir);
        return new StandInClient(new class_310(gameDir));
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        StandInClient game = start(gameDir);
        var input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && game.run(line.strip()); ) {
            class_310.out.flush();
        }
        game.client.close();
    }

    /** Carries out one user action; false for quit. */
    public boolean run(String line) throws InterruptedException {
        String[] words = line.split("\\s+");
        class_437 screen = client.field_1755;
        class_746 player = client.field_1724;
        switch (words[0]) {
            case "", "#" -> {
            }
            case "quit" -> {
                return false;
            }
            case "key" -> {
                int key = words[1].equals("ESCAPE") ? GLFW.GLFW_KEY_ESCAPE : Character.toUpperCase(words[1].charAt(0));
                if (screen != null) {
                    screen.keyPressed(key);
                } else if (key == GLFW.GLFW_KEY_E) {
                    // E opens class_490 directly, whereas Minecraft goes through its rebindable
                    // inventory key binding.
                    client.method_1507(new class_490(player));
                } else {
                    class_304.press(key);
                }
                // The client ticks only here and in wait, not on Minecraft's steady 50 ms clock,
                // so clicks, typing and frame actions advance no tick.
                client.tick();
            }
            case "click", "drag" -> {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                client.setCursor(x, y);
                if (screen != null) {
                    screen.method_25402(x, y, 0);
                    if (words[0].equals("drag")) {
                        double toX = Double.parseDouble(words[3]);
                        double toY = Double.parseDouble(words[4]);
                        screen.method_25403(toX, toY, 0, toX - x, toY - y);
                        client.setCursor(x = toX, y = toY);
                    }
                    screen.method_25406(x, y, 0);
                }
            }
            case "type" -> {
                for (char character : line.substring(4).strip().toCharArray()) {
                    if (screen != null) {
                        screen.charTyped(character);
                    }
                }
            }
            case "erase" -> {
                for (int i = Integer.parseInt(words[1]); i > 0 && screen != null; i--) {
                    screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE);
                }
            }
            case "give" -> player.method_31548().stacks[Integer.parseInt(words[1])] = new class_1799(class_1802.byName(words[2]));
            case "target" -> {
                client.field_1765 = null;
                if (!words[1].equals("none")) {
                    class_1657 target = new class_1657(words[1]);
                    target.health = Float.parseFloat(words[2]);
                    target.maxHealth = Float.parseFloat(words[3]);
                    client.field_1765 = new class_3966(target);
                }
            }
            case "tp" -> {
                player.x = Double.parseDouble(words[1]);
                player.y = Double.parseDouble(words[2]);
                player.z = Double.parseDouble(words[3]);
            }
            case "latency" -> client.method_1562().entryFor(player.method_5667()).latency = Integer.parseInt(words[1]);
            case "tickrate" -> client.field_1687.method_54719().tickRate = Float.parseFloat(words[1]);
            case "wait" -> {
                long start = System.nanoTime();
                long end = start + Long.parseLong(words[1]) * 1_000_000L;
                for (long nextTick = start + TICK_NANOS; System.nanoTime() < end; Thread.sleep(5)) {
                    client.runTasks();
                    if (System.nanoTime() >= nextTick) {
                        client.tick();
                        nextTick += TICK_NANOS;
                    }
                    client.render(silent);
                }
            }
            case "frame" -> {
                client.runTasks();
                client.render(new class_332(class_310.out));
                double[] cursor = client.cursor();
                class_310.out.printf("cursor %.1f %.1f%n", cursor[0], cursor[1]);
            }
            case "options" -> client.field_1690.lines().forEach(class_310.out::println);
            default -> class_310.out.println("unknown action: " + line);
        }
        return true;
    }
}
