/*
 * Maps ValueActionPairValues objects to the VALUE_ACTION_PAIR_VALUES table for greenDAO; the table
 * holds nothing but an INTEGER primary key. The static schema methods create or drop the table.
 * bindValues puts the id at statement parameter 1, and the readers take it from cursor column
 * offset. After an insert the base class calls updateKeyAfterInsert to store the assigned row id.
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
 * DAO for table "VALUE_ACTION_PAIR_VALUES".
*/
public class ValueActionPairValuesDao extends AbstractDao<ValueActionPairValues, Long> {

    public static final String TABLENAME = "VALUE_ACTION_PAIR_VALUES";

    /**
     * Properties of entity ValueActionPairValues.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ValueActionPairValuesDao(DaoConfig config) {
        super(config);
    }
    
    public ValueActionPairValuesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With IF NOT EXISTS chosen by ifNotExists, repeated calls on an existing database leave
        // the table as it is instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"VALUE_ACTION_PAIR_VALUES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VALUE_ACTION_PAIR_VALUES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ValueActionPairValues entity) {
        // Clears earlier bindings so a null id becomes NULL, which lets SQLite pick the row id,
        // instead of reusing a previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ValueActionPairValues entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL; offset is added so the column can sit anywhere in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ValueActionPairValues readEntity(Cursor cursor, int offset) {
        ValueActionPairValues entity = new ValueActionPairValues( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ValueActionPairValues entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ValueActionPairValues entity, long rowId) {
        // For example, an insert that produces rowId 9 sets the object's id to 9, keeping it in
        // step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ValueActionPairValues entity) {
        // A null entity gives a null key here, whereas hasKey requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ValueActionPairValues entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
