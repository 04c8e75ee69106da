/*
 * Maps SamsungPayPayload entities to the SAMSUNG_PAY_PAYLOAD table through greenDAO's AbstractDao.
 * The two fields, id and paymentmethod, sit at ordinals 0 and 1, which are also their column order
 * in createTable. They go into statement slots 1 and 2 in bindValues and are read at cursor offset
 * and offset+1 in readEntity. After an insert, the assigned row id is written back into the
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
 * DAO for table "SAMSUNG_PAY_PAYLOAD".
*/
public class SamsungPayPayloadDao extends AbstractDao<SamsungPayPayload, Long> {

    public static final String TABLENAME = "SAMSUNG_PAY_PAYLOAD";

    /**
     * Properties of entity SamsungPayPayload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 ties paymentmethod to the second column, to slot 2 when binding and to
         * offset+1 when reading.
         */
        public final static Property Paymentmethod = new Property(1, String.class, "paymentmethod", false, "PAYMENTMETHOD");
    }

    public SamsungPayPayloadDao(DaoConfig config) {
        super(config);
    }
    
    public SamsungPayPayloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The TEXT column has no NOT NULL constraint, so a payload with a null paymentmethod is
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SAMSUNG_PAY_PAYLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAYMENTMETHOD\" TEXT);"); // 1: paymentmethod
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAMSUNG_PAY_PAYLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SamsungPayPayload entity) {
        // Clearing first keeps a null id or paymentmethod from inheriting the value bound for a
        // previously written entity; a null id lets SQLite assign the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paymentmethod = entity.getPaymentmethod();
        if (paymentmethod != null) {
            stmt.bindString(2, paymentmethod);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SamsungPayPayload entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; change both
        // together or inserts and updates will diverge.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paymentmethod = entity.getPaymentmethod();
        if (paymentmethod != null) {
            stmt.bindString(2, paymentmethod);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SamsungPayPayload readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field, so an empty paymentmethod column is returned as
        // null, not as an empty string.
        SamsungPayPayload entity = new SamsungPayPayload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // paymentmethod
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SamsungPayPayload entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaymentmethod(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SamsungPayPayload entity, long rowId) {
        // Puts the SQLite-assigned row id into the entity so later updates and deletes can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SamsungPayPayload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SamsungPayPayload entity) {
        // Dereferences entity directly, so it needs a non-null argument, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
