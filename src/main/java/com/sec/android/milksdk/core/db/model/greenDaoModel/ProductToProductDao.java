/*
 * Maps ProductToProduct to the PRODUCT_TO_PRODUCT table of three integer columns and answers the
 * table's one relationship query: all links with a given parent id. Writes pass through bindValues
 * into parameters 1 to 3, and reads come through readEntity from cursor columns offset to
 * offset+2. After an insert, updateKeyAfterInsert writes the new row id back onto the entity. The
 * parent-id query is built once per DAO under the DAO's own lock, then copied per thread for each
 * call.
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
 * DAO for table "PRODUCT_TO_PRODUCT".
*/
public class ProductToProductDao extends AbstractDao<ProductToProduct, Long> {

    public static final String TABLENAME = "PRODUCT_TO_PRODUCT";

    /**
     * Properties of entity ProductToProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductToProductParentId = new Property(1, Long.class, "productToProductParentId", false, "PRODUCT_TO_PRODUCT_PARENT_ID");
        public final static Property ProductToProductChildId = new Property(2, Long.class, "productToProductChildId", false, "PRODUCT_TO_PRODUCT_CHILD_ID");
    }

    /**
     * Built lazily on the first _queryProduct_ProductToProductList call and reused after that. It
     * is only assigned while holding this DAO's lock.
     */
    private Query<ProductToProduct> product_ProductToProductListQuery;

    public ProductToProductDao(DaoConfig config) {
        super(config);
    }
    
    public ProductToProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two id columns are plain INTEGER with no foreign-key constraint, so a link may name
        // a product id that has no row. In that case getChild returns null.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_TO_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_TO_PRODUCT_PARENT_ID\" INTEGER," + // 1: productToProductParentId
                "\"PRODUCT_TO_PRODUCT_CHILD_ID\" INTEGER);"); // 2: productToProductChildId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_TO_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductToProduct entity) {
        // Clears earlier bindings so that a null parent or child id below is stored as NULL rather
        // than as the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are the column ordinals plus one: id binds at 1, the parent id at 2 and
            // the child id at 3.
            stmt.bindLong(1, id);
        }
 
        Long productToProductParentId = entity.getProductToProductParentId();
        if (productToProductParentId != null) {
            stmt.bindLong(2, productToProductParentId);
        }
 
        Long productToProductChildId = entity.getProductToProductChildId();
        if (productToProductChildId != null) {
            stmt.bindLong(3, productToProductChildId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductToProduct entity) {
        // Same bindings for a plain Android SQLiteStatement. Keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long productToProductParentId = entity.getProductToProductParentId();
        if (productToProductParentId != null) {
            stmt.bindLong(2, productToProductParentId);
        }
 
        Long productToProductChildId = entity.getProductToProductChildId();
        if (productToProductChildId != null) {
            stmt.bindLong(3, productToProductChildId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the first column of this entity in the cursor row. The result is null when
        // _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductToProduct readEntity(Cursor cursor, int offset) {
        // Columns map to fields by position: offset+1 is the parent id and offset+2 the child id,
        // with SQL NULL becoming null. For example, row (3, 10, NULL) gives a link from product 10
        // with no child, for which getChild returns null.
        ProductToProduct entity = new ProductToProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // productToProductParentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // productToProductChildId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductToProduct entity, int offset) {
        // Refills an existing instance in place. All three fields are overwritten, with null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductToProductParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductToProductChildId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductToProduct entity, long rowId) {
        // Stores the SQLite row id on the entity, so getKey and hasKey see it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductToProduct entity) {
        // Returns null for a null entity as well as for one that was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductToProduct entity) {
        // The entity is dereferenced without a check, so it must be non-null here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "productToProductList" to-many relationship of ?. */
    public List<ProductToProduct> _queryProduct_ProductToProductList(Long productToProductParentId) {
        // The lock ensures only one thread builds and stores the shared query. The per-thread copy
        // taken below needs no lock.
        synchronized (this) {
            if (product_ProductToProductListQuery == null) {
                QueryBuilder<ProductToProduct> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 of the WHERE clause. The real parent id is
                // set on each call below.
                queryBuilder.where(Properties.ProductToProductParentId.eq(null));
                product_ProductToProductListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting its parameter
        // cannot change a query another thread is about to run.
        Query<ProductToProduct> query = product_ProductToProductListQuery.forCurrentThread();
        query.setParameter(0, productToProductParentId);
        // Runs the query and returns every link with that parent id. The list is empty when the
        // parent has none.
        return query.list();
    }

}
