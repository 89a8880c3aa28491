// Stand-in for Minecraft's PlayerEntity: inventory, and chat or action-bar messages printed at once, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 screenHandler = new class_1723(inventory);

    public class_1657(String name) {
        super(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        class_310.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
