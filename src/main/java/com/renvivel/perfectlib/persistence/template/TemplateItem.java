/*
 * Holds one pattern as immutable values and turns it into ContentValues whose keys are the
 * PatternInfo column names. The attributes go into ExtraData as JSON through GsonHolder.gson in
 * toContentValues, and parseExtraData reads them back with the same Gson. The SerializedName keys
 * therefore fix the stored format. The thumbnail list is never null once constructed, and only its
 * first entry is used as the pattern's path, with the NO_THUMBNAIL mark counting as no path. A
 * pattern is never changed in place: withThumbnails copies every other field into a new instance.
 */
package com.renvivel.perfectlib.persistence.template;

import android.content.ContentValues;
import android.text.TextUtils;

import app.template.JsonUtils;
import com.renvivel.common.gson.Gsonlizable;
import com.zendevia.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import json.GsonHolder;

/**
 * A pattern of a template: one row of the PatternInfo table (GUID, PatternType, Name, ThumbPath,
 * Source, SupportMode, Version, IsNew, SkuGUID, ExtraData, ExtStr1, ExtStr2, TextureSupportedMode,
 * HiddenInRoom, Positions). ExtraData holds the item attributes as JSON. Written from its callers
 * (TemplateParser, MakeupItem, PatternInfoDao, ContentPreloader); only the members they use.
 */
public final class TemplateItem {

    /** Thumbnail list entry the parsers write when a pattern has no thumbnail. */
    public static final String NO_THUMBNAIL = "-_-";

    private final String guid;
    private final String type;
    private final String name;
    /**
     * Never null: the constructor swaps a null list for the empty immutable list. A list that is
     * passed in is kept as is, so later changes by the caller show through here.
     */
    private final List<String> thumbnails;
    private final String source;
    private final String supportMode;
    /**
     * Written to the Version column as a float.
     */
    private final float version;
    /**
     * Written to IsNew as the integer 1 or 0.
     */
    private final boolean isNew;
    private final String skuGuid;
    private final ItemAttributes attributes;
    /**
     * Written to ExtStr1; defaultColorGuid goes to ExtStr2.
     */
    private final String defaultColor;
    private final String defaultColorGuid;
    private final String textureSupportedMode;
    private final String hiddenInRoom;
    /**
     * Written unchanged to the Positions column.
     */
    private final int positions;

    public TemplateItem(String guid, String type, String name, List<String> thumbnails, String source,
                        String supportMode, float version, boolean isNew, String skuGuid,
                        ItemAttributes attributes, String defaultColor, String defaultColorGuid,
                        String textureSupportedMode, String hiddenInRoom, int positions) {
        this.guid = guid;
        this.type = type;
        this.name = name;
        // Without this swap, getPath would throw on a null list at thumbnails.isEmpty(), and
        // JsonUtils would be handed null for ThumbPath.
        this.thumbnails = thumbnails != null ? thumbnails : Collections.<String>emptyList();
        this.source = source;
        this.supportMode = supportMode;
        this.version = version;
        this.isNew = isNew;
        this.skuGuid = skuGuid;
        this.attributes = attributes;
        this.defaultColor = defaultColor;
        this.defaultColorGuid = defaultColorGuid;
        this.textureSupportedMode = textureSupportedMode;
        this.hiddenInRoom = hiddenInRoom;
        this.positions = positions;
    }

    /** The attributes stored in ExtraData; empty attributes for empty or unreadable text. */
    public static ItemAttributes parseExtraData(String extraData) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Gson. Such a row gets
        // an ItemAttributes whose every field is "".
        if (TextUtils.isEmpty(extraData)) {
            return new ItemAttributes.Builder().build();
        }
        try {
            // Parsed objects do not pass through the Builder, so a key missing from the JSON is
            // not guaranteed to come back as "".
            ItemAttributes attributes = GsonHolder.gson.fromJson(extraData, ItemAttributes.class);
            // Gson returns null rather than throwing for a JSON null document. A row whose
            // ExtraData is the text "null" (which is what toContentValues writes for null
            // attributes) therefore also gets the defaults.
            return attributes != null ? attributes : new ItemAttributes.Builder().build();
        } catch (RuntimeException e) {
            return new ItemAttributes.Builder().build();
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getSource() {
        return source;
    }

    /** The first thumbnail path; "" when there is none (or only the no-thumbnail mark). */
    public String getPath() {
        // The emptiness test comes first so get(0) cannot throw on an empty list. Example: ["-_-",
        // "a.png"] gives "", because only the first entry is looked at, and ["a.png", "b.png"]
        // gives "a.png".
        if (thumbnails.isEmpty() || NO_THUMBNAIL.equals(thumbnails.get(0))) {
            return "";
        }
        return thumbnails.get(0);
    }

    /** All thumbnail paths as stored (ThumbPath). */
    public List<String> getThumbnails() {
        return thumbnails;
    }

    /** A copy of this pattern with other thumbnail paths. */
    public TemplateItem withThumbnails(List<String> thumbnails) {
        // The same attributes object is shared with the copy, which is harmless because its fields
        // are final. A null list here becomes the empty list, as in the constructor.
        return new TemplateItem(guid, type, name, thumbnails, source, supportMode, version, isNew, skuGuid, attributes,
                defaultColor, defaultColorGuid, textureSupportedMode, hiddenInRoom, positions);
    }

    /** Same as getPath: the file a pattern needs on disk before it is saved. */
    public String getTexturePath() {
        // Delegating keeps the texture path and the thumbnail path always identical. A pattern
        // with no thumbnail therefore also reports "" as its texture.
        return getPath();
    }

    /**
     * Each key must match a PatternInfo column name, because the values are written under exactly
     * these keys.
     */
    public ContentValues toContentValues() {
        final ContentValues v = new ContentValues();
        v.put("GUID", guid);
        v.put("PatternType", type);
        v.put("Name", name);
        // ThumbPath is serialized with JsonUtils, not GsonHolder.gson, so whatever reads it back
        // has to accept that JSON form of a string list.
        v.put("ThumbPath", JsonUtils.toJson(thumbnails));
        v.put("Source", source);
        v.put("SupportMode", supportMode);
        v.put("Version", version);
        v.put("IsNew", isNew ? 1 : 0);
        v.put("SkuGUID", skuGuid);
        // Null attributes are written as the text "null", which parseExtraData turns back into
        // default attributes.
        v.put("ExtraData", GsonHolder.gson.toJson(attributes));
        v.put("ExtStr1", defaultColor);
        v.put("ExtStr2", defaultColorGuid);
        v.put("TextureSupportedMode", textureSupportedMode);
        v.put("HiddenInRoom", hiddenInRoom);
        v.put("Positions", positions);
        return v;
    }

    /** Pattern attributes read from the template's item element, kept as the element's text. */
    @Gsonlizable
    public static final class ItemAttributes {
        /**
         * Every value is kept as text, numbers included. The SerializedName strings are the JSON
         * keys in ExtraData, so changing one leaves the value in rows already stored unread.
         */
        @SerializedName("lipstick_type") public final String lipstickType;
        @SerializedName("eyebrow_type") public final String eyebrowType;
        @SerializedName("eyebrow_type_3d") public final String eyebrow3dType;
        @SerializedName("wig_coloring_mode") public final String wigColoringMode;
        @SerializedName("face_art_layer2") public final String faceArtLayer2;
        @SerializedName("type") public final String type;
        @SerializedName("ombre_range") public final String ombreRange;
        @SerializedName("ombre_line_offset") public final String ombreLineOffset;
        @SerializedName("wig_model_mode") public final String wigModelMode;
        @SerializedName("width_enlarge") public final String widthEnlarge;
        @SerializedName("upper_enlarge") public final String upperEnlarge;
        @SerializedName("lower_enlarge") public final String lowerEnlarge;
        @SerializedName("transparency") public final String transparency;
        @SerializedName("light") public final String light;
        @SerializedName("reflection") public final String reflection;
        @SerializedName("contrast") public final String contrast;
        @SerializedName("roughness") public final String roughness;
        @SerializedName("finish_type") public final String finishType;
        @SerializedName("texture_mode") public final String textureMode;
        @SerializedName("color") public final String color;
        @SerializedName("tip_ratio_thumb") public final String tipRatioThumb;
        @SerializedName("tip_ratio_fore") public final String tipRatioFore;
        @SerializedName("tip_ratio_middle") public final String tipRatioMiddle;
        @SerializedName("tip_ratio_ring") public final String tipRatioRing;
        @SerializedName("tip_ratio_little") public final String tipRatioLittle;
        @SerializedName("shimmer_opacity") public final String shimmerOpacity;
        @SerializedName("textured_granularity") public final String texturedGranularity;
        @SerializedName("shimmer_granularity") public final String shimmerGranularity;
        @SerializedName("position") public final String position;
        @SerializedName("fullness") public final String fullness;
        @SerializedName("wrinkless") public final String wrinkless;

        /**
         * Package-private, so outside this package an instance comes only from Builder.build or
         * from Gson. Each field is copied from the builder's current value.
         */
        ItemAttributes(Builder b) {
            lipstickType = b.lipstickType;
            eyebrowType = b.eyebrowType;
            eyebrow3dType = b.eyebrow3dType;
            wigColoringMode = b.wigColoringMode;
            faceArtLayer2 = b.faceArtLayer2;
            type = b.type;
            ombreRange = b.ombreRange;
            ombreLineOffset = b.ombreLineOffset;
            wigModelMode = b.wigModelMode;
            widthEnlarge = b.widthEnlarge;
            upperEnlarge = b.upperEnlarge;
            lowerEnlarge = b.lowerEnlarge;
            transparency = b.transparency;
            light = b.light;
            reflection = b.reflection;
            contrast = b.contrast;
            roughness = b.roughness;
            finishType = b.finishType;
            textureMode = b.textureMode;
            color = b.color;
            tipRatioThumb = b.tipRatioThumb;
            tipRatioFore = b.tipRatioFore;
            tipRatioMiddle = b.tipRatioMiddle;
            tipRatioRing = b.tipRatioRing;
            tipRatioLittle = b.tipRatioLittle;
            shimmerOpacity = b.shimmerOpacity;
            texturedGranularity = b.texturedGranularity;
            shimmerGranularity = b.shimmerGranularity;
            position = b.position;
            fullness = b.fullness;
            wrinkless = b.wrinkless;
        }

        public static final class Builder {
            /**
             * Every field starts as "", so built attributes hold "" rather than null for anything
             * not set.
             */
            String lipstickType = "", eyebrowType = "", eyebrow3dType = "", wigColoringMode = "", faceArtLayer2 = "",
                    type = "", ombreRange = "", ombreLineOffset = "", wigModelMode = "", widthEnlarge = "",
                    upperEnlarge = "", lowerEnlarge = "", transparency = "", light = "", reflection = "", contrast = "",
                    roughness = "", finishType = "", textureMode = "", color = "", tipRatioThumb = "", tipRatioFore = "",
                    tipRatioMiddle = "", tipRatioRing = "", tipRatioLittle = "", shimmerOpacity = "",
                    texturedGranularity = "", shimmerGranularity = "", position = "", fullness = "", wrinkless = "";

            /**
             * Each setter returns the same builder for chaining. Passing null stores null and
             * replaces the "" default.
             */
            public Builder setLipstickType(String v) { lipstickType = v; return this; }
            public Builder setEyebrowType(String v) { eyebrowType = v; return this; }
            public Builder setEyebrow3dType(String v) { eyebrow3dType = v; return this; }
            public Builder setWigColoringMode(String v) { wigColoringMode = v; return this; }
            public Builder setFaceArtLayer2(String v) { faceArtLayer2 = v; return this; }
            public Builder setType(String v) { type = v; return this; }
            public Builder setOmbreRange(String v) { ombreRange = v; return this; }
            public Builder setOmbreLineOffset(String v) { ombreLineOffset = v; return this; }
            public Builder setWigModelMode(String v) { wigModelMode = v; return this; }
            public Builder setWidthEnlarge(String v) { widthEnlarge = v; return this; }
            public Builder setUpperEnlarge(String v) { upperEnlarge = v; return this; }
            public Builder setLowerEnlarge(String v) { lowerEnlarge = v; return this; }
            public Builder setTransparency(String v) { transparency = v; return this; }
            public Builder setLight(String v) { light = v; return this; }
            public Builder setReflection(String v) { reflection = v; return this; }
            public Builder setContrast(String v) { contrast = v; return this; }
            public Builder setRoughness(String v) { roughness = v; return this; }
            public Builder setFinishType(String v) { finishType = v; return this; }
            public Builder setTextureMode(String v) { textureMode = v; return this; }
            public Builder setColor(String v) { color = v; return this; }
            public Builder setTipRatioThumb(String v) { tipRatioThumb = v; return this; }
            public Builder setTipRatioFore(String v) { tipRatioFore = v; return this; }
            public Builder setTipRatioMiddle(String v) { tipRatioMiddle = v; return this; }
            public Builder setTipRatioRing(String v) { tipRatioRing = v; return this; }
            public Builder setTipRatioLittle(String v) { tipRatioLittle = v; return this; }
            public Builder setShimmerOpacity(String v) { shimmerOpacity = v; return this; }
            public Builder setTexturedGranularity(String v) { texturedGranularity = v; return this; }
            public Builder setShimmerGranularity(String v) { shimmerGranularity = v; return this; }
            public Builder setPosition(String v) { position = v; return this; }
            public Builder setFullness(String v) { fullness = v; return this; }
            public Builder setWrinkless(String v) { wrinkless = v; return this; }

            /**
             * Each call makes a new object from the current values. The builder can be changed and
             * built again without affecting objects already built.
             */
            public ItemAttributes build() {
                return new ItemAttributes(this);
            }
        }
    }
}
