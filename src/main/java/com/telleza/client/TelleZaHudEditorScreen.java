/*
 * Provides a layout editor in which HUD elements are moved by dragging their preview boxes and
 * switched on or off from a button panel on the right. A left press on a box records that element
 * and the cursor's offset from the box corner. Each drag event then moves the element through
 * TelleZaHudRenderer, keeping that offset and keeping the box on screen. Releasing the mouse ends
 * the drag and saves the config. Positions change in the renderer during the drag and are written
 * to disk only on release or close.
 */
package com.telleza.client;

import com.telleza.HudElementType;
import com.telleza.TelleZa;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class TelleZaHudEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Null when no drag is in progress; drag and release events are consumed only while it is set.
     */
    private HudElementType draggingElement;
    /**
     * Distance from the element's corner to the cursor at press time, so the box does not jump to
     * put its corner under the cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public TelleZaHudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Trash Tweaks HUD Editor"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Panel buttons are 124 wide, starting 144 from the right edge, which leaves a 20-pixel
        // margin.
        int panelX = this.field_22789 - 144;
        int y = 44;

        method_37063(class_4185.method_46430(getMasterHudButtonText(), button -> {
                    TelleZa.getConfig().setHudVisible(!TelleZa.getConfig().isHudVisible());
                    TelleZa.getConfig().save();
                    button.method_25355(getMasterHudButtonText());
                })
                .method_46434(panelX, y, 124, 20)
                .method_46431());

        y += 28;
        // Each configurable element gets its own toggle, stacked 24 pixels apart below the master
        // button.
        for (HudElementType element : HudElementType.configurableValues()) {
            method_37063(class_4185.method_46430(getElementButtonText(element), button -> {
                        TelleZaHudRenderer.setElementEnabled(element, !TelleZaHudRenderer.isElementEnabled(element));
                        TelleZa.getConfig().save();
                        button.method_25355(getElementButtonText(element));
                    })
                    .method_46434(panelX, y, 124, 20)
                    .method_46431());
            y += 24;
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(panelX, this.field_22790 - 32, 124, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        TelleZa.getConfig().save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button starts a drag; a press that hits a preview box is consumed and
        // never reaches the panel buttons.
        if (button == 0) {
            HudElementType hoveredElement = findHoveredElement(mouseX, mouseY);
            if (hoveredElement != null) {
                TelleZaHudRenderer.HudElementBounds bounds = TelleZaHudRenderer.getElementBounds(this.field_22787, hoveredElement, true);
                draggingElement = hoveredElement;
                dragOffsetX = (int) mouseX - bounds.x();
                dragOffsetY = (int) mouseY - bounds.y();
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (draggingElement != null && button == 0) {
            int elementWidth = TelleZaHudRenderer.getElementWidth(this.field_22787, draggingElement, true);
            int elementHeight = TelleZaHudRenderer.getElementHeight(this.field_22787, draggingElement, true);

            // Clamps so the box stays on screen: with width 320 and an 80-wide element, x stays
            // within 0 to 240, and Math.max keeps the upper bound at 0 when the element is wider
            // than the screen.
            int targetX = class_3532.method_15340((int) mouseX - dragOffsetX, 0, Math.max(0, this.field_22789 - elementWidth));
            int targetY = class_3532.method_15340((int) mouseY - dragOffsetY, 0, Math.max(0, this.field_22790 - elementHeight));

            // Moves the element without saving; the save happens once on release instead of on
            // every drag event.
            TelleZaHudRenderer.setElementPosition(draggingElement, targetX, targetY);
            return true;
        }

        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (draggingElement != null && button == 0) {
            draggingElement = null;
            TelleZa.getConfig().save();
            return true;
        }

        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25432() {
        TelleZa.getConfig().save();
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        super.method_25394(drawContext, mouseX, mouseY, delta);

        drawContext.method_27535(this.field_22793, this.field_22785, this.field_22789 / 2 - this.field_22793.method_27525(this.field_22785) / 2, 16, 0xFFFFFF);
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Drag any preview box to reposition it. Toggle HUD elements from the button list on the right."), 20, 40, 0xFFFFFF);
        drawContext.method_27535(this.field_22793, class_2561.method_43470("Preview elements stay visible here even if they are hidden during normal gameplay."), 20, 54, 0xA0A0A0);

        List<HudElementType> previewElements = new ArrayList<>();
        // STATUS has no toggle button but is still previewed and can be dragged, so it is added
        // ahead of the configurable elements.
        previewElements.add(HudElementType.STATUS);
        for (HudElementType element : HudElementType.configurableValues()) {
            previewElements.add(element);
        }

        for (HudElementType element : previewElements) {
            TelleZaHudRenderer.HudElementBounds bounds = TelleZaHudRenderer.getElementBounds(this.field_22787, element, true);
            // The dragged element keeps its highlight even when the cursor moves ahead of its box.
            boolean hovered = bounds.contains(mouseX, mouseY) || element == draggingElement;
            drawPreviewBounds(drawContext, bounds, hovered, element);
            TelleZaHudRenderer.drawElementPreview(drawContext, this.field_22787, element);
        }
    }

    private HudElementType findHoveredElement(double mouseX, double mouseY) {
        // Checked in this fixed order and the first box under the cursor wins, so where boxes
        // overlap PLAYER_HEALTH is picked first and STATUS last.
        HudElementType[] elements = new HudElementType[] {
            HudElementType.PLAYER_HEALTH,
            HudElementType.COORDINATES,
            HudElementType.PING,
            HudElementType.TPS,
            HudElementType.FPS,
            HudElementType.STATUS
        };

        for (HudElementType element : elements) {
            if (TelleZaHudRenderer.getElementBounds(this.field_22787, element, true).contains(mouseX, mouseY)) {
                return element;
            }
        }

        return null;
    }

    private void drawPreviewBounds(class_332 drawContext, TelleZaHudRenderer.HudElementBounds bounds, boolean hovered, HudElementType element) {
        // Disabled elements get a different background so they stand out; STATUS is never marked
        // this way because it has no toggle.
        int background = hovered ? 0x603A3A3A : 0x30202020;
        int border = hovered ? 0xFFFFFFFF : 0x80FFFFFF;
        if (element != HudElementType.STATUS && !TelleZaHudRenderer.isElementEnabled(element)) {
            background = hovered ? 0x604A2626 : 0x30301818;
        }

        // Fills a box padded 3 pixels on each side, then draws four 1-pixel border strips along
        // the edges of that padded box.
        drawContext.method_25294(bounds.x() - 3, bounds.y() - 3, bounds.x() + bounds.width() + 3, bounds.y() + bounds.height() + 3, background);
        drawContext.method_25294(bounds.x() - 3, bounds.y() - 3, bounds.x() + bounds.width() + 3, bounds.y() - 2, border);
        drawContext.method_25294(bounds.x() - 3, bounds.y() + bounds.height() + 2, bounds.x() + bounds.width() + 3, bounds.y() + bounds.height() + 3, border);
        drawContext.method_25294(bounds.x() - 3, bounds.y() - 3, bounds.x() - 2, bounds.y() + bounds.height() + 3, border);
        drawContext.method_25294(bounds.x() + bounds.width() + 2, bounds.y() - 3, bounds.x() + bounds.width() + 3, bounds.y() + bounds.height() + 3, border);
    }

    private class_2561 getMasterHudButtonText() {
        return class_2561.method_43470("Master HUD: " + (TelleZa.getConfig().isHudVisible() ? "ON" : "OFF"));
    }

    private class_2561 getElementButtonText(HudElementType element) {
        String state = TelleZaHudRenderer.isElementEnabled(element) ? "ON" : "OFF";
        return class_2561.method_43470(element.getDisplayName() + ": " + state);
    }
}
