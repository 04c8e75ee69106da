/*
 * Item subtypes each belong to one primary BeautyMode and carry an optional event feature and a
 * set of name aliases. The first alias is the keyword. find resolves a subtype name within a mode
 * by exact alias match, falling back to NONE.
 */
package com.renvivel.perfectlib.ymk.model;

import java.util.Set;

import app.beauty.BeautyFeature;

import collect.StringSets;

/**
 * Sub type of a beauty mode item. (ex: highlight & contour)
 */
public enum ItemSubType {
    NONE(BeautyMode.UNDEFINED, null, "none"),

    EYELASHES(BeautyMode.EYE_LASHES, BeautyFeature.FakeEyelashes, "eyelashes"),
    /**
     * The extra empty alias makes an empty name for EYE_LASHES resolve to MASCARA. CONTOUR and
     * NAIL_POLISH do the same for their modes.
     */
    MASCARA(BeautyMode.EYE_LASHES, BeautyFeature.Eyelashes, "mascara", ""),

    HIGHLIGHT(BeautyMode.FACE_CONTOUR, BeautyFeature.FaceHighlight, "highlight"),
    CONTOUR(BeautyMode.FACE_CONTOUR, BeautyFeature.FaceContourPattern, "contour", ""),
    HIGHLIGHT_CONTOUR(BeautyMode.FACE_CONTOUR, BeautyFeature.HighlightContour, "highlight_contour"),

    /**
     * A null event feature here means getEventFeature returns null for both eyewear subtypes.
     */
    EYEWEAR_CUBE(BeautyMode.EYE_WEAR, null, "cubeEyewear"),
    EYEWEAR_3D(BeautyMode.EYE_WEAR, null, "real3DEyewear"),

    // Nail subtypes
    NAIL_POLISH(BeautyMode.NAIL, null, "polishNail", ""),
    NAIL_TIP(BeautyMode.NAIL, null, "pressOnNail")
    ;

    public final BeautyMode primaryType;
    private final String keyword;
    private final Set<String> aliases;
    private final BeautyFeature eventFeature;

    ItemSubType(final BeautyMode primaryType, final BeautyFeature eventFeature, String... aliases) {
        this.primaryType = primaryType;
        this.eventFeature = eventFeature;
        // At least one alias is required, since a constant with none would throw on aliases[0]
        // during enum initialization.
        this.keyword = aliases[0];
        this.aliases = StringSets.asSet(aliases);
    }

    /**
     * Matching is case-sensitive and returns the first subtype in declaration order. A null name
     * matches nothing, so the result is NONE.
     */
    public static ItemSubType find(BeautyMode beautyMode, String subtypeName) {
        for (final ItemSubType item : values()) {
            if (item.primaryType != beautyMode) {
                continue;
            }

            for (final String alias : item.getAliases()) {
                if (alias.equals(subtypeName)) {
                    return item;
                }
            }
        }

        return NONE;
    }

    public final BeautyFeature getEventFeature() {
        return eventFeature;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final Set<String> getAliases() {
        return aliases;
    }
}
