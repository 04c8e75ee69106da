/*
 * Maps OrderTradeInCharge entities to the ORDER_TRADE_IN_CHARGE SQLite table on top of greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema. bindValues writes
 * an entity's fields into statement parameters 1 to 10, and readEntity and readKey read them back
 * from cursor columns in the same order, which the Properties ordinals fix. attachEntity hands the
 * session to each loaded entity so it can resolve its Currency lazily. The deep-load methods
 * instead build one SELECT that LEFT JOINs CURRENCY, read both column groups from each cursor row
 * and set the currency directly, so no second query is needed.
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
 * DAO for table "ORDER_TRADE_IN_CHARGE".
 */
public class OrderTradeInChargeDao extends AbstractDao<OrderTradeInCharge, Long> {

    public static final String TABLENAME = "ORDER_TRADE_IN_CHARGE";

    /**
     * Properties of entity OrderTradeInCharge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position: bindValues uses ordinal plus one as the parameter
         * index and readEntity uses offset plus ordinal. createTable, bindValues and both
         * readEntity methods must keep the same order as these declarations.
         */
        public final static Property OrderTradeInChargeId = new Property(0, Long.class, "orderTradeInChargeId", true, "_id");
        public final static Property ChargebackOrderId = new Property(1, String.class, "chargebackOrderId", false, "CHARGEBACK_ORDER_ID");
        public final static Property ChargebackPoId = new Property(2, String.class, "chargebackPoId", false, "CHARGEBACK_PO_ID");
        public final static Property ChargebackDROrderId = new Property(3, String.class, "chargebackDROrderId", false, "CHARGEBACK_DRORDER_ID");
        public final static Property ChargebackInitiatedDate = new Property(4, String.class, "chargebackInitiatedDate", false, "CHARGEBACK_INITIATED_DATE");
        public final static Property OrderTradeInChargeCurrencyId = new Property(5, Long.class, "orderTradeInChargeCurrencyId", false, "ORDER_TRADE_IN_CHARGE_CURRENCY_ID");
        public final static Property IsPastShipDate = new Property(6, boolean.class, "isPastShipDate", false, "IS_PAST_SHIP_DATE");
        public final static Property ChargebackCompletedDate = new Property(7, String.class, "chargebackCompletedDate", false, "CHARGEBACK_COMPLETED_DATE");
        public final static Property ChargebackFailedDate = new Property(8, String.class, "chargebackFailedDate", false, "CHARGEBACK_FAILED_DATE");
        public final static Property ChargebackFailReason = new Property(9, String.class, "chargebackFailReason", false, "CHARGEBACK_FAIL_REASON");
    }

    /**
     * Handed to every attached entity and used to reach CurrencyDao in deep queries; it stays null
     * when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public OrderTradeInChargeDao(DaoConfig config) {
        super(config);
    }

    public OrderTradeInChargeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists true,
        // re-running on an existing schema executes both statements without error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRADE_IN_CHARGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: orderTradeInChargeId
                "\"CHARGEBACK_ORDER_ID\" TEXT," + // 1: chargebackOrderId
                "\"CHARGEBACK_PO_ID\" TEXT," + // 2: chargebackPoId
                "\"CHARGEBACK_DRORDER_ID\" TEXT," + // 3: chargebackDROrderId
                "\"CHARGEBACK_INITIATED_DATE\" TEXT," + // 4: chargebackInitiatedDate
                "\"ORDER_TRADE_IN_CHARGE_CURRENCY_ID\" INTEGER," + // 5: orderTradeInChargeCurrencyId
                "\"IS_PAST_SHIP_DATE\" INTEGER NOT NULL ," + // 6: isPastShipDate
                "\"CHARGEBACK_COMPLETED_DATE\" TEXT," + // 7: chargebackCompletedDate
                "\"CHARGEBACK_FAILED_DATE\" TEXT," + // 8: chargebackFailedDate
                "\"CHARGEBACK_FAIL_REASON\" TEXT);"); // 9: chargebackFailReason
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_CHARGE__id"
                + " ON \"ORDER_TRADE_IN_CHARGE\""
                + " (\"_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRADE_IN_CHARGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTradeInCharge entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's values in those slots instead of NULL.
        stmt.clearBindings();

        // A null key is left unbound, so SQLite assigns the INTEGER PRIMARY KEY itself on insert.
        Long orderTradeInChargeId = entity.getOrderTradeInChargeId();
        if (orderTradeInChargeId != null) {
            stmt.bindLong(1, orderTradeInChargeId);
        }

        String chargebackOrderId = entity.getChargebackOrderId();
        if (chargebackOrderId != null) {
            stmt.bindString(2, chargebackOrderId);
        }

        String chargebackPoId = entity.getChargebackPoId();
        if (chargebackPoId != null) {
            stmt.bindString(3, chargebackPoId);
        }

        String chargebackDROrderId = entity.getChargebackDROrderId();
        if (chargebackDROrderId != null) {
            stmt.bindString(4, chargebackDROrderId);
        }

        String chargebackInitiatedDate = entity.getChargebackInitiatedDate();
        if (chargebackInitiatedDate != null) {
            stmt.bindString(5, chargebackInitiatedDate);
        }

        Long orderTradeInChargeCurrencyId = entity.getOrderTradeInChargeCurrencyId();
        if (orderTradeInChargeCurrencyId != null) {
            stmt.bindLong(6, orderTradeInChargeCurrencyId);
        }
        // Bound unconditionally because the column is NOT NULL; true becomes 1 and false 0.
        stmt.bindLong(7, entity.getIsPastShipDate() ? 1L : 0L);

        String chargebackCompletedDate = entity.getChargebackCompletedDate();
        if (chargebackCompletedDate != null) {
            stmt.bindString(8, chargebackCompletedDate);
        }

        String chargebackFailedDate = entity.getChargebackFailedDate();
        if (chargebackFailedDate != null) {
            stmt.bindString(9, chargebackFailedDate);
        }

        String chargebackFailReason = entity.getChargebackFailReason();
        if (chargebackFailReason != null) {
            stmt.bindString(10, chargebackFailReason);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTradeInCharge entity) {
        stmt.clearBindings();

        Long orderTradeInChargeId = entity.getOrderTradeInChargeId();
        if (orderTradeInChargeId != null) {
            stmt.bindLong(1, orderTradeInChargeId);
        }

        String chargebackOrderId = entity.getChargebackOrderId();
        if (chargebackOrderId != null) {
            stmt.bindString(2, chargebackOrderId);
        }

        String chargebackPoId = entity.getChargebackPoId();
        if (chargebackPoId != null) {
            stmt.bindString(3, chargebackPoId);
        }

        String chargebackDROrderId = entity.getChargebackDROrderId();
        if (chargebackDROrderId != null) {
            stmt.bindString(4, chargebackDROrderId);
        }

        String chargebackInitiatedDate = entity.getChargebackInitiatedDate();
        if (chargebackInitiatedDate != null) {
            stmt.bindString(5, chargebackInitiatedDate);
        }

        Long orderTradeInChargeCurrencyId = entity.getOrderTradeInChargeCurrencyId();
        if (orderTradeInChargeCurrencyId != null) {
            stmt.bindLong(6, orderTradeInChargeCurrencyId);
        }
        stmt.bindLong(7, entity.getIsPastShipDate() ? 1L : 0L);

        String chargebackCompletedDate = entity.getChargebackCompletedDate();
        if (chargebackCompletedDate != null) {
            stmt.bindString(8, chargebackCompletedDate);
        }

        String chargebackFailedDate = entity.getChargebackFailedDate();
        if (chargebackFailedDate != null) {
            stmt.bindString(9, chargebackFailedDate);
        }

        String chargebackFailReason = entity.getChargebackFailReason();
        if (chargebackFailReason != null) {
            stmt.bindString(10, chargebackFailReason);
        }
    }

    @Override
    protected final void attachEntity(OrderTradeInCharge entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the entity receives the session so its lazy currency
        // lookup and its delete, refresh and update work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderTradeInCharge readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order, so the currency key at offset plus 5 comes
        // before the flag at offset plus 6. The flag has no null check since its column is NOT
        // NULL, and any non-zero value reads as true.
        OrderTradeInCharge entity = new OrderTradeInCharge( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // orderTradeInChargeId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chargebackOrderId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chargebackPoId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chargebackDROrderId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chargebackInitiatedDate
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // orderTradeInChargeCurrencyId
                cursor.getShort(offset + 6) != 0, // isPastShipDate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chargebackCompletedDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chargebackFailedDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // chargebackFailReason
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderTradeInCharge entity, int offset) {
        // Overwrites an existing entity's fields in place and leaves its session and cached
        // Currency untouched. If the stored currency key differs, the next getChargebackAmount
        // reloads.
        entity.setOrderTradeInChargeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChargebackOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChargebackPoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChargebackDROrderId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChargebackInitiatedDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderTradeInChargeCurrencyId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsPastShipDate(cursor.getShort(offset + 6) != 0);
        entity.setChargebackCompletedDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChargebackFailedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChargebackFailReason(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderTradeInCharge entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the SQLite row id returned by the insert is the
        // entity's key, and it is written back onto the entity.
        entity.setOrderTradeInChargeId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderTradeInCharge entity) {
        // A null entity yields a null key here, unlike hasKey, which reads the entity directly.
        if (entity != null) {
            return entity.getOrderTradeInChargeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderTradeInCharge entity) {
        return entity.getOrderTradeInChargeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class this entity type may be updated in place.
        return true;
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The result has the form SELECT T.<columns>,T0.<columns> FROM ORDER_TRADE_IN_CHARGE T
            // LEFT JOIN CURRENCY T0 ON the currency key, with a trailing space so a WHERE clause
            // can be appended. The LEFT JOIN keeps charge rows whose currency key is null or has
            // no matching row.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCurrencyDao().getAllColumns());
            builder.append(" FROM ORDER_TRADE_IN_CHARGE T");
            builder.append(" LEFT JOIN CURRENCY T0 ON T.\"ORDER_TRADE_IN_CHARGE_CURRENCY_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected OrderTradeInCharge loadCurrentDeep(Cursor cursor, boolean lock) {
        // The charge's own columns come first, so the Currency columns start right after them;
        // with this table's ten columns, that offset is 10.
        OrderTradeInCharge entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Currency chargebackAmount = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        // Setting the currency through setChargebackAmount also stores it as the resolved key, so
        // a later getChargebackAmount does not query again.
        entity.setChargebackAmount(chargebackAmount);

        return entity;
    }

    public OrderTradeInCharge loadDeep(Long key) {
        // A null key returns null without running any query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key goes in as a string bound to the primary-key placeholder written by
        // appendColumnsEqValue; for example, key 42 becomes the argument "42" for T."_id".
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null and more than one row throws IllegalStateException; the finally
            // block closes the cursor in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock as true because, unlike the list path, no outer lock on the identity
            // scope is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new OrderTradeInCharge objects.
     */
    public List<OrderTradeInCharge> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without taking the identity-scope lock.
        int count = cursor.getCount();
        List<OrderTradeInCharge> list = new ArrayList<OrderTradeInCharge>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count rows. Each
            // row is then loaded with lock false, and the finally block releases the lock even if
            // a row fails.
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
     * Closes the cursor whether loading succeeds or throws.
     */
    protected List<OrderTradeInCharge> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<OrderTradeInCharge> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep SELECT's trailing space, so the caller
        // supplies the WHERE keyword and may refer to the T and T0 aliases, for example
        // queryDeep("WHERE T.\"IS_PAST_SHIP_DATE\"=?", "1").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
