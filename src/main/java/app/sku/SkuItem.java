/*
 * Models one row of the SkuItem table and converts it both ways. SkuItemDao.fromCursor rebuilds
 * rows through the builder, the SkuMetadata.Item constructor derives every column from downloaded
 * metadata, and toContentValues writes them back under the same column names. Pattern and palette
 * data live as a JSON string in extraData: buildPatternInfo produces it, and getPatternInfo parses
 * it lazily into a cached PatternInfo. The metadata constructor depends on that order, because
 * extraData is built first so the parsed pattern can supply fallback thumbnail paths. All columns
 * are final; only the parsed-pattern cache changes after construction.
 */
package app.sku;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zendevia.gson.annotations.SerializedName;
import app.beauty.MakeupCategory;
import json.GsonHolder;
import com.zendevia.gson.JsonArray;
import com.zendevia.gson.JsonObject;
import app.prefs.CollectionUtils;
import app.prefs.Logger2;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.ProductTemplate;
import app.texture.TextureMode;
import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkuItem {

    /**
     * Static and not final; besides naming the table, it serves as the log tag in
     * buildPatternInfo.
     */
    public static String TABLE_NAME = "SkuItem";

    public static SkuItemBuilder builder() {
        return new SkuItemBuilder();
    }

    /**
     * Fluent builder that SkuItemDao.fromCursor uses to rebuild rows. Unset string columns default
     * to empty, except extraData, which defaults to null. Setters store whatever they receive,
     * including null from a NULL cursor value.
     */
    public static final class SkuItemBuilder {

        private String itemGuid = "";
        private String skuGuid = "";
        private int isHot = 0;
        private String freeSampleUrl = "";
        private String shoppingUrl = "";
        private String moreInfoUrl = "";
        private int isDeleted = 0;
        private String itemThumbnailPath = "";
        private String itemThumbnailIndexedPath = "";
        private String itemPaletteThumbnail = "";
        private String itemDescription = "";
        private String displayColorList = "";
        private String colorNumber = "";
        private String itemName = "";
        private String itemLongName = "";
        private String isIntensitySliderHidden = "";
        private String isRadiusSliderHidden = "";
        private String isHiddenIntensitySliderHidden = "";
        private String isShineIntensitySliderHidden = "";
        private String customerInfo = "";
        private String extraData;

        /* package */ SkuItemBuilder() {
        }

        public final SkuItemBuilder setItemGuid(String guid) {
            this.itemGuid = guid;
            return this;
        }

        public final SkuItemBuilder setSkuGuid(String guid) {
            this.skuGuid = guid;
            return this;
        }

        public final SkuItemBuilder setHot(int is_hot) {
            // Normalizes to a strict 0/1 flag: 1 stays 1, and any other value, e.g. 2 or -1,
            // becomes 0.
            this.isHot = (is_hot == 1) ? 1 : 0;
            return this;
        }

        public final SkuItemBuilder setFreeSampleUrl(String freeSampleUrl) {
            this.freeSampleUrl = freeSampleUrl;
            return this;
        }

        public final SkuItemBuilder setShoppingUrl(String shoppingUrl) {
            this.shoppingUrl = shoppingUrl;
            return this;
        }

        public final SkuItemBuilder setMoreInfoUrl(String moreInfoUrl) {
            this.moreInfoUrl = moreInfoUrl;
            return this;
        }

        public final SkuItemBuilder setItemThumbnailPath(String thumbnailPath) {
            this.itemThumbnailPath = thumbnailPath;
            return this;
        }

        public final SkuItemBuilder setItemThumbnailIndexedPath(String itemThumbnailIndexedPath) {
            this.itemThumbnailIndexedPath = itemThumbnailIndexedPath;
            return this;
        }

        public final SkuItemBuilder setItemPaletteThumbnail(String paletteThumbnail) {
            this.itemPaletteThumbnail = paletteThumbnail;
            return this;
        }

        public final SkuItemBuilder setItemDescription(String description) {
            this.itemDescription = description;
            return this;
        }

        public final SkuItemBuilder setDisplayColorList(String colorlist) {
            this.displayColorList = colorlist;
            return this;
        }

        public final SkuItemBuilder setColorNumber(String color_Number) {
            this.colorNumber = color_Number;
            return this;
        }

        public final SkuItemBuilder setItemName(String itemName) {
            this.itemName = itemName;
            return this;
        }

        public final SkuItemBuilder setItemLongName(String name) {
            this.itemLongName = name;
            return this;
        }

        public final SkuItemBuilder setIntensitySliderHidden(String intensitySliderHidden) {
            this.isIntensitySliderHidden = intensitySliderHidden;
            return this;
        }

        public final SkuItemBuilder setRadiusSliderHidden(String radiusSliderHidden) {
            this.isRadiusSliderHidden = radiusSliderHidden;
            return this;
        }

        public final SkuItemBuilder setHiddenIntensitySliderHidden(String hiddenIntensitySliderHidden) {
            this.isHiddenIntensitySliderHidden = hiddenIntensitySliderHidden;
            return this;
        }

        public final SkuItemBuilder setShineIntensitySliderHidden(String shineIntensitySliderHidden) {
            this.isShineIntensitySliderHidden = shineIntensitySliderHidden;
            return this;
        }

        public final SkuItemBuilder setCustomerInfo(String customerInfo) {
            this.customerInfo = customerInfo;
            return this;
        }

        public final SkuItemBuilder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        /**
         * Each call creates a new SkuItem from the builder's current values, so one builder can
         * produce several items.
         */
        public final SkuItem build() {
            return new SkuItem(this);
        }
    }

    public final String itemGuid;
    public final String skuGuid;
    public final int isHot;
    public final String freeSampleUrl;
    public final String shoppingUrl;
    public final String moreInfoUrl;
    public final int isDeleted;
    public final String itemThumbnailPath;
    public final String itemThumbnailIndexedPath;
    public final String itemPaletteThumbnail;
    public final String itemDescription;
    public final String displayColorList;
    public final String colorNumber;
    public final String itemName;
    public final String itemLongName;
    public final String isIntensitySliderHidden;
    public final String isRadiusSliderHidden;
    public final String isHiddenIntensitySliderHidden;
    public final String isShineIntensitySliderHidden;
    public final String customerInfo;
    public final String extraData;

    /**
     * Lazily filled cache of extraData parsed as JSON. Only getPatternInfo writes it, under the
     * object's lock.
     */
    public PatternInfo patternInfo;

    private SkuItem(SkuItemBuilder builder) {
        this.itemGuid = builder.itemGuid;
        this.skuGuid = builder.skuGuid;
        this.isHot = builder.isHot;
        this.freeSampleUrl = builder.freeSampleUrl;
        this.shoppingUrl = builder.shoppingUrl;
        this.moreInfoUrl = builder.moreInfoUrl;
        this.itemDescription = builder.itemDescription;
        this.customerInfo = builder.customerInfo;
        // Items built through the builder always have isDeleted 0, since the builder's own
        // isDeleted value is not copied.
        this.isDeleted = 0;
        this.itemThumbnailPath = builder.itemThumbnailPath;
        this.itemThumbnailIndexedPath = builder.itemThumbnailIndexedPath;
        this.itemPaletteThumbnail = builder.itemPaletteThumbnail;
        this.displayColorList = builder.displayColorList;
        this.colorNumber = builder.colorNumber;
        this.itemName = builder.itemName;
        this.itemLongName = builder.itemLongName;
        this.isIntensitySliderHidden = builder.isIntensitySliderHidden;
        this.isRadiusSliderHidden = builder.isRadiusSliderHidden;
        this.isHiddenIntensitySliderHidden = builder.isHiddenIntensitySliderHidden;
        this.isShineIntensitySliderHidden = builder.isShineIntensitySliderHidden;
        this.extraData = builder.extraData;
    }

    /**
     * Derives every column from server metadata for the given SKU. skuItem.info.itemContent is
     * dereferenced directly, so it must be non-null here.
     */
    public SkuItem(String skuGuid, SkuMetadata.Item skuItem) {
        this.itemGuid = skuItem.itemGUID;
        this.skuGuid = skuGuid;
        this.isHot = skuItem.hot ? 1 : 0;
        this.freeSampleUrl = skuItem.freeSampleURL;
        this.shoppingUrl = skuItem.shoppingURL;
        this.moreInfoUrl = skuItem.moreInfoURL;
        this.itemDescription = skuItem.itemDescription;
        // Stores the string form of the metadata's customer info, or an empty string when it is
        // absent.
        this.customerInfo = (skuItem.customerInfo == null) ? "" : skuItem.customerInfo.toString();
        this.isDeleted = 0;
        this.itemPaletteThumbnail = skuItem.info.itemContent.getItemPaletteThumbnailPath();
        this.displayColorList = skuItem.info.itemContent.getDisplayColorList();
        // Keeps only the first palette's color number; with no palettes the column is empty.
        this.colorNumber = (CollectionUtils.isEmpty(skuItem.info.itemContent.palettes)) ? "" : skuItem.info.itemContent.palettes.get(0).attr_color_number;
        this.itemName = skuItem.info.itemContent.getItemName();
        this.itemLongName = skuItem.info.itemContent.getItemLongName();
        this.isIntensitySliderHidden = skuItem.info.itemContent.getIntensitySliderHidden();
        this.isRadiusSliderHidden = skuItem.info.itemContent.getRadiusSliderHidden();
        this.isHiddenIntensitySliderHidden = skuItem.info.itemContent.getHiddenIntensitySliderHidden();
        this.isShineIntensitySliderHidden = skuItem.info.itemContent.getShineIntensitySliderHidden();
        // Must run after itemGuid is assigned, because buildPatternInfo compares pattern GUIDs
        // against this.itemGuid. It must also run before the thumbnail fallbacks below, which read
        // the parsed result.
        this.extraData = buildPatternInfo(skuItem);

        // Parses the extraData just built and caches it. A null extraData gives no pattern, so the
        // fallback path is empty.
        PatternInfo p = getPatternInfo();
        String generalPatternThumbnailPath = (
                p == null
                        || p.patternGeneral == null
                        || TextUtils.isEmpty(p.patternGeneral.thumbnailPath)
        ) ? "" : p.patternGeneral.thumbnailPath;
        // The content thumbnail wins; the general pattern thumbnail fills in only when it is
        // empty. For example, an empty content path with pattern thumbnail "p.png" gives "p.png",
        // and both empty gives an empty string.
        this.itemThumbnailPath = (TextUtils.isEmpty(skuItem.info.itemContent.getItemThumbnailPath())
                ? generalPatternThumbnailPath : skuItem.info.itemContent.getItemThumbnailPath());

        // The same fallback rule applies independently to the indexed thumbnail, so the two paths
        // can come from different sources.
        this.itemThumbnailIndexedPath = (TextUtils.isEmpty(skuItem.info.itemContent.getItemThumbnailIndexedPath())
                ? generalPatternThumbnailPath : skuItem.info.itemContent.getItemThumbnailIndexedPath());
    }

    public final String getItemGuid() {
        return this.itemGuid;
    }

    public final String getSkuGuid() {
        return this.skuGuid;
    }

    /**
     * True only for the stored value 1; setHot and the metadata constructor both keep the value at
     * 0 or 1.
     */
    public final boolean isHot() {
        return this.isHot == 1;
    }

    public final String getShoppingUrl() {
        return this.shoppingUrl;
    }

    public final String getMoreInfoUrl() {
        return this.moreInfoUrl;
    }

    public final String getItemThumbnailPath() {
        return this.itemThumbnailPath;
    }

    public final String getItemName() {
        return itemName;
    }

    public final String getColorNumber() {
        return this.colorNumber;
    }

    public final String getItemLongName() {
        return this.itemLongName;
    }

    public final String getCustomerInfo() {
        return this.customerInfo;
    }

    public final String getExtraData() {
        return extraData;
    }

    /**
     * Synchronized so that concurrent callers parse extraData once and share the result. When
     * parsing yields null the cache stays empty and the next call parses again.
     */
    public final synchronized PatternInfo getPatternInfo() {
        if (this.patternInfo == null) {
            this.patternInfo = GsonHolder.gson.fromJson(this.extraData, PatternInfo.class);
        }
        return this.patternInfo;
    }

    /**
     * Returns the mask-based pattern GUID when one was stored, otherwise the item's own GUID.
     */
    public final String getPatternGuid() {
        PatternInfo info = getPatternInfo();
        if (info != null && info.pattern != null) {
            return info.pattern.guid;
        }
        return this.itemGuid;
    }

    /**
     * Uses the same fallback as getPatternGuid but reads the general thumbnail entry, which is
     * written for 2D patterns and accessories.
     */
    public final String getPatternGeneralGuid() {
        PatternInfo info = getPatternInfo();
        if (info != null && info.patternGeneral != null) {
            return info.patternGeneral.guid;
        }
        return this.itemGuid;
    }

    /**
     * Builds the JSON stored in extraData in three stages: collect palette colors, look for a
     * pattern entry matching this item's GUID, then fall back to earrings data or colors alone.
     * Returns null when nothing applies, e.g. no palettes, no colors, no matching pattern and no
     * earrings data. It queries the readable YMK database, so the metadata constructor touches the
     * database too.
     */
    public final String buildPatternInfo(SkuMetadata.Item item) {
        final List<String> pc = new ArrayList<>();
        // Without palettes, the colors list supplies the palette colors, taking each non-empty
        // inner_text in order.
        if (item.info.itemContent == null || CollectionUtils.isEmpty(item.info.itemContent.palettes)) {
            if (item.info.itemContent != null && !CollectionUtils.isEmpty(item.info.itemContent.colors)) {
                for (ProductTemplate colorsItem : item.info.itemContent.colors) {
                    if (!TextUtils.isEmpty(colorsItem.inner_text)) {
                        pc.add(colorsItem.inner_text);
                    }
                }
            }
        } else {
            for (PaletteData data : item.info.itemContent.palettes) {
                if (!data.colors.isEmpty()) {
                    for (PaletteData.Colors c : data.colors) {
                        // A palette color entry adds its whole color list when that list is
                        // non-empty; only otherwise are its level_color values used.
                        if (!c.color.isEmpty())
                            pc.addAll(c.color);
                        else {
                            if (!c.level_color.isEmpty()) {
                                for (String cl : c.level_color) {
                                    // Only 12-character level colors count, and each is cut to its
                                    // last 8 characters, so a 12-character value keeps characters
                                    // 5 through 12. Values of any other length are dropped.
                                    if (cl.length() == 12)
                                        pc.add(cl.substring(cl.length() - 8));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Patterns are scanned in order. The first one whose SKU is found and whose attr_guid
        // equals this item's GUID decides the result; patterns with an unknown SKU or another GUID
        // are skipped.
        if (item.info.itemContent != null && !CollectionUtils.isEmpty(item.info.itemContent.patterns)) {
            for (MakeupItem pattern : item.info.itemContent.patterns) {
                // Each lookup tries an active SKU first and only then queries the template
                // entities through SkuOnlyDao.
                Optional<Sku> skuOptional = SkuDao.getActiveBySkuGuid(YMKDatabase.getReadableDatabase(), pattern.attr_sku_guid);

                // fall back to the template entities
                if (!skuOptional.isPresent()) {
                    skuOptional = SkuOnlyDao.findSkuByGuid(YMKDatabase.getReadableDatabase(), pattern.attr_sku_guid);
                }

                if (skuOptional.isPresent()) {
                    final String type = skuOptional.get().getFeatureType();
                    // Bracelet, watch and ring SKUs count as accessories, found by comparing each
                    // category's string form with the SKU's feature type.
                    final boolean isAccessoriesCategory =
                            type.equals(MakeupCategory.BRACELET.toString())
                                    || type.equals(MakeupCategory.WATCH.toString())
                                    || type.equals(MakeupCategory.RING.toString());
                    if (this.itemGuid.equals(pattern.attr_guid)) {
                        // Non-3D, non-accessory patterns store only a general thumbnail entry,
                        // using attr_patternGuid or, when that is empty, attr_guid. 3D-capable
                        // patterns and every accessory take the mask-based branch instead.
                        if (!TextureMode.parse(pattern.attr_texture_supported_mode).contains(TextureMode.REAL_3D)
                                && !isAccessoriesCategory) {
                            Logger2.debug(TABLE_NAME, "pattern mask for others");
                            PatternInfo p = new PatternInfo(TextUtils.isEmpty(pattern.attr_patternGuid) ?
                                    pattern.attr_guid :
                                    pattern.attr_patternGuid, pattern.attr_thumbnail, pc);
                            return GsonHolder.gson.toJson(p);
                        } else {
                            Logger2.debug(TABLE_NAME, "pattern mask for 3d object");
                            PatternInfo p = new PatternInfo(pattern, isAccessoriesCategory, pc);
                            return GsonHolder.gson.toJson(p);
                        }
                    }
                }
            }
        }

        // Reached only when no pattern matched. With no pattern list and no wearing style, palette
        // colors alone are saved if any exist; otherwise the earrings form records both.
        if (CollectionUtils.isEmpty(item.info.pattern) && item.info.wearingStyle == null) {
            if (!CollectionUtils.isEmpty(pc)) {
                PatternInfo p = new PatternInfo(pc);
                return GsonHolder.gson.toJson(p);
            }
        } else {
            PatternInfo p = new PatternInfo(item.info.pattern, item.info.wearingStyle, pc);
            return GsonHolder.gson.toJson(p);
        }
        // Null here leaves extraData null, so getPatternInfo returns null and both pattern GUID
        // getters fall back to itemGuid.
        return null;
    }

    /**
     * Keys match the column names that SkuItemDao.fromCursor reads back. isDeleted is written too,
     * so a replaced row is reset to 0.
     */
    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("itemGuid", this.itemGuid);
        cv.put("skuGuid", this.skuGuid);
        cv.put("isHot", this.isHot);
        cv.put("freeSampleUrl", this.freeSampleUrl);
        cv.put("shoppingUrl", this.shoppingUrl);
        cv.put("moreInfoUrl", this.moreInfoUrl);
        cv.put("itemDescription", this.itemDescription);
        cv.put("customerInfo", this.customerInfo);
        cv.put("isDeleted", this.isDeleted);
        cv.put("itemThumbnailPath", this.itemThumbnailPath);
        cv.put("itemThumbnailIndexedPath", this.itemThumbnailIndexedPath);
        cv.put("itemPaletteThumbnail", this.itemPaletteThumbnail);
        cv.put("displayColorList", this.displayColorList);
        cv.put("colorNumber", this.colorNumber);
        cv.put("itemName", this.itemName);
        cv.put("itemLongName", this.itemLongName);
        cv.put("isIntensitySliderHidden", this.isIntensitySliderHidden);
        cv.put("isRadiusSliderHidden", this.isRadiusSliderHidden);
        cv.put("isHiddenIntensitySliderHidden", this.isHiddenIntensitySliderHidden);
        cv.put("isShineIntensitySliderHidden", this.isShineIntensitySliderHidden);
        cv.put("extraData", this.extraData);
        return cv;
    }

    /**
     * JSON shape stored in extraData. The constructors here fill at most one of pattern,
     * patternGeneral and earringsOrNail, except the accessory form, which fills both pattern and
     * patternGeneral.
     */
    @Gsonlizable
    public static final class PatternInfo {
        public final PatternData pattern;
        public final PatternThumbnail patternGeneral;
        /**
         * Serialized under the JSON key "earrings", so renaming the field does not change stored
         * data.
         */
        @SerializedName("earrings")
        public final EarringsPattern earringsOrNail;
        /**
         * Each constructor below stores null here instead of an empty list when no colors were
         * collected.
         */
        public final List<String> paletteColor;

        @Gsonlizable
        public static final class PatternData {
            public final String guid;
            public final JsonObject mask;
            public final MakeupItem.MaskEntry patternMask;

            /**
             * No-arg constructor gives Gson its starting values, so a JSON entry without these
             * keys reads back as an empty guid and no masks.
             */
            public PatternData() {
                this.guid = "";
                this.mask = null;
                this.patternMask = null;
            }

            /**
             * Keeps exactly one mask source. Accessories take the first entry of pattern_mask's
             * first mask group, and everything else takes the first of pattern_mask_real_3D. The
             * chosen list and its first mask list must be non-empty, or get(0) throws.
             */
            public PatternData(MakeupItem item, boolean isAccessoriesCategory) {
                this.guid = item.attr_patternGuid;
                this.mask = isAccessoriesCategory ? null
                        : item.pattern_mask_real_3D.get(0).mask.get(0);
                this.patternMask = !isAccessoriesCategory ? null
                        : item.pattern_mask.get(0).mask.get(0);
            }
        }

        @Gsonlizable
        public static final class PatternThumbnail {
            public final String guid;
            public final String thumbnailPath;

            public PatternThumbnail() {
                this.guid = "";
                this.thumbnailPath = "";
            }

            public PatternThumbnail(String guid, String thumbnailPath) {
                this.guid = guid;
                this.thumbnailPath = thumbnailPath;
            }
        }

        @Gsonlizable
        public static final class EarringsPattern {
            public final List<String> patternGuids;
            public final JsonArray wearingStyles;

            public EarringsPattern() {
                this.patternGuids = Collections.emptyList();
                this.wearingStyles = null;
            }

            public EarringsPattern(List<String> patternGuids, JsonArray wearingStyles) {
                this.patternGuids = patternGuids;
                this.wearingStyles = wearingStyles;
            }

            /**
             * Parses the raw wearingStyles array into typed pattern groups on each call. The type
             * token carries the List<PatternGroup> element type that erasure would otherwise lose.
             */
            public final List<SkuMetadata.Item.ItemInfo.PatternGroup> getWearingStyleList() {
                return (List) GsonHolder.gson.fromJson(this.wearingStyles
                        , new WearingStyleTypeToken(this).getType());
            }
        }

        /**
         * All-null starting point for Gson when extraData is read back.
         */
        public PatternInfo() {
            this.pattern = null;
            this.patternGeneral = null;
            this.earringsOrNail = null;
            this.paletteColor = null;
        }

        /**
         * Used for 3D-capable or accessory patterns. A general thumbnail entry is added only for
         * accessories, with the same GUID fallback as the 2D branch.
         */
        public PatternInfo(MakeupItem item, boolean isAccessoriesCategory, List<String> usedPaletteColor) {
            this.pattern = new PatternData(item, isAccessoriesCategory);
            this.patternGeneral = !isAccessoriesCategory ? null
                    : new PatternThumbnail(
                    TextUtils.isEmpty(item.attr_patternGuid)
                            ? item.attr_guid : item.attr_patternGuid
                    , item.attr_thumbnail);
            this.earringsOrNail = null;
            this.paletteColor = usedPaletteColor.isEmpty() ? null : usedPaletteColor;
        }

        /**
         * 2D pattern form holding only the general GUID and thumbnail, which the metadata
         * constructor then uses as its thumbnail fallback.
         */
        public PatternInfo(String guid, String thumbnailPath, List<String> usedPaletteColor) {
            this.pattern = null;
            this.patternGeneral = new PatternThumbnail(guid, thumbnailPath);
            //  earrings or nail
            this.earringsOrNail = null;
            this.paletteColor = usedPaletteColor.isEmpty() ? null : usedPaletteColor;
        }

        /**
         * Colors-only form for items without pattern data; buildPatternInfo calls it only with a
         * non-empty list.
         */
        public PatternInfo(List<String> usedPaletteColor) {
            this.pattern = null;
            this.patternGeneral = null;
            //  earrings or nail
            this.earringsOrNail = null;
            this.paletteColor = usedPaletteColor.isEmpty() ? null : usedPaletteColor;
        }

        /**
         * Earrings form that keeps the pattern GUID list and wearing styles as given. When
         * buildPatternInfo calls it, at least one of them is present.
         */
        public PatternInfo(List<String> earringsPatternGuids, JsonArray wearingStyles
                , List<String> usedPaletteColor) {

            this.pattern = null;
            this.patternGeneral = null;
            this.earringsOrNail = new EarringsPattern(earringsPatternGuids, wearingStyles);
            this.paletteColor = usedPaletteColor.isEmpty() ? null : usedPaletteColor;
        }
    }
}
