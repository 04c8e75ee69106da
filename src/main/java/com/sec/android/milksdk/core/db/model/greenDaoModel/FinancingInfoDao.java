/*
 * Maps FinancingInfo objects to the one-column FINANCING_INFO table, and greenDAO's AbstractDao
 * calls these hooks when it inserts, loads and updates rows. The column layout is fixed by
 * Properties: the id has ordinal 0, is bound at statement index 1 and is read at cursor offset +
 * 0, so all three must change together. When the DAO is built with a DaoSession, it hands that
 * session to every entity it attaches, which lets the entity reach other DAOs.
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
 * DAO for table "FINANCING_INFO".
*/
public class FinancingInfoDao extends AbstractDao<FinancingInfo, Long> {

    public static final String TABLENAME = "FINANCING_INFO";

    /**
     * Properties of entity FinancingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * the entity.
     */
    private DaoSession daoSession;

    public FinancingInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FinancingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FINANCING_INFO"
        // ("_id" INTEGER PRIMARY KEY ); so calling it again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FINANCING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FinancingInfo entity) {
        // A compiled statement may be reused, so clearing comes first; otherwise a null id would
        // keep the previous entity's value instead of binding NULL. When NULL is bound to an
        // INTEGER PRIMARY KEY, SQLite assigns a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload for the platform statement type, and
     * the two must bind the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FinancingInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(FinancingInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FinancingInfo readEntity(Cursor cursor, int offset) {
        FinancingInfo entity = new FinancingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FinancingInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /**
     * Writes back the rowid SQLite assigned, e.g. an entity inserted with a null id that lands in
     * row 12 comes out with getId() == 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(FinancingInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FinancingInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * getKey returns null for a null entity, but this method dereferences its argument, so callers
     * must pass a non-null entity.
     */
    @Override
    public boolean hasKey(FinancingInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
