/*
 * Maps DetailedStatus entities to the one-column DETAILED_STATUS table for the greenDAO base
 * class, which calls these hooks during inserts, loads and refreshes. createTable and dropTable
 * manage the schema. bindValues writes the id into a prepared statement, and readKey and
 * readEntity rebuild it from a cursor row. updateKeyAfterInsert copies the new row id back onto
 * the entity. attachEntity gives each inserted or loaded entity the session this DAO was built
 * with.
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
 * DAO for table "DETAILED_STATUS".
*/
public class DetailedStatusDao extends AbstractDao<DetailedStatus, Long> {

    public static final String TABLENAME = "DETAILED_STATUS";

    /**
     * Properties of entity DetailedStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset the readers use and one less than bind index 1; the true
         * flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Stays null when the one-argument constructor is used, so attached entities then get a null
     * session.
     */
    private DaoSession daoSession;

    public DetailedStatusDao(DaoConfig config) {
        super(config);
    }
    
    public DetailedStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of the SQLite row id, so a row
        // inserted with no bound id still gets a key.
        db.execSQL("CREATE TABLE " + constraint + "\"DETAILED_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETAILED_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailedStatus entity) {
        // Clearing first means a null id leaves parameter 1 unbound, which is NULL, rather than a
        // value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailedStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(DetailedStatus entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row, so column 0 of the entity is
        // read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DetailedStatus readEntity(Cursor cursor, int offset) {
        DetailedStatus entity = new DetailedStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DetailedStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /**
     * The row id of the insert is the _id value, so the entity and the returned key agree; a row
     * inserted as 12 gets setId(12).
     */
    @Override
    protected final Long updateKeyAfterInsert(DetailedStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DetailedStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetailedStatus entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
