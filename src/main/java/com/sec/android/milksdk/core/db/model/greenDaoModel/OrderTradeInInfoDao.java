/*
 * Maps OrderTradeInInfo entities to the ORDER_TRADE_IN_INFO SQLite table through greenDAO. It
 * creates and drops the table and its indexes, binds entity fields to insert and update
 * statements, and rebuilds entities from cursor rows. The deep-load methods build one SELECT that
 * LEFT JOINs the label, failure, valuation and charge tables, then fill those four relations from
 * the same cursor row by walking column offsets. The DaoSession given at construction is shared
 * state: attachEntity hands it to each entity, and the deep queries ask it for the related DAOs'
 * column lists. A cached, parameterised query serves the payload's trade-in list lookup.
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
 * DAO for table {@link OrderTradeInInfo}.
*/
public class OrderTradeInInfoDao extends AbstractDao<OrderTradeInInfo, Long> {

    /**
     * The same table name is also written out in createTable, dropTable and the deep SELECT text,
     * so a rename must change all of them.
     */
    public static final String TABLENAME = "ORDER_TRADE_IN_INFO";

    /**
     * Properties of entity OrderTradeInInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. readEntity reads column offset plus this
         * number, and bindValues binds at this number plus one, so ordinals must stay 0 to 6 in
         * the column order of createTable. Only Id is flagged as the primary key, and it maps to
         * the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderTradeInLabelId = new Property(1, Long.class, "orderTradeInLabelId", false, "ORDER_TRADE_IN_LABEL_ID");
        public final static Property OrderTradeInFailureId = new Property(2, Long.class, "orderTradeInFailureId", false, "ORDER_TRADE_IN_FAILURE_ID");
        public final static Property OrderTradeInValuationId = new Property(3, Long.class, "orderTradeInValuationId", false, "ORDER_TRADE_IN_VALUATION_ID");
        public final static Property ShoppingCartSubmissionPayloadId = new Property(4, Long.class, "shoppingCartSubmissionPayloadId", false, "SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
        public final static Property OrderTradeInChargeId = new Property(5, Long.class, "orderTradeInChargeId", false, "ORDER_TRADE_IN_CHARGE_ID");
        public final static Property Key = new Property(6, String.class, "key", false, "KEY");
    }

    /**
     * Set only by the two-argument constructor. attachEntity, getSelectDeep and loadCurrentDeep
     * all read it to reach the session and the related DAOs.
     */
    private DaoSession daoSession;


    public OrderTradeInInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OrderTradeInInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes on the table and on each of the seven indexes, so
        // with true every statement is skipped for objects that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRADE_IN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_TRADE_IN_LABEL_ID\" INTEGER," + // 1: orderTradeInLabelId
                "\"ORDER_TRADE_IN_FAILURE_ID\" INTEGER," + // 2: orderTradeInFailureId
                "\"ORDER_TRADE_IN_VALUATION_ID\" INTEGER," + // 3: orderTradeInValuationId
                "\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER," + // 4: shoppingCartSubmissionPayloadId
                "\"ORDER_TRADE_IN_CHARGE_ID\" INTEGER," + // 5: orderTradeInChargeId
                "\"KEY\" TEXT);"); // 6: key
        // Each column gets its own ascending index, named IDX_ORDER_TRADE_IN_INFO_ plus the column
        // name.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_INFO__id ON \"ORDER_TRADE_IN_INFO\"" +
                " (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_INFO_ORDER_TRADE_IN_LABEL_ID ON \"ORDER_TRADE_IN_INFO\"" +
                " (\"ORDER_TRADE_IN_LABEL_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_INFO_ORDER_TRADE_IN_FAILURE_ID ON \"ORDER_TRADE_IN_INFO\"" +
                " (\"ORDER_TRADE_IN_FAILURE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_INFO_ORDER_TRADE_IN_VALUATION_ID ON \"ORDER_TRADE_IN_INFO\"" +
                " (\"ORDER_TRADE_IN_VALUATION_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_INFO_SHOPPING_CART_SUBMISSION_PAYLOAD_ID ON \"ORDER_TRADE_IN_INFO\"" +
                " (\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_INFO_ORDER_TRADE_IN_CHARGE_ID ON \"ORDER_TRADE_IN_INFO\"" +
                " (\"ORDER_TRADE_IN_CHARGE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_INFO_KEY ON \"ORDER_TRADE_IN_INFO\"" +
                " (\"KEY\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRADE_IN_INFO\"";
        db.execSQL(sql);
    }

    /**
     * SQL parameters are 1-based, so each field binds at its property ordinal plus one; for
     * example, key has ordinal 6 and binds at 7. clearBindings runs first so that a null field,
     * which is skipped below, goes in as SQL NULL instead of keeping a value bound for an earlier
     * entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTradeInInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInLabelId = entity.getOrderTradeInLabelId();
        if (orderTradeInLabelId != null) {
            stmt.bindLong(2, orderTradeInLabelId);
        }
 
        Long orderTradeInFailureId = entity.getOrderTradeInFailureId();
        if (orderTradeInFailureId != null) {
            stmt.bindLong(3, orderTradeInFailureId);
        }
 
        Long orderTradeInValuationId = entity.getOrderTradeInValuationId();
        if (orderTradeInValuationId != null) {
            stmt.bindLong(4, orderTradeInValuationId);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(5, shoppingCartSubmissionPayloadId);
        }
 
        Long orderTradeInChargeId = entity.getOrderTradeInChargeId();
        if (orderTradeInChargeId != null) {
            stmt.bindLong(6, orderTradeInChargeId);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement version above, but for Android's SQLiteStatement;
     * when a column changes, both methods must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTradeInInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInLabelId = entity.getOrderTradeInLabelId();
        if (orderTradeInLabelId != null) {
            stmt.bindLong(2, orderTradeInLabelId);
        }
 
        Long orderTradeInFailureId = entity.getOrderTradeInFailureId();
        if (orderTradeInFailureId != null) {
            stmt.bindLong(3, orderTradeInFailureId);
        }
 
        Long orderTradeInValuationId = entity.getOrderTradeInValuationId();
        if (orderTradeInValuationId != null) {
            stmt.bindLong(4, orderTradeInValuationId);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(5, shoppingCartSubmissionPayloadId);
        }
 
        Long orderTradeInChargeId = entity.getOrderTradeInChargeId();
        if (orderTradeInChargeId != null) {
            stmt.bindLong(6, orderTradeInChargeId);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
    }

    /**
     * After the base class has handled the entity, the session is passed to it so its relation
     * getters and its own delete, update and refresh calls can work.
     */
    @Override
    protected final void attachEntity(OrderTradeInInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. The id sits at offset plus 0,
        // and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderTradeInInfo readEntity(Cursor cursor, int offset) {
        // Each constructor argument reads column offset plus the property ordinal, turning SQL
        // NULL into a Java null rather than 0 or an empty string.
        OrderTradeInInfo entity = new OrderTradeInInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderTradeInLabelId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orderTradeInFailureId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // orderTradeInValuationId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // shoppingCartSubmissionPayloadId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // orderTradeInChargeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // key
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderTradeInInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderTradeInLabelId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderTradeInFailureId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOrderTradeInValuationId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setShoppingCartSubmissionPayloadId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOrderTradeInChargeId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderTradeInInfo entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, so the rowid SQLite returns for the insert is the
        // id. Writing it back lets later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderTradeInInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OrderTradeInInfo entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote
        // it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
    
    /**
     * Holds the deep SELECT text, built on first use and then reused by loadDeep and queryDeep.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column groups are appended in the order T, T0, T1, T2, T3, and loadCurrentDeep reads
            // them back in exactly that order, so the two must change together. This table has 7
            // columns, so the label group starts at cursor index 7.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getOrderTradeInLabelDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getOrderTradeInFailureDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getOrderTradeInValuationDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getOrderTradeInChargeDao().getAllColumns());
            // LEFT JOIN keeps an info row even when a foreign key is null or matches no row; that
            // group's joined columns are then all NULL. The shopping cart payload id is not
            // joined.
            builder.append(" FROM ORDER_TRADE_IN_INFO T");
            builder.append(" LEFT JOIN ORDER_TRADE_IN_LABEL T0 ON T.\"ORDER_TRADE_IN_LABEL_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ORDER_TRADE_IN_FAILURE T1 ON T.\"ORDER_TRADE_IN_FAILURE_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN ORDER_TRADE_IN_VALUATION T2 ON T.\"ORDER_TRADE_IN_VALUATION_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN ORDER_TRADE_IN_CHARGE T3 ON T.\"ORDER_TRADE_IN_CHARGE_ID\"=T3.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Loads the info entity from column 0, then each related entity starting where the previous
     * group ends. For example, if the label DAO has n columns, the failure group starts at 7 + n.
     * The lock flag applies only to loading the info entity itself.
     */
    protected OrderTradeInInfo loadCurrentDeep(Cursor cursor, boolean lock) {
        OrderTradeInInfo entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // When there is no matching label row the joined columns are NULL, the related DAO returns
        // null, and setLabel receives null.
        OrderTradeInLabel label = loadCurrentOther(daoSession.getOrderTradeInLabelDao(), cursor, offset);
        entity.setLabel(label);
        offset += daoSession.getOrderTradeInLabelDao().getAllColumns().length;

        OrderTradeInFailure failure = loadCurrentOther(daoSession.getOrderTradeInFailureDao(), cursor, offset);
        entity.setFailure(failure);
        offset += daoSession.getOrderTradeInFailureDao().getAllColumns().length;

        OrderTradeInValuation valuation = loadCurrentOther(daoSession.getOrderTradeInValuationDao(), cursor, offset);
        entity.setValuation(valuation);
        offset += daoSession.getOrderTradeInValuationDao().getAllColumns().length;

        OrderTradeInCharge charge = loadCurrentOther(daoSession.getOrderTradeInChargeDao(), cursor, offset);
        entity.setCharge(charge);

        return entity;    
    }

    public OrderTradeInInfo loadDeep(Long key) {
        // Fails unless the table has exactly one primary key column.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the single placeholder that
        // appendColumnsEqValue writes for T's _id column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row yields null. More than one row is an error, and the message reports the row
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no batch lock on the identity scope is held, unlike in
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including when the exception above is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new OrderTradeInInfo objects. */
    public List<OrderTradeInInfo> loadAllDeepFromCursor(Cursor cursor) {
        // Presizes the list to the row count; an empty cursor returns an empty list.
        int count = cursor.getCount();
        List<OrderTradeInInfo> list = new ArrayList<OrderTradeInInfo>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch and reserves room for every row,
            // so each row is loaded with lock false. The finally block releases the lock even if
            // reading a row throws.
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
     * Closes the cursor once reading ends, whether or not it succeeded. loadAllDeepFromCursor, by
     * contrast, leaves the cursor open for its caller.
     */
    protected List<OrderTradeInInfo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<OrderTradeInInfo> queryDeep(String where, String... selectionArg) {
        // The where text is appended to the deep SELECT as it stands, so it must start with a
        // keyword such as WHERE. Columns should carry the T prefix, because the joined tables also
        // have an _id column. selectionArg fills the placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
     
    /** Internal query to resolve the trade-in list to-many relationship of ShoppingCartSubmissionPayload. */
    public List<OrderTradeInInfo> _queryShoppingCartSubmissionPayload_TradeInList(Long shoppingCartSubmissionPayloadId) {
        // The query is built at most once, under this DAO's monitor, so two threads cannot both
        // build it. Parameter 0 of the built query is set on every call below.
        synchronized (this) {
            if (shoppingCartSubmissionPayload_TradeInListQuery == null) {
                QueryBuilder<OrderTradeInInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_TradeInListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting parameter 0
        // here does not disturb other threads using the shared query.
        Query<OrderTradeInInfo> query = shoppingCartSubmissionPayload_TradeInListQuery.forCurrentThread();
        query.setParameter(0, shoppingCartSubmissionPayloadId);
        return query.list();
    }

    /**
     * Shared across calls and threads; it is guarded only where it is first assigned.
     */
    private Query<OrderTradeInInfo> shoppingCartSubmissionPayload_TradeInListQuery;

}
