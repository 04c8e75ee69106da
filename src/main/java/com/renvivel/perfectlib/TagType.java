/*
 * Enumerates the tag kinds together with the values used to query their rows. LOOK is the only
 * constant with a literal category and no product-mask filter. Each other constant takes its
 * category string from MakeupCategory and filters its SKUs. Every constant carries the
 * functionality that licenses it, and isUnlicensed checks that functionality against the
 * process-wide set in PerfectLib.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import app.beauty.MakeupCategory;

/**
 * The kinds of tags {@link TagHandler} lists: the looks, and the SKUs of a makeup or hair-colour category. Each
 * needs its functionality among the licensed ones ({@link PerfectLib#availableFunctionalities}).
 */
@Keep
@KeepPublicClassMembers
public enum TagType {
    LOOK("look", "", false, Functionality.MAKEUP),
    LIPSTICK(MakeupCategory.LIPSTICK.toString(), "", true, Functionality.MAKEUP),
    EYE_SHADOW(MakeupCategory.EYE_SHADOW.toString(), "", true, Functionality.MAKEUP),
    EYE_BROW(MakeupCategory.EYE_BROW.toString(), "", true, Functionality.MAKEUP),
    BLUSH(MakeupCategory.BLUSH.toString(), "", true, Functionality.MAKEUP),
    /**
     * HAIR_DYE is the only kind tied to HAIR_COLOR, so when only MAKEUP is available it alone
     * reports unlicensed.
     */
    HAIR_DYE(MakeupCategory.HAIR_DYE.toString(), "", true, Functionality.HAIR_COLOR);

    /** The tag rows' type. */
    final String category;
    /** The SKU rows' sub type. */
    final String subCategory;
    /** In mapping mode, SKUs without a product mapping are left out. */
    final boolean filterByProductMask;
    final Functionality functionality;

    TagType(String category, String subCategory, boolean filterByProductMask, Functionality functionality) {
        this.category = category;
        this.subCategory = subCategory;
        this.filterByProductMask = filterByProductMask;
        this.functionality = functionality;
    }

    /**
     * Reads the static set on every call, so a change to the licensed functionalities shows up at
     * once.
     */
    boolean isUnlicensed() {
        return !PerfectLib.availableFunctionalities.contains(functionality);
    }
}
