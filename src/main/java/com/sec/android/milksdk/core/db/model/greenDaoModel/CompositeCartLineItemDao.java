/*
 * Maps composite cart line item rows to entity objects through greenDAO: it creates and drops the
 * table, binds entity fields to statement parameters, and reads cursor columns back into entities.
 * Column order is fixed by Properties, and that order runs through createTable, both bindValues,
 * readKey and readEntity. The deep-load path builds one SELECT that LEFT JOINs six related tables,
 * then slices each cursor row by the related DAOs' column counts to attach linked objects. A
 * lazily built query serves the shopping-cart-to-line-items relation, and both it and the deep
 * SELECT are cached on the DAO instance.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "COMPOSITE_CART_LINE_ITEM".
 */
public class CompositeCartLineItemDao extends AbstractDao<CompositeCartLineItem, Long> {

    /**
     * Cached text of the joined SELECT, built on first use by getSelectDeep and reused by loadDeep
     * and queryDeep.
     */
    private String selectDeep;
    public static final String TABLENAME = "COMPOSITE_CART_LINE_ITEM";


    /**
     * Properties of entity CompositeCartLineItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: it is the cursor index read at
         * offset plus that ordinal, and the statement parameter index is that ordinal plus one, so
         * all four must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompositeCartLineItemShoppingCartId = new Property(1, Long.class, "compositeCartLineItemShoppingCartId", false, "COMPOSITE_CART_LINE_ITEM_SHOPPING_CART_ID");
        public final static Property CompositeCartLineItemCarrierInfoId = new Property(2, Long.class, "compositeCartLineItemCarrierInfoId", false, "COMPOSITE_CART_LINE_ITEM_CARRIER_INFO_ID");
        public final static Property CompositeCartLineItemCartLineItemId = new Property(3, Long.class, "compositeCartLineItemCartLineItemId", false, "COMPOSITE_CART_LINE_ITEM_CART_LINE_ITEM_ID");
        public final static Property ShoppingCartSubmissionPayloadId = new Property(4, Long.class, "shoppingCartSubmissionPayloadId", false, "SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
        public final static Property CompositeCartLineItemAttributesId = new Property(5, Long.class, "compositeCartLineItemAttributesId", false, "COMPOSITE_CART_LINE_ITEM_ATTRIBUTES_ID");
        public final static Property CompositeCartLineItemCompositeCartLineItemId = new Property(6, String.class, "compositeCartLineItemCompositeCartLineItemId", false, "COMPOSITE_CART_LINE_ITEM_COMPOSITE_CART_LINE_ITEM_ID");
        public final static Property CompositeCartLineItemStatus = new Property(7, String.class, "compositeCartLineItemStatus", false, "COMPOSITE_CART_LINE_ITEM_STATUS");
        public final static Property CompositeCartLineItemSamsungCareId = new Property(8, Long.class, "compositeCartLineItemSamsungCareId", false, "COMPOSITE_CART_LINE_ITEM_SAMSUNG_CARE_ID");
        public final static Property CompositeAssuredBuyBackId = new Property(9, Long.class, "compositeAssuredBuyBackId", false, "COMPOSITE_ASSURED_BUY_BACK_ID");
    }

    /**
     * Set only by the two-argument constructor; attachEntity and every deep-load method read
     * related DAOs through it, so they need an instance built with a session.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryShoppingCart2_CompositeCartLineItemList and then reused for every
     * shopping cart id.
     */
    private Query<CompositeCartLineItem> shoppingCart2_CompositeCartLineItemListQuery;

    /**
     * Leaves daoSession null, so this instance suits only the plain, non-deep operations.
     */
    public CompositeCartLineItemDao(DaoConfig config) {
        super(config);
    }

    public CompositeCartLineItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and all four index statements, so passing
        // true makes the whole method safe to run again on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals; "_id" is INTEGER PRIMARY KEY, so
        // SQLite assigns a row id when no id is bound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPOSITE_CART_LINE_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPOSITE_CART_LINE_ITEM_SHOPPING_CART_ID\" INTEGER," + // 1: compositeCartLineItemShoppingCartId
                "\"COMPOSITE_CART_LINE_ITEM_CARRIER_INFO_ID\" INTEGER," + // 2: compositeCartLineItemCarrierInfoId
                "\"COMPOSITE_CART_LINE_ITEM_CART_LINE_ITEM_ID\" INTEGER," + // 3: compositeCartLineItemCartLineItemId
                "\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER," + // 4: shoppingCartSubmissionPayloadId
                "\"COMPOSITE_CART_LINE_ITEM_ATTRIBUTES_ID\" INTEGER," + // 5: compositeCartLineItemAttributesId
                "\"COMPOSITE_CART_LINE_ITEM_COMPOSITE_CART_LINE_ITEM_ID\" TEXT," + // 6: compositeCartLineItemCompositeCartLineItemId
                "\"COMPOSITE_CART_LINE_ITEM_STATUS\" TEXT," + // 7: compositeCartLineItemStatus
                "\"COMPOSITE_CART_LINE_ITEM_SAMSUNG_CARE_ID\" INTEGER," + // 8: compositeCartLineItemSamsungCareId
                "\"COMPOSITE_ASSURED_BUY_BACK_ID\" INTEGER);"); // 9: compositeAssuredBuyBackId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_COMPOSITE_CART_LINE_ITEM__id ON \"COMPOSITE_CART_LINE_ITEM\"" +
                " (\"_id\" ASC);");
        // Indexes the shopping cart foreign key, which is the column the cached to-many query
        // filters on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_COMPOSITE_CART_LINE_ITEM_COMPOSITE_CART_LINE_ITEM_SHOPPING_CART_ID ON \"COMPOSITE_CART_LINE_ITEM\"" +
                " (\"COMPOSITE_CART_LINE_ITEM_SHOPPING_CART_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_COMPOSITE_CART_LINE_ITEM_COMPOSITE_CART_LINE_ITEM_CART_LINE_ITEM_ID ON \"COMPOSITE_CART_LINE_ITEM\"" +
                " (\"COMPOSITE_CART_LINE_ITEM_CART_LINE_ITEM_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_COMPOSITE_CART_LINE_ITEM_SHOPPING_CART_SUBMISSION_PAYLOAD_ID ON \"COMPOSITE_CART_LINE_ITEM\"" +
                " (\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error rather than do
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPOSITE_CART_LINE_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Binds each non-null field at its ordinal plus one; for example an entity with a null id and
     * status "OPEN" leaves parameter 1 unbound and binds "OPEN" at 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CompositeCartLineItem entity) {
        // Clears values left over from the previous entity when the statement is reused, so a null
        // field ends up as SQL NULL and not as the earlier entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which lets SQLite generate the key;
        // updateKeyAfterInsert then stores it on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long compositeCartLineItemShoppingCartId = entity.getCompositeCartLineItemShoppingCartId();
        if (compositeCartLineItemShoppingCartId != null) {
            stmt.bindLong(2, compositeCartLineItemShoppingCartId);
        }

        Long compositeCartLineItemCarrierInfoId = entity.getCompositeCartLineItemCarrierInfoId();
        if (compositeCartLineItemCarrierInfoId != null) {
            stmt.bindLong(3, compositeCartLineItemCarrierInfoId);
        }

        Long compositeCartLineItemCartLineItemId = entity.getCompositeCartLineItemCartLineItemId();
        if (compositeCartLineItemCartLineItemId != null) {
            stmt.bindLong(4, compositeCartLineItemCartLineItemId);
        }

        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(5, shoppingCartSubmissionPayloadId);
        }

        Long compositeCartLineItemAttributesId = entity.getCompositeCartLineItemAttributesId();
        if (compositeCartLineItemAttributesId != null) {
            stmt.bindLong(6, compositeCartLineItemAttributesId);
        }

        String compositeCartLineItemCompositeCartLineItemId = entity.getCompositeCartLineItemCompositeCartLineItemId();
        if (compositeCartLineItemCompositeCartLineItemId != null) {
            stmt.bindString(7, compositeCartLineItemCompositeCartLineItemId);
        }

        String compositeCartLineItemStatus = entity.getCompositeCartLineItemStatus();
        if (compositeCartLineItemStatus != null) {
            stmt.bindString(8, compositeCartLineItemStatus);
        }

        Long compositeCartLineItemSamsungCareId = entity.getCompositeCartLineItemSamsungCareId();
        if (compositeCartLineItemSamsungCareId != null) {
            stmt.bindLong(9, compositeCartLineItemSamsungCareId);
        }

        Long compositeAssuredBuyBackId = entity.getCompositeAssuredBuyBackId();
        if (compositeAssuredBuyBackId != null) {
            stmt.bindLong(10, compositeAssuredBuyBackId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the Android SQLiteStatement type; the
     * two must stay identical in indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompositeCartLineItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long compositeCartLineItemShoppingCartId = entity.getCompositeCartLineItemShoppingCartId();
        if (compositeCartLineItemShoppingCartId != null) {
            stmt.bindLong(2, compositeCartLineItemShoppingCartId);
        }

        Long compositeCartLineItemCarrierInfoId = entity.getCompositeCartLineItemCarrierInfoId();
        if (compositeCartLineItemCarrierInfoId != null) {
            stmt.bindLong(3, compositeCartLineItemCarrierInfoId);
        }

        Long compositeCartLineItemCartLineItemId = entity.getCompositeCartLineItemCartLineItemId();
        if (compositeCartLineItemCartLineItemId != null) {
            stmt.bindLong(4, compositeCartLineItemCartLineItemId);
        }

        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(5, shoppingCartSubmissionPayloadId);
        }

        Long compositeCartLineItemAttributesId = entity.getCompositeCartLineItemAttributesId();
        if (compositeCartLineItemAttributesId != null) {
            stmt.bindLong(6, compositeCartLineItemAttributesId);
        }

        String compositeCartLineItemCompositeCartLineItemId = entity.getCompositeCartLineItemCompositeCartLineItemId();
        if (compositeCartLineItemCompositeCartLineItemId != null) {
            stmt.bindString(7, compositeCartLineItemCompositeCartLineItemId);
        }

        String compositeCartLineItemStatus = entity.getCompositeCartLineItemStatus();
        if (compositeCartLineItemStatus != null) {
            stmt.bindString(8, compositeCartLineItemStatus);
        }

        Long compositeCartLineItemSamsungCareId = entity.getCompositeCartLineItemSamsungCareId();
        if (compositeCartLineItemSamsungCareId != null) {
            stmt.bindLong(9, compositeCartLineItemSamsungCareId);
        }

        Long compositeAssuredBuyBackId = entity.getCompositeAssuredBuyBackId();
        if (compositeAssuredBuyBackId != null) {
            stmt.bindLong(10, compositeAssuredBuyBackId);
        }
    }

    @Override
    protected final void attachEntity(CompositeCartLineItem entity) {
        super.attachEntity(entity);
        // Called after the base class registers the entity, and hands the entity this DAO's
        // session; with the one-argument constructor this passes null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset 0 relative to the entity's block, so the same method
        // works for this table alone and inside a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CompositeCartLineItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from ten consecutive columns starting at offset; every column is
        // checked for NULL first, so a missing value becomes a null field instead of 0 or an empty
        // string.
        CompositeCartLineItem entity = new CompositeCartLineItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // compositeCartLineItemShoppingCartId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // compositeCartLineItemCarrierInfoId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // compositeCartLineItemCartLineItemId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // shoppingCartSubmissionPayloadId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // compositeCartLineItemAttributesId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // compositeCartLineItemCompositeCartLineItemId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // compositeCartLineItemStatus
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // compositeCartLineItemSamsungCareId
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // compositeAssuredBuyBackId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CompositeCartLineItem entity, int offset) {
        // Overwrites every field of an existing instance in place from the same column layout, so
        // in-memory values not present in the row are replaced, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompositeCartLineItemShoppingCartId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompositeCartLineItemCarrierInfoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompositeCartLineItemCartLineItemId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setShoppingCartSubmissionPayloadId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCompositeCartLineItemAttributesId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCompositeCartLineItemCompositeCartLineItemId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompositeCartLineItemStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompositeCartLineItemSamsungCareId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCompositeAssuredBuyBackId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CompositeCartLineItem entity, long rowId) {
        // Stores the SQLite row id on the entity and returns it as the key, so the entity has a
        // non-null id after insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CompositeCartLineItem entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CompositeCartLineItem entity) {
        // Unlike getKey, this dereferences the entity, so it requires a non-null argument.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change entities of this type in place, such as
        // writing back the generated key after insert.
        return true;
    }

    /**
     * Internal query to resolve the "compositeCartLineItemList" to-many relationship of ShoppingCart2.
     */
    public List<CompositeCartLineItem> _queryShoppingCart2_CompositeCartLineItemList(Long compositeCartLineItemShoppingCartId) {
        // Locks only the lazy build so two threads cannot both create the shared query; running it
        // happens outside the lock on a per-thread copy.
        synchronized (this) {
            if (shoppingCart2_CompositeCartLineItemListQuery == null) {
                QueryBuilder<CompositeCartLineItem> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call replaces with the
                // real shopping cart id before running the query.
                queryBuilder.where(Properties.CompositeCartLineItemShoppingCartId.eq(null));
                shoppingCart2_CompositeCartLineItemListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // cannot affect a concurrent caller.
        Query<CompositeCartLineItem> query = shoppingCart2_CompositeCartLineItemListQuery.forCurrentThread();
        query.setParameter(0, compositeCartLineItemShoppingCartId);
        return query.list();
    }

    /**
     * Builds SELECT columns for this table as T followed by six related tables as T0 to T5, each
     * joined on one foreign key column of T.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are prefixed by alias because every joined table has its own "_id"; without
            // aliases the names would be ambiguous.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getLineItemCarrierInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCartLineItemDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getShoppingCart2Dao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getLineItemAttributesDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getSamsungCareAddOnDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getAssuredBuyBackDao().getAllColumns());
            // LEFT JOINs keep a line item row even when a foreign key is null or points to no row;
            // the related table's columns then come back as NULL.
            builder.append(" FROM COMPOSITE_CART_LINE_ITEM T");
            builder.append(" LEFT JOIN LINE_ITEM_CARRIER_INFO T0 ON T.\"COMPOSITE_CART_LINE_ITEM_CARRIER_INFO_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN CART_LINE_ITEM T1 ON T.\"COMPOSITE_CART_LINE_ITEM_CART_LINE_ITEM_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN SHOPPING_CART2 T2 ON T.\"COMPOSITE_CART_LINE_ITEM_SHOPPING_CART_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN LINE_ITEM_ATTRIBUTES T3 ON T.\"COMPOSITE_CART_LINE_ITEM_ATTRIBUTES_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN SAMSUNG_CARE_ADD_ON T4 ON T.\"COMPOSITE_CART_LINE_ITEM_SAMSUNG_CARE_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN ASSURED_BUY_BACK T5 ON T.\"COMPOSITE_ASSURED_BUY_BACK_ID\"=T5.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Reads one joined row; related objects must be read in the same order their columns were
     * appended in getSelectDeep, T0 to T5.
     */
    protected CompositeCartLineItem loadCurrentDeep(Cursor cursor, boolean lock) {
        CompositeCartLineItem entity = loadCurrent(cursor, 0, lock);
        // This table's columns come first, so the first related block starts after them: with 10
        // columns here, T0 starts at index 10, and if T0 had 4 columns T1 would start at 14.
        int offset = getAllColumns().length;

        LineItemCarrierInfo lineItemCarrierInfo = loadCurrentOther(daoSession.getLineItemCarrierInfoDao(), cursor, offset);
        entity.setLineItemCarrierInfo(lineItemCarrierInfo);
        // Advancing by the related DAO's own column count keeps the offset in step with
        // SqlUtils.appendColumns, which wrote exactly getAllColumns of that DAO.
        offset += daoSession.getLineItemCarrierInfoDao().getAllColumns().length;

        CartLineItem base = loadCurrentOther(daoSession.getCartLineItemDao(), cursor, offset);
        entity.setBase(base);
        offset += daoSession.getCartLineItemDao().getAllColumns().length;

        ShoppingCart2 shoppingCart2 = loadCurrentOther(daoSession.getShoppingCart2Dao(), cursor, offset);
        entity.setShoppingCart2(shoppingCart2);
        offset += daoSession.getShoppingCart2Dao().getAllColumns().length;

        LineItemAttributes lineItemAttributes = loadCurrentOther(daoSession.getLineItemAttributesDao(), cursor, offset);
        entity.setLineItemAttributes(lineItemAttributes);
        offset += daoSession.getLineItemAttributesDao().getAllColumns().length;

        SamsungCareAddOn samsungCareAddOn = loadCurrentOther(daoSession.getSamsungCareAddOnDao(), cursor, offset);
        entity.setSamsungCareAddOn(samsungCareAddOn);
        offset += daoSession.getSamsungCareAddOnDao().getAllColumns().length;

        AssuredBuyBack assuredBuyBack = loadCurrentOther(daoSession.getAssuredBuyBackDao(), cursor, offset);
        // Last block in the row, so the offset is not advanced further.
        entity.setAssuredBuyBack(assuredBuyBack);

        return entity;
    }

    /** Reads a connected entity graph for the given primary key. */
    public CompositeCartLineItem loadDeep(Long key) {
        // The WHERE clause below binds a single key value, so this is limited to tables with one
        // primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary key equality on alias T with a "?" placeholder, filled from
        // keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a string argument; rawQuery only accepts string selection
        // arguments.
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because, unlike loadAllDeepFromCursor, no identity scope lock is
            // held yet.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor as a list of connected entity graphs . */
    public List<CompositeCartLineItem> loadAllDeepFromCursor(Cursor cursor) {
        // Pre-sizes the list to the row count; an empty cursor skips the loop and returns an empty
        // list.
        int count = cursor.getCount();
        List<CompositeCartLineItem> list = new ArrayList<CompositeCartLineItem>(count);

        if (cursor.moveToFirst()) {
            // Holds the identity scope lock once across all rows and reserves room for them, so
            // each row is read with lock false; the finally releases the lock even if a row fails
            // to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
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
     * Closes the cursor in every case, including when reading a row throws.
     */
    protected List<CompositeCartLineItem> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CompositeCartLineItem> queryDeep(String where, String... selectionArg) {
        // The where text goes straight after the joined SELECT, so it must start with "WHERE" (or
        // another clause) and refer to columns through the aliases T and T0 to T5, for example
        // T."COMPOSITE_CART_LINE_ITEM_STATUS"=?.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
