/*
 * Maps FeedListMetadataSku objects to the FEED_LIST_METADATA_SKU table, which holds only the _id
 * key column, for greenDAO's AbstractDao. bindValues writes the key, readKey and readEntity turn
 * cursor columns back into keys and objects, and updateKeyAfterInsert copies the rowid the
 * database assigned into the entity. Property ordinal 0, cursor column offset plus 0 and bind
 * parameter 1 all name this one key.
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
 * DAO for table "FEED_LIST_METADATA_SKU".
*/
public class FeedListMetadataSkuDao extends AbstractDao<FeedListMetadataSku, Long> {

    public static final String TABLENAME = "FEED_LIST_METADATA_SKU";

    /**
     * Properties of entity FeedListMetadataSku.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public FeedListMetadataSkuDao(DaoConfig config) {
        super(config);
    }
    
    public FeedListMetadataSkuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so a row inserted with a
        // null id still receives a key.
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_LIST_METADATA_SKU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_LIST_METADATA_SKU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedListMetadataSku entity) {
        // Clearing first means a null id binds as NULL rather than as whatever value parameter 1
        // held before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedListMetadataSku entity) {
        // Same logic as the DatabaseStatement overload, for the Android SQLiteStatement path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column; a NULL value returns null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FeedListMetadataSku readEntity(Cursor cursor, int offset) {
        // With offset 0 the id comes from column 0; with a joined cursor at offset 4 it comes from
        // column 4.
        FeedListMetadataSku entity = new FeedListMetadataSku( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FeedListMetadataSku entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FeedListMetadataSku entity, long rowId) {
        // Saves the rowid assigned on insert; an insert that got rowid 9 leaves getId() returning
        // 9.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FeedListMetadataSku entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedListMetadataSku entity) {
        // Calls getId directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
