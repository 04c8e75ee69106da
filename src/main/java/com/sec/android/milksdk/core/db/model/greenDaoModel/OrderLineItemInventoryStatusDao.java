/*
 * Maps OrderLineItemInventoryStatus objects to a six-column table: an id, a status string, a
 * nullable flag stored as INTEGER, and three text fields. The Properties ordinals, the createTable
 * column order, bind indices 1-6 and cursor offsets 0-5 all use one order, so a column that is
 * moved or added must be changed in each of them. The expected delivery date list is not a column
 * here. It is reached through the session that attachEntity hands to each entity this DAO loads or
 * stores.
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
 * DAO for table "ORDER_LINE_ITEM_INVENTORY_STATUS".
*/
public class OrderLineItemInventoryStatusDao extends AbstractDao<OrderLineItemInventoryStatus, Long> {

    public static final String TABLENAME = "ORDER_LINE_ITEM_INVENTORY_STATUS";

    /**
     * Properties of entity OrderLineItemInventoryStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        /**
         * Declared as Boolean but kept in an INTEGER column, because SQLite has no boolean type.
         */
        public final static Property IsCustomMessage = new Property(2, Boolean.class, "isCustomMessage", false, "IS_CUSTOM_MESSAGE");
        public final static Property ExpectedDelivery = new Property(3, String.class, "expectedDelivery", false, "EXPECTED_DELIVERY");
        public final static Property ShipDate = new Property(4, String.class, "shipDate", false, "SHIP_DATE");
        public final static Property CustomStockMessage = new Property(5, String.class, "customStockMessage", false, "CUSTOM_STOCK_MESSAGE");
    }

    /**
     * Set only by the two-argument constructor. Otherwise entities receive a null session, and
     * their relation and active methods throw.
     */
    private DaoSession daoSession;

    public OrderLineItemInventoryStatusDao(DaoConfig config) {
        super(config);
    }
    
    public OrderLineItemInventoryStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The TEXT columns keep the date strings exactly as given, with no date parsing on write
        // or read.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_LINE_ITEM_INVENTORY_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STATUS\" TEXT," + // 1: status
                "\"IS_CUSTOM_MESSAGE\" INTEGER," + // 2: isCustomMessage
                "\"EXPECTED_DELIVERY\" TEXT," + // 3: expectedDelivery
                "\"SHIP_DATE\" TEXT," + // 4: shipDate
                "\"CUSTOM_STOCK_MESSAGE\" TEXT);"); // 5: customStockMessage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_LINE_ITEM_INVENTORY_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderLineItemInventoryStatus entity) {
        // Skipped null fields must bind as NULL, not as values left over from the previous entity
        // on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
 
        Boolean isCustomMessage = entity.getIsCustomMessage();
        if (isCustomMessage != null) {
            // Example: TRUE binds 1 and FALSE binds 0. A null flag is skipped, so the column stays
            // NULL.
            stmt.bindLong(3, isCustomMessage ? 1L: 0L);
        }
 
        String expectedDelivery = entity.getExpectedDelivery();
        if (expectedDelivery != null) {
            stmt.bindString(4, expectedDelivery);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(5, shipDate);
        }
 
        String customStockMessage = entity.getCustomStockMessage();
        if (customStockMessage != null) {
            stmt.bindString(6, customStockMessage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderLineItemInventoryStatus entity) {
        // Binds the same way as the DatabaseStatement overload, for the Android statement type;
        // both must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
 
        Boolean isCustomMessage = entity.getIsCustomMessage();
        if (isCustomMessage != null) {
            stmt.bindLong(3, isCustomMessage ? 1L: 0L);
        }
 
        String expectedDelivery = entity.getExpectedDelivery();
        if (expectedDelivery != null) {
            stmt.bindString(4, expectedDelivery);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(5, shipDate);
        }
 
        String customStockMessage = entity.getCustomStockMessage();
        if (customStockMessage != null) {
            stmt.bindString(6, customStockMessage);
        }
    }

    @Override
    protected final void attachEntity(OrderLineItemInventoryStatus entity) {
        super.attachEntity(entity);
        // Handing the entity the session is what makes getExpectedDeliveryDates and its delete,
        // refresh and update work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderLineItemInventoryStatus readEntity(Cursor cursor, int offset) {
        // Arguments follow the six-argument constructor's order, which matches the column order.
        // Any non-zero flag value reads as true, so a stored 1 or 2 gives true, 0 gives false and
        // NULL gives null.
        OrderLineItemInventoryStatus entity = new OrderLineItemInventoryStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isCustomMessage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expectedDelivery
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shipDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // customStockMessage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderLineItemInventoryStatus entity, int offset) {
        // Overwrites the scalar fields in place and leaves the entity's cached delivery date list
        // as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsCustomMessage(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setExpectedDelivery(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShipDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomStockMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderLineItemInventoryStatus entity, long rowId) {
        // The rowid SQLite chose becomes the entity's id, and that id is also the value
        // getExpectedDeliveryDates looks up by.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderLineItemInventoryStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderLineItemInventoryStatus entity) {
        // Needs a non-null entity, whereas getKey returns null when given a null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
