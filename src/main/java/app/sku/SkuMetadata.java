/*
 * Immutable model of one SKU read from JSON: fromJson hands the text to the shared Gson instance,
 * which runs the private no-argument constructors and then overwrites whatever keys the JSON
 * contains. A SKU holds a list of Item entries, and each Item's ItemInfo.ItemContent offers
 * lookups that use the name predicates to pick the first image, text or input attribute with a
 * given attr_name; they return "" when nothing matches. SkuMetadataBuilder builds instances in
 * code, and StatusCode maps the integer statusCode to named values.
 */
package app.sku;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.zendevia.gson.annotations.SerializedName;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonArray;
import json.GsonHolder;
import app.prefs.Logger2;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.ProductTemplate;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import app.database.DisplayColor;
import app.database.ImageItem;
import com.renvivel.perfectlib.persistence.template.InputItem;
import app.database.RoomConfig;
import com.renvivel.perfectlib.persistence.template.TextAttr;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuMetadata {
    /**
     * Numeric fields use -1 as their unset value, both as JSON defaults and in the builder, and
     * string fields use "".
     */
    public final long skuId;
    public final String type, subType;
    public final String skuName, skuLongName;
    public final String skuGUID;
    public final String vendor;
    public final long startDate, endDate;
    public final long lastModified;
    /**
     * Entries in JSON order; an empty list when the key is absent.
     */
    public final List<Item> items;
    public final List<Object> subItems;
    /**
     * Raw integer code; StatusCode.fromCode turns it into a named value, with -1 being UNKNOWN.
     */
    public final int statusCode;
    public final long customerId;
    public final String sourceCustomerId, sourceVendor, productId;
    public final boolean hide;
    public final SkuInfo2 info;
    public final SkuMetadata.EyewearInfo extraInfo;
    /**
     * Filled from the JSON key "default", which is a Java keyword and cannot be a field name.
     */
    @SerializedName("default")
    public final boolean isDefault;
    public final String content_zip, sku_images_room_zip, sku_images_dfp_zip;
    public final String content_zip_md5, sku_images_room_zip_md5, sku_images_dfp_zip_md5;
    public final String hidden;
    public final BackgroundInfo backgroundInfo;

    /**
     * Copies the builder's fields of the same names; hide, extraInfo and isDefault are always fixed
     * here, so the builder's values for them are never used.
     */
    public SkuMetadata(SkuMetadataBuilder builder) {
        this.skuId = builder.skuId;
        this.type = builder.type;
        this.subType = builder.subType;
        this.skuName = builder.skuName;
        this.skuLongName = builder.skuLongName;
        this.skuGUID = builder.skuGUID;
        this.vendor = builder.vendor;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.lastModified = builder.lastModified;
        // items and subItems are the builder's own list objects, not copies, so later changes to
        // those lists show through in this instance.
        this.items = builder.items;
        this.subItems = builder.subItems;
        this.statusCode = builder.statusCode;
        this.customerId = builder.customerId;
        this.sourceCustomerId = builder.sourceCustomerId;
        this.sourceVendor = builder.sourceVendor;
        this.productId = builder.productId;
        this.hide = false;
        this.info = builder.info;
        this.extraInfo = null;
        this.isDefault = false;
        this.content_zip = builder.content_zip;
        this.sku_images_room_zip = builder.sku_images_room_zip;
        this.sku_images_dfp_zip = builder.sku_images_dfp_zip;
        this.content_zip_md5 = builder.content_zip_md5;
        this.sku_images_room_zip_md5 = builder.sku_images_room_zip_md5;
        this.sku_images_dfp_zip_md5 = builder.sku_images_dfp_zip_md5;
        // The builder's hidden field is read through its accessor.
        this.hidden = SkuMetadataBuilder.getHidden(builder);
        this.backgroundInfo = builder.backgroundInfo;
    }

    /**
     * Gson builds instances through this constructor, so every key missing from the JSON keeps the
     * value set here instead of Java's zero or null.
     */
    private SkuMetadata(){
        this.skuId = -1L;
        this.type = "";
        this.subType = "";
        this.skuName = "";
        this.skuLongName = "";
        this.skuGUID = "";
        this.vendor = "";
        this.startDate = -1L;
        this.endDate = -1L;
        this.lastModified = -1L;
        this.items = Collections.emptyList();
        this.subItems = Collections.emptyList();
        this.statusCode = -1;
        this.customerId = -1L;
        this.sourceCustomerId = "";
        this.sourceVendor = "";
        this.productId = "";
        this.hide = false;
        // A missing info key falls back to the shared SkuInfo2.DEFAULT instance.
        this.info = SkuInfo2.DEFAULT;
        this.extraInfo = null;
        this.isDefault = false;
        this.content_zip = "";
        this.sku_images_room_zip = "";
        this.sku_images_dfp_zip = "";
        this.content_zip_md5 = "";
        this.sku_images_room_zip_md5 = "";
        this.sku_images_dfp_zip_md5 = "";
        this.hidden = "";
        this.backgroundInfo = null;
    }

    public static SkuMetadata fromJson(final String json) {
        // Malformed JSON makes Gson throw a JsonSyntaxException rather than return a default
        // instance.
        return GsonHolder.gson.fromJson(json, SkuMetadata.class);
    }

    public final Sku toSummary() {
        return new Sku(this);
    }

    @Override
    public final String toString() {
        // Gives just the GUID, which is "" for an instance read from JSON without one.
        return skuGUID;
    }

    /**
     * Each constant carries one integer code; that code is read through the static getCode rather
     * than an instance method.
     */
    public enum StatusCode {
        UNKNOWN(-1), OK(0), NOT_FOUND(1), NOT_SUPPORT(2);
        private final int code;

        StatusCode(final int code) {
            this.code = code;
        }

        public static int getCode(StatusCode c) {
            return c.code;
        }

        /**
         * Linear scan over the constants; a code with no constant falls back to UNKNOWN. For
         * example, 2 gives NOT_SUPPORT and 7 gives UNKNOWN.
         */
        public static StatusCode fromCode(final int code) {
            for (StatusCode c : copyValues()) {
                if (c.code == code)
                    return c;
            }
            return UNKNOWN;
        }

        public static StatusCode[] copyValues() {
            // values() already returns a fresh array, and the clone makes another, so callers may
            // change the result without affecting anything shared.
            return values().clone();
        }
    }

    /**
     * JSON entry for one item of the SKU; fields absent from the JSON keep the defaults set in
     * Item().
     */
    @Gsonlizable
    public static final class Item {
        public final String itemGUID;
        public final String freeSampleURL;
        public final String shoppingURL;
        public final String moreInfoURL;
        public final boolean hot;
        public final String shadeId;
        public final ItemInfo info;
        public final String itemThumbnailURL;
        public final String itemDescription;
        /**
         * Kept as a raw JSON tree, so any JSON shape is accepted and left for the reader to
         * interpret.
         */
        public final JsonElement customerInfo;

        /**
         * Holds the item's content block; because Gson calls the private constructor first, the
         * field initializers act as the JSON defaults.
         */
        @Gsonlizable
        public static final class ItemInfo {
            /**
             * Shared fallback that Item() uses when the JSON gives no info.
             */
            public static final ItemInfo DEFAULT = new ItemInfo();
            public final ItemContent itemContent = ItemContent.DEFAULT;
            /**
             * Left as a raw JSON array, and null when the key is absent.
             */
            public final JsonArray wearingStyle = null;
            public final List<String> pattern = Collections.emptyList();

            private ItemInfo() {
            }

            /**
             * Typed attribute lists parsed from the item's content; the getters below search them
             * by attr_name.
             */
            @Gsonlizable
            public static final class ItemContent {
                public static final ItemContent DEFAULT = new ItemContent();

                public final List<Object> button = Collections.emptyList();
                public final List<ImageItem> image = Collections.emptyList();
                public final List<TextAttr> text = Collections.emptyList();
                public final List<DisplayColor> display_color = Collections.emptyList();
                public final List<InputItem> input = Collections.emptyList();
                @SerializedName("palette")
                public final List<PaletteData> palettes = Collections.emptyList();
                @SerializedName("color")
                public final List<ProductTemplate> colors = Collections.emptyList();
                @SerializedName("pattern")
                public final List<MakeupItem> patterns = Collections.emptyList();

                private ItemContent() {
                }

                /**
                 * Calls equals on name, so a null name throws NullPointerException while a null
                 * attr_name just gives false; the two sibling matchers follow the same rule.
                 */
                public static boolean matchesImageName(String name, ImageItem imageItem) {
                    return name.equals(imageItem.attr_name);
                }

                public static boolean matchesTextName(String name, TextAttr textItem) {
                    return name.equals(textItem.attr_name);
                }

                public static boolean matchesInputName(String name, InputItem inputItem) {
                    return name.equals(inputItem.attr_name);
                }

                public final String getItemThumbnailPath() {
                    return getImagePath("item_thumbnail");
                }

                public final String getItemThumbnailIndexedPath() {
                    return getImagePath("item_thumbnail_indexed");
                }

                /**
                 * Returns attr_path of the first image whose attr_name equals attrName, in list
                 * order, so a later duplicate is never seen. No match gives "", and so does any
                 * exception, which is logged only at debug level. For example, images
                 * [item_thumbnail→a.png, item_thumbnail→b.png] give a.png.
                 */
                public final String getImagePath(String attrName) {
                    try {
                        final Optional p = FluentIterable.from(image)
                                .filter(ImageNamePredicate.of(attrName))
                                .first();
                        if (p.isPresent()) {
                            return ((ImageItem) p.get()).attr_path;
                        }
                    } catch (Throwable e) {
                        Logger2.debug("SkuMetadata", "[getImagePath]", e);
                    }
                    return "";
                }

                /**
                 * Same first-match rule as getImagePath, applied to the text list, returning
                 * attr_value or "".
                 */
                public final String getTextValue(String attrName) {
                    try {
                        final Optional p = FluentIterable.from(text)
                                .filter(TextNamePredicate.of(attrName))
                                .first();
                        if (p.isPresent()) {
                            return ((TextAttr) p.get()).attr_value;
                        }
                    } catch (Throwable e) {
                        Logger2.debug("SkuMetadata", "[getTextValue]", e);
                    }
                    return "";
                }

                /**
                 * Same first-match rule applied to the input list, returning the match's
                 * attr_hidden string, or "" when nothing matches or the lookup throws.
                 */
                public final String getInputHidden(String attrName) {
                    try {
                        final Optional p = FluentIterable.from(input)
                                .filter(InputNamePredicate.of(attrName))
                                .first();
                        if (p.isPresent()) {
                            return ((InputItem) p.get()).attr_hidden;
                        }
                    } catch (Throwable e) {
                        Logger2.debug("SkuMetadata", "[getInputHidden]", e);
                    }
                    return "";
                }

                public final String getItemPaletteThumbnailPath() {
                    return getImagePath("item_palette_thumbnail");
                }

                public final String getItemName() {
                    return getTextValue("item_name");
                }

                public final String getItemLongName() {
                    return getTextValue("item_long_name");
                }

                /**
                 * Takes the first display_color entry whatever its name; an empty list gives "".
                 */
                public final String getDisplayColorList() {
                    try {
                        final Optional p = FluentIterable.from(display_color)
                                .first();
                        if (p.isPresent()) {
                            return ((DisplayColor) p.get()).attr_color_list;
                        }
                    } catch (Throwable e) {
                        Logger2.debug("SkuMetadata", "[getDisplayColor]", e);
                    }
                    return "";
                }

                /**
                 * The four slider getters differ only in the attr_name they look up among the
                 * inputs.
                 */
                public final String getIntensitySliderHidden() {
                    return getInputHidden("item_intensity_slider");
                }

                public final String getRadiusSliderHidden() {
                    return getInputHidden("item_radius_slider");
                }

                public final String getHiddenIntensitySliderHidden() {
                    return getInputHidden("item_hidden_intensity_slider");
                }

                public final String getShineIntensitySliderHidden() {
                    return getInputHidden("item_shine_intensity_slider");
                }
            }

            /**
             * Pattern group read from JSON, defaulting to an empty guid and an empty detail list.
             */
            @Gsonlizable
            public static final class PatternGroup {
                public final String guid;
                public final List<PatternDetail> pattern;

                private PatternGroup() {
                    this.guid = "";
                    this.pattern = Collections.emptyList();
                }

                @Gsonlizable
                public static final class PatternDetail {
                    public final String patternGUID;
                    public final String side;
                    public final int piercedPosition;
                    public final String nailPosition;
                    public final String position;

                    private PatternDetail() {
                        this.patternGUID = "";
                        this.side = "";
                        this.piercedPosition = 0;
                        this.nailPosition = "";
                        // position defaults to "ring" when the JSON omits it, whereas the other
                        // strings default to "".
                        this.position = "ring";
                    }
                }
            }
        }

        /**
         * Public no-argument constructor; Gson runs it before setting fields, so these are the
         * values used for missing keys.
         */
        public Item() {
            this.itemGUID = "";
            this.freeSampleURL = "";
            this.shoppingURL = "";
            this.moreInfoURL = "";
            this.hot = false;
            this.shadeId = "";
            this.info = ItemInfo.DEFAULT;
            this.itemThumbnailURL = "";
            this.itemDescription = "";
            this.customerInfo = null;
        }
    }

    /**
     * Per-SKU settings block; a missing room or extraskuinfo key keeps the defaults from the
     * initializers below.
     */
    @Gsonlizable
    public static final class SkuInfo2 {
        public static final SkuInfo2 DEFAULT = new SkuInfo2();
        /**
         * Each SkuInfo2 instance gets its own RoomConfig, while extraskuinfo shares
         * ExtraSkuInfo.DEFAULT.
         */
        public final RoomConfig room = new RoomConfig();
        public final ExtraSkuInfo extraskuinfo = ExtraSkuInfo.DEFAULT;

        private SkuInfo2() {
        }

        @Gsonlizable
        public static final class ExtraSkuInfo {
            public static final ExtraSkuInfo DEFAULT = new ExtraSkuInfo();
            public final boolean editMode;
            public final boolean liveMode;

            private ExtraSkuInfo() {
                // Without JSON values, edit mode is on and live mode is off.
                this.editMode = true;
                this.liveMode = false;
            }
        }
    }

    /**
     * Wrapper whose eyewearInfo stays null unless the JSON contains that key.
     */
    @Gsonlizable
    public static final class EyewearInfo {
        public final EyewearData eyewearInfo = null;

        @Gsonlizable
        public static final class EyewearData {
            /**
             * Missing keys give an empty item list and an EyewearAttributes with no frames.
             */
            public final List<EyewearItem> eyewear_items = Collections.emptyList();
            public final EyewearAttributes eyewear_attributes = new EyewearAttributes();

            @Gsonlizable
            public static final class EyewearItem {
                public final String item_guid;
                public final String frame_id;

                public EyewearItem() {
                    this.item_guid = "";
                    this.frame_id = "";
                }
            }

            @Gsonlizable
            public static final class EyewearAttributes {
                public final List<EyewearFrame> frames = Collections.emptyList();

                @Gsonlizable
                public static final class EyewearFrame {
                    public final String frame_id;
                    public final String frame_thumbnail;

                    public EyewearFrame() {
                        this.frame_id = "";
                        this.frame_thumbnail = "";
                    }
                }
            }
        }
    }

    /**
     * Fields are named as in SkuMetadata; constructor defaults mirror the JSON defaults in
     * SkuMetadata.
     */
    public static final class SkuMetadataBuilder  {
        public long skuId;
        public String type, subType, skuName, skuLongName, skuGUID, vendor;
        public long startDate, endDate, lastModified;
        public List<Item> items;
        public List<Object> subItems;
        public int statusCode;
        public String sourceCustomerId, sourceVendor, productId;
        public long customerId;
        public boolean hide;
        public SkuInfo2 info;
        /**
         * The constructor leaves extraInfo and backgroundInfo null.
         */
        public SkuMetadata.EyewearInfo extraInfo;
        public boolean isDefault;
        public String content_zip, sku_images_room_zip, sku_images_dfp_zip, content_zip_md5, sku_images_room_zip_md5, sku_images_dfp_zip_md5, hidden;
        public BackgroundInfo backgroundInfo;

        /**
         * The argument becomes skuGUID; every other field starts at its unset default.
         */
        public SkuMetadataBuilder(String skuGUID) {
            skuId = -1L;
            type = "";
            subType = "";
            skuName = "";
            skuLongName = "";
            // Cleared here and assigned again at the end, so the argument, even a null one, is the
            // final value.
            this.skuGUID = "";
            vendor = "";
            startDate = endDate = lastModified = -1L;
            items = Collections.emptyList();
            subItems = Collections.emptyList();
            statusCode = -1;
            customerId = -1L;
            sourceCustomerId = sourceVendor = productId = "";
            hide = false;
            info = SkuInfo2.DEFAULT;
            isDefault = false;
            content_zip = sku_images_room_zip = sku_images_dfp_zip = content_zip_md5 = sku_images_room_zip_md5 = sku_images_dfp_zip_md5 = hidden = "";
            this.skuGUID = skuGUID;
        }

        public static String getHidden(SkuMetadataBuilder builder) {
            return builder.hidden;
        }

        public final SkuMetadataBuilder setBackgroundInfo(BackgroundInfo backgroundInfo) {
            this.backgroundInfo = backgroundInfo;
            // Also marks the status as OK, which turns the default -1 into 0 in the built
            // SkuMetadata; apart from this, statusCode changes only by assigning the public field
            // directly.
            statusCode = SkuMetadata.StatusCode.getCode(SkuMetadata.StatusCode.OK);
            return this;
        }

        public final SkuMetadata build() {
            // Each call builds a new SkuMetadata from the builder's current field values, so one
            // builder can produce several instances.
            return new SkuMetadata(this);
        }
    }
}
