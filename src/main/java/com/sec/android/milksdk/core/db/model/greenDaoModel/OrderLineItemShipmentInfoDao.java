/*
 * Maps OrderLineItemShipmentInfo objects to a two-column SQLite table, the _id primary key and a
 * nullable SHOPPING_CART_SUBMISSION_PAYLOAD_ID, and lists all rows that share one payload id. The
 * greenDAO base class drives the instance callbacks: bindValues fills insert and update
 * statements, updateKeyAfterInsert copies the generated row id back, and readKey and readEntity
 * turn cursor rows into entities. The payload lookup builds one query lazily on first use and
 * keeps it in a field shared by all callers.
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
 * DAO for table "ORDER_LINE_ITEM_SHIPMENT_INFO".
*/
public class OrderLineItemShipmentInfoDao extends AbstractDao<OrderLineItemShipmentInfo, Long> {

    public static final String TABLENAME = "ORDER_LINE_ITEM_SHIPMENT_INFO";

    /**
     * Properties of entity OrderLineItemShipmentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the cursor column offset used in readEntity and, plus one, the bind index 2
         * used in bindValues, so reordering properties requires changing both.
         */
        public final static Property ShoppingCartSubmissionPayloadId = new Property(1, Long.class, "shoppingCartSubmissionPayloadId", false, "SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
    }

    /**
     * Null until the first payload lookup, which builds it once under the DAO's lock; every later
     * call reuses it.
     */
    private Query<OrderLineItemShipmentInfo> shoppingCartSubmissionPayload_FufillListQuery;

    public OrderLineItemShipmentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OrderLineItemShipmentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_LINE_ITEM_SHIPMENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER);"); // 1: shoppingCartSubmissionPayloadId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_LINE_ITEM_SHIPMENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderLineItemShipmentInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        // A null payload id is left unbound, so after clearBindings the column is stored as SQL
        // NULL, and an equality lookup never matches such a row.
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(2, shoppingCartSubmissionPayloadId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderLineItemShipmentInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(2, shoppingCartSubmissionPayloadId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderLineItemShipmentInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset and offset plus one, so with offset 3 the id comes from
        // column 3 and the payload id from column 4; a NULL column yields a null Long rather than
        // 0.
        OrderLineItemShipmentInfo entity = new OrderLineItemShipmentInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // shoppingCartSubmissionPayloadId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderLineItemShipmentInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShoppingCartSubmissionPayloadId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderLineItemShipmentInfo entity, long rowId) {
        // rowId is the value SQLite assigned, and for an INTEGER PRIMARY KEY it equals _id, so
        // storing it keeps the entity and the row in step even when the id was null before the
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderLineItemShipmentInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderLineItemShipmentInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "fufillList" to-many relationship of ?. */
    public List<OrderLineItemShipmentInfo> _queryShoppingCartSubmissionPayload_FufillList(Long shoppingCartSubmissionPayloadId) {
        // The lock stops two threads from building the shared query at the same time; only the
        // build is guarded, because each call then works on its own per-thread copy.
        synchronized (this) {
            if (shoppingCartSubmissionPayload_FufillListQuery == null) {
                QueryBuilder<OrderLineItemShipmentInfo> queryBuilder = queryBuilder();
                // The null is a placeholder that every call replaces with the requested payload id
                // through setParameter at index 0.
                queryBuilder.where(Properties.ShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_FufillListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting the parameter here does
        // not disturb a lookup running on another thread.
        Query<OrderLineItemShipmentInfo> query = shoppingCartSubmissionPayload_FufillListQuery.forCurrentThread();
        query.setParameter(0, shoppingCartSubmissionPayloadId);
        return query.list();
    }

}
