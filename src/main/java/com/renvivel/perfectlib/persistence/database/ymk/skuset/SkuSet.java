/*
 * Holds one immutable SKU set record and converts it to and from database rows. SkuSetDao and
 * SkuSetListDao read rows column by column into a Builder, and build() then copies every Builder
 * field into a new SkuSet. For writes, toContentValues() produces the row. The nested metadata
 * object is stored as a single JSON text column: GsonHolder.gson writes it, and the Builder parses
 * it back with InitSettings.defaultConfig. All fields are final, so a changed record means
 * building a new instance.
 */
package com.renvivel.perfectlib.persistence.database.ymk.skuset;

import android.content.ContentValues;

import com.renvivel.common.gson.Gsonlizable;

import sdk.init.InitSettings;
import json.GsonHolder;

public final class SkuSet
{
    public final String skuSetId;
    public final String type;
    public final String vendor;
    public final String customerId;
    /**
     * Millisecond-style long timestamp as stored in the LastModified column; the no-argument
     * constructor uses -1 to mark it as unset.
     */
    public final long lastModified;
    public final String makeupVersion;
    public final SkuSetMetadata metadata;
    /**
     * Persisted as the integer 1 or 0 in IsDeleted; readers treat any value above zero as true.
     */
    public final boolean deleted;

    static
    {
        new SkuSet();
    }

    /**
     * Fills every field with a non-null placeholder: empty strings, -1 for lastModified and an
     * empty metadata object. A Builder-made instance can instead carry nulls.
     */
    public SkuSet()
    {
        this.skuSetId = "";
        this.type = "";
        this.vendor = "";
        this.customerId = "";
        this.lastModified = -1L;
        this.makeupVersion = "";
        this.metadata = new SkuSetMetadata();
        this.deleted = false;
    }

    /**
     * Copies the Builder field by field through its static accessors. Any setter that was never
     * called leaves the Java default, so that field ends up null, 0 or false. For example,
     * getSkuSetIdToUpdateInfoMap builds instances whose type, vendor and metadata are null.
     */
    public SkuSet(Builder builder)
    {
        this.skuSetId = Builder.getSkuSetId(builder);
        this.type = Builder.getType(builder);
        this.vendor = Builder.getVendor(builder);
        this.customerId = Builder.getCustomerId(builder);
        this.lastModified = Builder.getLastModified(builder);
        this.makeupVersion = Builder.getMakeupVersion(builder);
        this.metadata = Builder.getMetadata(builder);
        this.deleted = Builder.isDeleted(builder);
    }

    public final String getSkuSetId()
    {
        return this.skuSetId;
    }

    public final String getType()
    {
        return this.type;
    }

    public final String getVendor()
    {
        return this.vendor;
    }

    public final long getLastModified()
    {
        return this.lastModified;
    }

    public final SkuSetMetadata getMetadata()
    {
        return this.metadata;
    }

    public final boolean isDeleted()
    {
        return this.deleted;
    }

    /**
     * The column names written here must match those read back in SkuSetDao.query and
     * SkuSetListDao.query, because both tables share this layout. A null metadata is handed to
     * toJson as is, and deleted becomes 1 or 0 because SQLite has no boolean column type.
     */
    public final ContentValues toContentValues()
    {
        ContentValues cv = new ContentValues();
        cv.put("SkuSetID", this.skuSetId);
        cv.put("Type", this.type);
        cv.put("Vendor", this.vendor);
        cv.put("CustomerId", this.customerId);
        cv.put("LastModified", Long.valueOf(this.lastModified));
        cv.put("MakeupVersion", this.makeupVersion);
        cv.put("Metadata", GsonHolder.gson.toJson(this.metadata));
        cv.put("IsDeleted", Integer.valueOf(this.deleted ? 1 : 0));
        return cv;
    }

    /**
     * Mutable staging object for SkuSet. Only the id is fixed at construction; every other field
     * is optional and keeps its Java default until its setter runs. Each setter returns this so
     * calls can be chained before build().
     */
    public static final class Builder
    {
        public final String skuSetId;
        public String type;
        public String vendor;
        public String customerId;
        public long lastModified;
        public String makeupVersion;
        public SkuSetMetadata metadata;
        public boolean deleted;

        public Builder(String skuSetId)
        {
            this.skuSetId = skuSetId;
        }

        public final Builder setType(String type)
        {
            this.type = type;
            return this;
        }

        public final Builder setVendor(String vendor)
        {
            this.vendor = vendor;
            return this;
        }

        public final Builder setCustomerId(String customerId)
        {
            this.customerId = customerId;
            return this;
        }

        public final Builder setLastModified(long lastModified)
        {
            this.lastModified = lastModified;
            return this;
        }

        public final Builder setMakeupVersion(String makeupVersion)
        {
            this.makeupVersion = makeupVersion;
            return this;
        }

        public final Builder setMetadata(SkuSetMetadata metadataInfo)
        {
            this.metadata = metadataInfo;
            return this;
        }

        /**
         * Parses the JSON stored in the Metadata column into SkuSetMetadata using
         * InitSettings.defaultConfig. The writer in toContentValues uses GsonHolder.gson, so both
         * must agree on the field names name, thumbnail and shoppingUrl.
         */
        public final Builder setMetadataFromJson(String jsonData)
        {
            this.metadata = InitSettings.defaultConfig.fromJson(jsonData, SkuSet.SkuSetMetadata.class);
            return this;
        }

        public final Builder setDeleted(boolean deleted)
        {
            this.deleted = deleted;
            return this;
        }

        public final SkuSet build()
        {
            return new SkuSet(this);
        }

        /**
         * The static accessors exist only so the SkuSet(Builder) constructor can read the staged
         * values; each one returns the field unchanged.
         */
        public static String getSkuSetId(Builder builder)
        {
            return builder.skuSetId;
        }

        public static String getType(Builder builder)
        {
            return builder.type;
        }

        public static String getVendor(Builder builder)
        {
            return builder.vendor;
        }

        public static String getCustomerId(Builder builder)
        {
            return builder.customerId;
        }

        public static long getLastModified(Builder builder)
        {
            return builder.lastModified;
        }

        public static String getMakeupVersion(Builder builder)
        {
            return builder.makeupVersion;
        }

        public static SkuSetMetadata getMetadata(Builder builder)
        {
            return builder.metadata;
        }

        public static boolean isDeleted(Builder builder)
        {
            return builder.deleted;
        }
    }

    /**
     * Serialised as a whole into the Metadata text column. Its fields start as empty strings, so a
     * freshly constructed instance writes three empty values rather than nulls.
     */
    @Gsonlizable
    public static final class SkuSetMetadata
    {
        public String name = "";
        public String thumbnail = "";
        public String shoppingUrl = "";
    }
}
