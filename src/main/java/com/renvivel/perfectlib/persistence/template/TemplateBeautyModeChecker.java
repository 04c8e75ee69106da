/*
 * Static helpers that answer beauty-mode questions about a SKU type by delegating to BeautyMode:
 * the type text is mapped to a mode once, and the category and pattern layout are then read from
 * that mode.
 */
package com.renvivel.perfectlib.persistence.template;

import app.beauty.MakeupCategory;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

/**
 * Beauty-mode questions asked about a template or SKU type (the SKU's feature type text, such as
 * "ring" or "lipstick"). Written from its callers (SkuInfo, BaseNecklaceApplier, ContentPreloader,
 * BraceletApplierBase); only the members whose rule the tree gives.
 */
public final class TemplateBeautyModeChecker {

    private TemplateBeautyModeChecker() {
    }

    /** The beauty mode of a SKU type; UNDEFINED for an unknown or empty type. */
    public static BeautyMode getBeautyMode(String skuType) {
        // All text-to-mode mapping happens in BeautyMode.valueOfSkuFeatureType; this adds no rule
        // of its own.
        return BeautyMode.valueOfSkuFeatureType(skuType);
    }

    /** The category of a SKU type; UNDEFINED for an unknown or empty type. */
    public static MakeupCategory getCategory(String skuType) {
        // Goes through the mode, so a type text and its mode always give the same category.
        return getBeautyMode(skuType).getFeatureType();
    }

    public static boolean isAccessory(BeautyMode beautyMode) {
        return beautyMode.isAccessory();
    }

    /**
     * Pattern-major modes: the SKU item is itself the one pattern and its palettes hang off it (eye
     * contacts, which VtoDetail answers with no palettes, and the accessories, whose SKU items are 3D
     * patterns); the other modes list patterns under each palette.
     */
    public static boolean isPatternMajor(BeautyMode beautyMode) {
        // For example, EYE_CONTACT and every accessory mode give true and all other modes give
        // false; a null mode throws NullPointerException from isAccessory.
        return beautyMode == BeautyMode.EYE_CONTACT || beautyMode.isAccessory();
    }
}
