/*
 * Maps FilterToProduct to the FILTER_TO_PRODUCT table (_id plus product and filter id columns)
 * through greenDAO's AbstractDao. Entity values go into statements at indices 1 to 3 and come back
 * from cursor offsets 0 to 2, in the same order as Properties and the CREATE statement.
 * attachEntity gives each entity the DAO's DaoSession so it can resolve getFilter and run delete,
 * refresh and update itself. _queryProduct_FilterToProductList lists all rows for one product id
 * through a query that is built once and cached.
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
 * DAO for table "FILTER_TO_PRODUCT".
*/
public class FilterToProductDao extends AbstractDao<FilterToProduct, Long> {

    public static final String TABLENAME = "FILTER_TO_PRODUCT";

    /**
     * Properties of entity FilterToProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilterToProductProductId = new Property(1, Long.class, "filterToProductProductId", false, "FILTER_TO_PRODUCT_PRODUCT_ID");
        public final static Property FilterToProductFilterId = new Property(2, Long.class, "filterToProductFilterId", false, "FILTER_TO_PRODUCT_FILTER_ID");
    }

    /**
     * Only the two-argument constructor sets it. Otherwise attachEntity passes null, and the
     * attached entities stay detached.
     */
    private DaoSession daoSession;

    /**
     * Prepared query behind _queryProduct_FilterToProductList. It is created on first use under
     * this DAO's lock and shared by all later calls, whatever the product id.
     */
    private Query<FilterToProduct> product_FilterToProductListQuery;

    public FilterToProductDao(DaoConfig config) {
        super(config);
    }
    
    public FilterToProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id columns are plain INTEGERs with no foreign-key constraint, so rows may name ids
        // that do not exist.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_TO_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILTER_TO_PRODUCT_PRODUCT_ID\" INTEGER," + // 1: filterToProductProductId
                "\"FILTER_TO_PRODUCT_FILTER_ID\" INTEGER);"); // 2: filterToProductFilterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_TO_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterToProduct entity) {
        // Clearing first keeps a null field as NULL instead of reusing an earlier entity's
        // binding. Indices: id 1, product id 2, filter id 3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long filterToProductProductId = entity.getFilterToProductProductId();
        if (filterToProductProductId != null) {
            stmt.bindLong(2, filterToProductProductId);
        }
 
        Long filterToProductFilterId = entity.getFilterToProductFilterId();
        if (filterToProductFilterId != null) {
            stmt.bindLong(3, filterToProductFilterId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterToProduct entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long filterToProductProductId = entity.getFilterToProductProductId();
        if (filterToProductProductId != null) {
            stmt.bindLong(2, filterToProductProductId);
        }
 
        Long filterToProductFilterId = entity.getFilterToProductFilterId();
        if (filterToProductFilterId != null) {
            stmt.bindLong(3, filterToProductFilterId);
        }
    }

    @Override
    protected final void attachEntity(FilterToProduct entity) {
        super.attachEntity(entity);
        // Gives each entity this DAO's session after the base attach. Without it,
        // FilterToProduct.getFilter and the active methods throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FilterToProduct readEntity(Cursor cursor, int offset) {
        // Offsets +0 to +2 follow the column order, and a NULL column yields a null Long. For
        // example, a row with no product id gives getFilterToProductProductId() null.
        FilterToProduct entity = new FilterToProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // filterToProductProductId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // filterToProductFilterId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FilterToProduct entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilterToProductProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFilterToProductFilterId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FilterToProduct entity, long rowId) {
        // Because _id is the rowid, the value SQLite chose on insert, for example 33, is copied
        // into the entity so later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FilterToProduct entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilterToProduct entity) {
        // Reads the id without the null guard that getKey has, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "filterToProductList" to-many relationship of ?. */
    public List<FilterToProduct> _queryProduct_FilterToProductList(Long filterToProductProductId) {
        synchronized (this) {
            // Built inside the lock so that simultaneous first calls create the query only once.
            if (product_FilterToProductListQuery == null) {
                QueryBuilder<FilterToProduct> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FilterToProductProductId.eq(null));
                product_FilterToProductListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so the parameter set next does not disturb a
        // query running on another thread.
        Query<FilterToProduct> query = product_FilterToProductListQuery.forCurrentThread();
        // Parameter 0 belongs to the single condition on FILTER_TO_PRODUCT_PRODUCT_ID. A value of
        // 15, for example, lists every row whose product id is 15.
        query.setParameter(0, filterToProductProductId);
        return query.list();
    }

}
