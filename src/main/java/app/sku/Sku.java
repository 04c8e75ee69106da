/*
 * Holds one row of the SkuOnly table as an immutable value. Instances come from Builder, which
 * SkuOnlyDao.querySkus fills column by column from a cursor, or from a SkuMetadata, whose info and
 * extraInfo objects are stored as JSON text through GsonHolder.gson. toContentValues maps the
 * fields back to column names for SkuOnlyDao.insertOrReplace, and the two integer flags are kept
 * to 0 or 1.
 */
package app.sku;

import android.content.ContentValues;

import json.GsonHolder;

/**
 * Every field is final and set once in a constructor; Sku itself has no setters.
 */
public final class Sku {
    /**
     * -1 when not set through Builder.
     */
    private final long skuId;
    private final String skuGuid;
    private final String name;
    private final String longName;

    /**
     * To tell if this SKU is the default SKU.
     * 0 or 1.<br />
     * 0: is not default. 1: is default.
     */
    private final int isDefault;

    /**
     * Like the other text fields, defaults to an empty string in Builder; a null passed to
     * setVendor is kept as null.
     */
    private final String vendor;
    /**
     * startDate and endDate are -1 when not set through Builder.
     */
    private final long startDate;
    private final long endDate;

    /**
     * Matched exactly by SkuOnlyDao.getSkusByFeature.
     */
    private final String featureType;

    /**
     * Compared against the aliases of an ItemSubType when getSkusByFeature filters by subtype.
     */
    private final String featureSubtype;

    private final long lastModified;
    /**
     * JSON text when built from SkuMetadata; an empty string by Builder default.
     */
    private final String info;
    private final String extraInfo;
    private final long customerId;

    /**
     * 0 or 1.<br />
     * 0:not deleted OK to use.(default) 1:deleted should not be used
     */
    private final int isDeleted;

    private final String productId;

    /**
     * Kept as a string; the metadata constructor copies it as is and toContentValues writes it to
     * the hidden column.
     */
    private final String hidden;

    /*
     * Constructor
     */

    /**
     * @param builder The builder
     */
    private Sku(final Builder builder) {
        // Each value is a plain copy through Builder's private static getters, so later changes to
        // the builder don't affect this instance.
        this.skuId = Builder.getSkuId(builder);
        this.featureType = Builder.getFeatureType(builder);
        this.featureSubtype = Builder.getFeatureSubtype(builder);
        this.name = Builder.getName(builder);
        this.longName = Builder.getLongName(builder);
        this.skuGuid = Builder.getSkuGuid(builder);
        this.vendor = Builder.getVendor(builder);
        this.startDate = Builder.getStartDate(builder);
        this.endDate = Builder.getEndDate(builder);
        this.lastModified = Builder.getLastModified(builder);
        this.customerId = Builder.getCustomerId(builder);
        this.productId = Builder.getProductId(builder);
        this.info = Builder.getInfo(builder);
        this.extraInfo = Builder.getExtraInfo(builder);
        this.isDefault = Builder.getIsDefault(builder);
        this.isDeleted = Builder.getIsDeleted(builder);
        this.hidden = Builder.getHidden(builder);
    }

    /**
     * Maps metadata fields one to one, except that info and extraInfo become JSON strings and both
     * flags start at 0, so a Sku made here is a live, non-default row.
     */
    public Sku(SkuMetadata sku) {
        skuId = sku.skuId;
        featureType = sku.type;
        featureSubtype = sku.subType;
        name = sku.skuName;
        longName = sku.skuLongName;
        skuGuid = sku.skuGUID;
        vendor = sku.vendor;
        startDate = sku.startDate;
        endDate = sku.endDate;
        lastModified = sku.lastModified;
        customerId = sku.customerId;
        productId = sku.productId;

        // skuinfo, skuextra related
        info = GsonHolder.gson.toJson(sku.info);
        // Like info, serialized with the shared Gson using the value's runtime class; a null value
        // is stored as the text "null", not an empty string.
        extraInfo = GsonHolder.gson.toJson(sku.extraInfo);

        // Other fields
        isDefault = 0;
        isDeleted = 0;

        hidden = sku.hidden;
    }

    public static Builder builder() {
        return new Builder();
    }

    /*
     * Builder
     */
    public final static class Builder {
        /**
         * Defaults are -1 for unset numbers, an empty string for unset text and 0 for both flags;
         * a Sku built without setters, such as EMPTY, carries exactly these.
         */
        private long skuId = -1;
        private String featureType = "";
        private String featureSubtype = "";
        private String name = "";
        private String longName = "";
        private String skuGuid = "";
        private String vendor = "";
        private long startDate = -1;
        private long endDate = -1;
        private long lastModified = -1;
        private long customerId = -1;
        private String productId = "";
        private String info = "";
        private String extraInfo = "";
        private int isDefault = 0;
        private int isDeleted = 0;
        private String hidden = "";
        /*
         * Constructor
         */
        public Builder() {
        }

        /*
         * Setters
         */
        public final Builder setSkuId(final long skuId) {
            this.skuId = skuId;
            return this;
        }

        public final Builder setFeatureType(final String featureType) {
            this.featureType = featureType;
            return this;
        }

        public final Builder setFeatureSubtype(final String featureSubtype) {
            this.featureSubtype = featureSubtype;
            return this;
        }

        public final Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public final Builder setLongName(final String longName) {
            this.longName = longName;
            return this;
        }

        public final Builder setSkuGuid(final String skuGuid) {
            this.skuGuid = skuGuid;
            return this;
        }

        public final Builder setVendor(final String vendor) {
            this.vendor = vendor;
            return this;
        }

        public final Builder setStartDate(final long startDate) {
            this.startDate = startDate;
            return this;
        }

        public final Builder setEndDate(final long endDate) {
            this.endDate = endDate;
            return this;
        }

        public final Builder setLastModified(final long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public final Builder setCustomerId(final long customerId) {
            this.customerId = customerId;
            return this;
        }

        public final Builder setInfo(final String info) {
            this.info = info;
            return this;
        }

        public final Builder setExtraInfo(final String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public final Builder setIsDefault(final int isDefault) {
            // Any value other than 1 becomes 0: a cursor value of 2 or -1 yields not default, so
            // the field is always 0 or 1.
            if (isDefault == 1)
                this.isDefault = 1;
            else
                this.isDefault = 0;
            return this;
        }

        public final Builder setIsDeleted(final int isDeleted) {
            // Same normalization as setIsDefault: only 1 means deleted, anything else reads as
            // live.
            if (isDeleted == 1)
                this.isDeleted = 1;
            else
                this.isDeleted = 0;
            return this;
        }

        public final Builder setHidden(final String hidden) {
            this.hidden = hidden;
            return this;
        }

        public final Sku build() {
            // Each call creates a new Sku from the current values, so one builder can produce
            // several instances.
            return new Sku(this);
        }

        /*
         * Private static Getters (accessed by the Sku)
         */
        private static long getSkuId(final Builder builder) {
            return builder.skuId;
        }

        private static String getFeatureType(final Builder builder) {
            return builder.featureType;
        }

        private static String getFeatureSubtype(final Builder builder) {
            return builder.featureSubtype;
        }

        private static String getName(final Builder builder) {
            return builder.name;
        }

        private static String getLongName(final Builder builder) {
            return builder.longName;
        }

        private static String getSkuGuid(final Builder builder) {
            return builder.skuGuid;
        }

        private static String getVendor(final Builder builder) {
            return builder.vendor;
        }

        private static long getStartDate(final Builder builder) {
            return builder.startDate;
        }

        private static long getEndDate(final Builder builder) {
            return builder.endDate;
        }

        private static long getLastModified(final Builder builder) {
            return builder.lastModified;
        }

        private static long getCustomerId(final Builder builder) {
            return builder.customerId;
        }

        private static String getProductId(final Builder builder) {
            return builder.productId;
        }

        private static String getInfo(final Builder builder) {
            return builder.info;
        }

        private static String getExtraInfo(final Builder builder) {
            return builder.extraInfo;
        }

        private static int getIsDefault(final Builder builder) {
            return builder.isDefault;
        }

        private static int getIsDeleted(final Builder builder) {
            return builder.isDeleted;
        }



        private static String getHidden(final Builder builder) {
            return builder.hidden;
        }

    }

    /*
     * Getters
     */
    public final String getFeatureType() {
        // startDate, endDate, customerId, both flags and hidden have no getter and leave the
        // object only through toContentValues.
        return this.featureType;
    }

    public final long getSkuId() {
        return this.skuId;
    }

    public final String getFeatureSubtype() {
        return this.featureSubtype;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLongName() {
        return this.longName;
    }

    public final String getVendor() {
        return this.vendor;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getSkuGuid() {
        return this.skuGuid;
    }

    public final String getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * @return ContentValues
     */
    public ContentValues toContentValues() {
        // Keys are the column names that SkuOnlyDao.querySkus reads back; renaming one side alone
        // breaks the round trip.
        final ContentValues result = new ContentValues();
        result.put("skuId", this.skuId);
        result.put("skuGuid", this.skuGuid);
        result.put("name", this.name);
        result.put("longName", this.longName);
        result.put("isDefault", this.isDefault);
        result.put("vendor", this.vendor);
        result.put("startDate", this.startDate);
        result.put("endDate", this.endDate);
        result.put("featureType", this.featureType);
        result.put("featureSubtype", this.featureSubtype);
        result.put("lastModified", this.lastModified);
        result.put("info", this.info);
        result.put("customerId", this.customerId);
        result.put("isDeleted", this.isDeleted);
        result.put("extraInfo", this.extraInfo);

        result.put("hidden", this.hidden);

        return result;
    }

    /**
     * Shared instance built only from builder defaults, with an empty skuGuid, -1 numbers and both
     * flags 0.
     */
    public static final Sku EMPTY = Sku.builder().setSkuGuid("").build();
}
