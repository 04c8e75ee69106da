/*
 * Maps OrderTradeInLabel objects to the six-column ORDER_TRADE_IN_LABEL table: an _id key, a
 * nullable trade-in info id, and four nullable text fields for status, ship-by date, shipment id
 * and label date. The greenDAO base class calls bindValues to write, updateKeyAfterInsert to store
 * SQLite's row id back, and readKey and readEntity to load. Unlike the simpler DAOs, it keeps the
 * DaoSession it was built with and passes it to every entity given to attachEntity, so those
 * entities can reach the session themselves.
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
 * DAO for table "ORDER_TRADE_IN_LABEL".
*/
public class OrderTradeInLabelDao extends AbstractDao<OrderTradeInLabel, Long> {

    public static final String TABLENAME = "ORDER_TRADE_IN_LABEL";

    /**
     * Properties of entity OrderTradeInLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property ordinal n is the cursor column offset+n and the bind index n+1; for example,
         * ShipByDate, ordinal 3, is read at offset+3 and bound at 4. Adding or reordering
         * properties means updating createTable, both bindValues and both readEntity in step.
         */
        public final static Property OrderTradeInInfoId = new Property(1, Long.class, "orderTradeInInfoId", false, "ORDER_TRADE_IN_INFO_ID");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        /**
         * Dates are kept as TEXT exactly as given; nothing here parses or validates them.
         */
        public final static Property ShipByDate = new Property(3, String.class, "shipByDate", false, "SHIP_BY_DATE");
        public final static Property ShipmentId = new Property(4, String.class, "shipmentId", false, "SHIPMENT_ID");
        public final static Property LabelGeneratedDate = new Property(5, String.class, "labelGeneratedDate", false, "LABEL_GENERATED_DATE");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity hands null to each entity.
     */
    private DaoSession daoSession;

    public OrderTradeInLabelDao(DaoConfig config) {
        super(config);
    }
    
    public OrderTradeInLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because reads use positions,
        // not names.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRADE_IN_LABEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_TRADE_IN_INFO_ID\" INTEGER," + // 1: orderTradeInInfoId
                "\"STATUS\" TEXT," + // 2: status
                "\"SHIP_BY_DATE\" TEXT," + // 3: shipByDate
                "\"SHIPMENT_ID\" TEXT," + // 4: shipmentId
                "\"LABEL_GENERATED_DATE\" TEXT);"); // 5: labelGeneratedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRADE_IN_LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTradeInLabel entity) {
        // Cleared first so that a null field, which is skipped below, is stored as SQL NULL
        // instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInInfoId = entity.getOrderTradeInInfoId();
        if (orderTradeInInfoId != null) {
            stmt.bindLong(2, orderTradeInInfoId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String shipByDate = entity.getShipByDate();
        if (shipByDate != null) {
            stmt.bindString(4, shipByDate);
        }
 
        String shipmentId = entity.getShipmentId();
        if (shipmentId != null) {
            stmt.bindString(5, shipmentId);
        }
 
        String labelGeneratedDate = entity.getLabelGeneratedDate();
        if (labelGeneratedDate != null) {
            stmt.bindString(6, labelGeneratedDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTradeInLabel entity) {
        // Same mapping as the DatabaseStatement overload above, for Android's own statement type;
        // both must bind the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInInfoId = entity.getOrderTradeInInfoId();
        if (orderTradeInInfoId != null) {
            stmt.bindLong(2, orderTradeInInfoId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String shipByDate = entity.getShipByDate();
        if (shipByDate != null) {
            stmt.bindString(4, shipByDate);
        }
 
        String shipmentId = entity.getShipmentId();
        if (shipmentId != null) {
            stmt.bindString(5, shipmentId);
        }
 
        String labelGeneratedDate = entity.getLabelGeneratedDate();
        if (labelGeneratedDate != null) {
            stmt.bindString(6, labelGeneratedDate);
        }
    }

    @Override
    protected final void attachEntity(OrderTradeInLabel entity) {
        // Runs for each entity the base class attaches, and passes on the session from the
        // constructor, which may be null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderTradeInLabel readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before it is read, so an absent info id arrives as null
        // rather than 0, and absent text arrives as null.
        OrderTradeInLabel entity = new OrderTradeInLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderTradeInInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shipByDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shipmentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // labelGeneratedDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderTradeInLabel entity, int offset) {
        // Refills all six fields of an existing instance, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderTradeInInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShipByDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShipmentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelGeneratedDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderTradeInLabel entity, long rowId) {
        // When the id is null at insert, SQLite's row id, for example 12, becomes both the
        // entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderTradeInLabel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderTradeInLabel entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
