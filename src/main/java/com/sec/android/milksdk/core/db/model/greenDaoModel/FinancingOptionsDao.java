/*
 * Maps FinancingOptions objects to FINANCING_OPTIONS, a table with only an _id column. This is the
 * DAO that FinancingOptions gets through daoSession.getFinancingOptionsDao() and calls for its own
 * delete, refresh and update. The id has ordinal 0, bind index 1 and cursor offset + 0, and these
 * must stay in step. When a session is supplied, attachEntity passes it to each entity, which is
 * what lets the entity load its SKU children.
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
 * DAO for table "FINANCING_OPTIONS".
*/
public class FinancingOptionsDao extends AbstractDao<FinancingOptions, Long> {

    public static final String TABLENAME = "FINANCING_OPTIONS";

    /**
     * Properties of entity FinancingOptions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Null when the one-argument constructor is used; entities attached through such a DAO receive
     * a null session and throw DaoException on relation access.
     */
    private DaoSession daoSession;

    public FinancingOptionsDao(DaoConfig config) {
        super(config);
    }
    
    public FinancingOptionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key column is created; the child rows point back here from
        // FINANCING_OPTIONS_SKUS, so this table holds no child references.
        db.execSQL("CREATE TABLE " + constraint + "\"FINANCING_OPTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCING_OPTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FinancingOptions entity) {
        // Clearing first stops a reused statement from keeping the last entity's id. An entity
        // with a null id therefore binds NULL, and SQLite assigns the next rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Platform-statement twin of the overload above; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FinancingOptions entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(FinancingOptions entity) {
        // Keeps the base behaviour and then gives the entity this DAO's session, so its to-many
        // getter and its self-operations work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FinancingOptions readEntity(Cursor cursor, int offset) {
        // For a cursor whose columns start at offset 3, the id is read from column 3, and a NULL
        // there gives an entity with a null id.
        FinancingOptions entity = new FinancingOptions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FinancingOptions entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FinancingOptions entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so a later getFinancingEligibleSkus
        // call queries with the real id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FinancingOptions entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FinancingOptions entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
