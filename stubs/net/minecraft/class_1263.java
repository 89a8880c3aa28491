// Stand-in for Minecraft's Inventory: a row of stacks, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.util.Arrays;

public class class_1263 {
    public final class_1799[] stacks;

    public class_1263(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.EMPTY);
    }
}
