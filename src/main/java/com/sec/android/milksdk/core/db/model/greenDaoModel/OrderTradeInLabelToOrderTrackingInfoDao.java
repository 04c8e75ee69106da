/*
 * Maps OrderTradeInLabelToOrderTrackingInfo objects to and from a two-column SQLite table through
 * greenDAO's AbstractDao. Writes go through bindValues, which binds the id and label id to
 * parameters 1 and 2. Reads go through readKey and readEntity, which take the same two columns
 * from a cursor starting at a caller-given offset. After an insert, updateKeyAfterInsert copies
 * the new row id into the entity. A lazily built, cached query returns all rows whose label id
 * equals a given value.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ORDER_TRADE_IN_LABEL_TO_ORDER_TRACKING_INFO".
*/
public class OrderTradeInLabelToOrderTrackingInfoDao extends AbstractDao<OrderTradeInLabelToOrderTrackingInfo, Long> {

    public static final String TABLENAME = "ORDER_TRADE_IN_LABEL_TO_ORDER_TRACKING_INFO";

    /**
     * Properties of entity OrderTradeInLabelToOrderTrackingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderTradeInLabelId = new Property(1, Long.class, "orderTradeInLabelId", false, "ORDER_TRADE_IN_LABEL_ID");
    }

    /**
     * Built on the first call to the label-id lookup and reused afterwards; it is created under
     * this DAO's monitor.
     */
    private Query<OrderTradeInLabelToOrderTrackingInfo> orderTradeInLabel_OrderTradeInLabelToOrderTrackingInfoQuery;

    public OrderTradeInLabelToOrderTrackingInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OrderTradeInLabelToOrderTrackingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRADE_IN_LABEL_TO_ORDER_TRACKING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_TRADE_IN_LABEL_ID\" INTEGER);"); // 1: orderTradeInLabelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRADE_IN_LABEL_TO_ORDER_TRACKING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTradeInLabelToOrderTrackingInfo entity) {
        // Null fields are skipped below rather than bound, so clearing first leaves them as SQL
        // NULL instead of values left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInLabelId = entity.getOrderTradeInLabelId();
        if (orderTradeInLabelId != null) {
            stmt.bindLong(2, orderTradeInLabelId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTradeInLabelToOrderTrackingInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInLabelId = entity.getOrderTradeInLabelId();
        if (orderTradeInLabelId != null) {
            stmt.bindLong(2, orderTradeInLabelId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is this entity's first column in the cursor, and the key is the column at
        // that offset; a NULL there is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderTradeInLabelToOrderTrackingInfo readEntity(Cursor cursor, int offset) {
        OrderTradeInLabelToOrderTrackingInfo entity = new OrderTradeInLabelToOrderTrackingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // orderTradeInLabelId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderTradeInLabelToOrderTrackingInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderTradeInLabelId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /**
     * Because _id is an INTEGER PRIMARY KEY it is SQLite's row id, so the value returned by insert
     * is the entity's key. Storing it lets later update and delete calls find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(OrderTradeInLabelToOrderTrackingInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderTradeInLabelToOrderTrackingInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderTradeInLabelToOrderTrackingInfo entity) {
        // Unlike getKey this dereferences entity, so the caller must pass a non-null object.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "orderTradeInLabelToOrderTrackingInfo" to-many relationship of ?. */
    public List<OrderTradeInLabelToOrderTrackingInfo> _queryOrderTradeInLabel_OrderTradeInLabelToOrderTrackingInfo(Long orderTradeInLabelId) {
        // Building the shared query under the lock ensures only one thread creates it; the
        // eq(null) placeholder only reserves parameter 0 for the real value.
        synchronized (this) {
            if (orderTradeInLabel_OrderTradeInLabelToOrderTrackingInfoQuery == null) {
                QueryBuilder<OrderTradeInLabelToOrderTrackingInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.OrderTradeInLabelId.eq(null));
                orderTradeInLabel_OrderTradeInLabelToOrderTrackingInfoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // cannot change a lookup running on another thread.
        Query<OrderTradeInLabelToOrderTrackingInfo> query = orderTradeInLabel_OrderTradeInLabelToOrderTrackingInfoQuery.forCurrentThread();
        query.setParameter(0, orderTradeInLabelId);
        return query.list();
    }

}
