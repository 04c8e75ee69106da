/*
 * Maps DROrderInfo objects, which carry only an id, to the one-column DRORDER_INFO table through
 * greenDAO's AbstractDao. Writes bind the id at parameter 1, reads take it from the cursor at the
 * given offset, and after an insert updateKeyAfterInsert copies SQLite's row id back into the
 * entity. No session is kept and attachEntity is not overridden, so entities never receive one.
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
 * DAO for table "DRORDER_INFO".
*/
public class DROrderInfoDao extends AbstractDao<DROrderInfo, Long> {

    public static final String TABLENAME = "DRORDER_INFO";

    /**
     * Properties of entity DROrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DROrderInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class only; nothing here stores it.
     */
    public DROrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The single _id column is SQLite's row id, so a row inserted with an unbound id is given
        // the next id automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"DRORDER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRORDER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DROrderInfo entity) {
        // Clearing first means a null id binds as NULL rather than an id left over from an earlier
        // row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DROrderInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DROrderInfo readEntity(Cursor cursor, int offset) {
        // Example: with offset 3 in a joined cursor the id is read from column 3, and a NULL there
        // gives an entity with a null id.
        DROrderInfo entity = new DROrderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DROrderInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DROrderInfo entity, long rowId) {
        // Writes SQLite's assigned row id into the entity, so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DROrderInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DROrderInfo entity) {
        // Expects a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
