/*
 * Each beauty mode pairs a makeup category with an event feature. valueOfSkuFeatureType maps a SKU
 * feature string back to a mode by scanning the constants in declaration order. isAccessory and
 * isReshape group modes through fixed case lists. Many modes share the UNDEFINED category or an
 * event feature, so neither field identifies a mode uniquely. For example, FACE_ART and
 * FACE_ART_LAYER_2 both report FaceArt.
 */
package com.renvivel.perfectlib.ymk.model;

import com.renvivel.annotation.proguard.KeepPublicClassMemberNames;

import app.beauty.MakeupCategory;
import app.beauty.BeautyFeature;

/**
 * Beauty feature modes, each mapped to a SKU feature type and an event feature.
 *
 */
@KeepPublicClassMemberNames
public enum BeautyMode
{
    /**
     * Blush.
     */
    BLUSH(MakeupCategory.BLUSH, BeautyFeature.Blush),

    /**
     * Skin Toner.
     */
    SKIN_TONER(MakeupCategory.SKIN_TONE, BeautyFeature.Foundation),

    /**
     * Skin Smoother.
     */
    SKIN_SMOOTHER(MakeupCategory.UNDEFINED, BeautyFeature.SkinSmoothener),

    /**
     * FACE CONTOUR
     */
    FACE_CONTOUR(MakeupCategory.FACE_CONTOUR_PATTERN, BeautyFeature.HighlightContour),

    /**
     * UNDEFINED category keeps this mode out of valueOfSkuFeatureType, so it is never returned
     * from a SKU string.
     */
    FACE_ART(MakeupCategory.UNDEFINED, BeautyFeature.FaceArt),

    /**
     * Bronzer
     */
    BRONZER(MakeupCategory.BRONZER, BeautyFeature.Bronzer),

    /**
     * Concealer
     */
    CONCEALER(MakeupCategory.CONCEALER, BeautyFeature.Concealer),

    /**
     * Eye Lines.
     */
    EYE_LINES(MakeupCategory.EYE_LINE, BeautyFeature.EyeLiner),

    /**
     * Eye Lashes.
     */
    EYE_LASHES(MakeupCategory.EYE_LASH, BeautyFeature.Eyelashes),

    /**
     * Eyeshadow.
     */
    EYE_SHADOW(MakeupCategory.EYE_SHADOW, BeautyFeature.EyeShadow),

    /**
     * Eyebrow.
     */
    EYE_BROW(MakeupCategory.EYE_BROW, BeautyFeature.Eyebrows),

    /**
     * Eye Contact.
     */
    EYE_CONTACT(MakeupCategory.EYE_CONTACT, BeautyFeature.EyeColor),

    /**
     * Lip Stick.
     */
    LIP_STICK(MakeupCategory.LIPSTICK, BeautyFeature.LipColor),

    /**
     * Teeth Whitening.
     */
    TEETH_WHITENER(MakeupCategory.UNDEFINED, BeautyFeature.TeethWhitener),

    /**
     * Lip Liner.
     */
    LIP_LINER(MakeupCategory.LIP_LINER, BeautyFeature.LipLiner),


    /**
     * Reshape.
     */
    FACE_RESHAPE(MakeupCategory.UNDEFINED, BeautyFeature.FaceReshaper),

    /**
     * The left and right reshape variants carry their own event features, but all share the
     * UNDEFINED category.
     */
    FACE_RESHAPE_LEFT(MakeupCategory.UNDEFINED, BeautyFeature
            .FaceReshaperLeft),

    FACE_RESHAPE_RIGHT(MakeupCategory.UNDEFINED, BeautyFeature
            .FaceReshaperRight),

    CHIN_RESHAPE(MakeupCategory.UNDEFINED, BeautyFeature.ChinReshaper),

    CHIN_RESHAPE_LEFT(MakeupCategory.UNDEFINED, BeautyFeature
            .ChinReshaperLeft),

    CHIN_RESHAPE_RIGHT(MakeupCategory.UNDEFINED, BeautyFeature
            .ChinReshaperRight),

    CHIN_LENGTH(MakeupCategory.UNDEFINED, BeautyFeature.ChinLength),

    FACE_WIDTH(MakeupCategory.UNDEFINED, BeautyFeature.FaceWidth),

    FACE_CHEEKBONE(MakeupCategory.UNDEFINED, BeautyFeature.FaceCheekbone),

    FACE_JAW(MakeupCategory.UNDEFINED, BeautyFeature.FaceJaw),

    NOSE_SIZE(MakeupCategory.UNDEFINED, BeautyFeature.NoseSize),

    NOSE_LENGTH(MakeupCategory.UNDEFINED, BeautyFeature.NoseLength),

    NOSE_BRIDGE(MakeupCategory.UNDEFINED, BeautyFeature.NoseBridge),

    NOSE_TIP(MakeupCategory.UNDEFINED, BeautyFeature.NoseTip),

    NOSE_WING(MakeupCategory.UNDEFINED, BeautyFeature.NoseWing),

    NOSE_WIDTH(MakeupCategory.UNDEFINED, BeautyFeature.NoseWidth),

    EYE_SIZE(MakeupCategory.UNDEFINED, BeautyFeature.EyeEnlarger),

    EYE_SIZE_LEFT(MakeupCategory.UNDEFINED, BeautyFeature.EyeLeft),

    EYE_SIZE_RIGHT(MakeupCategory.UNDEFINED, BeautyFeature.EyeRight),

    EYE_WIDTH(MakeupCategory.UNDEFINED, BeautyFeature.EyeWidth),

    EYE_HEIGHT(MakeupCategory.UNDEFINED, BeautyFeature.EyeHeight),

    EYE_DISTANCE(MakeupCategory.UNDEFINED, BeautyFeature.EyeDistance),

    EYE_SLANT(MakeupCategory.UNDEFINED, BeautyFeature.EyeEnlarger),

    LIP_SIZE(MakeupCategory.UNDEFINED, BeautyFeature.LipReshape),

    LIP_WIDTH(MakeupCategory.UNDEFINED, BeautyFeature.LipWidth),

    LIP_HEIGHT(MakeupCategory.UNDEFINED, BeautyFeature.LipHeight),

    LIP_HEIGHT_UPPER(MakeupCategory.UNDEFINED, BeautyFeature.LipHeightUpper),

    LIP_HEIGHT_LOWER(MakeupCategory.UNDEFINED, BeautyFeature.LipHeightLower),

    LIP_PEAK(MakeupCategory.UNDEFINED, BeautyFeature.LipPeak),


    /**
     * Hair Dye.
     */
    HAIR_DYE(MakeupCategory.HAIR_DYE, BeautyFeature.HairDye),

    /**
     * Eyewear
     */
    EYE_WEAR(MakeupCategory.EYE_WEAR, BeautyFeature.EyeWear),

    /**
     * HAIR_BAND, NECKLACE and EARRINGS count as accessories in isAccessory, while HAIR_DYE above
     * does not.
     */
    HAIR_BAND(MakeupCategory.HAIR_BAND, BeautyFeature.HairBand),

    NECKLACE(MakeupCategory.NECKLACE, BeautyFeature.Necklace),

    EARRINGS(MakeupCategory.EARRINGS, BeautyFeature.Earrings),

    /**
     * Cube Eyewear
     */
    CUBE_EYEWEAR(MakeupCategory.EYE_WEAR, BeautyFeature.EyeWear),

    /**
     * Real 3D Eyewear
     */
    REAL_3D_EYEWEAR(MakeupCategory.EYE_WEAR, BeautyFeature.EyeWear),

    /**
     * FaceArt layer 2 item
     */
    FACE_ART_LAYER_2(MakeupCategory.UNDEFINED, BeautyFeature.FaceArt),

    /**
     * NAIL has its own category but is in neither isAccessory nor isReshape, so both return false
     * for it.
     */
    NAIL(MakeupCategory.NAIL, BeautyFeature.Nails),
    WATCH(MakeupCategory.WATCH, BeautyFeature.Watch),
    BRACELET(MakeupCategory.BRACELET, BeautyFeature.Bracelet),
    RING(MakeupCategory.RING, BeautyFeature.Ring),
    JEWELRY(MakeupCategory.JEWELRY, BeautyFeature.Jewelry),

    /**
     * BACKGROUND, like NAIL, falls to the default branch of both grouping switches.
     */
    BACKGROUND(MakeupCategory.BACKGROUND, BeautyFeature.Background),

    /**
     * Undefined.
     */
    UNDEFINED(MakeupCategory.UNDEFINED, BeautyFeature.UNDEFINED),
    /**
     * Declaration order matters. valueOfSkuFeatureType returns the first mode whose category
     * matches, so EYE_WEAR is found before CUBE_EYEWEAR and REAL_3D_EYEWEAR, which share its
     * category.
     */
    ;

    /**
     * Holds UNDEFINED for modes with no SKU category. Those modes are skipped by the SKU lookup.
     */
    private final MakeupCategory featureType;

    /**
     * Returned unchanged by getEventFeature. Several modes share a value, such as EYE_SIZE and
     * EYE_SLANT, or the three eyewear modes.
     */
    private final BeautyFeature eventFeature;

    private BeautyMode(final MakeupCategory makeupCategory,
                       final BeautyFeature eventFeaturee)
    {
        featureType = makeupCategory;
        eventFeature = eventFeaturee;
    }

    /**
     * Runs a linear scan over a fresh values() array and compares each category's toString with
     * the argument, ignoring case. A null or unmatched string makes every comparison fail and
     * yields UNDEFINED.
     */
    public static BeautyMode valueOfSkuFeatureType(final String skuFeatureType)
    {
        for (final BeautyMode beautyMode : values())
        {
            // The UNDEFINED guard is needed. Without it, a string equal to
            // MakeupCategory.UNDEFINED's text would return SKIN_SMOOTHER, the first mode with that
            // category, instead of UNDEFINED.
            if (beautyMode.featureType != MakeupCategory.UNDEFINED &&
                    beautyMode.featureType.toString().equalsIgnoreCase(skuFeatureType))
                return beautyMode;
        }

        return UNDEFINED;
    }

    public final BeautyFeature getEventFeature()
    {
        return eventFeature;
    }

    public final MakeupCategory getFeatureType()
    {
        return featureType;
    }

    /**
     * Ten modes count as accessories, and any constant not listed, including new ones, returns
     * false.
     */
    public final boolean isAccessory()
    {
        switch (this)
        {
            case EYE_WEAR:
            case HAIR_BAND:
            case NECKLACE:
            case EARRINGS:
            case CUBE_EYEWEAR:
            case REAL_3D_EYEWEAR:
            case WATCH:
            case BRACELET:
            case RING:
            case JEWELRY:
                return true;
            default:
                return false;
        }

    }

    /**
     * The listed modes are exactly the run from FACE_RESHAPE to LIP_PEAK. SKIN_SMOOTHER,
     * TEETH_WHITENER and FACE_ART share their UNDEFINED category but are not reshape modes.
     */
    public final boolean isReshape()
    {
        switch (this)
        {
            case FACE_RESHAPE:
            case FACE_RESHAPE_LEFT:
            case FACE_RESHAPE_RIGHT:
            case CHIN_RESHAPE:
            case CHIN_RESHAPE_LEFT:
            case CHIN_RESHAPE_RIGHT:
            case CHIN_LENGTH:
            case FACE_WIDTH:
            case FACE_CHEEKBONE:
            case FACE_JAW:
            case NOSE_SIZE:
            case NOSE_LENGTH:
            case NOSE_BRIDGE:
            case NOSE_TIP:
            case NOSE_WING:
            case NOSE_WIDTH:
            case EYE_SIZE:
            case EYE_SIZE_LEFT:
            case EYE_SIZE_RIGHT:
            case EYE_WIDTH:
            case EYE_HEIGHT:
            case EYE_DISTANCE:
            case EYE_SLANT:
            case LIP_SIZE:
            case LIP_WIDTH:
            case LIP_HEIGHT:
            case LIP_HEIGHT_UPPER:
            case LIP_HEIGHT_LOWER:
            case LIP_PEAK:
                return true;
            default:
                return false;
        }
    }

}
