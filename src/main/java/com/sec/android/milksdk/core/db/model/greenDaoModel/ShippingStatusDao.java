/*
 * Maps ShippingStatus objects to the SHIPPING_STATUS table for the greenDAO AbstractDao base; the
 * table's only column is the _id key. Rows carry no data beyond their id, so bindValues and
 * readEntity move that single value between the entity and a statement or cursor. The DAO keeps no
 * session and does not attach one to entities.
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
 * DAO for table "SHIPPING_STATUS".
*/
public class ShippingStatusDao extends AbstractDao<ShippingStatus, Long> {

    public static final String TABLENAME = "SHIPPING_STATUS";

    /**
     * Properties of entity ShippingStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ShippingStatusDao(DaoConfig config) {
        super(config);
    }
    
    public ShippingStatusDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed only to the base class; entities are not given it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so inserting with a null id yields a
        // fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"SHIPPING_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHIPPING_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShippingStatus entity) {
        // Clearing before binding stops a reused statement from keeping an earlier id when this
        // one is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShippingStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the column at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShippingStatus readEntity(Cursor cursor, int offset) {
        ShippingStatus entity = new ShippingStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShippingStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShippingStatus entity, long rowId) {
        // The row id from the insert becomes the new id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShippingStatus entity) {
        // A null entity returns a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShippingStatus entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
