/*
 * Enumerates face reshape adjustments and ties each constant to one BeautyMode. computeIntensity
 * converts a raw value into an intensity and picks the conversion by that mode.
 * computeIntensityOrZero wraps that call with a fixed key and returns zero when the conversion
 * fails.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

@Keep
@KeepPublicClassMembers
public enum ReshapeEffect {
    FACE_SHAPE_OVERALL(BeautyMode.FACE_RESHAPE),
    FACE_SHAPE_LEFT(BeautyMode.FACE_RESHAPE_LEFT),
    FACE_SHAPE_RIGHT(BeautyMode.FACE_RESHAPE_RIGHT),
    FACE_WIDTH(BeautyMode.FACE_WIDTH),
    JAW(BeautyMode.FACE_JAW),
    CHEEKBONE(BeautyMode.FACE_CHEEKBONE),
    CHIN_LENGTH(BeautyMode.CHIN_LENGTH),
    CHIN_SHAPE_OVERALL(BeautyMode.CHIN_RESHAPE),
    CHIN_SHAPE_LEFT(BeautyMode.CHIN_RESHAPE_LEFT),
    CHIN_SHAPE_RIGHT(BeautyMode.CHIN_RESHAPE_RIGHT),
    NOSE_SIZE(BeautyMode.NOSE_SIZE),
    NOSE_LIFT(BeautyMode.NOSE_LENGTH),
    NOSE_BRIDGE(BeautyMode.NOSE_BRIDGE),
    NOSE_TIP(BeautyMode.NOSE_TIP),
    NOSE_WING(BeautyMode.NOSE_WING),
    NOSE_WIDTH(BeautyMode.NOSE_WIDTH),
    LIP_SIZE(BeautyMode.LIP_SIZE),
    LIP_WIDTH(BeautyMode.LIP_WIDTH),
    LIP_HEIGHT_OVERALL(BeautyMode.LIP_HEIGHT),
    LIP_HEIGHT_UPPER(BeautyMode.LIP_HEIGHT_UPPER),
    LIP_HEIGHT_LOWER(BeautyMode.LIP_HEIGHT_LOWER),
    LIP_PEAK(BeautyMode.LIP_PEAK),
    EYE_SIZE_OVERALL(BeautyMode.EYE_SIZE),
    EYE_SIZE_LEFT(BeautyMode.EYE_SIZE_LEFT),
    EYE_SIZE_RIGHT(BeautyMode.EYE_SIZE_RIGHT),
    EYE_WIDTH(BeautyMode.EYE_WIDTH),
    EYE_HEIGHT(BeautyMode.EYE_HEIGHT),
    EYE_DISTANCE(BeautyMode.EYE_DISTANCE),
    EYE_ANGLE(BeautyMode.EYE_SLANT);
    
    /**
     * Decides which conversion computeIntensity uses. Some constant names differ from their mode,
     * for example NOSE_LIFT maps to NOSE_LENGTH and EYE_ANGLE to EYE_SLANT.
     */
    final BeautyMode beautyMode;

    private ReshapeEffect(BeautyMode beautyMode) {
        this.beautyMode = beautyMode;
    }

    public final int computeIntensity(int i, String str) {
        BeautyMode beautyMode = this.beautyMode;
        // Only JAW and CHEEKBONE carry FACE_JAW or FACE_CHEEKBONE, so those two use fromModel and
        // the other 27 constants use fromLegacy. For example, NOSE_SIZE.computeIntensity(40, s)
        // calls fromLegacy(40, s).
        if (beautyMode != BeautyMode.FACE_CHEEKBONE && beautyMode != BeautyMode.FACE_JAW) {
            return PresetData.ReshapeIntensities.fromLegacy(i, str);
        }
        return PresetData.ReshapeIntensities.fromModel(i, str);
    }

    public final int computeIntensityOrZero(int i) {
        // Any Throwable from the conversion, Errors included, yields 0. For example, if JAW's
        // fromModel(50, "intensity") throws, the method returns 0 instead of throwing.
        try {
            return computeIntensity(i, "intensity");
        } catch (Throwable unused) {
            return 0;
        }
    }
}
