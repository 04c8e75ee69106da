/*
 * Maps Target objects to rows of the TARGET table for greenDAO: a primary key plus three nullable
 * text columns. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity's fields into an insert or update statement, and readKey and readEntity copy a cursor row
 * back into an entity. The column order in createTable, the Property ordinals in Properties, the
 * 1-based bind indexes and the 0-based cursor offsets must all line up, so changing one means
 * changing all four. After an insert the base class calls updateKeyAfterInsert, so the object
 * picks up the row id SQLite assigned.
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
 * DAO for table "TARGET".
*/
public class TargetDao extends AbstractDao<Target, Long> {

    public static final String TABLENAME = "TARGET";

    /**
     * Properties of entity Target.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark _id as the entity key; the ordinals here match
         * the cursor positions that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetDisplayText = new Property(1, String.class, "targetDisplayText", false, "TARGET_DISPLAY_TEXT");
        public final static Property TargetType = new Property(2, String.class, "targetType", false, "TARGET_TYPE");
        public final static Property TargetValue = new Property(3, String.class, "targetValue", false, "TARGET_VALUE");
    }

    public TargetDao(DaoConfig config) {
        super(config);
    }
    
    public TargetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TARGET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TARGET_DISPLAY_TEXT\" TEXT," + // 1: targetDisplayText
                "\"TARGET_TYPE\" TEXT," + // 2: targetType
                "\"TARGET_VALUE\" TEXT);"); // 3: targetValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARGET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Target entity) {
        // Clearing first matters because statements are reused: a field that is null now would
        // otherwise keep the value bound for the previous entity, whereas an unbound parameter is
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the INTEGER PRIMARY KEY column receives NULL and SQLite
        // assigns the next row id; a non-null id inserts or updates that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String targetDisplayText = entity.getTargetDisplayText();
        if (targetDisplayText != null) {
            stmt.bindString(2, targetDisplayText);
        }
 
        String targetType = entity.getTargetType();
        if (targetType != null) {
            stmt.bindString(3, targetType);
        }
 
        String targetValue = entity.getTargetValue();
        if (targetValue != null) {
            stmt.bindString(4, targetValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Target entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String targetDisplayText = entity.getTargetDisplayText();
        if (targetDisplayText != null) {
            stmt.bindString(2, targetDisplayText);
        }
 
        String targetType = entity.getTargetType();
        if (targetType != null) {
            stmt.bindString(3, targetType);
        }
 
        String targetValue = entity.getTargetValue();
        if (targetValue != null) {
            stmt.bindString(4, targetValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to every column index so the same reader works when this entity's
        // columns do not start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Target readEntity(Cursor cursor, int offset) {
        Target entity = new Target( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // targetDisplayText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // targetValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Target entity, int offset) {
        // Fills an existing object in place; each column is checked with isNull so SQL NULL
        // becomes a Java null rather than 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetDisplayText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Target entity, long rowId) {
        // Example: inserting a Target with a null id into a table whose largest row id is 6 yields
        // rowId 7, which is written back here so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Target entity) {
        // Returns null for a null entity, while hasKey below dereferences its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Target entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
