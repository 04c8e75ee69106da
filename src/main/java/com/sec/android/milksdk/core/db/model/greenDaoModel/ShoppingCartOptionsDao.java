/*
 * Maps ShoppingCartOptions objects to the three-column SHOPPING_CART_OPTIONS table for greenDAO's
 * AbstractDao. bindValues writes the fields into statement slots 1 to 3, and readEntity reads
 * cursor columns offset to offset+2, both in the column order of createTable. attachEntity gives
 * each loaded or inserted entity the session, and the entity's lazy DateRange lookup and its
 * delete, refresh and update all depend on it. The table keeps only the DateRange id, so the
 * DateRange row itself is written and read by its own DAO.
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
 * DAO for table "SHOPPING_CART_OPTIONS".
*/
public class ShoppingCartOptionsDao extends AbstractDao<ShoppingCartOptions, Long> {

    public static final String TABLENAME = "SHOPPING_CART_OPTIONS";

    /**
     * Properties of entity ShoppingCartOptions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each index matches the bind slot minus one and the cursor column minus offset used
         * below, so reordering one means reordering all.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeliveryRemarks = new Property(1, String.class, "deliveryRemarks", false, "DELIVERY_REMARKS");
        public final static Property RequestDeliveryDateId = new Property(2, Long.class, "requestDeliveryDateId", false, "REQUEST_DELIVERY_DATE_ID");
    }

    /**
     * Set only by the two-argument constructor; when it is null, attached entities get no session
     * and their DateRange lookup throws DaoException.
     */
    private DaoSession daoSession;

    public ShoppingCartOptionsDao(DaoConfig config) {
        super(config);
    }
    
    public ShoppingCartOptionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // creating it twice fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REQUEST_DELIVERY_DATE_ID is a plain INTEGER with no foreign key constraint, so the
        // database does not check that the DateRange row exists.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART_OPTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DELIVERY_REMARKS\" TEXT," + // 1: deliveryRemarks
                "\"REQUEST_DELIVERY_DATE_ID\" INTEGER);"); // 2: requestDeliveryDateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CART_OPTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCartOptions entity) {
        // The statement is reused, so clearing makes every field skipped below for being null read
        // as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id inserts NULL into the INTEGER PRIMARY KEY, letting SQLite assign the row
        // id that updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deliveryRemarks = entity.getDeliveryRemarks();
        if (deliveryRemarks != null) {
            stmt.bindString(2, deliveryRemarks);
        }
 
        Long requestDeliveryDateId = entity.getRequestDeliveryDateId();
        // A null date id leaves slot 3 unbound and stores NULL, which getRequestDeliveryDate later
        // turns into a null DateRange.
        if (requestDeliveryDateId != null) {
            stmt.bindLong(3, requestDeliveryDateId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must keep the
     * same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCartOptions entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deliveryRemarks = entity.getDeliveryRemarks();
        if (deliveryRemarks != null) {
            stmt.bindString(2, deliveryRemarks);
        }
 
        Long requestDeliveryDateId = entity.getRequestDeliveryDateId();
        if (requestDeliveryDateId != null) {
            stmt.bindLong(3, requestDeliveryDateId);
        }
    }

    @Override
    protected final void attachEntity(ShoppingCartOptions entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity can reach its DAO and the DateRangeDao through
        // the session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShoppingCartOptions readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns starting at offset; for example, offset 4 reads _id from
        // column 4 and the date id from column 6.
        ShoppingCartOptions entity = new ShoppingCartOptions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deliveryRemarks
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // requestDeliveryDateId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShoppingCartOptions entity, int offset) {
        // Replaces all three fields in place; the cached DateRange is left alone, but the getter
        // compares keys, so a changed id causes a reload on the next call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeliveryRemarks(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRequestDeliveryDateId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShoppingCartOptions entity, long rowId) {
        // Writes the SQLite-assigned row id into the entity so later update and delete target that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShoppingCartOptions entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShoppingCartOptions entity) {
        // A null id means the entity has not been inserted yet; the argument itself must not be
        // null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
