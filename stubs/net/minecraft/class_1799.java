// Stand-in for Minecraft's ItemStack: one item kind, or empty, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
