/*
 * Writes one of three fixed presets into the client's class_315 options object. It then calls
 * method_1640 and method_1643 on that object and, when a config is loaded, records and saves the
 * chosen profile. Each preset sets the same twelve accessors through method_41748 and differs only
 * in the values. Because of this, any profile fully overwrites every setting the other two touch.
 */
package com.telleza.client;

import com.telleza.PerformanceProfile;
import com.telleza.TelleZa;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_5365;

@Environment(EnvType.CLIENT)
public final class PerformanceProfileApplier {
    private PerformanceProfileApplier() {
    }

    public static void apply(class_310 client, PerformanceProfile performanceProfile) {
        class_315 options = client.field_1690;

        // Each arrow case runs exactly one preset method with no fall-through.
        switch (performanceProfile) {
            case ULTRA_PERFORMANCE -> applyUltraPerformance(options);
            case PERFORMANCE -> applyPerformance(options);
            case QUALITY -> applyQuality(options);
        }

        // Called after the preset so both calls see the newly set values.
        options.method_1640();
        options.method_1643();

        // Without a loaded config the options still change, but the profile choice is not
        // persisted.
        if (TelleZa.getConfig() != null) {
            TelleZa.getConfig().setPerformanceProfile(performanceProfile);
            TelleZa.getConfig().save();
        }
    }

    /**
     * Lowest preset: the first two accessors get 2 and 5, method_42517 gets 0.5 and the last two
     * integer options get 0. method_42524 is 260, the same as in PERFORMANCE.
     */
    private static void applyUltraPerformance(class_315 options) {
        options.method_42503().method_41748(2);
        options.method_42510().method_41748(5);
        options.method_42534().method_41748(class_5365.field_25427);
        options.method_42475().method_41748(class_4066.field_18199);
        options.method_42433().method_41748(false);
        options.method_42528().method_41748(class_4063.field_18162);
        options.method_41792().method_41748(false);
        options.method_42435().method_41748(false);
        options.method_42517().method_41748(0.5D);
        options.method_41805().method_41748(0);
        options.method_42563().method_41748(0);
        options.method_42524().method_41748(260);
    }

    /**
     * Middle preset, with values between the other two: for example 6/6 against 2/5 and 12/10, and
     * 0.75 for method_42517.
     */
    private static void applyPerformance(class_315 options) {
        options.method_42503().method_41748(6);
        options.method_42510().method_41748(6);
        options.method_42534().method_41748(class_5365.field_25427);
        options.method_42475().method_41748(class_4066.field_18198);
        options.method_42433().method_41748(false);
        options.method_42528().method_41748(class_4063.field_18163);
        options.method_41792().method_41748(false);
        options.method_42435().method_41748(false);
        options.method_42517().method_41748(0.75D);
        options.method_41805().method_41748(1);
        options.method_42563().method_41748(2);
        options.method_42524().method_41748(260);
    }

    /**
     * The only preset that switches the three boolean options on and sets method_42524 to 120
     * instead of 260.
     */
    private static void applyQuality(class_315 options) {
        options.method_42503().method_41748(12);
        options.method_42510().method_41748(10);
        options.method_42534().method_41748(class_5365.field_25428);
        options.method_42475().method_41748(class_4066.field_18197);
        options.method_42433().method_41748(true);
        options.method_42528().method_41748(class_4063.field_18164);
        options.method_41792().method_41748(true);
        options.method_42435().method_41748(true);
        options.method_42517().method_41748(1.0D);
        options.method_41805().method_41748(3);
        options.method_42563().method_41748(4);
        options.method_42524().method_41748(120);
    }
}
