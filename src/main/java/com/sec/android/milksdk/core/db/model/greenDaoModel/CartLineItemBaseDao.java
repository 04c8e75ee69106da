/*
 * Maps CartLineItemBase objects to rows of the CART_LINE_ITEM_BASE SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write
 * entity fields into statement slots 1 to 11 in column order, and the readEntity methods read them
 * back from a cursor at a given offset. Deep loading builds a single SELECT that LEFT JOINs four
 * related tables, then walks each joined row by column counts to fill in the related objects.
 * attachEntity and every deep-loading method depend on the DaoSession given to the two-argument
 * constructor.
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
 * DAO for table "CART_LINE_ITEM_BASE".
*/
public class CartLineItemBaseDao extends AbstractDao<CartLineItemBase, Long> {

    /**
     * The same table name is also written as a literal inside the SQL strings below, so a rename
     * has to change all of them together.
     */
    public static final String TABLENAME = "CART_LINE_ITEM_BASE";

    /**
     * Properties of entity CartLineItemBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues, so all three must
         * stay in step. Id is the only key property and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartLineItemLineItemId = new Property(1, String.class, "cartLineItemLineItemId", false, "CART_LINE_ITEM_LINE_ITEM_ID");
        public final static Property CartLineItemQuantity = new Property(2, Integer.class, "cartLineItemQuantity", false, "CART_LINE_ITEM_QUANTITY");
        public final static Property CartLineItemSkuId = new Property(3, String.class, "cartLineItemSkuId", false, "CART_LINE_ITEM_SKU_ID");
        public final static Property CartLineItemStatus = new Property(4, String.class, "cartLineItemStatus", false, "CART_LINE_ITEM_STATUS");
        public final static Property CartLineItemStoreId = new Property(5, String.class, "cartLineItemStoreId", false, "CART_LINE_ITEM_STORE_ID");
        /**
         * This and the next three Long columns are the foreign keys that getSelectDeep joins to
         * DEVICE_INFO, LINE_ITEM_ATTRIBUTES, DISCOUNT and SHOPPING_CART_OPTIONS by their "_id".
         */
        public final static Property CartLineItemDeviceInfoId = new Property(6, Long.class, "cartLineItemDeviceInfoId", false, "CART_LINE_ITEM_DEVICE_INFO_ID");
        public final static Property CartLineItemAttributesId = new Property(7, Long.class, "cartLineItemAttributesId", false, "CART_LINE_ITEM_ATTRIBUTES_ID");
        public final static Property CartLineItemDiscountId = new Property(8, Long.class, "cartLineItemDiscountId", false, "CART_LINE_ITEM_DISCOUNT_ID");
        public final static Property CartLineItemShoppingCartOptionsId = new Property(9, Long.class, "cartLineItemShoppingCartOptionsId", false, "CART_LINE_ITEM_SHOPPING_CART_OPTIONS_ID");
        public final static Property CartLineItemRewardPoints = new Property(10, Integer.class, "cartLineItemRewardPoints", false, "CART_LINE_ITEM_REWARD_POINTS");
    }

    /**
     * Stays null when the one-argument constructor is used. getSelectDeep and loadCurrentDeep read
     * DAOs from it, and attachEntity passes it to each entity.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession unset, so only the non-deep paths of this DAO are usable on an instance
     * built this way.
     */
    public CartLineItemBaseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session, because the deep-join code needs the other DAOs it
     * provides.
     */
    public CartLineItemBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is shared by the CREATE TABLE and both CREATE INDEX statements, so passing
        // true makes the whole call repeatable on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the ordinals used by Properties, bindValues and readEntity.
        // "_id" is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_LINE_ITEM_BASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_LINE_ITEM_ID\" TEXT," + // 1: cartLineItemLineItemId
                "\"CART_LINE_ITEM_QUANTITY\" INTEGER," + // 2: cartLineItemQuantity
                "\"CART_LINE_ITEM_SKU_ID\" TEXT," + // 3: cartLineItemSkuId
                "\"CART_LINE_ITEM_STATUS\" TEXT," + // 4: cartLineItemStatus
                "\"CART_LINE_ITEM_STORE_ID\" TEXT," + // 5: cartLineItemStoreId
                "\"CART_LINE_ITEM_DEVICE_INFO_ID\" INTEGER," + // 6: cartLineItemDeviceInfoId
                "\"CART_LINE_ITEM_ATTRIBUTES_ID\" INTEGER," + // 7: cartLineItemAttributesId
                "\"CART_LINE_ITEM_DISCOUNT_ID\" INTEGER," + // 8: cartLineItemDiscountId
                "\"CART_LINE_ITEM_SHOPPING_CART_OPTIONS_ID\" INTEGER," + // 9: cartLineItemShoppingCartOptionsId
                "\"CART_LINE_ITEM_REWARD_POINTS\" INTEGER);"); // 10: cartLineItemRewardPoints
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_LINE_ITEM_BASE__id" +
                " ON \"CART_LINE_ITEM_BASE\"" +
                " (\"_id\" ASC);");
        // Adds an index on the SKU id column in addition to the "_id" index above. With
        // ifNotExists false, SQLite raises an error if any of these objects already exists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_LINE_ITEM_BASE_CART_LINE_ITEM_SKU_ID" +
                " ON \"CART_LINE_ITEM_BASE\"" +
                " (\"CART_LINE_ITEM_SKU_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, SQLite raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_LINE_ITEM_BASE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartLineItemBase entity) {
        // Null fields are skipped rather than bound, so clearing is what turns them into NULL. For
        // example, if one row bound sku "X" and the next entity has a null sku, then without
        // clearing the reused statement would write "X" again.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the insert gets NULL for the INTEGER PRIMARY KEY and
        // SQLite assigns a new rowid. updateKeyAfterInsert then stores that rowid back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartLineItemLineItemId = entity.getCartLineItemLineItemId();
        if (cartLineItemLineItemId != null) {
            stmt.bindString(2, cartLineItemLineItemId);
        }
 
        // The Integer is unboxed and widened to long, because the statement only offers bindLong
        // for integer values.
        Integer cartLineItemQuantity = entity.getCartLineItemQuantity();
        if (cartLineItemQuantity != null) {
            stmt.bindLong(3, cartLineItemQuantity);
        }
 
        String cartLineItemSkuId = entity.getCartLineItemSkuId();
        if (cartLineItemSkuId != null) {
            stmt.bindString(4, cartLineItemSkuId);
        }
 
        String cartLineItemStatus = entity.getCartLineItemStatus();
        if (cartLineItemStatus != null) {
            stmt.bindString(5, cartLineItemStatus);
        }
 
        String cartLineItemStoreId = entity.getCartLineItemStoreId();
        if (cartLineItemStoreId != null) {
            stmt.bindString(6, cartLineItemStoreId);
        }
 
        Long cartLineItemDeviceInfoId = entity.getCartLineItemDeviceInfoId();
        if (cartLineItemDeviceInfoId != null) {
            stmt.bindLong(7, cartLineItemDeviceInfoId);
        }
 
        Long cartLineItemAttributesId = entity.getCartLineItemAttributesId();
        if (cartLineItemAttributesId != null) {
            stmt.bindLong(8, cartLineItemAttributesId);
        }
 
        Long cartLineItemDiscountId = entity.getCartLineItemDiscountId();
        if (cartLineItemDiscountId != null) {
            stmt.bindLong(9, cartLineItemDiscountId);
        }
 
        Long cartLineItemShoppingCartOptionsId = entity.getCartLineItemShoppingCartOptionsId();
        if (cartLineItemShoppingCartOptionsId != null) {
            stmt.bindLong(10, cartLineItemShoppingCartOptionsId);
        }
 
        Integer cartLineItemRewardPoints = entity.getCartLineItemRewardPoints();
        if (cartLineItemRewardPoints != null) {
            stmt.bindLong(11, cartLineItemRewardPoints);
        }
    }

    /**
     * Same slot mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartLineItemBase entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartLineItemLineItemId = entity.getCartLineItemLineItemId();
        if (cartLineItemLineItemId != null) {
            stmt.bindString(2, cartLineItemLineItemId);
        }
 
        Integer cartLineItemQuantity = entity.getCartLineItemQuantity();
        if (cartLineItemQuantity != null) {
            stmt.bindLong(3, cartLineItemQuantity);
        }
 
        String cartLineItemSkuId = entity.getCartLineItemSkuId();
        if (cartLineItemSkuId != null) {
            stmt.bindString(4, cartLineItemSkuId);
        }
 
        String cartLineItemStatus = entity.getCartLineItemStatus();
        if (cartLineItemStatus != null) {
            stmt.bindString(5, cartLineItemStatus);
        }
 
        String cartLineItemStoreId = entity.getCartLineItemStoreId();
        if (cartLineItemStoreId != null) {
            stmt.bindString(6, cartLineItemStoreId);
        }
 
        Long cartLineItemDeviceInfoId = entity.getCartLineItemDeviceInfoId();
        if (cartLineItemDeviceInfoId != null) {
            stmt.bindLong(7, cartLineItemDeviceInfoId);
        }
 
        Long cartLineItemAttributesId = entity.getCartLineItemAttributesId();
        if (cartLineItemAttributesId != null) {
            stmt.bindLong(8, cartLineItemAttributesId);
        }
 
        Long cartLineItemDiscountId = entity.getCartLineItemDiscountId();
        if (cartLineItemDiscountId != null) {
            stmt.bindLong(9, cartLineItemDiscountId);
        }
 
        Long cartLineItemShoppingCartOptionsId = entity.getCartLineItemShoppingCartOptionsId();
        if (cartLineItemShoppingCartOptionsId != null) {
            stmt.bindLong(10, cartLineItemShoppingCartOptionsId);
        }
 
        Integer cartLineItemRewardPoints = entity.getCartLineItemRewardPoints();
        if (cartLineItemRewardPoints != null) {
            stmt.bindLong(11, cartLineItemRewardPoints);
        }
    }

    @Override
    protected final void attachEntity(CartLineItemBase entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row. A NULL value gives a null Long rather than a primitive
        // default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartLineItemBase readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and follow the column order. Each isNull check
        // keeps a SQL NULL as a Java null instead of 0 or a default value.
        CartLineItemBase entity = new CartLineItemBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartLineItemLineItemId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cartLineItemQuantity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cartLineItemSkuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cartLineItemStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cartLineItemStoreId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // cartLineItemDeviceInfoId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // cartLineItemAttributesId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // cartLineItemDiscountId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // cartLineItemShoppingCartOptionsId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // cartLineItemRewardPoints
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartLineItemBase entity, int offset) {
        // Refreshes an existing instance in place with the same offset mapping, instead of
        // allocating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemLineItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCartLineItemQuantity(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCartLineItemSkuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCartLineItemStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCartLineItemStoreId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCartLineItemDeviceInfoId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCartLineItemAttributesId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCartLineItemDiscountId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCartLineItemShoppingCartOptionsId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCartLineItemRewardPoints(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CartLineItemBase entity, long rowId) {
        // Because "_id" aliases the rowid, the rowId returned by the insert is the primary key.
        // Writing it into the entity makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartLineItemBase entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that rows of this table may be changed by updates, not only inserted and
        // deleted.
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(CartLineItemBase entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }
            
    /**
     * Holds the joined SELECT prefix once it is built, so it is assembled at most once per DAO
     * instance.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        // The cached text reads column lists from the session's DAOs, so this first call needs a
        // non-null daoSession.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are emitted in blocks in the order T, T0, T1, T2, T3. loadCurrentDeep relies
            // on exactly this order to compute its offsets.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDeviceInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getLineItemAttributesDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getDiscountDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getShoppingCartOptionsDao().getAllColumns());
            builder.append(" FROM CART_LINE_ITEM_BASE T");
            // LEFT JOIN keeps a line item even when a foreign key is NULL or points to no row. In
            // that case that block's columns come back as NULL.
            builder.append(" LEFT JOIN DEVICE_INFO T0 ON T.\"CART_LINE_ITEM_DEVICE_INFO_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN LINE_ITEM_ATTRIBUTES T1 ON T.\"CART_LINE_ITEM_ATTRIBUTES_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN DISCOUNT T2 ON T.\"CART_LINE_ITEM_DISCOUNT_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN SHOPPING_CART_OPTIONS T3 ON T.\"CART_LINE_ITEM_SHOPPING_CART_OPTIONS_ID\"=T3.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append their clauses directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CartLineItemBase loadCurrentDeep(Cursor cursor, boolean lock) {
        // The base entity occupies the first block, starting at offset 0. The lock flag is passed
        // through to greenDAO's loadCurrent.
        CartLineItemBase entity = loadCurrent(cursor, 0, lock);
        // This is the width of the base block. With the 11 columns defined above, the DeviceInfo
        // columns start at offset 11. If DeviceInfo has N columns, LineItemAttributes starts at 11
        // + N, and so on.
        int offset = getAllColumns().length;

        DeviceInfo deviceInfo = loadCurrentOther(daoSession.getDeviceInfoDao(), cursor, offset);
        entity.setDeviceInfo(deviceInfo);
        // The offset advances by each joined table's column count in the same order as the SELECT.
        // Reordering either side would read one table's columns as another's.
        offset += daoSession.getDeviceInfoDao().getAllColumns().length;

        LineItemAttributes attributes = loadCurrentOther(daoSession.getLineItemAttributesDao(), cursor, offset);
        entity.setAttributes(attributes);
        offset += daoSession.getLineItemAttributesDao().getAllColumns().length;

        Discount discount = loadCurrentOther(daoSession.getDiscountDao(), cursor, offset);
        entity.setDiscount(discount);
        offset += daoSession.getDiscountDao().getAllColumns().length;

        // This is the last block, so no further offset update is needed.
        ShoppingCartOptions options = loadCurrentOther(daoSession.getShoppingCartOptionsDao(), cursor, offset);
        entity.setOptions(options);

        return entity;    
    }

    public CartLineItemBase loadDeep(Long key) {
        // greenDAO's check that the entity has exactly one primary key column, since the WHERE
        // clause binds one key value.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the "_id" column under alias T, with a "?" placeholder. The
        // placeholder is filled from keyArray as a string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws and reports the count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in the finally block, so it is released on the null return, the
            // exception and the normal return alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CartLineItemBase objects. */
    public List<CartLineItemBase> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is presized to the row count, and an empty cursor yields an empty list.
        List<CartLineItemBase> list = new ArrayList<CartLineItemBase>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, and room is reserved for
            // count entries. Each row is therefore loaded with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock runs even if loading a row throws, so the scope is never left locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is not closed here; the caller owns it. loadDeepAllAndCloseCursor is the
        // variant that closes it.
        return list;
    }
    
    /**
     * Takes ownership of the cursor and closes it whether or not loading succeeds.
     */
    protected List<CartLineItemBase> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CartLineItemBase> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the joined SELECT. It must supply its own
        // keyword and use the T, T0 to T3 aliases, as in queryDeep("WHERE
        // T.\"CART_LINE_ITEM_SKU_ID\"=?", sku).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
