/*
 * Maps OptionsProduct entities to and from the OPTIONS_PRODUCT table for greenDAO, covering table
 * creation and removal, statement binding, cursor reading and key handling. Column ordinals 0 to 2
 * in Properties match the CREATE TABLE order and the readEntity offsets, and each bind index is
 * the ordinal plus one. Its cached query returns every product whose optionsProductOptionsId
 * equals a given Options id, which Options.getOptionsProductList uses to fill its to-many list.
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
 * DAO for table "OPTIONS_PRODUCT".
*/
public class OptionsProductDao extends AbstractDao<OptionsProduct, Long> {

    public static final String TABLENAME = "OPTIONS_PRODUCT";

    /**
     * Properties of entity OptionsProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OptionsProductOptionsId = new Property(1, Long.class, "optionsProductOptionsId", false, "OPTIONS_PRODUCT_OPTIONS_ID");
        public final static Property OptionsProductValue = new Property(2, String.class, "optionsProductValue", false, "OPTIONS_PRODUCT_VALUE");
    }

    /**
     * Built once by _queryOptions_OptionsProductList under this DAO's lock and reused for every
     * Options id.
     */
    private Query<OptionsProduct> options_OptionsProductListQuery;

    public OptionsProductDao(DaoConfig config) {
        super(config);
    }
    
    public OptionsProductDao(DaoConfig config, DaoSession daoSession) {
        // The session is only passed to the base class. There is no attachEntity override because
        // OptionsProduct keeps no session of its own.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, which is filled in on insert when no id
        // is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"OPTIONS_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OPTIONS_PRODUCT_OPTIONS_ID\" INTEGER," + // 1: optionsProductOptionsId
                "\"OPTIONS_PRODUCT_VALUE\" TEXT);"); // 2: optionsProductValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTIONS_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OptionsProduct entity) {
        // Clears bindings left from the previous entity on this reused statement. A null field
        // then stays unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Indexes are 1-based: id is 1, optionsProductOptionsId is 2 and optionsProductValue
            // is 3, each one more than its Property ordinal.
            stmt.bindLong(1, id);
        }
 
        Long optionsProductOptionsId = entity.getOptionsProductOptionsId();
        if (optionsProductOptionsId != null) {
            stmt.bindLong(2, optionsProductOptionsId);
        }
 
        String optionsProductValue = entity.getOptionsProductValue();
        if (optionsProductValue != null) {
            stmt.bindString(3, optionsProductValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OptionsProduct entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement. Keep both in
        // step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long optionsProductOptionsId = entity.getOptionsProductOptionsId();
        if (optionsProductOptionsId != null) {
            stmt.bindLong(2, optionsProductOptionsId);
        }
 
        String optionsProductValue = entity.getOptionsProductValue();
        if (optionsProductValue != null) {
            stmt.bindString(3, optionsProductValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset, so rows whose columns start later in the cursor can be
        // read too.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OptionsProduct readEntity(Cursor cursor, int offset) {
        OptionsProduct entity = new OptionsProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // optionsProductOptionsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // optionsProductValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OptionsProduct entity, int offset) {
        // Refills an existing instance in place, setting null for each NULL column so no stale
        // value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOptionsProductOptionsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOptionsProductValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OptionsProduct entity, long rowId) {
        // Copies the row id assigned on insert into the entity, so an OptionsProduct inserted
        // without an id ends up with its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OptionsProduct entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OptionsProduct entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "optionsProductList" to-many relationship of Options. */
    public List<OptionsProduct> _queryOptions_OptionsProductList(Long optionsProductOptionsId) {
        synchronized (this) {
            if (options_OptionsProductListQuery == null) {
                QueryBuilder<OptionsProduct> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which is replaced on each call with the Options
                // id below.
                queryBuilder.where(Properties.OptionsProductOptionsId.eq(null));
                options_OptionsProductListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query copy, so setting the parameter can't disturb a concurrent
        // caller.
        Query<OptionsProduct> query = options_OptionsProductListQuery.forCurrentThread();
        query.setParameter(0, optionsProductOptionsId);
        return query.list();
    }

}
