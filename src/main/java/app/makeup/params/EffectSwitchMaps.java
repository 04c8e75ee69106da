/*
 * Holds three int tables, one per enum. Each is indexed by a constant's ordinal and holds a case
 * number, so a switch can branch on table[constant.ordinal()] with fixed numbers. The static
 * initializer fills all three once, when the class is first initialized, in the order BeautyMode,
 * PerfectEffect, BeautyFeature. Listed constants get numbers counting up from 1 in listing order,
 * and every other slot keeps the int default of 0. Nothing in this class writes to the arrays
 * after the static initializer finishes.
 */
package app.makeup.params;

import app.beauty.BeautyFeature;
import com.renvivel.perfectlib.PerfectEffect;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

// Ordinal lookup tables for switches over BeautyMode, PerfectEffect and BeautyFeature.
public final class EffectSwitchMaps {
    /**
     * Sized from BeautyMode.values() so every ordinal has a slot and the lookup cannot go out of
     * bounds for any BeautyMode. Slots left unset stay 0, a value no entry below uses because
     * numbering starts at 1.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode = new int[BeautyMode.values().length];
    /**
     * Final with no initializer, so the static block has to assign it exactly once before the
     * class finishes initializing; the assignment comes right before the first PerfectEffect
     * entry.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$PerfectEffect;
    /**
     * Assigned the same way, just before the BeautyFeature entries, and sized from
     * BeautyFeature.values() so each constant's ordinal is in range.
     */
    public static final int[] $SwitchMap$beauty$BeautyFeature;

    static {
        // Each entry sits in its own try, so if a constant named here is absent from the enum at
        // run time, the NoSuchFieldError stops only that line: the slot stays 0 and the following
        // entries still get filled. Only NoSuchFieldError is caught, and any other error thrown
        // here stops the class from initializing.
        try {
            // Worked example: if FACE_RESHAPE has ordinal 5, slot 5 becomes 1, so a switch on
            // table[mode.ordinal()] takes case 1 for that constant whatever its position in the
            // enum.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow the order of these lines, not the enum order, so CHIN_LENGTH gets 7
            // whatever its ordinal is. Inserting or removing a line shifts every later number, and
            // any switch keyed to these numbers has to change with it.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_LENGTH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_WIDTH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_CHEEKBONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_JAW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_SIZE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_LENGTH.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_BRIDGE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_TIP.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_WING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_WIDTH.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // The eye entries take 17 through 23, continuing straight on from the nose entries
            // that end at 16.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SIZE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SIZE_LEFT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SIZE_RIGHT.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_WIDTH.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_HEIGHT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_DISTANCE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SLANT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // Lip entries take 24 through 29 in the same running count.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_SIZE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_WIDTH.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT_UPPER.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT_LOWER.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_PEAK.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            // The last four BeautyMode entries take 30 through 33, so 33 is also the count of
            // BeautyMode constants that receive a nonzero number.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.SKIN_SMOOTHER.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.TEETH_WHITENER.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_LASHES.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_CONTOUR.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        // Created only here, after the BeautyMode entries, because the field has no initializer.
        // It must exist before the next line writes into it, or that write would throw
        // NullPointerException, which is not caught.
        $SwitchMap$com$renvivel$perfectlib$PerfectEffect = new int[PerfectEffect.values().length];
        try {
            // Numbering restarts at 1 since each table is read separately; only RING, BRACELET and
            // WATCH get numbers 1 to 3, and every other PerfectEffect maps to 0.
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.RING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.BRACELET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Same pattern for the third table, whose 25 listed BeautyFeature constants get 1 through
        // 25.
        $SwitchMap$beauty$BeautyFeature = new int[BeautyFeature.values().length];
        try {
            // Example: a lookup for Eyelashes gives 1 and one for RedEyeRemoval gives 25, while
            // Nails is not listed, so its slot holds 0 and matches none of these numbers.
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Eyelashes.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Eyebrows.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Foundation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Bronzer.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Concealer.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.EyeColor.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Wig.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.HairDye.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Blush.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.EyeLiner.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.EyeShadow.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.FaceContourPattern.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.FaceHighlight.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.FaceContour.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.HighlightContour.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.LipColor.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.DoubleEyelid.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.FaceArt.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.EyeWear.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Necklace.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Earrings.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.LipLiner.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.Background.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.BlemishRemoval.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$beauty$BeautyFeature[BeautyFeature.RedEyeRemoval.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
    }
}
