/*
 * Maps DiscountTriggerMetaData objects to the two-column DISCOUNT_TRIGGER_META_DATA table: an
 * integer row key and one text column. The greenDAO base class calls bindValues to write an entity
 * into an insert or update statement, readKey and readEntity to turn a cursor row back into an
 * object, and updateKeyAfterInsert to copy the SQLite row id into the entity. The property
 * ordinals, the column order in createTable, the bind indexes and the cursor offsets must stay
 * aligned.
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
 * DAO for table "DISCOUNT_TRIGGER_META_DATA".
*/
public class DiscountTriggerMetaDataDao extends AbstractDao<DiscountTriggerMetaData, Long> {

    public static final String TABLENAME = "DISCOUNT_TRIGGER_META_DATA";

    /**
     * Properties of entity DiscountTriggerMetaData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means the string is bound at index 2 and read from cursor column offset + 1.
         */
        public final static Property DiscountTriggerMetaDataCheaperStore = new Property(1, String.class, "discountTriggerMetaDataCheaperStore", false, "DISCOUNT_TRIGGER_META_DATA_CHEAPER_STORE");
    }

    public DiscountTriggerMetaDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed to the base class; this DAO does not override attachEntity, so
     * entities are never handed the session here.
     */
    public DiscountTriggerMetaDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The string is stored in a TEXT column with no NOT NULL constraint, so a null value is
        // allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOUNT_TRIGGER_META_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISCOUNT_TRIGGER_META_DATA_CHEAPER_STORE\" TEXT);"); // 1: discountTriggerMetaDataCheaperStore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOUNT_TRIGGER_META_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiscountTriggerMetaData entity) {
        // Clearing first makes a null field, whose parameter is skipped below, go in as SQL NULL
        // instead of a value from the previous entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String discountTriggerMetaDataCheaperStore = entity.getDiscountTriggerMetaDataCheaperStore();
        if (discountTriggerMetaDataCheaperStore != null) {
            // An empty string is bound as text and stays distinct from null, which leaves the
            // column NULL.
            stmt.bindString(2, discountTriggerMetaDataCheaperStore);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiscountTriggerMetaData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String discountTriggerMetaDataCheaperStore = entity.getDiscountTriggerMetaDataCheaperStore();
        if (discountTriggerMetaDataCheaperStore != null) {
            stmt.bindString(2, discountTriggerMetaDataCheaperStore);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DiscountTriggerMetaData readEntity(Cursor cursor, int offset) {
        // Reads two consecutive columns from offset, e.g. with offset 3 the id comes from column 3
        // and the string from column 4; NULL columns become null fields.
        DiscountTriggerMetaData entity = new DiscountTriggerMetaData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // discountTriggerMetaDataCheaperStore
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiscountTriggerMetaData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiscountTriggerMetaDataCheaperStore(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DiscountTriggerMetaData entity, long rowId) {
        // Writes the SQLite-assigned row id into the entity so that hasKey turns true and later
        // updates address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiscountTriggerMetaData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiscountTriggerMetaData entity) {
        // Requires a non-null entity; a null id means the row has not been inserted or had its key
        // assigned yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
