/*
 * Maps FilterValues entities to the FILTER_VALUES table for greenDAO's AbstractDao, which calls
 * the bind methods on insert and update and the read methods on query results. Column order is
 * fixed by Properties: the ordinal is added to the row's cursor offset, and the ordinal plus one
 * is the statement bind index. The class also builds one query on first use and caches it; the
 * query lists every row whose filter id matches a given value.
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
 * DAO for table "FILTER_VALUES".
*/
public class FilterValuesDao extends AbstractDao<FilterValues, Long> {

    public static final String TABLENAME = "FILTER_VALUES";

    /**
     * Properties of entity FilterValues.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match the cursor offsets in readEntity and the bind indices minus one in
         * bindValues; reordering one without the others shifts every column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilterValuesFilterId = new Property(1, Long.class, "filterValuesFilterId", false, "FILTER_VALUES_FILTER_ID");
        public final static Property FilterValuesValue = new Property(2, String.class, "filterValuesValue", false, "FILTER_VALUES_VALUE");
    }

    /**
     * Built once on first use and then reused; creation is guarded by this DAO's monitor.
     */
    private Query<FilterValues> filter_FilterValuesListQuery;

    public FilterValuesDao(DaoConfig config) {
        super(config);
    }
    
    public FilterValuesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY, so SQLite assigns a row id when the id is left
        // unbound, and updateKeyAfterInsert then copies it into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_VALUES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILTER_VALUES_FILTER_ID\" INTEGER," + // 1: filterValuesFilterId
                "\"FILTER_VALUES_VALUE\" TEXT);"); // 2: filterValuesValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_VALUES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterValues entity) {
        // Statements are reused across entities, so clearing first makes any field skipped below
        // bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based: index 1 is column ordinal 0.
            stmt.bindLong(1, id);
        }
 
        Long filterValuesFilterId = entity.getFilterValuesFilterId();
        if (filterValuesFilterId != null) {
            stmt.bindLong(2, filterValuesFilterId);
        }
 
        String filterValuesValue = entity.getFilterValuesValue();
        if (filterValuesValue != null) {
            stmt.bindString(3, filterValuesValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterValues entity) {
        // Same binding as the DatabaseStatement overload; the two must change together, or rows
        // written through the two paths will differ.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long filterValuesFilterId = entity.getFilterValuesFilterId();
        if (filterValuesFilterId != null) {
            stmt.bindLong(2, filterValuesFilterId);
        }
 
        String filterValuesValue = entity.getFilterValuesValue();
        if (filterValuesValue != null) {
            stmt.bindString(3, filterValuesValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 4, the key is read from cursor column 4; a NULL column yields a null key
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FilterValues readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset plus 1 and offset plus 2, and each NULL becomes null
        // rather than 0.
        FilterValues entity = new FilterValues( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // filterValuesFilterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // filterValuesValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FilterValues entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilterValuesFilterId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFilterValuesValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FilterValues entity, long rowId) {
        // Writes the generated row id back, so the caller's entity has its key right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FilterValues entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilterValues entity) {
        // A null id marks the entity as not yet inserted.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "filterValuesList" to-many relationship of Filter. */
    public List<FilterValues> _queryFilter_FilterValuesList(Long filterValuesFilterId) {
        synchronized (this) {
            // Only the creation is locked; afterwards every caller shares the same built query.
            if (filter_FilterValuesListQuery == null) {
                QueryBuilder<FilterValues> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real filter id is supplied on each
                // call below.
                queryBuilder.where(Properties.FilterValuesFilterId.eq(null));
                filter_FilterValuesListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // does not disturb the same query running on another thread.
        Query<FilterValues> query = filter_FilterValuesListQuery.forCurrentThread();
        query.setParameter(0, filterValuesFilterId);
        // Runs the query now and returns a fully loaded list; rows inserted later do not appear in
        // it.
        return query.list();
    }

}
