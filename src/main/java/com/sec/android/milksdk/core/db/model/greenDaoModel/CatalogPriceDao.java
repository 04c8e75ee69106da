/*
 * Maps CatalogPrice objects to and from the CATALOG_PRICE SQLite table through greenDAO, and
 * builds a joined "deep" query that loads one row together with six related records. The
 * Properties ordinals, the column order in createTable, the bind positions in both bindValues
 * methods and the cursor offsets in readEntity all follow one shared column order, so a column
 * change must touch all of them together. Deep loading reads the other DAOs through daoSession.
 * getSelectDeep fixes the order of the joined column blocks, and loadCurrentDeep must step through
 * the cursor in that same order.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "CATALOG_PRICE".
*/
public class CatalogPriceDao extends AbstractDao<CatalogPrice, Long> {

    /**
     * Table name exposed for callers; the SQL in createTable, dropTable and getSelectDeep spells
     * "CATALOG_PRICE" out literally, so a rename has to change those strings too.
     */
    public static final String TABLENAME = "CATALOG_PRICE";

    /**
     * Properties of entity CatalogPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag map the id field to "_id"; each ordinal equals the
         * cursor offset used in readEntity and is one less than the bind position in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sku = new Property(1, String.class, "sku", false, "SKU");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property ThumbnailImageUrl = new Property(3, String.class, "thumbnailImageUrl", false, "THUMBNAIL_IMAGE_URL");
        public final static Property ProductImageUrl = new Property(4, String.class, "productImageUrl", false, "PRODUCT_IMAGE_URL");
        public final static Property DrType = new Property(5, String.class, "drType", false, "DR_TYPE");
        /**
         * Boxed Boolean, so the column can hold NULL as well as 1 or 0.
         */
        public final static Property PurchaseEnabled = new Property(6, Boolean.class, "purchaseEnabled", false, "PURCHASE_ENABLED");
        /**
         * This and the following Long columns up to CatalogPricePricingId hold ids of rows in
         * other tables, matched against their "_id" in the LEFT JOINs of getSelectDeep.
         */
        public final static Property CatalogPriceFutureDealPriceId = new Property(7, Long.class, "catalogPriceFutureDealPriceId", false, "CATALOG_PRICE_FUTURE_DEAL_PRICE_ID");
        public final static Property CatalogPriceInventoryId = new Property(8, Long.class, "catalogPriceInventoryId", false, "CATALOG_PRICE_INVENTORY_ID");
        public final static Property CatalogPriceHAInfoId = new Property(9, Long.class, "catalogPriceHAInfoId", false, "CATALOG_PRICE_HAINFO_ID");
        public final static Property CatalogPriceRewardsInfoId = new Property(10, Long.class, "catalogPriceRewardsInfoId", false, "CATALOG_PRICE_REWARDS_INFO_ID");
        public final static Property FinancingInfoId = new Property(11, Long.class, "financingInfoId", false, "FINANCING_INFO_ID");
        public final static Property CatalogPricePricingId = new Property(12, Long.class, "catalogPricePricingId", false, "CATALOG_PRICE_PRICING_ID");
        public final static Property CatalogPriceSalesPitch = new Property(13, String.class, "catalogPriceSalesPitch", false, "CATALOG_PRICE_SALES_PITCH");
        public final static Property Tags = new Property(14, String.class, "tags", false, "TAGS");
        /**
         * Primitive boolean, matching the NOT NULL column; bindValues always binds it and
         * readEntity reads it without a null check.
         */
        public final static Property IsPincodeCheckRequired = new Property(15, boolean.class, "isPincodeCheckRequired", false, "IS_PINCODE_CHECK_REQUIRED");
        public final static Property PublicStoreUrl = new Property(16, String.class, "publicStoreUrl", false, "PUBLIC_STORE_URL");
        public final static Property TopFlag = new Property(17, String.class, "topFlag", false, "TOP_FLAG");
        public final static Property TopFlagPeriodFrom = new Property(18, String.class, "topFlagPeriodFrom", false, "TOP_FLAG_PERIOD_FROM");
        public final static Property TopFlagPeriodTo = new Property(19, String.class, "topFlagPeriodTo", false, "TOP_FLAG_PERIOD_TO");
    }

    /**
     * Session this DAO was created with; attachEntity passes it to entities, and the deep-load
     * methods use it to reach the related DAOs.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession unset, so the deep-load methods, which read other DAOs through the
     * session, need the two-argument constructor instead.
     */
    public CatalogPriceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so attachEntity and the deep queries can reach the
     * other DAOs.
     */
    public CatalogPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional prefix is applied to the table and to every index, so a repeated call
        // with ifNotExists true does not fail on objects that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of SQLite's rowid, so inserting a row
        // with a NULL id gets a newly assigned id; IS_PINCODE_CHECK_REQUIRED is the only column
        // declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SKU\" TEXT," + // 1: sku
                "\"DISPLAY_NAME\" TEXT," + // 2: displayName
                "\"THUMBNAIL_IMAGE_URL\" TEXT," + // 3: thumbnailImageUrl
                "\"PRODUCT_IMAGE_URL\" TEXT," + // 4: productImageUrl
                "\"DR_TYPE\" TEXT," + // 5: drType
                "\"PURCHASE_ENABLED\" INTEGER," + // 6: purchaseEnabled
                "\"CATALOG_PRICE_FUTURE_DEAL_PRICE_ID\" INTEGER," + // 7: catalogPriceFutureDealPriceId
                "\"CATALOG_PRICE_INVENTORY_ID\" INTEGER," + // 8: catalogPriceInventoryId
                "\"CATALOG_PRICE_HAINFO_ID\" INTEGER," + // 9: catalogPriceHAInfoId
                "\"CATALOG_PRICE_REWARDS_INFO_ID\" INTEGER," + // 10: catalogPriceRewardsInfoId
                "\"FINANCING_INFO_ID\" INTEGER," + // 11: financingInfoId
                "\"CATALOG_PRICE_PRICING_ID\" INTEGER," + // 12: catalogPricePricingId
                "\"CATALOG_PRICE_SALES_PITCH\" TEXT," + // 13: catalogPriceSalesPitch
                "\"TAGS\" TEXT," + // 14: tags
                "\"IS_PINCODE_CHECK_REQUIRED\" INTEGER NOT NULL ," + // 15: isPincodeCheckRequired
                "\"PUBLIC_STORE_URL\" TEXT," + // 16: publicStoreUrl
                "\"TOP_FLAG\" TEXT," + // 17: topFlag
                "\"TOP_FLAG_PERIOD_FROM\" TEXT," + // 18: topFlagPeriodFrom
                "\"TOP_FLAG_PERIOD_TO\" TEXT);"); // 19: topFlagPeriodTo
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE__id ON \"CATALOG_PRICE\"" +
                " (\"_id\" ASC);");
        // Indexes on SKU and on each related-row id column serve lookups by SKU and the joins
        // built in getSelectDeep.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_SKU ON \"CATALOG_PRICE\"" +
                " (\"SKU\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_CATALOG_PRICE_FUTURE_DEAL_PRICE_ID ON \"CATALOG_PRICE\"" +
                " (\"CATALOG_PRICE_FUTURE_DEAL_PRICE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_CATALOG_PRICE_INVENTORY_ID ON \"CATALOG_PRICE\"" +
                " (\"CATALOG_PRICE_INVENTORY_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_CATALOG_PRICE_HAINFO_ID ON \"CATALOG_PRICE\"" +
                " (\"CATALOG_PRICE_HAINFO_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_CATALOG_PRICE_REWARDS_INFO_ID ON \"CATALOG_PRICE\"" +
                " (\"CATALOG_PRICE_REWARDS_INFO_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_FINANCING_INFO_ID ON \"CATALOG_PRICE\"" +
                " (\"FINANCING_INFO_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_CATALOG_PRICE_PRICING_ID ON \"CATALOG_PRICE\"" +
                " (\"CATALOG_PRICE_PRICING_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; SQLite drops the table's indexes
        // along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into greenDAO's statement wrapper, at position ordinal plus one; for
     * example sku, ordinal 1, goes to position 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPrice entity) {
        // Clearing first means a null field leaves its parameter NULL instead of keeping a value
        // bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound (NULL), so an insert lets SQLite assign the rowid, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(2, sku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
 
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        if (thumbnailImageUrl != null) {
            stmt.bindString(4, thumbnailImageUrl);
        }
 
        String productImageUrl = entity.getProductImageUrl();
        if (productImageUrl != null) {
            stmt.bindString(5, productImageUrl);
        }
 
        String drType = entity.getDrType();
        if (drType != null) {
            stmt.bindString(6, drType);
        }
 
        Boolean purchaseEnabled = entity.getPurchaseEnabled();
        if (purchaseEnabled != null) {
            // true binds 1 and false binds 0, while null leaves the column NULL; readEntity turns
            // it back with getShort != 0 and an isNull check.
            stmt.bindLong(7, purchaseEnabled ? 1L: 0L);
        }
 
        Long catalogPriceFutureDealPriceId = entity.getCatalogPriceFutureDealPriceId();
        if (catalogPriceFutureDealPriceId != null) {
            stmt.bindLong(8, catalogPriceFutureDealPriceId);
        }
 
        Long catalogPriceInventoryId = entity.getCatalogPriceInventoryId();
        if (catalogPriceInventoryId != null) {
            stmt.bindLong(9, catalogPriceInventoryId);
        }
 
        Long catalogPriceHAInfoId = entity.getCatalogPriceHAInfoId();
        if (catalogPriceHAInfoId != null) {
            stmt.bindLong(10, catalogPriceHAInfoId);
        }
 
        Long catalogPriceRewardsInfoId = entity.getCatalogPriceRewardsInfoId();
        if (catalogPriceRewardsInfoId != null) {
            stmt.bindLong(11, catalogPriceRewardsInfoId);
        }
 
        Long financingInfoId = entity.getFinancingInfoId();
        if (financingInfoId != null) {
            stmt.bindLong(12, financingInfoId);
        }
 
        Long catalogPricePricingId = entity.getCatalogPricePricingId();
        if (catalogPricePricingId != null) {
            stmt.bindLong(13, catalogPricePricingId);
        }
 
        String catalogPriceSalesPitch = entity.getCatalogPriceSalesPitch();
        if (catalogPriceSalesPitch != null) {
            stmt.bindString(14, catalogPriceSalesPitch);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(15, tags);
        }
        // No null check here because the column is NOT NULL: true is stored as 1 and false as 0.
        stmt.bindLong(16, entity.getIsPincodeCheckRequired() ? 1L: 0L);
 
        String publicStoreUrl = entity.getPublicStoreUrl();
        if (publicStoreUrl != null) {
            stmt.bindString(17, publicStoreUrl);
        }
 
        String topFlag = entity.getTopFlag();
        if (topFlag != null) {
            stmt.bindString(18, topFlag);
        }
 
        String topFlagPeriodFrom = entity.getTopFlagPeriodFrom();
        if (topFlagPeriodFrom != null) {
            stmt.bindString(19, topFlagPeriodFrom);
        }
 
        String topFlagPeriodTo = entity.getTopFlagPeriodTo();
        if (topFlagPeriodTo != null) {
            stmt.bindString(20, topFlagPeriodTo);
        }
    }

    /**
     * Same binding for Android's own SQLiteStatement; both overloads must stay identical in
     * positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPrice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(2, sku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
 
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        if (thumbnailImageUrl != null) {
            stmt.bindString(4, thumbnailImageUrl);
        }
 
        String productImageUrl = entity.getProductImageUrl();
        if (productImageUrl != null) {
            stmt.bindString(5, productImageUrl);
        }
 
        String drType = entity.getDrType();
        if (drType != null) {
            stmt.bindString(6, drType);
        }
 
        Boolean purchaseEnabled = entity.getPurchaseEnabled();
        if (purchaseEnabled != null) {
            stmt.bindLong(7, purchaseEnabled ? 1L: 0L);
        }
 
        Long catalogPriceFutureDealPriceId = entity.getCatalogPriceFutureDealPriceId();
        if (catalogPriceFutureDealPriceId != null) {
            stmt.bindLong(8, catalogPriceFutureDealPriceId);
        }
 
        Long catalogPriceInventoryId = entity.getCatalogPriceInventoryId();
        if (catalogPriceInventoryId != null) {
            stmt.bindLong(9, catalogPriceInventoryId);
        }
 
        Long catalogPriceHAInfoId = entity.getCatalogPriceHAInfoId();
        if (catalogPriceHAInfoId != null) {
            stmt.bindLong(10, catalogPriceHAInfoId);
        }
 
        Long catalogPriceRewardsInfoId = entity.getCatalogPriceRewardsInfoId();
        if (catalogPriceRewardsInfoId != null) {
            stmt.bindLong(11, catalogPriceRewardsInfoId);
        }
 
        Long financingInfoId = entity.getFinancingInfoId();
        if (financingInfoId != null) {
            stmt.bindLong(12, financingInfoId);
        }
 
        Long catalogPricePricingId = entity.getCatalogPricePricingId();
        if (catalogPricePricingId != null) {
            stmt.bindLong(13, catalogPricePricingId);
        }
 
        String catalogPriceSalesPitch = entity.getCatalogPriceSalesPitch();
        if (catalogPriceSalesPitch != null) {
            stmt.bindString(14, catalogPriceSalesPitch);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(15, tags);
        }
        stmt.bindLong(16, entity.getIsPincodeCheckRequired() ? 1L: 0L);
 
        String publicStoreUrl = entity.getPublicStoreUrl();
        if (publicStoreUrl != null) {
            stmt.bindString(17, publicStoreUrl);
        }
 
        String topFlag = entity.getTopFlag();
        if (topFlag != null) {
            stmt.bindString(18, topFlag);
        }
 
        String topFlagPeriodFrom = entity.getTopFlagPeriodFrom();
        if (topFlagPeriodFrom != null) {
            stmt.bindString(19, topFlagPeriodFrom);
        }
 
        String topFlagPeriodTo = entity.getTopFlagPeriodTo();
        if (topFlagPeriodTo != null) {
            stmt.bindString(20, topFlagPeriodTo);
        }
    }

    /**
     * Writes the row id SQLite returned back into the entity and uses it as the key; for example,
     * an entity inserted with a null id that receives rowid 42 ends up with id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CatalogPrice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(CatalogPrice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an id; unlike getKey, it does not check the
     * entity for null.
     */
    @Override
    public boolean hasKey(CatalogPrice entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type may be updated in place after loading.
        return true;
    }
    
    @Override
    protected final void attachEntity(CatalogPrice entity) {
        // After the base class attaches the entity, it receives the same session this DAO holds.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public CatalogPrice readEntity(Cursor cursor, int offset) {
        // offset marks where this table's columns start in the cursor: 0 for a plain query, and
        // still 0 for the main entity of a deep query. Every nullable column maps SQL NULL to Java
        // null; the argument order must match the CatalogPrice constructor's parameter order.
        CatalogPrice entity = new CatalogPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sku
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnailImageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productImageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // drType
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // purchaseEnabled
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // catalogPriceFutureDealPriceId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // catalogPriceInventoryId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // catalogPriceHAInfoId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // catalogPriceRewardsInfoId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // financingInfoId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // catalogPricePricingId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // catalogPriceSalesPitch
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tags
            cursor.getShort(offset + 15) != 0, // isPincodeCheckRequired
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // publicStoreUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // topFlag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // topFlagPeriodFrom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // topFlagPeriodTo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CatalogPrice entity, int offset) {
        // Fills an existing instance from the same offsets instead of creating a new one, so the
        // setter list must track the constructor argument list above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSku(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnailImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDrType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPurchaseEnabled(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCatalogPriceFutureDealPriceId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCatalogPriceInventoryId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCatalogPriceHAInfoId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCatalogPriceRewardsInfoId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setFinancingInfoId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCatalogPricePricingId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCatalogPriceSalesPitch(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTags(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // No null check, matching the NOT NULL column; 0 gives false and any other value gives
        // true.
        entity.setIsPincodeCheckRequired(cursor.getShort(offset + 15) != 0);
        entity.setPublicStoreUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTopFlag(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTopFlagPeriodFrom(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTopFlagPeriodTo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the "_id" column at offset 0 of this table's block, or null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Cached deep SELECT text, built on the first getSelectDeep call and reused after that.
     */
    private String selectDeep;

    /**
     * Builds the select list as this table's columns under alias T, then the column blocks of six
     * related tables under aliases T0 to T5.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Block order T, T0 (financing), T1 (inventory), T2 (pricing), T3 (HA info), T4
            // (rewards), T5 (future deal) must match the order in which loadCurrentDeep advances
            // its offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFinancingInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCatalogPriceInventoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCatalogPricePricingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCatalogPricingHAInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getCatalogPriceRewardsInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getFutureDealPricingDao().getAllColumns());
            builder.append(" FROM CATALOG_PRICE T");
            // LEFT JOIN keeps every CATALOG_PRICE row even when a related id is NULL or matches no
            // row; the joined columns then come back NULL.
            builder.append(" LEFT JOIN FINANCING_INFO T0 ON T.\"FINANCING_INFO_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN CATALOG_PRICE_INVENTORY T1 ON T.\"CATALOG_PRICE_INVENTORY_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN CATALOG_PRICE_PRICING T2 ON T.\"CATALOG_PRICE_PRICING_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN CATALOG_PRICING_HAINFO T3 ON T.\"CATALOG_PRICE_HAINFO_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN CATALOG_PRICE_REWARDS_INFO T4 ON T.\"CATALOG_PRICE_REWARDS_INFO_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN FUTURE_DEAL_PRICING T5 ON T.\"CATALOG_PRICE_FUTURE_DEAL_PRICE_ID\"=T5.\"_id\"");
            // The trailing space lets loadDeep append "WHERE " and queryDeep append the caller's
            // clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads the main entity from offset 0, then each related entity from a running offset. For
     * example, the 20 main columns put FinancingInfo at offset 20; if FinancingInfoDao has n
     * columns, the inventory block starts at 20 + n, and so on. lock is passed through to
     * loadCurrent.
     */
    protected CatalogPrice loadCurrentDeep(Cursor cursor, boolean lock) {
        CatalogPrice entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        FinancingInfo financingInfo = loadCurrentOther(daoSession.getFinancingInfoDao(), cursor, offset);
        entity.setFinancingInfo(financingInfo);
        offset += daoSession.getFinancingInfoDao().getAllColumns().length;

        CatalogPriceInventory catalogPriceInventory = loadCurrentOther(daoSession.getCatalogPriceInventoryDao(), cursor, offset);
        entity.setCatalogPriceInventory(catalogPriceInventory);
        offset += daoSession.getCatalogPriceInventoryDao().getAllColumns().length;

        CatalogPricePricing catalogPricePricing = loadCurrentOther(daoSession.getCatalogPricePricingDao(), cursor, offset);
        entity.setCatalogPricePricing(catalogPricePricing);
        offset += daoSession.getCatalogPricePricingDao().getAllColumns().length;

        CatalogPricingHAInfo catalogPricingHAInfo = loadCurrentOther(daoSession.getCatalogPricingHAInfoDao(), cursor, offset);
        entity.setCatalogPricingHAInfo(catalogPricingHAInfo);
        offset += daoSession.getCatalogPricingHAInfoDao().getAllColumns().length;

        CatalogPriceRewardsInfo catalogPriceRewardsInfo = loadCurrentOther(daoSession.getCatalogPriceRewardsInfoDao(), cursor, offset);
        entity.setCatalogPriceRewardsInfo(catalogPriceRewardsInfo);
        offset += daoSession.getCatalogPriceRewardsInfoDao().getAllColumns().length;

        FutureDealPricing catalogPriceFutureDealPrice = loadCurrentOther(daoSession.getFutureDealPricingDao(), cursor, offset);
        // No offset step after the last block, since nothing follows it in the select list.
        entity.setCatalogPriceFutureDealPrice(catalogPriceFutureDealPrice);

        return entity;    
    }

    /**
     * Loads one row by primary key along with its joined records; a null key returns null before
     * any query runs.
     */
    public CatalogPrice loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary-key column with a placeholder, so the key is
        // passed as a bound string argument rather than spliced into the SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null, and more than one row throws an IllegalStateException that
            // reports the count; the finally block closes the cursor on every path, including the
            // throw.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load runs outside any identity-scope lock
            // already held.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CatalogPrice objects. */
    public List<CatalogPrice> loadAllDeepFromCursor(Cursor cursor) {
        // Pre-sizes the list to the row count; an empty cursor returns an empty list without
        // touching the identity scope. The cursor is not closed here.
        int count = cursor.getCount();
        List<CatalogPrice> list = new ArrayList<CatalogPrice>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole loop and room is reserved for
                // count entries, which is why each row is loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor so the cursor is closed whether reading succeeds or throws.
     */
    protected List<CatalogPrice> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CatalogPrice> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the deep SELECT, so it must start with a keyword such as
        // WHERE and use ? placeholders filled from selectionArg, e.g. queryDeep("WHERE
        // T.\"SKU\"=?", sku). Columns should carry the T alias, because the joined tables also
        // have an "_id" column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
