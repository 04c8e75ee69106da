/*
 * Three gates, each combining a ModuleConfig flag with membership of a mode set. The two sets
 * share no mode and NECKLACE is in neither, so a mode passes at most one gate.
 */
package beauty;

import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.EnumSet;
import java.util.Set;

/**
 * Whether the optional module that draws a beauty mode is bundled: the makeup module (face modes), the hand
 * module (nail, ring, bracelet, watch) or the accessory module (necklace). Written from its caller
 * FeatureTypeRegistry, whose feature-type list groups the modes the same way.
 */
public final class BeautyModeChecks {

    /**
     * These modes pass isBeautyModeSupported; EYE_WEAR, EARRINGS, HAIR_DYE and BACKGROUND count
     * here alongside the face makeup.
     */
    public static final Set<BeautyMode> MAKEUP_MODES = EnumSet.of(BeautyMode.EYE_SHADOW, BeautyMode.EYE_LINES,
            BeautyMode.EYE_LASHES, BeautyMode.LIP_STICK, BeautyMode.BLUSH, BeautyMode.SKIN_TONER, BeautyMode.EYE_CONTACT,
            BeautyMode.EYE_BROW, BeautyMode.FACE_CONTOUR, BeautyMode.LIP_LINER, BeautyMode.BACKGROUND, BeautyMode.BRONZER,
            BeautyMode.CONCEALER, BeautyMode.EYE_WEAR, BeautyMode.EARRINGS, BeautyMode.HAIR_DYE);

    /**
     * These modes pass isBeautyModeAllowed.
     */
    public static final Set<BeautyMode> HAND_MODES = EnumSet.of(BeautyMode.NAIL, BeautyMode.RING, BeautyMode.BRACELET,
            BeautyMode.WATCH);

    private BeautyModeChecks() {
    }

    /** A makeup mode, with the makeup module bundled. */
    public static boolean isBeautyModeSupported(BeautyMode mode) {
        return ModuleConfig.supportMakeup && MAKEUP_MODES.contains(mode);
    }

    /** A hand mode, with the hand module bundled. */
    public static boolean isBeautyModeAllowed(BeautyMode mode) {
        return ModuleConfig.supportHand && HAND_MODES.contains(mode);
    }

    /** The necklace, with the accessory module bundled. */
    public static boolean isBeautyModeEnabled(BeautyMode mode) {
        // Only NECKLACE can pass, and every other mode gives false whatever the flag says.
        return ModuleConfig.supportAccessory && mode == BeautyMode.NECKLACE;
    }
}
