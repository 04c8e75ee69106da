/*
 * Maps LineItemAttributes objects to and from rows of one SQLite table using greenDAO's
 * AbstractDao, which calls the binding, reading and key methods here. The column order must match
 * in four places: the Properties ordinals, the CREATE TABLE list, the bind indexes (ordinal plus
 * one) and the cursor offsets in readEntity. Null fields are left unbound, so they are stored as
 * SQL NULL. Boolean fields go into INTEGER columns as 1 or 0 and are read back as true for any
 * nonzero value. The Long id in the "_id" column is the key, and it is written back onto the
 * entity after an insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LINE_ITEM_ATTRIBUTES".
 */
public class LineItemAttributesDao extends AbstractDao<LineItemAttributes, Long> {

    /**
     * createTable and dropTable write this name into their SQL as literals instead of using this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "LINE_ITEM_ATTRIBUTES";

    /**
     * Properties of entity LineItemAttributes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which is the same index that
         * readEntity adds to its offset; the bind index is that position plus one. Id is the only
         * property whose primary-key flag is true, and it maps to the "_id" column rather than an
         * upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property DrProductId = new Property(2, String.class, "drProductId", false, "DR_PRODUCT_ID");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LongDescription = new Property(4, String.class, "longDescription", false, "LONG_DESCRIPTION");
        public final static Property ShortDescription = new Property(5, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property ThumbnailUrl = new Property(6, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property ProductType = new Property(7, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property ProductTypeCustom = new Property(8, String.class, "productTypeCustom", false, "PRODUCT_TYPE_CUSTOM");
        public final static Property ProductDivision = new Property(9, String.class, "productDivision", false, "PRODUCT_DIVISION");
        /**
         * Boolean properties are kept in INTEGER columns; bindValues writes 1 or 0, and readEntity
         * turns any nonzero value back into true.
         */
        public final static Property IsAssurantWarrantyProduct = new Property(10, Boolean.class, "isAssurantWarrantyProduct", false, "IS_ASSURANT_WARRANTY_PRODUCT");
        public final static Property IsHaDelivery = new Property(11, Boolean.class, "isHaDelivery", false, "IS_HA_DELIVERY");
        public final static Property DiagonalScreenSize = new Property(12, String.class, "diagonalScreenSize", false, "DIAGONAL_SCREEN_SIZE");
        public final static Property PdpUrl = new Property(13, String.class, "pdpUrl", false, "PDP_URL");
        public final static Property ProductFamily = new Property(14, String.class, "productFamily", false, "PRODUCT_FAMILY");
        /**
         * Integer property in an INTEGER column: bindValues widens it to long on the way in, and
         * readEntity narrows it back with getInt.
         */
        public final static Property ShippingWeight = new Property(15, Integer.class, "shippingWeight", false, "SHIPPING_WEIGHT");
        public final static Property TaxGroup = new Property(16, String.class, "taxGroup", false, "TAX_GROUP");
        public final static Property TaxType = new Property(17, String.class, "taxType", false, "TAX_TYPE");
        public final static Property IsUpgradeEligible = new Property(18, Boolean.class, "isUpgradeEligible", false, "IS_UPGRADE_ELIGIBLE");
        public final static Property Colour = new Property(19, String.class, "colour", false, "COLOUR");
        public final static Property Storage = new Property(20, String.class, "storage", false, "STORAGE");
        public final static Property OnlineExclusive = new Property(21, Boolean.class, "onlineExclusive", false, "ONLINE_EXCLUSIVE");
        public final static Property OnlineToOffline = new Property(22, Boolean.class, "onlineToOffline", false, "ONLINE_TO_OFFLINE");
        public final static Property PlanInclusions = new Property(23, String.class, "planInclusions", false, "PLAN_INCLUSIONS");
    };


    /**
     * Builds the DAO from its configuration alone, with no session attached.
     */
    public LineItemAttributesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the DaoSession to the base class.
     */
    public LineItemAttributesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "LINE_ITEM_ATTRIBUTES", so an existing table is left alone; with false, SQLite raises an
        // error if the table is already there. Because "_id" is declared INTEGER PRIMARY KEY,
        // SQLite uses it as the rowid and assigns it when NULL is inserted.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ITEM_ATTRIBUTES\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISPLAY_NAME\" TEXT," + // 1: displayName
                "\"DR_PRODUCT_ID\" TEXT," + // 2: drProductId
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"LONG_DESCRIPTION\" TEXT," + // 4: longDescription
                "\"SHORT_DESCRIPTION\" TEXT," + // 5: shortDescription
                "\"THUMBNAIL_URL\" TEXT," + // 6: thumbnailUrl
                "\"PRODUCT_TYPE\" TEXT," + // 7: productType
                "\"PRODUCT_TYPE_CUSTOM\" TEXT," + // 8: productTypeCustom
                "\"PRODUCT_DIVISION\" TEXT," + // 9: productDivision
                "\"IS_ASSURANT_WARRANTY_PRODUCT\" INTEGER," + // 10: isAssurantWarrantyProduct
                "\"IS_HA_DELIVERY\" INTEGER," + // 11: isHaDelivery
                "\"DIAGONAL_SCREEN_SIZE\" TEXT," + // 12: diagonalScreenSize
                "\"PDP_URL\" TEXT," + // 13: pdpUrl
                "\"PRODUCT_FAMILY\" TEXT," + // 14: productFamily
                "\"SHIPPING_WEIGHT\" INTEGER," + // 15: shippingWeight
                "\"TAX_GROUP\" TEXT," + // 16: taxGroup
                "\"TAX_TYPE\" TEXT," + // 17: taxType
                "\"IS_UPGRADE_ELIGIBLE\" INTEGER," + // 18: isUpgradeEligible
                "\"COLOUR\" TEXT," + // 19: colour
                "\"STORAGE\" TEXT," + // 20: storage
                "\"ONLINE_EXCLUSIVE\" INTEGER," + // 21: onlineExclusive
                "\"ONLINE_TO_OFFLINE\" INTEGER," + // 22: onlineToOffline
                "\"PLAN_INCLUSIONS\" TEXT);"); // 23: planInclusions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists false gives DROP TABLE "LINE_ITEM_ATTRIBUTES", which SQLite rejects if
        // the table is missing; true adds IF EXISTS so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ITEM_ATTRIBUTES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LineItemAttributes entity) {
        // The statement object is reused across entities, and null fields below are skipped rather
        // than bound. Clearing first makes every skipped slot NULL; without it, a slot would keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite assigns a fresh rowid on insert;
        // updateKeyAfterInsert then copies it onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
 
        String drProductId = entity.getDrProductId();
        if (drProductId != null) {
            stmt.bindString(3, drProductId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String longDescription = entity.getLongDescription();
        if (longDescription != null) {
            stmt.bindString(5, longDescription);
        }
 
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(6, shortDescription);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(7, thumbnailUrl);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(8, productType);
        }
 
        String productTypeCustom = entity.getProductTypeCustom();
        if (productTypeCustom != null) {
            stmt.bindString(9, productTypeCustom);
        }
 
        String productDivision = entity.getProductDivision();
        if (productDivision != null) {
            stmt.bindString(10, productDivision);
        }
 
        // A Boolean has three states here: true binds 1, false binds 0, and null leaves the slot
        // NULL so readEntity returns null again.
        Boolean isAssurantWarrantyProduct = entity.getIsAssurantWarrantyProduct();
        if (isAssurantWarrantyProduct != null) {
            stmt.bindLong(11, isAssurantWarrantyProduct ? 1L: 0L);
        }
 
        Boolean isHaDelivery = entity.getIsHaDelivery();
        if (isHaDelivery != null) {
            stmt.bindLong(12, isHaDelivery ? 1L: 0L);
        }
 
        String diagonalScreenSize = entity.getDiagonalScreenSize();
        if (diagonalScreenSize != null) {
            stmt.bindString(13, diagonalScreenSize);
        }
 
        String pdpUrl = entity.getPdpUrl();
        if (pdpUrl != null) {
            stmt.bindString(14, pdpUrl);
        }
 
        String productFamily = entity.getProductFamily();
        if (productFamily != null) {
            stmt.bindString(15, productFamily);
        }
 
        // shippingWeight is unboxed and widened to long; a null weight stays NULL rather than
        // becoming 0.
        Integer shippingWeight = entity.getShippingWeight();
        if (shippingWeight != null) {
            stmt.bindLong(16, shippingWeight);
        }
 
        String taxGroup = entity.getTaxGroup();
        if (taxGroup != null) {
            stmt.bindString(17, taxGroup);
        }
 
        String taxType = entity.getTaxType();
        if (taxType != null) {
            stmt.bindString(18, taxType);
        }
 
        Boolean isUpgradeEligible = entity.getIsUpgradeEligible();
        if (isUpgradeEligible != null) {
            stmt.bindLong(19, isUpgradeEligible ? 1L: 0L);
        }
 
        String colour = entity.getColour();
        if (colour != null) {
            stmt.bindString(20, colour);
        }
 
        String storage = entity.getStorage();
        if (storage != null) {
            stmt.bindString(21, storage);
        }
 
        Boolean onlineExclusive = entity.getOnlineExclusive();
        if (onlineExclusive != null) {
            stmt.bindLong(22, onlineExclusive ? 1L: 0L);
        }
 
        Boolean onlineToOffline = entity.getOnlineToOffline();
        if (onlineToOffline != null) {
            stmt.bindLong(23, onlineToOffline ? 1L: 0L);
        }
 
        // planInclusions is the last column, position 23, so it binds at index 24; a new column
        // added after it would bind at 25.
        String planInclusions = entity.getPlanInclusions();
        if (planInclusions != null) {
            stmt.bindString(24, planInclusions);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload, but for Android's SQLiteStatement.
     * Each field is bound with the same index and the same null and boolean rules, so any change
     * to one overload must be made in the other too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LineItemAttributes entity) {
        // Clears earlier values for the same reason as the other overload: skipped null fields
        // must end up NULL, not left over from the last row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
 
        String drProductId = entity.getDrProductId();
        if (drProductId != null) {
            stmt.bindString(3, drProductId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String longDescription = entity.getLongDescription();
        if (longDescription != null) {
            stmt.bindString(5, longDescription);
        }
 
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(6, shortDescription);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(7, thumbnailUrl);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(8, productType);
        }
 
        String productTypeCustom = entity.getProductTypeCustom();
        if (productTypeCustom != null) {
            stmt.bindString(9, productTypeCustom);
        }
 
        String productDivision = entity.getProductDivision();
        if (productDivision != null) {
            stmt.bindString(10, productDivision);
        }
 
        Boolean isAssurantWarrantyProduct = entity.getIsAssurantWarrantyProduct();
        if (isAssurantWarrantyProduct != null) {
            stmt.bindLong(11, isAssurantWarrantyProduct ? 1L: 0L);
        }
 
        Boolean isHaDelivery = entity.getIsHaDelivery();
        if (isHaDelivery != null) {
            stmt.bindLong(12, isHaDelivery ? 1L: 0L);
        }
 
        String diagonalScreenSize = entity.getDiagonalScreenSize();
        if (diagonalScreenSize != null) {
            stmt.bindString(13, diagonalScreenSize);
        }
 
        String pdpUrl = entity.getPdpUrl();
        if (pdpUrl != null) {
            stmt.bindString(14, pdpUrl);
        }
 
        String productFamily = entity.getProductFamily();
        if (productFamily != null) {
            stmt.bindString(15, productFamily);
        }
 
        // As in the other overload, a non-null Integer is widened to long before binding.
        Integer shippingWeight = entity.getShippingWeight();
        if (shippingWeight != null) {
            stmt.bindLong(16, shippingWeight);
        }
 
        String taxGroup = entity.getTaxGroup();
        if (taxGroup != null) {
            stmt.bindString(17, taxGroup);
        }
 
        String taxType = entity.getTaxType();
        if (taxType != null) {
            stmt.bindString(18, taxType);
        }
 
        Boolean isUpgradeEligible = entity.getIsUpgradeEligible();
        if (isUpgradeEligible != null) {
            stmt.bindLong(19, isUpgradeEligible ? 1L: 0L);
        }
 
        String colour = entity.getColour();
        if (colour != null) {
            stmt.bindString(20, colour);
        }
 
        String storage = entity.getStorage();
        if (storage != null) {
            stmt.bindString(21, storage);
        }
 
        Boolean onlineExclusive = entity.getOnlineExclusive();
        if (onlineExclusive != null) {
            stmt.bindLong(22, onlineExclusive ? 1L: 0L);
        }
 
        Boolean onlineToOffline = entity.getOnlineToOffline();
        if (onlineToOffline != null) {
            stmt.bindLong(23, onlineToOffline ? 1L: 0L);
        }
 
        String planInclusions = entity.getPlanInclusions();
        if (planInclusions != null) {
            stmt.bindString(24, planInclusions);
        }
    }

    /**
     * Copies the database-assigned rowid onto the entity so that later getKey and hasKey calls see
     * it; the value returned is the same rowid, boxed as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LineItemAttributes entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LineItemAttributes entity) {
        // Null-tolerant: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LineItemAttributes entity) {
        // Unlike getKey there is no null check, so a null entity causes a NullPointerException
        // here; a false result means the row has not been given an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place.
        return true;
    }
    
    @Override
    public LineItemAttributes readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the same code can read
        // a row where they come after other columns. Example: with offset 5, id is read from
        // column 5 and planInclusions from column 28. Each column is checked with isNull first, so
        // NULL becomes null instead of 0 or false. Boolean columns use getShort != 0, so a stored
        // 2 also reads as true.
        LineItemAttributes entity = new LineItemAttributes(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // displayName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // drProductId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // longDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shortDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productTypeCustom
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productDivision
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isAssurantWarrantyProduct
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isHaDelivery
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // diagonalScreenSize
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pdpUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // productFamily
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // shippingWeight
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // taxGroup
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // taxType
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isUpgradeEligible
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // colour
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // storage
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // onlineExclusive
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // onlineToOffline
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // planInclusions
        );
        // The constructor's argument order must match the column order above; a mismatch would put
        // values into the wrong fields without any error.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LineItemAttributes entity, int offset) {
        // Fills an existing object instead of creating one. Every field is overwritten, including
        // being set to null where the column is NULL, so no value from the object's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDrProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShortDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnailUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductTypeCustom(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductDivision(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Same boolean rule as the constructor path: NULL gives null, and any nonzero value gives
        // true.
        entity.setIsAssurantWarrantyProduct(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsHaDelivery(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setDiagonalScreenSize(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPdpUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProductFamily(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // getInt narrows the stored INTEGER to int, matching the Integer type of shippingWeight.
        entity.setShippingWeight(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTaxGroup(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTaxType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsUpgradeEligible(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setColour(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStorage(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOnlineExclusive(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setOnlineToOffline(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        // The last setter reads offset + 23, matching the 24 columns that bindValues binds at
        // indexes 1 to 24.
        entity.setPlanInclusions(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
     public Long readKey(Cursor cursor, int offset) {
        // Reads only the "_id" column at the given offset; a NULL there gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

}
