/*
 * Maps rows of the IMEI_ESN_MEID_MODEL table to ImeiEsnMeidModel objects through greenDAO's
 * AbstractDao, keyed by the Long in _id, with three TEXT columns. bindValues copies fields into a
 * statement by 1-based index, and readEntity copies cursor columns back by 0-based offset. Both
 * follow the column order in Properties. After an insert, the row id is written back into the
 * entity. The entity has no session, so this DAO does not override attachEntity and all
 * persistence goes through DAO calls.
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
 * DAO for table "IMEI_ESN_MEID_MODEL".
*/
public class ImeiEsnMeidModelDao extends AbstractDao<ImeiEsnMeidModel, Long> {

    public static final String TABLENAME = "IMEI_ESN_MEID_MODEL";

    /**
     * Properties of entity ImeiEsnMeidModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and the bind index minus one: ImeiEsnMeidModel_meid has
         * ordinal 3, binds at parameter 4 and reads from offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImeiEsnMeidModel_imei = new Property(1, String.class, "imeiEsnMeidModel_imei", false, "IMEI_ESN_MEID_MODEL_IMEI");
        public final static Property ImeiEsnMeidModel_esn = new Property(2, String.class, "imeiEsnMeidModel_esn", false, "IMEI_ESN_MEID_MODEL_ESN");
        public final static Property ImeiEsnMeidModel_meid = new Property(3, String.class, "imeiEsnMeidModel_meid", false, "IMEI_ESN_MEID_MODEL_MEID");
    }

    public ImeiEsnMeidModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed on to AbstractDao and not kept here, because the entity has no
     * relations to resolve.
     */
    public ImeiEsnMeidModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of causing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite fills the INTEGER PRIMARY KEY _id when it is inserted as NULL; the three string
        // columns are TEXT and allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMEI_ESN_MEID_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMEI_ESN_MEID_MODEL_IMEI\" TEXT," + // 1: imeiEsnMeidModel_imei
                "\"IMEI_ESN_MEID_MODEL_ESN\" TEXT," + // 2: imeiEsnMeidModel_esn
                "\"IMEI_ESN_MEID_MODEL_MEID\" TEXT);"); // 3: imeiEsnMeidModel_meid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMEI_ESN_MEID_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImeiEsnMeidModel entity) {
        // The statement is reused across rows; clearing first makes every skipped null field bind
        // as NULL rather than the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imeiEsnMeidModel_imei = entity.getImeiEsnMeidModel_imei();
        if (imeiEsnMeidModel_imei != null) {
            stmt.bindString(2, imeiEsnMeidModel_imei);
        }
 
        String imeiEsnMeidModel_esn = entity.getImeiEsnMeidModel_esn();
        if (imeiEsnMeidModel_esn != null) {
            stmt.bindString(3, imeiEsnMeidModel_esn);
        }
 
        String imeiEsnMeidModel_meid = entity.getImeiEsnMeidModel_meid();
        if (imeiEsnMeidModel_meid != null) {
            stmt.bindString(4, imeiEsnMeidModel_meid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImeiEsnMeidModel entity) {
        // Same mapping for the platform statement type; a column change must be made in both
        // overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imeiEsnMeidModel_imei = entity.getImeiEsnMeidModel_imei();
        if (imeiEsnMeidModel_imei != null) {
            stmt.bindString(2, imeiEsnMeidModel_imei);
        }
 
        String imeiEsnMeidModel_esn = entity.getImeiEsnMeidModel_esn();
        if (imeiEsnMeidModel_esn != null) {
            stmt.bindString(3, imeiEsnMeidModel_esn);
        }
 
        String imeiEsnMeidModel_meid = entity.getImeiEsnMeidModel_meid();
        if (imeiEsnMeidModel_meid != null) {
            stmt.bindString(4, imeiEsnMeidModel_meid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column so AbstractDao can look up an instance it already holds before
        // building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImeiEsnMeidModel readEntity(Cursor cursor, int offset) {
        // Offsets are relative so this works when the table's columns start later in a joined
        // cursor: with offset 4, the id is read at 4 and meid at 7. NULL columns become null
        // strings, not empty ones.
        ImeiEsnMeidModel entity = new ImeiEsnMeidModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imeiEsnMeidModel_imei
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imeiEsnMeidModel_esn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // imeiEsnMeidModel_meid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImeiEsnMeidModel entity, int offset) {
        // Refills an instance the caller already holds, used when reloading its row in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImeiEsnMeidModel_imei(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImeiEsnMeidModel_esn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImeiEsnMeidModel_meid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImeiEsnMeidModel entity, long rowId) {
        // The rowid of the new row equals _id, since that column is the integer primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImeiEsnMeidModel entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImeiEsnMeidModel entity) {
        // Unlike getKey, this dereferences entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
