/*
 * Pairs a product and a SKU with either a color or a pattern, all in final fields. The color and
 * palette constructors look up an entry by index in an integer list obtained from the SKU and
 * leave patternInfo null. The pattern constructor keeps the pattern and sets color to 0. The
 * getters return the stored fields.
 */
package com.renvivel.perfectlib;

import android.graphics.Color;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetColorInfo;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetPaletteInfo;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetPatternInfo;

import java.util.List;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class SkuSetItemInfo {

    public SkuSetItemInfo(ProductInfo productInfo,
                          SkuInfo skuInfo,
                          SkuSetColorInfo color) {
        // productInfo and skuInfo must be non-null; requireNonNull throws NullPointerException
        // before any color lookup. A null color argument also throws, when its field is read.
        this.productInfo = Objects.requireNonNull(productInfo);
        this.skuInfo = Objects.requireNonNull(skuInfo);
        this.patternInfo = null;
        final List<Integer> colorsForUi = SkuInfo.d(skuInfo);
        final int paletteIndex = color.paletteColorIndex;
        // An index outside the list gives Color.TRANSPARENT. With three colors, index 1 yields the
        // second entry, while index 3 or -1 yields transparent.
        this.color = paletteIndex < 0 || paletteIndex >= colorsForUi.size() ? Color.TRANSPARENT : colorsForUi.get(paletteIndex);
    }

    public SkuSetItemInfo(ProductInfo productInfo,
                          SkuInfo skuInfo,
                          SkuSetPaletteInfo palette) {
        this.productInfo = Objects.requireNonNull(productInfo);
        this.skuInfo = Objects.requireNonNull(skuInfo);
        this.patternInfo = null;
        final List<Integer> colorsForUi = SkuInfo.d(skuInfo);
        final int paletteIndex = palette.paletteColorIndex;
        // Uses the same bounds rule as the color constructor, with the index read from the
        // palette.
        this.color = paletteIndex < 0 || paletteIndex >= colorsForUi.size() ? Color.TRANSPARENT : colorsForUi.get(paletteIndex);
    }

    public SkuSetItemInfo(ProductInfo productInfo,
                          SkuInfo skuInfo,
                          SkuSetPatternInfo pattern) {
        this.productInfo = Objects.requireNonNull(productInfo);
        this.skuInfo = Objects.requireNonNull(skuInfo);
        this.patternInfo = Objects.requireNonNull(pattern);
        // No lookup is done here. Because Color.TRANSPARENT is 0, a pattern item reports the same
        // color as an out-of-range index.
        this.color = 0;
    }


    public final ProductInfo getProductInfo() {
        return productInfo;
    }

    public final SkuInfo getSkuInfo() {
        return skuInfo;
    }

    /**
     * Return the color of this sku
     */
    public final int getColor(){
        return color;
    }

    public final SkuSetPatternInfo getPatternInfo() { return patternInfo; }

    public final SkuInfo skuInfo;
    public final ProductInfo productInfo;
    public final SkuSetPatternInfo patternInfo;
    /**
     * Color picked from the SKU's palette; 0 when there is none
     */
    public final int color;
}
