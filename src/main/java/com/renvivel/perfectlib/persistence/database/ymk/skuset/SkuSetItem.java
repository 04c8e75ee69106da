/*
 * Immutable link row tying one SKU (skuGuid) and one item (itemGuid) to a SKU set, plus metadata
 * text that is stored exactly as given. It is built through its Builder, written via
 * toContentValues() by SkuSetItemDao and SkuSetListItemDao, and read back by the same DAOs.
 */
package com.renvivel.perfectlib.persistence.database.ymk.skuset;

import android.content.ContentValues;

public final class SkuSetItem
{
    public final String skuSetId;
    public final String skuGuid;
    public final String itemGuid;
    public final String metadata;

    /**
     * Copies the Builder's staged values; any setter that was never called leaves that field null.
     */
    public SkuSetItem(Builder builder)
    {
        this.skuSetId = Builder.getSkuSetId(builder);
        this.skuGuid = Builder.getSkuGuid(builder);
        this.itemGuid = Builder.getItemGuid(builder);
        this.metadata = Builder.getMetadata(builder);
    }

    public final String getSkuGuid()
    {
        return this.skuGuid;
    }

    public final String getItemGuid()
    {
        return this.itemGuid;
    }

    /**
     * The id column here is spelled "SkuSetId", unlike "SkuSetID" in SkuSet, and the item DAOs
     * query and delete by this spelling. Metadata is written as the raw string, with no JSON
     * conversion.
     */
    public final ContentValues toContentValues()
    {
        ContentValues cv = new ContentValues();
        cv.put("SkuSetId", this.skuSetId);
        cv.put("SkuGuid", this.skuGuid);
        cv.put("ItemGuid", this.itemGuid);
        cv.put("Metadata", this.metadata);
        return cv;
    }

    /**
     * Fixes the set id at construction and stages the other three values through chained setters
     * until build().
     */
    public static final class Builder
    {
        public final String skuSetId;
        public String skuGuid;
        public String itemGuid;
        public String metadata;

        public Builder(String skuSetId)
        {
            this.skuSetId = skuSetId;
        }

        public final Builder setSkuGuid(String skuGuid)
        {
            this.skuGuid = skuGuid;
            return this;
        }

        public final Builder setItemGuid(String itemGuid)
        {
            this.itemGuid = itemGuid;
            return this;
        }

        public final Builder setMetadata(String metadata)
        {
            this.metadata = metadata;
            return this;
        }

        public final SkuSetItem build()
        {
            return new SkuSetItem(this);
        }

        public static String getSkuSetId(Builder builder)
        {
            return builder.skuSetId;
        }

        public static String getSkuGuid(Builder builder)
        {
            return builder.skuGuid;
        }

        public static String getItemGuid(Builder builder)
        {
            return builder.itemGuid;
        }

        public static String getMetadata(Builder builder)
        {
            return builder.metadata;
        }
    }
}
