// Stand-in for Minecraft's KeyBinding: counts presses of its key until the mod consumes them, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Bindings registered through Fabric's KeyBindingHelper. */
    public static final List<class_304> REGISTERED = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** A key press reaches every registered binding of that key. */
    public static void press(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
