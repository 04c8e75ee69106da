/*
 * Maps SamsungProfile entities, which carry only an id, to the SAMSUNG_PROFILE table through
 * greenDAO's AbstractDao. The single _id column is the primary key. bindValues writes it to slot
 * 1, readKey and readEntity read it at the cursor offset, and updateKeyAfterInsert copies the new
 * row id into the entity after an insert.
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
 * DAO for table "SAMSUNG_PROFILE".
*/
public class SamsungProfileDao extends AbstractDao<SamsungProfile, Long> {

    public static final String TABLENAME = "SAMSUNG_PROFILE";

    /**
     * Properties of entity SamsungProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SamsungProfileDao(DaoConfig config) {
        super(config);
    }
    
    public SamsungProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id; ifNotExists adds IF NOT
        // EXISTS so repeated creation does not fail.
        db.execSQL("CREATE TABLE " + constraint + "\"SAMSUNG_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAMSUNG_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SamsungProfile entity) {
        // Clearing first leaves slot 1 NULL for a null id, so SQLite picks the next row id instead
        // of reusing a value left by an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SamsungProfile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the start of this entity's columns in the row; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SamsungProfile readEntity(Cursor cursor, int offset) {
        SamsungProfile entity = new SamsungProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SamsungProfile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SamsungProfile entity, long rowId) {
        // Stores the row id SQLite assigned, e.g. 3, as the entity's id, and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SamsungProfile entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SamsungProfile entity) {
        // Reads the id without checking entity for null, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
