/*
 * Maps GroupedProduct objects to the two-column GROUPED_PRODUCT table. Static helpers create and
 * drop the table, bindValues writes an entity into a reused statement, and readKey and readEntity
 * rebuild objects from cursor rows at a given column offset. Unlike GalleryDao, it keeps no
 * session and passes none to the entities it loads. _queryProduct_GroupedProductList returns every
 * row whose GROUPED_PRODUCT_PRODUCT_ID equals a given value, using one shared prepared query.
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
 * DAO for table "GROUPED_PRODUCT".
*/
public class GroupedProductDao extends AbstractDao<GroupedProduct, Long> {

    public static final String TABLENAME = "GROUPED_PRODUCT";

    /**
     * Properties of entity GroupedProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is also the cursor step used in readEntity and, plus one, the bind index used
         * in bindValues.
         */
        public final static Property GroupedProductProductId = new Property(1, Long.class, "groupedProductProductId", false, "GROUPED_PRODUCT_PRODUCT_ID");
    }

    /**
     * Created lazily under the DAO lock and reused for every later call.
     */
    private Query<GroupedProduct> product_GroupedProductListQuery;

    public GroupedProductDao(DaoConfig config) {
        super(config);
    }
    
    public GroupedProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Prefixes the table name with IF NOT EXISTS so that repeated setup calls leave an
        // existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUPED_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUPED_PRODUCT_PRODUCT_ID\" INTEGER);"); // 1: groupedProductProductId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail rather than do nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUPED_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupedProduct entity) {
        // Clearing first drops values left from the previous entity, so a field skipped below
        // because it is null is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long groupedProductProductId = entity.getGroupedProductProductId();
        if (groupedProductProductId != null) {
            stmt.bindLong(2, groupedProductProductId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupedProduct entity) {
        // Same binding as the DatabaseStatement version above. Both must stay identical so that
        // both statement types store the same row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long groupedProductProductId = entity.getGroupedProductProductId();
        if (groupedProductProductId != null) {
            stmt.bindLong(2, groupedProductProductId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so with offset 0 the _id comes from column 0. NULL becomes a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupedProduct readEntity(Cursor cursor, int offset) {
        // Each value comes from offset plus ordinal. With offset 2, the id is read from column 2
        // and the product id from column 3.
        GroupedProduct entity = new GroupedProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // groupedProductProductId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupedProduct entity, int offset) {
        // Fills an existing object in place, overwriting both fields even when the columns are
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupedProductProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupedProduct entity, long rowId) {
        // Writes the inserted row id back onto the entity, so later updates and deletes use the
        // key SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupedProduct entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupedProduct entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "groupedProductList" to-many relationship of ?. */
    public List<GroupedProduct> _queryProduct_GroupedProductList(Long groupedProductProductId) {
        synchronized (this) {
            if (product_GroupedProductListQuery == null) {
                QueryBuilder<GroupedProduct> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter slot, and the actual product id is set on each call
                // below.
                queryBuilder.where(Properties.GroupedProductProductId.eq(null));
                product_GroupedProductListQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets concurrent callers set their own parameter on the shared query
        // without clashing.
        Query<GroupedProduct> query = product_GroupedProductListQuery.forCurrentThread();
        query.setParameter(0, groupedProductProductId);
        return query.list();
    }

}
