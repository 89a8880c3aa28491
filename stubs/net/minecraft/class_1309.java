// Stand-in for Minecraft's LivingEntity: health and max health, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public float maxHealth = 20.0F;

    public class_1309(String name) {
        super(name);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }
}
