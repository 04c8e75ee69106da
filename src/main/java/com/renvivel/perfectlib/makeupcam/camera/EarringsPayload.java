/*
 * Keeps separate left and right pattern lists, both initially empty, that callers fill in place.
 * The wearing-style id is a mutable field that stays null until set. Each Pattern fixes its three
 * GUIDs at construction.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The earrings the face-makeup engine wears: the patterns on each ear and the SKU set's wearing style.
 * Plain holder (the engine is not in the tree).
 */
public final class EarringsPayload {
    public final List<Pattern> patternsLeft = new ArrayList<>();
    public final List<Pattern> patternsRight = new ArrayList<>();
    /**
     * Not final, so it can be assigned after the pattern lists are filled.
     */
    public String wearingStyleGuid;

    /** One earring pattern with the SKU and SKU item it comes from. */
    public static final class Pattern {
        public final String patternGuid;
        public final String skuGuid;
        public final String skuItemGuid;

        public Pattern(String patternGuid, String skuGuid, String skuItemGuid) {
            this.patternGuid = patternGuid;
            this.skuGuid = skuGuid;
            this.skuItemGuid = skuItemGuid;
        }
    }
}
