/*
 * Maps Options entities to and from the OPTIONS table for greenDAO's AbstractDao. It creates and
 * drops the table, binds entity fields into insert and update statements, rebuilds entities from
 * cursor rows, and attaches each entity to the DaoSession so its lazy relations work. The column
 * ordinals in Properties, the column order in createTable, the cursor offsets in readEntity and
 * the bind indexes in bindValues all follow one order and must change together. It also serves the
 * family-detail-to-options relation through a cached, parameterised query.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "OPTIONS".
*/
public class OptionsDao extends AbstractDao<Options, Long> {

    public static final String TABLENAME = "OPTIONS";

    /**
     * Properties of entity Options.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the fourth marks the primary key. Ordinals
         * run 0 to 5 in the same order as the CREATE TABLE columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OptionsFamilyDetailId = new Property(1, Long.class, "optionsFamilyDetailId", false, "OPTIONS_FAMILY_DETAIL_ID");
        public final static Property OptionsOption = new Property(2, String.class, "optionsOption", false, "OPTIONS_OPTION");
        public final static Property OptionsItem = new Property(3, String.class, "optionsItem", false, "OPTIONS_ITEM");
        public final static Property OptionsItemColorCode = new Property(4, String.class, "optionsItemColorCode", false, "OPTIONS_ITEM_COLOR_CODE");
        public final static Property OptionsUniqueId = new Property(5, String.class, "optionsUniqueId", false, "OPTIONS_UNIQUE_ID");
    }

    /**
     * Null when the DAO is built with the one-argument constructor. In that case attachEntity
     * hands null to every entity and leaves it detached.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryFamilyDetail_OptionsList and reused afterwards. Creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<Options> familyDetail_OptionsListQuery;

    public OptionsDao(DaoConfig config) {
        super(config);
    }
    
    public OptionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "OPTIONS", so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" declared INTEGER PRIMARY KEY is SQLite's row id alias, so an insert with no id
        // bound makes SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"OPTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OPTIONS_FAMILY_DETAIL_ID\" INTEGER," + // 1: optionsFamilyDetailId
                "\"OPTIONS_OPTION\" TEXT," + // 2: optionsOption
                "\"OPTIONS_ITEM\" TEXT," + // 3: optionsItem
                "\"OPTIONS_ITEM_COLOR_CODE\" TEXT," + // 4: optionsItemColorCode
                "\"OPTIONS_UNIQUE_ID\" TEXT);"); // 5: optionsUniqueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Options entity) {
        // The statement is reused between entities, so old bindings are cleared first. A null
        // field is then simply left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based and equal the ordinal plus one. For example, optionsItem
            // has ordinal 3, is read at cursor offset+3, and is bound at index 4.
            stmt.bindLong(1, id);
        }
 
        Long optionsFamilyDetailId = entity.getOptionsFamilyDetailId();
        if (optionsFamilyDetailId != null) {
            stmt.bindLong(2, optionsFamilyDetailId);
        }
 
        String optionsOption = entity.getOptionsOption();
        if (optionsOption != null) {
            stmt.bindString(3, optionsOption);
        }
 
        String optionsItem = entity.getOptionsItem();
        if (optionsItem != null) {
            stmt.bindString(4, optionsItem);
        }
 
        String optionsItemColorCode = entity.getOptionsItemColorCode();
        if (optionsItemColorCode != null) {
            stmt.bindString(5, optionsItemColorCode);
        }
 
        String optionsUniqueId = entity.getOptionsUniqueId();
        if (optionsUniqueId != null) {
            stmt.bindString(6, optionsUniqueId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Options entity) {
        // Same binding as the DatabaseStatement overload, used when a raw Android SQLiteStatement
        // is given. The two must stay identical when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long optionsFamilyDetailId = entity.getOptionsFamilyDetailId();
        if (optionsFamilyDetailId != null) {
            stmt.bindLong(2, optionsFamilyDetailId);
        }
 
        String optionsOption = entity.getOptionsOption();
        if (optionsOption != null) {
            stmt.bindString(3, optionsOption);
        }
 
        String optionsItem = entity.getOptionsItem();
        if (optionsItem != null) {
            stmt.bindString(4, optionsItem);
        }
 
        String optionsItemColorCode = entity.getOptionsItemColorCode();
        if (optionsItemColorCode != null) {
            stmt.bindString(5, optionsItemColorCode);
        }
 
        String optionsUniqueId = entity.getOptionsUniqueId();
        if (optionsUniqueId != null) {
            stmt.bindString(6, optionsUniqueId);
        }
    }

    @Override
    protected final void attachEntity(Options entity) {
        super.attachEntity(entity);
        // Handing the entity the session after the base class has handled it is what makes
        // getOptionsProductList and the entity's delete, refresh and update usable.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's _id column sits in the cursor row, so the same code can
        // read rows whose columns don't start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Options readEntity(Cursor cursor, int offset) {
        Options entity = new Options( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // optionsFamilyDetailId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // optionsOption
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // optionsItem
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // optionsItemColorCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // optionsUniqueId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Options entity, int offset) {
        // Overwrites every field of an existing instance in place, writing null for each NULL
        // column. This lets an already-held instance be brought back to the stored row with no
        // stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOptionsFamilyDetailId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOptionsOption(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOptionsItem(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOptionsItemColorCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOptionsUniqueId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Options entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity. An entity inserted without an id
        // thereby gets its key and can later be updated, deleted or matched by relation queries.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Options entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Options entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh through this DAO.
        return true;
    }
    
    /** Internal query to resolve the "optionsList" to-many relationship of FamilyDetail. */
    public List<Options> _queryFamilyDetail_OptionsList(Long optionsFamilyDetailId) {
        synchronized (this) {
            if (familyDetail_OptionsListQuery == null) {
                QueryBuilder<Options> queryBuilder = queryBuilder();
                // eq(null) only creates placeholder parameter 0. The real family-detail id is set
                // on each call below, so one built query serves every id.
                queryBuilder.where(Properties.OptionsFamilyDetailId.eq(null));
                familyDetail_OptionsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy of the query, so setting the
        // parameter here doesn't race with another thread using the shared query object.
        Query<Options> query = familyDetail_OptionsListQuery.forCurrentThread();
        query.setParameter(0, optionsFamilyDetailId);
        return query.list();
    }

}
