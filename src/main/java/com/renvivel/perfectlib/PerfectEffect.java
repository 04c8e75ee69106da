/*
 * Lists the public effect types and ties each one to an internal BeautyMode, an ItemSubType and
 * the BeautyFeature used for events. Constants built with two arguments take their feature from
 * their BeautyMode, while the others name it directly. The static of method runs the reverse
 * mapping, turning a mode and sub type back into one constant. It handles lashes, the second face
 * art layer and eyewear as special cases before falling back to a plain match on both fields.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import app.beauty.BeautyFeature;

@Keep
@KeepPublicClassMembers
public enum PerfectEffect {
    EYESHADOW(BeautyMode.EYE_SHADOW, ItemSubType.NONE),
    EYELASHES(BeautyMode.EYE_LASHES, ItemSubType.EYELASHES),
    MASCARA(BeautyMode.EYE_LASHES, ItemSubType.MASCARA),
    EYELINER(BeautyMode.EYE_LINES, ItemSubType.NONE),
    BLUSH(BeautyMode.BLUSH, ItemSubType.NONE),
    FOUNDATION(BeautyMode.SKIN_TONER, ItemSubType.NONE),
    LIPSTICK(BeautyMode.LIP_STICK, ItemSubType.NONE),
    HAIR_COLOR(BeautyMode.HAIR_DYE, ItemSubType.NONE),
    EYE_COLOR(BeautyMode.EYE_CONTACT, ItemSubType.NONE),
    EYEBROW(BeautyMode.EYE_BROW, ItemSubType.NONE),
    FACE_ART(BeautyMode.FACE_ART, ItemSubType.NONE),
    EYEWEAR(BeautyMode.CUBE_EYEWEAR, ItemSubType.EYEWEAR_CUBE),
    EYEWEAR_3D(BeautyMode.REAL_3D_EYEWEAR, ItemSubType.EYEWEAR_3D),
    EARRINGS(BeautyMode.EARRINGS, ItemSubType.NONE),
    HEADBAND(BeautyMode.HAIR_BAND, ItemSubType.NONE),
    HIGHLIGHTER(BeautyMode.FACE_CONTOUR, ItemSubType.HIGHLIGHT, BeautyFeature.FaceHighlight),
    CONTOUR(BeautyMode.FACE_CONTOUR, ItemSubType.CONTOUR, BeautyFeature.FaceContourPattern),
    HIGHLIGHTER_AND_CONTOUR(BeautyMode.FACE_CONTOUR, ItemSubType.HIGHLIGHT_CONTOUR, BeautyFeature.HighlightContour),
    LIP_LINER(BeautyMode.LIP_LINER, ItemSubType.NONE, BeautyFeature.LipLiner),
    FUN_STICKER(BeautyMode.UNDEFINED, ItemSubType.NONE, BeautyFeature.UNDEFINED),
    BACKGROUND(BeautyMode.BACKGROUND, ItemSubType.NONE, BeautyFeature.Background),
    BRONZER(BeautyMode.BRONZER, ItemSubType.NONE, BeautyFeature.Bronzer),
    CONCEALER(BeautyMode.CONCEALER, ItemSubType.NONE, BeautyFeature.Concealer),
    SKIN_SMOOTH(BeautyMode.SKIN_SMOOTHER, ItemSubType.NONE),
    TEETH_WHITENING(BeautyMode.TEETH_WHITENER, ItemSubType.NONE),
    NAIL(BeautyMode.NAIL, ItemSubType.NAIL_POLISH, BeautyFeature.Nails),
    NAIL_TIP(BeautyMode.NAIL, ItemSubType.NAIL_TIP, BeautyFeature.Nails),
    WATCH(BeautyMode.WATCH, ItemSubType.NONE, BeautyFeature.Watch),
    BRACELET(BeautyMode.BRACELET, ItemSubType.NONE, BeautyFeature.Bracelet),
    RING(BeautyMode.RING, ItemSubType.NONE, BeautyFeature.Ring),
    JEWELRY(BeautyMode.JEWELRY, ItemSubType.NONE, BeautyFeature.Jewelry),
    NECKLACE(BeautyMode.NECKLACE, ItemSubType.NONE, BeautyFeature.Necklace);

    public final BeautyMode beautyMode;
    /**
     * Package-private, so outside code sees only the mode and the feature. It tells apart
     * constants that share a mode, such as NAIL and NAIL_TIP, or the three FACE_CONTOUR entries.
     */
    final ItemSubType itemSubType;
    public final BeautyFeature eventFeature;

    /**
     * Two-argument form: the event feature comes from beautyMode.getEventFeature(), so EYESHADOW,
     * for example, gets whatever BeautyMode.EYE_SHADOW reports.
     */
    PerfectEffect(final BeautyMode beautyMode, final ItemSubType itemSubType) {
        this(beautyMode, itemSubType, beautyMode.getEventFeature());
    }

    PerfectEffect(final BeautyMode beautyMode, final ItemSubType itemSubType, final BeautyFeature eventFeature) {
        this.beautyMode = beautyMode;
        this.itemSubType = itemSubType;
        this.eventFeature = eventFeature;
    }

    public static PerfectEffect of(BeautyMode beautyMode, ItemSubType itemSubType) {
        // eye-lashes
        if (beautyMode == BeautyMode.EYE_LASHES) {
            // Any sub type other than EYELASHES, NONE included, yields MASCARA, so an EYE_LASHES
            // input never reaches the exception.
            return itemSubType == ItemSubType.EYELASHES ? EYELASHES : MASCARA;
        }

        // The second face art layer maps to face art.
        if (beautyMode == BeautyMode.FACE_ART_LAYER_2) {
            // FACE_ART_LAYER_2 has no constant of its own, so both layers report as FACE_ART
            // whatever the sub type.
            return FACE_ART;
        }

        // Eyewear is matched by its sub type only.
        if (beautyMode == BeautyMode.EYE_WEAR) {
            // No constant uses EYE_WEAR as its mode, so this scan returns the first constant in
            // declaration order whose sub type matches. EYEWEAR_CUBE gives EYEWEAR and EYEWEAR_3D
            // gives EYEWEAR_3D. A sub type with no match falls through to the general scan below.
            for (final PerfectEffect effect : values()) {
                if (effect.itemSubType == itemSubType) {
                    return effect;
                }
            }
        }

        // Others:
        for (final PerfectEffect effect : values()) {
            // Both fields must match, so constants that share a mode are split by sub type.
            // FACE_CONTOUR with HIGHLIGHT gives HIGHLIGHTER and with CONTOUR gives CONTOUR, while
            // NAIL with NAIL_TIP gives NAIL_TIP. No two constants share both fields.
            if (effect.beautyMode == beautyMode && effect.itemSubType == itemSubType) {
                return effect;
            }
        }

        // Reached for pairs that no constant covers, for example FACE_CONTOUR with NONE. The
        // BeautyMode constructor of ProductInfo lets this exception propagate.
        throw new IllegalArgumentException("Unsupported mode=" + beautyMode + ", itemSubType=" + itemSubType);
    }
}
