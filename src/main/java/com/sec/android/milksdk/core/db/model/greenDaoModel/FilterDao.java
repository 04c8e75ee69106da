/*
 * Maps Filter to the three-column FILTER table (_id, FILTER_NAME, FILTER_TITLE) through greenDAO's
 * AbstractDao. Values go out through bindValues and come back through the readEntity overloads.
 * The column order in Properties, the CREATE statement, bind indices 1 to 3 and cursor offsets 0
 * to 2 must all match. The DAO also keeps the DaoSession it was built with and hands it to each
 * entity in attachEntity. This is what lets a Filter load its FilterValues list and run delete,
 * refresh or update on itself.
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
 * DAO for table "FILTER".
*/
public class FilterDao extends AbstractDao<Filter, Long> {

    public static final String TABLENAME = "FILTER";

    /**
     * Properties of entity Filter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilterName = new Property(1, String.class, "filterName", false, "FILTER_NAME");
        public final static Property FilterTitle = new Property(2, String.class, "filterTitle", false, "FILTER_TITLE");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity leaves every Filter detached, so its relation and active calls throw.
     */
    private DaoSession daoSession;

    public FilterDao(DaoConfig config) {
        super(config);
    }
    
    public FilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT columns have no NOT NULL constraint, which matches bindValues leaving a null name
        // or title unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILTER_NAME\" TEXT," + // 1: filterName
                "\"FILTER_TITLE\" TEXT);"); // 2: filterTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Filter entity) {
        // Clearing first means a null field stays NULL instead of keeping a value bound for an
        // earlier entity. Indices follow column order: id 1, FILTER_NAME 2, FILTER_TITLE 3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(2, filterName);
        }
 
        String filterTitle = entity.getFilterTitle();
        if (filterTitle != null) {
            stmt.bindString(3, filterTitle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Filter entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(2, filterName);
        }
 
        String filterTitle = entity.getFilterTitle();
        if (filterTitle != null) {
            stmt.bindString(3, filterTitle);
        }
    }

    @Override
    protected final void attachEntity(Filter entity) {
        super.attachEntity(entity);
        // Runs after the base attach so each Filter this DAO attaches gets the session and its own
        // DAO. Without this step getFilterValuesList and the active methods throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Filter readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0, +1 and +2 in Properties order, and a NULL column becomes a
        // null field. For example, a row with no title yields filterTitle null.
        Filter entity = new Filter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filterName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // filterTitle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Filter entity, int offset) {
        // Overwrites all three fields of an existing instance in place. A cached filterValuesList
        // on that instance is left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilterTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Filter entity, long rowId) {
        // _id is SQLite's rowid, so a Filter inserted with a null id gets the assigned value, for
        // example 3, written back here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Filter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Filter entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
