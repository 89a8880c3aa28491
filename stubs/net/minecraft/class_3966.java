// Stand-in for Minecraft's EntityHitResult: the crosshair is on an entity, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity) {
        this.entity = entity;
    }

    public class_1297 method_17782() {
        return entity;
    }
}
