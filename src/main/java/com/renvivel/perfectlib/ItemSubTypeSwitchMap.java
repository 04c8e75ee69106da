/*
 * Lookup tables that map the enum ordinals of ItemSubType and BeautyMode to small case numbers,
 * for use by switch statements over those enums. Each table is sized to its enum's values and
 * filled in the static initializer; constants not listed keep 0. For example, HIGHLIGHT maps to 1,
 * so a switch on its ordinal lands in case 1.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

public class ItemSubTypeSwitchMap {
    public static final int[] $SwitchMap$com$renvivel$perfectlib$ymk$model$ItemSubType = new int[ItemSubType.values().length];
    public static final int[] $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode;

    static  {
        // Each assignment catches NoSuchFieldError, so a constant missing at runtime leaves its
        // slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$ItemSubType[ItemSubType.HIGHLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$ItemSubType[ItemSubType.CONTOUR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$ItemSubType[ItemSubType.HIGHLIGHT_CONTOUR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }

        $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode = new int[BeautyMode.values().length];

        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.SKIN_SMOOTHER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.TEETH_WHITENER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }
    }
}
