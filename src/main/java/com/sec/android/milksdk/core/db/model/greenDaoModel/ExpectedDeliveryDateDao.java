/*
 * Maps ExpectedDeliveryDate objects to the EXPECTED_DELIVERY_DATE table and provides two lookups
 * that return all rows pointing at a given cart inventory status id or order line item inventory
 * status id. The greenDAO base class calls bindValues for inserts and updates, readKey and
 * readEntity for cursor rows, and updateKeyAfterInsert to store the new row id. The two lookup
 * methods build their queries lazily, once per DAO, and then run a per-thread copy with the
 * caller's id. Property ordinals, createTable columns, bind indexes and cursor offsets must stay
 * in step.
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
 * DAO for table "EXPECTED_DELIVERY_DATE".
*/
public class ExpectedDeliveryDateDao extends AbstractDao<ExpectedDeliveryDate, Long> {

    public static final String TABLENAME = "EXPECTED_DELIVERY_DATE";

    /**
     * Properties of entity ExpectedDeliveryDate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset and the bind index minus one, e.g. Date (ordinal
         * 5) is read at offset + 5 and bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartInventoryStatusId = new Property(1, Long.class, "cartInventoryStatusId", false, "CART_INVENTORY_STATUS_ID");
        public final static Property OrderLineItemInventoryStatusId = new Property(2, Long.class, "orderLineItemInventoryStatusId", false, "ORDER_LINE_ITEM_INVENTORY_STATUS_ID");
        public final static Property ShippingMethodName = new Property(3, String.class, "shippingMethodName", false, "SHIPPING_METHOD_NAME");
        /**
         * boolean.class marks a primitive column that is never null, unlike the boxed Long and
         * String properties.
         */
        public final static Property Selected = new Property(4, boolean.class, "selected", false, "SELECTED");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property CanRollback = new Property(6, boolean.class, "canRollback", false, "CAN_ROLLBACK");
    }

    /**
     * Cached query for the order line item lookup; null until the first call to
     * _queryOrderLineItemInventoryStatus_ExpectedDeliveryDates builds it, then reused.
     */
    private Query<ExpectedDeliveryDate> orderLineItemInventoryStatus_ExpectedDeliveryDatesQuery;
    private Query<ExpectedDeliveryDate> cartInventoryStatus_ExpectedDeliveryDatesQuery;

    public ExpectedDeliveryDateDao(DaoConfig config) {
        super(config);
    }
    
    public ExpectedDeliveryDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SELECTED and CAN_ROLLBACK are NOT NULL, matching the primitive boolean fields, so
        // bindValues must always bind them.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPECTED_DELIVERY_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_INVENTORY_STATUS_ID\" INTEGER," + // 1: cartInventoryStatusId
                "\"ORDER_LINE_ITEM_INVENTORY_STATUS_ID\" INTEGER," + // 2: orderLineItemInventoryStatusId
                "\"SHIPPING_METHOD_NAME\" TEXT," + // 3: shippingMethodName
                "\"SELECTED\" INTEGER NOT NULL," + // 4: selected
                "\"DATE\" TEXT," + // 5: date
                "\"CAN_ROLLBACK\" INTEGER NOT NULL);"); // 6: canRollback
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPECTED_DELIVERY_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpectedDeliveryDate entity) {
        // Clearing makes each skipped nullable field go in as SQL NULL rather than a value left
        // from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartInventoryStatusId = entity.getCartInventoryStatusId();
        if (cartInventoryStatusId != null) {
            stmt.bindLong(2, cartInventoryStatusId);
        }
 
        Long orderLineItemInventoryStatusId = entity.getOrderLineItemInventoryStatusId();
        if (orderLineItemInventoryStatusId != null) {
            stmt.bindLong(3, orderLineItemInventoryStatusId);
        }
 
        String shippingMethodName = entity.getShippingMethodName();
        if (shippingMethodName != null) {
            stmt.bindString(4, shippingMethodName);
        }
        // Booleans have no null case, so parameters 5 and 7 are always bound: true as 1, false as
        // 0.
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getCanRollback() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpectedDeliveryDate entity) {
        // Same indexes and conversions as the DatabaseStatement overload; the two must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartInventoryStatusId = entity.getCartInventoryStatusId();
        if (cartInventoryStatusId != null) {
            stmt.bindLong(2, cartInventoryStatusId);
        }
 
        Long orderLineItemInventoryStatusId = entity.getOrderLineItemInventoryStatusId();
        if (orderLineItemInventoryStatusId != null) {
            stmt.bindLong(3, orderLineItemInventoryStatusId);
        }
 
        String shippingMethodName = entity.getShippingMethodName();
        if (shippingMethodName != null) {
            stmt.bindString(4, shippingMethodName);
        }
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getCanRollback() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExpectedDeliveryDate readEntity(Cursor cursor, int offset) {
        // Reads seven consecutive columns from offset, e.g. with offset 0 the flags come from
        // columns 4 and 6; the flag columns skip the NULL check because the schema forbids NULL
        // there.
        ExpectedDeliveryDate entity = new ExpectedDeliveryDate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartInventoryStatusId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orderLineItemInventoryStatusId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shippingMethodName
            cursor.getShort(offset + 4) != 0, // selected
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getShort(offset + 6) != 0 // canRollback
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpectedDeliveryDate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartInventoryStatusId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderLineItemInventoryStatusId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setShippingMethodName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero value reads as true, e.g. a stored 1 gives true and 0 gives false.
        entity.setSelected(cursor.getShort(offset + 4) != 0);
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCanRollback(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExpectedDeliveryDate entity, long rowId) {
        // Stores the SQLite-assigned row id so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExpectedDeliveryDate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpectedDeliveryDate entity) {
        // Requires a non-null entity; a null id means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "expectedDeliveryDates" to-many relationship of OrderLineItemInventoryStatus. */
    public List<ExpectedDeliveryDate> _queryOrderLineItemInventoryStatus_ExpectedDeliveryDates(Long orderLineItemInventoryStatusId) {
        // Locking on the DAO ensures that concurrent first calls build the shared query only once.
        synchronized (this) {
            if (orderLineItemInventoryStatus_ExpectedDeliveryDatesQuery == null) {
                QueryBuilder<ExpectedDeliveryDate> queryBuilder = queryBuilder();
                // The null here is a placeholder for parameter 0, which is replaced with the
                // caller's id before each run.
                queryBuilder.where(Properties.OrderLineItemInventoryStatusId.eq(null));
                orderLineItemInventoryStatus_ExpectedDeliveryDatesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting parameter 0 here does
        // not change the id used by another thread running the same cached query.
        Query<ExpectedDeliveryDate> query = orderLineItemInventoryStatus_ExpectedDeliveryDatesQuery.forCurrentThread();
        query.setParameter(0, orderLineItemInventoryStatusId);
        return query.list();
    }
    
    /** Internal query to resolve the "expectedDeliveryDates" to-many relationship of ?. */
    public List<ExpectedDeliveryDate> _queryCartInventoryStatus_ExpectedDeliveryDates(Long cartInventoryStatusId) {
        // Same lazy, synchronized build as the order line item lookup, cached in its own field.
        synchronized (this) {
            if (cartInventoryStatus_ExpectedDeliveryDatesQuery == null) {
                QueryBuilder<ExpectedDeliveryDate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CartInventoryStatusId.eq(null));
                cartInventoryStatus_ExpectedDeliveryDatesQuery = queryBuilder.build();
            }
        }
        // Runs a per-thread copy with the cart inventory status id as parameter 0 and returns
        // every matching row.
        Query<ExpectedDeliveryDate> query = cartInventoryStatus_ExpectedDeliveryDatesQuery.forCurrentThread();
        query.setParameter(0, cartInventoryStatusId);
        return query.list();
    }

}
