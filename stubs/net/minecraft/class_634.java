// Stand-in for Minecraft's ClientPlayNetworkHandler: the player list, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> playerList = new HashMap<>();

    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }

    public class_640 entryFor(UUID uuid) {
        return playerList.computeIfAbsent(uuid, id -> new class_640());
    }
}
