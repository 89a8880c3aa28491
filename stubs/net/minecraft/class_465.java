// Stand-in for Minecraft's HandledScreen: a 176x166 container centred on the screen, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    private final T handler;
    // Public as the mod's telleza.accesswidener makes them.
    public int field_2776;
    public int field_2800;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        super.method_25394(drawContext, mouseX, mouseY, delta);
        for (class_1735 slot : handler.field_7761) {
            if (!slot.method_7677().isEmpty()) {
                drawContext.line(String.format("item %s %d %d", slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872));
            }
        }
    }
}
