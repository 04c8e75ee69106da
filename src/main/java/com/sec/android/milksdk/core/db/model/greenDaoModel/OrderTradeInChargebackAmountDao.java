/*
 * Maps trade-in chargeback amount rows to OrderTradeInChargebackAmount objects and back for
 * greenDAO's AbstractDao, which calls these overrides when it inserts, loads, updates or deletes.
 * The static Properties list fixes the column order, from id at position 0 to currency at 3.
 * createTable, the two bindValues overloads and both readEntity methods all rely on that same
 * order. Entities passed through attachEntity receive the DaoSession captured by the two-argument
 * constructor, and after an insert updateKeyAfterInsert copies the new SQLite row id into the
 * entity.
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
 * DAO for table "ORDER_TRADE_IN_CHARGEBACK_AMOUNT".
*/
public class OrderTradeInChargebackAmountDao extends AbstractDao<OrderTradeInChargebackAmount, Long> {

    public static final String TABLENAME = "ORDER_TRADE_IN_CHARGEBACK_AMOUNT";

    /**
     * Properties of entity OrderTradeInChargebackAmount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is the zero-based column position that readEntity adds to
         * its cursor offset; the bind index in bindValues is that position plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderTradeInValuationId = new Property(1, Long.class, "orderTradeInValuationId", false, "ORDER_TRADE_IN_VALUATION_ID");
        public final static Property Amount = new Property(2, double.class, "amount", false, "AMOUNT");
        public final static Property Currency = new Property(3, String.class, "currency", false, "CURRENCY");
    }

    /**
     * Null when the one-argument constructor was used, so attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;


    public OrderTradeInChargebackAmountDao(DaoConfig config) {
        super(config);
    }
    
    public OrderTradeInChargebackAmountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the table and both indexes get IF NOT EXISTS, so a repeat call on
        // an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRADE_IN_CHARGEBACK_AMOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_TRADE_IN_VALUATION_ID\" INTEGER," + // 1: orderTradeInValuationId
                "\"AMOUNT\" REAL NOT NULL ," + // 2: amount
                "\"CURRENCY\" TEXT);"); // 3: currency
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_CHARGEBACK_AMOUNT__id" +
                " ON \"ORDER_TRADE_IN_CHARGEBACK_AMOUNT\"" +
                " (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_CHARGEBACK_AMOUNT_ORDER_TRADE_IN_VALUATION_ID" +
                " ON \"ORDER_TRADE_IN_CHARGEBACK_AMOUNT\"" +
                " (\"ORDER_TRADE_IN_VALUATION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRADE_IN_CHARGEBACK_AMOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTradeInChargebackAmount entity) {
        // Clearing first means a field skipped below because it is null is written as SQL NULL
        // rather than keeping a value bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves column 1 NULL, which SQLite's INTEGER PRIMARY KEY fills with a new
            // row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInValuationId = entity.getOrderTradeInValuationId();
        if (orderTradeInValuationId != null) {
            stmt.bindLong(2, orderTradeInValuationId);
        }
        // amount is a primitive double, so it is always bound, matching the NOT NULL column; 0.0
        // is stored as 0.0, never NULL.
        stmt.bindDouble(3, entity.getAmount());
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, currency);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTradeInChargebackAmount entity) {
        // Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement
        // type; a column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInValuationId = entity.getOrderTradeInValuationId();
        if (orderTradeInValuationId != null) {
            stmt.bindLong(2, orderTradeInValuationId);
        }
        stmt.bindDouble(3, entity.getAmount());
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, currency);
        }
    }

    @Override
    protected final void attachEntity(OrderTradeInChargebackAmount entity) {
        super.attachEntity(entity);
        // Passes the captured session, possibly null, to the entity after the base class has
        // registered it.
        entity.__setDaoSession(daoSession);
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0;
        // SQL NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(OrderTradeInChargebackAmount entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }


    @Override
    public boolean hasKey(OrderTradeInChargebackAmount entity) {
        // Expects a non-null entity; one whose id is still null reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public OrderTradeInChargebackAmount readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; amount is read without a null check because its column is
        // NOT NULL.
        OrderTradeInChargebackAmount entity = new OrderTradeInChargebackAmount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderTradeInValuationId
            cursor.getDouble(offset + 2), // amount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // currency
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderTradeInChargebackAmount entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderTradeInValuationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAmount(cursor.getDouble(offset + 2));
        entity.setCurrency(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderTradeInChargebackAmount entity, long rowId) {
        // rowId is the value SQLite assigned, e.g. 42 for the new row; writing it into the entity
        // lets later update or delete calls find that row.
        entity.setId(rowId);
        return rowId;
    }
    
}
