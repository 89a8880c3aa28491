// Stand-in for Minecraft's SimpleOption: one named game option value, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_7172<T> {
    public final String key;
    private T value;

    public class_7172(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public void method_41748(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}
