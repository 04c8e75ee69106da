/*
 * Maps ShoppingCart2 objects to and from the SHOPPING_CART2 SQLite table through greenDAO's
 * AbstractDao, and can also load a cart together with nine related rows in one joined query.
 * Writing goes through bindValues, which fills a statement's 1-based parameters in column order;
 * reading goes through readEntity, which reads the same 21 columns back from a cursor starting at
 * a given offset. Deep loading builds one cached SELECT with LEFT JOINs (getSelectDeep) and then
 * walks each row's columns in that same order (loadCurrentDeep), so both must list the related
 * tables in the same sequence. The deep methods and attachEntity use the DaoSession passed to the
 * two-argument constructor.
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
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "SHOPPING_CART2".
*/
public class ShoppingCart2Dao extends AbstractDao<ShoppingCart2, Long> {

    /**
     * Table name used by the greenDAO base class; it must match the literal quoted name in
     * createTable, dropTable and the deep SELECT.
     */
    public static final String TABLENAME = "SHOPPING_CART2";

    /**
     * Properties of entity ShoppingCart2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the column's position in createTable and the cursor offset in
         * readEntity, and ordinal + 1 is its bind index in bindValues. Only Id is marked as
         * primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShoppingCart2CartId = new Property(1, String.class, "shoppingCart2CartId", false, "SHOPPING_CART2_CART_ID");
        public final static Property ShoppingCart2PurchaseFlowId = new Property(2, Long.class, "shoppingCart2PurchaseFlowId", false, "SHOPPING_CART2_PURCHASE_FLOW_ID");
        public final static Property ShoppingCart2PriceSummaryId = new Property(3, Long.class, "shoppingCart2PriceSummaryId", false, "SHOPPING_CART2_PRICE_SUMMARY_ID");
        public final static Property ShoppingCart2ShippingInfoId = new Property(4, Long.class, "shoppingCart2ShippingInfoId", false, "SHOPPING_CART2_SHIPPING_INFO_ID");
        public final static Property ShoppingCart2ShippingMethodId = new Property(5, Long.class, "shoppingCart2ShippingMethodId", false, "SHOPPING_CART2_SHIPPING_METHOD_ID");
        public final static Property ShoppingCart2PaymentId = new Property(6, Long.class, "shoppingCart2PaymentId", false, "SHOPPING_CART2_PAYMENT_ID");
        public final static Property ShoppingCart2CurrencyConversionId = new Property(7, Long.class, "shoppingCart2CurrencyConversionId", false, "SHOPPING_CART2_CURRENCY_CONVERSION_ID");
        public final static Property ShoppingCart2ShoppingCartOptionsId = new Property(8, Long.class, "shoppingCart2ShoppingCartOptionsId", false, "SHOPPING_CART2_SHOPPING_CART_OPTIONS_ID");
        public final static Property ShoppingCart2Status = new Property(9, String.class, "shoppingCart2Status", false, "SHOPPING_CART2_STATUS");
        /**
         * Boolean properties are stored as INTEGER columns: bindValues writes 1 or 0, and
         * readEntity treats any nonzero value as true.
         */
        public final static Property ShoppingCart2IsSupCart = new Property(10, Boolean.class, "shoppingCart2IsSupCart", false, "SHOPPING_CART2_IS_SUP_CART");
        public final static Property ShoppingCart2TotalRewardPoints = new Property(11, Integer.class, "shoppingCart2TotalRewardPoints", false, "SHOPPING_CART2_TOTAL_REWARD_POINTS");
        public final static Property ShoppingCart2DiscountApplied = new Property(12, String.class, "shoppingCart2DiscountApplied", false, "SHOPPING_CART2_DISCOUNT_APPLIED");
        public final static Property PostalCode = new Property(13, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property IsFinancingApplied = new Property(14, Boolean.class, "isFinancingApplied", false, "IS_FINANCING_APPLIED");
        public final static Property PoId = new Property(15, String.class, "poId", false, "PO_ID");
        public final static Property SchemaVersion = new Property(16, String.class, "schemaVersion", false, "SCHEMA_VERSION");
        /**
         * Key of a FINANCE_PLAN row; getSelectDeep joins it as T7 and loadCurrentDeep stores the
         * result through setAppliedPlan.
         */
        public final static Property AppliedPlanId = new Property(17, Long.class, "appliedPlanId", false, "APPLIED_PLAN_ID");
        public final static Property SamsungFinanceId = new Property(18, Long.class, "samsungFinanceId", false, "SAMSUNG_FINANCE_ID");
        public final static Property IsTcsApplicable = new Property(19, Boolean.class, "isTcsApplicable", false, "IS_TCS_APPLICABLE");
        public final static Property IsGstApplicable = new Property(20, Boolean.class, "isGstApplicable", false, "IS_GST_APPLICABLE");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and then attachEntity hands null to the entity and getSelectDeep and loadCurrentDeep cannot
     * reach the related DAOs.
     */
    private DaoSession daoSession;

    public ShoppingCart2Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because the deep-loading methods and attachEntity
     * need the concrete DaoSession getters.
     */
    public ShoppingCart2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and both indexes, so with ifNotExists true a
        // repeated call leaves existing objects in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An "INTEGER PRIMARY KEY" column is SQLite's rowid alias, so inserting a row whose _id is
        // NULL makes SQLite assign the next rowid; updateKeyAfterInsert copies that value back
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SHOPPING_CART2_CART_ID\" TEXT," + // 1: shoppingCart2CartId
                "\"SHOPPING_CART2_PURCHASE_FLOW_ID\" INTEGER," + // 2: shoppingCart2PurchaseFlowId
                "\"SHOPPING_CART2_PRICE_SUMMARY_ID\" INTEGER," + // 3: shoppingCart2PriceSummaryId
                "\"SHOPPING_CART2_SHIPPING_INFO_ID\" INTEGER," + // 4: shoppingCart2ShippingInfoId
                "\"SHOPPING_CART2_SHIPPING_METHOD_ID\" INTEGER," + // 5: shoppingCart2ShippingMethodId
                "\"SHOPPING_CART2_PAYMENT_ID\" INTEGER," + // 6: shoppingCart2PaymentId
                "\"SHOPPING_CART2_CURRENCY_CONVERSION_ID\" INTEGER," + // 7: shoppingCart2CurrencyConversionId
                "\"SHOPPING_CART2_SHOPPING_CART_OPTIONS_ID\" INTEGER," + // 8: shoppingCart2ShoppingCartOptionsId
                "\"SHOPPING_CART2_STATUS\" TEXT," + // 9: shoppingCart2Status
                "\"SHOPPING_CART2_IS_SUP_CART\" INTEGER," + // 10: shoppingCart2IsSupCart
                "\"SHOPPING_CART2_TOTAL_REWARD_POINTS\" INTEGER," + // 11: shoppingCart2TotalRewardPoints
                "\"SHOPPING_CART2_DISCOUNT_APPLIED\" TEXT," + // 12: shoppingCart2DiscountApplied
                "\"POSTAL_CODE\" TEXT," + // 13: postalCode
                "\"IS_FINANCING_APPLIED\" INTEGER," + // 14: isFinancingApplied
                "\"PO_ID\" TEXT," + // 15: poId
                "\"SCHEMA_VERSION\" TEXT," + // 16: schemaVersion
                "\"APPLIED_PLAN_ID\" INTEGER," + // 17: appliedPlanId
                "\"SAMSUNG_FINANCE_ID\" INTEGER," + // 18: samsungFinanceId
                "\"IS_TCS_APPLICABLE\" INTEGER," + // 19: isTcsApplicable
                "\"IS_GST_APPLICABLE\" INTEGER);"); // 20: isGstApplicable
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOPPING_CART2__id ON \"SHOPPING_CART2\"" +
                " (\"_id\" ASC);");
        // Index on the cart id column so lookups by SHOPPING_CART2_CART_ID don't scan the whole
        // table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOPPING_CART2_SHOPPING_CART2_CART_ID ON \"SHOPPING_CART2\"" +
                " (\"SHOPPING_CART2_CART_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CART2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCart2 entity) {
        // Clearing first matters because a statement is reused across entities: a parameter
        // skipped below for a null field would otherwise keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String shoppingCart2CartId = entity.getShoppingCart2CartId();
        if (shoppingCart2CartId != null) {
            stmt.bindString(2, shoppingCart2CartId);
        }
 
        Long shoppingCart2PurchaseFlowId = entity.getShoppingCart2PurchaseFlowId();
        if (shoppingCart2PurchaseFlowId != null) {
            stmt.bindLong(3, shoppingCart2PurchaseFlowId);
        }
 
        Long shoppingCart2PriceSummaryId = entity.getShoppingCart2PriceSummaryId();
        if (shoppingCart2PriceSummaryId != null) {
            stmt.bindLong(4, shoppingCart2PriceSummaryId);
        }
 
        Long shoppingCart2ShippingInfoId = entity.getShoppingCart2ShippingInfoId();
        if (shoppingCart2ShippingInfoId != null) {
            stmt.bindLong(5, shoppingCart2ShippingInfoId);
        }
 
        Long shoppingCart2ShippingMethodId = entity.getShoppingCart2ShippingMethodId();
        if (shoppingCart2ShippingMethodId != null) {
            stmt.bindLong(6, shoppingCart2ShippingMethodId);
        }
 
        Long shoppingCart2PaymentId = entity.getShoppingCart2PaymentId();
        if (shoppingCart2PaymentId != null) {
            stmt.bindLong(7, shoppingCart2PaymentId);
        }
 
        Long shoppingCart2CurrencyConversionId = entity.getShoppingCart2CurrencyConversionId();
        if (shoppingCart2CurrencyConversionId != null) {
            stmt.bindLong(8, shoppingCart2CurrencyConversionId);
        }
 
        Long shoppingCart2ShoppingCartOptionsId = entity.getShoppingCart2ShoppingCartOptionsId();
        if (shoppingCart2ShoppingCartOptionsId != null) {
            stmt.bindLong(9, shoppingCart2ShoppingCartOptionsId);
        }
 
        String shoppingCart2Status = entity.getShoppingCart2Status();
        if (shoppingCart2Status != null) {
            stmt.bindString(10, shoppingCart2Status);
        }
 
        Boolean shoppingCart2IsSupCart = entity.getShoppingCart2IsSupCart();
        if (shoppingCart2IsSupCart != null) {
            // Booleans are written as 1L or 0L to fit the INTEGER column; a null Boolean stays
            // unbound and is stored as NULL, so three states survive the round trip.
            stmt.bindLong(11, shoppingCart2IsSupCart ? 1L: 0L);
        }
 
        Integer shoppingCart2TotalRewardPoints = entity.getShoppingCart2TotalRewardPoints();
        if (shoppingCart2TotalRewardPoints != null) {
            // The Integer is widened to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(12, shoppingCart2TotalRewardPoints);
        }
 
        String shoppingCart2DiscountApplied = entity.getShoppingCart2DiscountApplied();
        if (shoppingCart2DiscountApplied != null) {
            stmt.bindString(13, shoppingCart2DiscountApplied);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(14, postalCode);
        }
 
        Boolean isFinancingApplied = entity.getIsFinancingApplied();
        if (isFinancingApplied != null) {
            stmt.bindLong(15, isFinancingApplied ? 1L: 0L);
        }
 
        String poId = entity.getPoId();
        if (poId != null) {
            stmt.bindString(16, poId);
        }
 
        String schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindString(17, schemaVersion);
        }
 
        Long appliedPlanId = entity.getAppliedPlanId();
        if (appliedPlanId != null) {
            stmt.bindLong(18, appliedPlanId);
        }
 
        Long samsungFinanceId = entity.getSamsungFinanceId();
        if (samsungFinanceId != null) {
            stmt.bindLong(19, samsungFinanceId);
        }
 
        Boolean isTcsApplicable = entity.getIsTcsApplicable();
        if (isTcsApplicable != null) {
            stmt.bindLong(20, isTcsApplicable ? 1L: 0L);
        }
 
        Boolean isGstApplicable = entity.getIsGstApplicable();
        if (isGstApplicable != null) {
            stmt.bindLong(21, isGstApplicable ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCart2 entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; both
        // overloads must bind the same index for each field, or rows written through one path read
        // back wrongly.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String shoppingCart2CartId = entity.getShoppingCart2CartId();
        if (shoppingCart2CartId != null) {
            stmt.bindString(2, shoppingCart2CartId);
        }
 
        Long shoppingCart2PurchaseFlowId = entity.getShoppingCart2PurchaseFlowId();
        if (shoppingCart2PurchaseFlowId != null) {
            stmt.bindLong(3, shoppingCart2PurchaseFlowId);
        }
 
        Long shoppingCart2PriceSummaryId = entity.getShoppingCart2PriceSummaryId();
        if (shoppingCart2PriceSummaryId != null) {
            stmt.bindLong(4, shoppingCart2PriceSummaryId);
        }
 
        Long shoppingCart2ShippingInfoId = entity.getShoppingCart2ShippingInfoId();
        if (shoppingCart2ShippingInfoId != null) {
            stmt.bindLong(5, shoppingCart2ShippingInfoId);
        }
 
        Long shoppingCart2ShippingMethodId = entity.getShoppingCart2ShippingMethodId();
        if (shoppingCart2ShippingMethodId != null) {
            stmt.bindLong(6, shoppingCart2ShippingMethodId);
        }
 
        Long shoppingCart2PaymentId = entity.getShoppingCart2PaymentId();
        if (shoppingCart2PaymentId != null) {
            stmt.bindLong(7, shoppingCart2PaymentId);
        }
 
        Long shoppingCart2CurrencyConversionId = entity.getShoppingCart2CurrencyConversionId();
        if (shoppingCart2CurrencyConversionId != null) {
            stmt.bindLong(8, shoppingCart2CurrencyConversionId);
        }
 
        Long shoppingCart2ShoppingCartOptionsId = entity.getShoppingCart2ShoppingCartOptionsId();
        if (shoppingCart2ShoppingCartOptionsId != null) {
            stmt.bindLong(9, shoppingCart2ShoppingCartOptionsId);
        }
 
        String shoppingCart2Status = entity.getShoppingCart2Status();
        if (shoppingCart2Status != null) {
            stmt.bindString(10, shoppingCart2Status);
        }
 
        Boolean shoppingCart2IsSupCart = entity.getShoppingCart2IsSupCart();
        if (shoppingCart2IsSupCart != null) {
            stmt.bindLong(11, shoppingCart2IsSupCart ? 1L: 0L);
        }
 
        Integer shoppingCart2TotalRewardPoints = entity.getShoppingCart2TotalRewardPoints();
        if (shoppingCart2TotalRewardPoints != null) {
            stmt.bindLong(12, shoppingCart2TotalRewardPoints);
        }
 
        String shoppingCart2DiscountApplied = entity.getShoppingCart2DiscountApplied();
        if (shoppingCart2DiscountApplied != null) {
            stmt.bindString(13, shoppingCart2DiscountApplied);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(14, postalCode);
        }
 
        Boolean isFinancingApplied = entity.getIsFinancingApplied();
        if (isFinancingApplied != null) {
            stmt.bindLong(15, isFinancingApplied ? 1L: 0L);
        }
 
        String poId = entity.getPoId();
        if (poId != null) {
            stmt.bindString(16, poId);
        }
 
        String schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindString(17, schemaVersion);
        }
 
        Long appliedPlanId = entity.getAppliedPlanId();
        if (appliedPlanId != null) {
            stmt.bindLong(18, appliedPlanId);
        }
 
        Long samsungFinanceId = entity.getSamsungFinanceId();
        if (samsungFinanceId != null) {
            stmt.bindLong(19, samsungFinanceId);
        }
 
        Boolean isTcsApplicable = entity.getIsTcsApplicable();
        if (isTcsApplicable != null) {
            stmt.bindLong(20, isTcsApplicable ? 1L: 0L);
        }
 
        Boolean isGstApplicable = entity.getIsGstApplicable();
        if (isGstApplicable != null) {
            stmt.bindLong(21, isGstApplicable ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(ShoppingCart2 entity) {
        // The base class registers the entity first; the session is then handed to the entity,
        // which can use it to reach related DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at the offset itself; a NULL
        // _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShoppingCart2 readEntity(Cursor cursor, int offset) {
        // The offset lets this table's columns start anywhere in a row: 0 for a plain query, and 0
        // as well in loadCurrentDeep because the cart columns come first in the deep SELECT. Every
        // column is checked for NULL before reading, so nullable wrappers never turn NULL into 0
        // or false.
        ShoppingCart2 entity = new ShoppingCart2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shoppingCart2CartId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // shoppingCart2PurchaseFlowId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // shoppingCart2PriceSummaryId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // shoppingCart2ShippingInfoId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // shoppingCart2ShippingMethodId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // shoppingCart2PaymentId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // shoppingCart2CurrencyConversionId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // shoppingCart2ShoppingCartOptionsId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shoppingCart2Status
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // shoppingCart2IsSupCart
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // shoppingCart2TotalRewardPoints
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shoppingCart2DiscountApplied
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // postalCode
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isFinancingApplied
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // poId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // schemaVersion
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // appliedPlanId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // samsungFinanceId
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isTcsApplicable
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0 // isGstApplicable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShoppingCart2 entity, int offset) {
        // Overwrites every field of an existing object, including setting to null those whose
        // column is NULL, so no stale value from the object's earlier state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShoppingCart2CartId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShoppingCart2PurchaseFlowId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setShoppingCart2PriceSummaryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setShoppingCart2ShippingInfoId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setShoppingCart2ShippingMethodId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setShoppingCart2PaymentId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setShoppingCart2CurrencyConversionId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setShoppingCart2ShoppingCartOptionsId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setShoppingCart2Status(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort(...) != 0 turns the stored integer into a Boolean; for example a stored 1 gives
        // true and a stored 0 gives false.
        entity.setShoppingCart2IsSupCart(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setShoppingCart2TotalRewardPoints(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setShoppingCart2DiscountApplied(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPostalCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsFinancingApplied(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setPoId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSchemaVersion(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAppliedPlanId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setSamsungFinanceId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setIsTcsApplicable(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsGstApplicable(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShoppingCart2 entity, long rowId) {
        // rowId is the value SQLite assigned on insert; for example an insert returning rowid 42
        // sets the entity id to 42 and returns 42 so the base class can use it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShoppingCart2 entity) {
        // Null-safe: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShoppingCart2 entity) {
        // Unlike getKey, this dereferences the entity, so passing null throws a
        // NullPointerException; an entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
    protected List<ShoppingCart2> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The finally block closes the cursor even when loading throws, so callers of queryDeep
        // never own the cursor.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ShoppingCart2> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT, which ends with a space, so
        // it must begin with its own keyword (such as WHERE or ORDER BY); cart columns must be
        // written with the T alias, e.g. T."POSTAL_CODE"=?, and each ? is filled from selectionArg
        // in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
     
    protected String getSelectDeep() {
        // Built once and then reused from the selectDeep field; every call after the first returns
        // the same string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The main table's columns come first under alias T; loadCurrentDeep relies on that by
            // reading the cart at offset 0.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Each related table's columns follow in the order T0 to T8; this order is the
            // contract loadCurrentDeep uses to compute offsets, so adding or reordering a join
            // here means changing it there too.
            SqlUtils.appendColumns(builder, "T0", daoSession.getPurchaseFlowDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPriceSummaryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCurrencyConversionInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getShoppingCartOptionsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getBillingInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getShippingMethodDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getCartPaymentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getFinancePlanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T8", daoSession.getSamsungFinanceDao().getAllColumns());
            // LEFT JOIN keeps a cart row even when a referenced row is missing or its id column is
            // NULL; the joined columns are then NULL for that row.
            builder.append(" FROM SHOPPING_CART2 T");
            builder.append(" LEFT JOIN PURCHASE_FLOW T0 ON T.\"SHOPPING_CART2_PURCHASE_FLOW_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PRICE_SUMMARY T1 ON T.\"SHOPPING_CART2_PRICE_SUMMARY_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY_CONVERSION_INFO T2 ON T.\"SHOPPING_CART2_CURRENCY_CONVERSION_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN SHOPPING_CART_OPTIONS T3 ON T.\"SHOPPING_CART2_SHOPPING_CART_OPTIONS_ID\"=T3.\"_id\"");
            // The shipping-info id column is matched against BILLING_INFO, and loadCurrentDeep
            // stores that row through setShippingInfoPayload.
            builder.append(" LEFT JOIN BILLING_INFO T4 ON T.\"SHOPPING_CART2_SHIPPING_INFO_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN SHIPPING_METHOD T5 ON T.\"SHOPPING_CART2_SHIPPING_METHOD_ID\"=T5.\"_id\"");
            builder.append(" LEFT JOIN CART_PAYMENT T6 ON T.\"SHOPPING_CART2_PAYMENT_ID\"=T6.\"_id\"");
            builder.append(" LEFT JOIN FINANCE_PLAN T7 ON T.\"APPLIED_PLAN_ID\"=T7.\"_id\"");
            builder.append(" LEFT JOIN SAMSUNG_FINANCE T8 ON T.\"SAMSUNG_FINANCE_ID\"=T8.\"_id\"");
            // Trailing space so that text appended by queryDeep or loadDeep does not run into the
            // last join condition.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ShoppingCart2 loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the cart from columns starting at 0; lock is passed to the base class to say
        // whether it must lock the identity scope itself, and the list loader passes false because
        // it already holds that lock.
        ShoppingCart2 entity = loadCurrent(cursor, 0, lock);
        // The first related table starts right after the cart's 21 columns, so offset begins at
        // 21.
        int offset = getAllColumns().length;

        PurchaseFlow purchaseFlow = loadCurrentOther(daoSession.getPurchaseFlowDao(), cursor, offset);
        entity.setPurchaseFlow(purchaseFlow);
        // Each step advances by the width of the table just read; for example, if the
        // purchase-flow table had 5 columns, the price-summary columns would start at 21 + 5 = 26.
        offset += daoSession.getPurchaseFlowDao().getAllColumns().length;

        PriceSummary priceSummary = loadCurrentOther(daoSession.getPriceSummaryDao(), cursor, offset);
        entity.setPriceSummary(priceSummary);
        offset += daoSession.getPriceSummaryDao().getAllColumns().length;

        CurrencyConversionInfo currencyConversionInfo = loadCurrentOther(daoSession.getCurrencyConversionInfoDao(), cursor, offset);
        entity.setCurrencyConversionInfo(currencyConversionInfo);
        offset += daoSession.getCurrencyConversionInfoDao().getAllColumns().length;

        ShoppingCartOptions options = loadCurrentOther(daoSession.getShoppingCartOptionsDao(), cursor, offset);
        entity.setOptions(options);
        offset += daoSession.getShoppingCartOptionsDao().getAllColumns().length;

        // Reads the T4 columns, joined from BILLING_INFO, and stores the result as the
        // shipping-info payload.
        BillingInfo billingInfo2 = loadCurrentOther(daoSession.getBillingInfoDao(), cursor, offset);
        entity.setShippingInfoPayload(billingInfo2);
        offset += daoSession.getBillingInfoDao().getAllColumns().length;

        ShippingMethod shippingMethod = loadCurrentOther(daoSession.getShippingMethodDao(), cursor, offset);
        entity.setShippingMethod(shippingMethod);
        offset += daoSession.getShippingMethodDao().getAllColumns().length;

        CartPayment cartPayment = loadCurrentOther(daoSession.getCartPaymentDao(), cursor, offset);
        entity.setCartPayment(cartPayment);
        offset += daoSession.getCartPaymentDao().getAllColumns().length;

        FinancePlan financePlan = loadCurrentOther(daoSession.getFinancePlanDao(), cursor, offset);
        entity.setAppliedPlan(financePlan);
        offset += daoSession.getFinancePlanDao().getAllColumns().length;

        // The last related table needs no offset update because nothing is read after it.
        SamsungFinance samsungFinance = loadCurrentOther(daoSession.getSamsungFinanceDao(), cursor, offset);
        entity.setSamsungFinance(samsungFinance);

        return entity;    
    }

    public ShoppingCart2 loadDeep(Long key) {
        // The base class check that the entity has exactly one primary-key column, since the WHERE
        // clause below binds a single value.
        assertSinglePk();
        // A null key returns null at once without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key condition with the T alias, giving T."_id"=? so it matches the
        // cart table rather than a joined table that also has an _id column.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument and bound to the single ? placeholder.
        String[] keyArray = new String[] { key.toString() };
        
        Cursor cursor = db.rawQuery(sql, keyArray);
        try {
            // No matching row returns null; more than one row is treated as an error and reports
            // the cursor's row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because, unlike loadAllDeepFromCursor, this path holds no
            // identity-scope lock of its own.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ShoppingCart2 objects. */
    public List<ShoppingCart2> loadAllDeepFromCursor(Cursor cursor) {
        // The count is used to presize the list and to reserve room in the identity scope before
        // the rows are read.
        int count = cursor.getCount();
        List<ShoppingCart2> list = new ArrayList<ShoppingCart2>(count);
        
        // An empty cursor skips the locking entirely and returns an empty list.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole loop, which is why each row is
                // loaded with lock false; the finally block releases it even if a row fails to
                // load.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Each cursor row becomes one cart with its related objects attached; the
                    // cursor is not closed here, so a caller other than loadDeepAllAndCloseCursor
                    // must close it.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    /**
     * Holds the deep SELECT text cached by getSelectDeep; it stays null until that method is first
     * called.
     */
    private String selectDeep;

}
