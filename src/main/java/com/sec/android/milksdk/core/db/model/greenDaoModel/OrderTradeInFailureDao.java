/*
 * Converts OrderTradeInFailure objects to and from rows of the failure table for greenDAO's
 * AbstractDao, which invokes these overrides during insert, load, update and delete. The
 * Properties list sets column positions 0 to 4 (id, info id, reason, date, related order id), and
 * createTable, both bindValues overloads and both readEntity methods must follow that order. Every
 * column other than the primary key is nullable. Each field is therefore bound only when non-null
 * and read back as null when the cursor holds NULL. attachEntity passes the constructor's
 * DaoSession to entities, and updateKeyAfterInsert stores the row id SQLite returns.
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
 * DAO for table "ORDER_TRADE_IN_FAILURE".
*/
public class OrderTradeInFailureDao extends AbstractDao<OrderTradeInFailure, Long> {

    public static final String TABLENAME = "ORDER_TRADE_IN_FAILURE";

    /**
     * Properties of entity OrderTradeInFailure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The boolean marks the primary key; the last argument is the column name used in SQL,
         * here "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderTradeInInfoId = new Property(1, Long.class, "orderTradeInInfoId", false, "ORDER_TRADE_IN_INFO_ID");
        public final static Property FailiureReason = new Property(2, String.class, "failiureReason", false, "FAILIURE_REASON");
        public final static Property FailureDate = new Property(3, String.class, "failureDate", false, "FAILURE_DATE");
        public final static Property RelatedOrderId = new Property(4, String.class, "relatedOrderId", false, "RELATED_ORDER_ID");
    }

    /**
     * Set only by the two-argument constructor; the one-argument form leaves it null.
     */
    private DaoSession daoSession;


    public OrderTradeInFailureDao(DaoConfig config) {
        super(config);
    }
    
    public OrderTradeInFailureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared prefix for the CREATE TABLE and both CREATE INDEX statements, so all three are
        // skipped when ifNotExists is true and the objects already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRADE_IN_FAILURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_TRADE_IN_INFO_ID\" INTEGER," + // 1: orderTradeInInfoId
                "\"FAILIURE_REASON\" TEXT," + // 2: failiureReason
                "\"FAILURE_DATE\" TEXT," + // 3: failureDate
                "\"RELATED_ORDER_ID\" TEXT);"); // 4: relatedOrderId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_FAILURE__id" +
                " ON \"ORDER_TRADE_IN_FAILURE\"" +
                " (\"_id\" ASC);");
        // Index on the info-id column so lookups of failures by ORDER_TRADE_IN_INFO_ID can use it
        // instead of scanning the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_FAILURE_ORDER_TRADE_IN_INFO_ID" +
                " ON \"ORDER_TRADE_IN_FAILURE\"" +
                " (\"ORDER_TRADE_IN_INFO_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRADE_IN_FAILURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTradeInFailure entity) {
        // Clearing first means a field left unbound because it is null is written as NULL rather
        // than keeping a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are column position plus one: id goes to 1, relatedOrderId to 5.
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInInfoId = entity.getOrderTradeInInfoId();
        if (orderTradeInInfoId != null) {
            stmt.bindLong(2, orderTradeInInfoId);
        }
 
        String failiureReason = entity.getFailiureReason();
        if (failiureReason != null) {
            stmt.bindString(3, failiureReason);
        }
 
        String failureDate = entity.getFailureDate();
        if (failureDate != null) {
            stmt.bindString(4, failureDate);
        }
 
        String relatedOrderId = entity.getRelatedOrderId();
        if (relatedOrderId != null) {
            stmt.bindString(5, relatedOrderId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTradeInFailure entity) {
        // Duplicate of the overload above for SQLiteStatement; a column change must be made in
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInInfoId = entity.getOrderTradeInInfoId();
        if (orderTradeInInfoId != null) {
            stmt.bindLong(2, orderTradeInInfoId);
        }
 
        String failiureReason = entity.getFailiureReason();
        if (failiureReason != null) {
            stmt.bindString(3, failiureReason);
        }
 
        String failureDate = entity.getFailureDate();
        if (failureDate != null) {
            stmt.bindString(4, failureDate);
        }
 
        String relatedOrderId = entity.getRelatedOrderId();
        if (relatedOrderId != null) {
            stmt.bindString(5, relatedOrderId);
        }
    }

    @Override
    protected final void attachEntity(OrderTradeInFailure entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, handing it the session, which is null if
        // the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(OrderTradeInFailure entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }


    @Override
    public boolean hasKey(OrderTradeInFailure entity) {
        // An entity built with the no-argument constructor has no id until insert sets one, so
        // this returns false for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public OrderTradeInFailure readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull first because every column here may be NULL; a row holding
        // only an id yields an entity whose other four fields are null.
        OrderTradeInFailure entity = new OrderTradeInFailure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderTradeInInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // failiureReason
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // failureDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // relatedOrderId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderTradeInFailure entity, int offset) {
        // Overwrites all five fields of an existing instance from the row, using the same offsets
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderTradeInInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFailiureReason(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFailureDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRelatedOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderTradeInFailure entity, long rowId) {
        // For example, if SQLite assigns row id 5 on insert, the entity's id becomes 5, which
        // getKey and hasKey then report.
        entity.setId(rowId);
        return rowId;
    }
    
}
