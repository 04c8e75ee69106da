/*
 * Maps FilterToDetails to the FILTER_TO_DETAILS table (_id plus two INTEGER id columns) through
 * greenDAO's AbstractDao. bindValues and the readEntity overloads move the three values between
 * entities and SQLite, with bind indices 1 to 3 matching cursor offsets 0 to 2 and the order in
 * Properties. attachEntity passes the DAO's DaoSession to each entity so getFilter can load its
 * Filter. _queryDetails_FilterToDetailsList returns all rows for one details id, using a query
 * that is built once and cached.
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
 * DAO for table "FILTER_TO_DETAILS".
*/
public class FilterToDetailsDao extends AbstractDao<FilterToDetails, Long> {

    public static final String TABLENAME = "FILTER_TO_DETAILS";

    /**
     * Properties of entity FilterToDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilterToDetailsDetailsId = new Property(1, Long.class, "filterToDetailsDetailsId", false, "FILTER_TO_DETAILS_DETAILS_ID");
        public final static Property FilterToDetailsFilterId = new Property(2, Long.class, "filterToDetailsFilterId", false, "FILTER_TO_DETAILS_FILTER_ID");
    }

    /**
     * Filled only by the two-argument constructor. Entities attached by a DAO made with the
     * one-argument constructor get a null session and cannot resolve getFilter.
     */
    private DaoSession daoSession;

    /**
     * Cached prepared query used by _queryDetails_FilterToDetailsList. It is built on first use
     * under this DAO's lock and then reused for every details id.
     */
    private Query<FilterToDetails> details_FilterToDetailsListQuery;

    public FilterToDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public FilterToDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither id column has a foreign-key constraint, so SQLite does not check that the ids
        // point at existing rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_TO_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILTER_TO_DETAILS_DETAILS_ID\" INTEGER," + // 1: filterToDetailsDetailsId
                "\"FILTER_TO_DETAILS_FILTER_ID\" INTEGER);"); // 2: filterToDetailsFilterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_TO_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterToDetails entity) {
        // After clearBindings, a null id or null foreign key stays unbound and is stored as NULL.
        // Indices: id 1, details id 2, filter id 3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long filterToDetailsDetailsId = entity.getFilterToDetailsDetailsId();
        if (filterToDetailsDetailsId != null) {
            stmt.bindLong(2, filterToDetailsDetailsId);
        }
 
        Long filterToDetailsFilterId = entity.getFilterToDetailsFilterId();
        if (filterToDetailsFilterId != null) {
            stmt.bindLong(3, filterToDetailsFilterId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterToDetails entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long filterToDetailsDetailsId = entity.getFilterToDetailsDetailsId();
        if (filterToDetailsDetailsId != null) {
            stmt.bindLong(2, filterToDetailsDetailsId);
        }
 
        Long filterToDetailsFilterId = entity.getFilterToDetailsFilterId();
        if (filterToDetailsFilterId != null) {
            stmt.bindLong(3, filterToDetailsFilterId);
        }
    }

    @Override
    protected final void attachEntity(FilterToDetails entity) {
        super.attachEntity(entity);
        // Giving each attached entity the session and its DAO is what lets
        // FilterToDetails.getFilter reach FilterDao and lets delete, refresh and update work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FilterToDetails readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to +2 in column order, and SQL NULL becomes a null Long. For example, a
        // row whose filter column is NULL gives an entity whose getFilter has no key to load.
        FilterToDetails entity = new FilterToDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // filterToDetailsDetailsId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // filterToDetailsFilterId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FilterToDetails entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilterToDetailsDetailsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFilterToDetailsFilterId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FilterToDetails entity, long rowId) {
        // _id aliases SQLite's rowid, so the number SQLite assigned on insert, for example 21,
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FilterToDetails entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilterToDetails entity) {
        // Requires a non-null entity, since the id is read without the null check that getKey
        // makes.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "filterToDetailsList" to-many relationship of ?. */
    public List<FilterToDetails> _queryDetails_FilterToDetailsList(Long filterToDetailsDetailsId) {
        synchronized (this) {
            // The check and the build happen inside the lock, so concurrent first calls build the
            // query only once.
            if (details_FilterToDetailsListQuery == null) {
                QueryBuilder<FilterToDetails> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FilterToDetailsDetailsId.eq(null));
                details_FilterToDetailsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting the parameter below
        // cannot change a query another thread is running.
        Query<FilterToDetails> query = details_FilterToDetailsListQuery.forCurrentThread();
        // Parameter 0 is the single where condition on FILTER_TO_DETAILS_DETAILS_ID. Passing 8,
        // for example, returns every row whose details id is 8.
        query.setParameter(0, filterToDetailsDetailsId);
        return query.list();
    }

}
