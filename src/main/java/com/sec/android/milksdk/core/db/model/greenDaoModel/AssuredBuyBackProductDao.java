/*
 * Persists AssuredBuyBackProduct objects in the nine-column ASSURED_BUY_BACK_PRODUCT table under
 * greenDAO's AbstractDao, which calls bindValues to fill insert and update statements and readKey
 * or readEntity to rebuild objects from cursor rows. One column order ties together Properties,
 * the CREATE TABLE text, the 1-based bind indices and the 0-based cursor offsets, so any schema
 * change must edit all of them. Besides plain storage, the class answers the to-many lookup from
 * an AssuredBuyBack to its products through one lazily built query that all threads share and that
 * takes a new parent key on each call. Unlike AssuredBuyBackDao it keeps no DaoSession and does
 * not override attachEntity.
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
 * DAO for table "ASSURED_BUY_BACK_PRODUCT".
*/
public class AssuredBuyBackProductDao extends AbstractDao<AssuredBuyBackProduct, Long> {

    public static final String TABLENAME = "ASSURED_BUY_BACK_PRODUCT";

    /**
     * Properties of entity AssuredBuyBackProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 equal the column positions in createTable and the cursor offsets in
         * readEntity; the bind indices in bindValues are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssuredBuyBackId = new Property(1, Long.class, "assuredBuyBackId", false, "ASSURED_BUY_BACK_ID");
        public final static Property Sku = new Property(2, String.class, "sku", false, "SKU");
        public final static Property ProductType = new Property(3, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property DisplayName = new Property(4, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property ShortDescription = new Property(5, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property SalePrice = new Property(6, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property InclusionText = new Property(8, String.class, "inclusionText", false, "INCLUSION_TEXT");
    }

    /**
     * Built on the first call to _queryAssuredBuyBack_AssuredBuyBackProductList and reused by
     * every later call; its creation is guarded by synchronized (this).
     */
    private Query<AssuredBuyBackProduct> assuredBuyBack_AssuredBuyBackProductListQuery;

    public AssuredBuyBackProductDao(DaoConfig config) {
        super(config);
    }
    
    public AssuredBuyBackProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable, and ASSURED_BUY_BACK_ID has no REFERENCES clause or
        // index, so the link to the parent rests only on the values written into it.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSURED_BUY_BACK_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSURED_BUY_BACK_ID\" INTEGER," + // 1: assuredBuyBackId
                "\"SKU\" TEXT," + // 2: sku
                "\"PRODUCT_TYPE\" TEXT," + // 3: productType
                "\"DISPLAY_NAME\" TEXT," + // 4: displayName
                "\"SHORT_DESCRIPTION\" TEXT," + // 5: shortDescription
                "\"SALE_PRICE\" TEXT," + // 6: salePrice
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"INCLUSION_TEXT\" TEXT);"); // 8: inclusionText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSURED_BUY_BACK_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssuredBuyBackProduct entity) {
        // Resets all nine parameters to NULL so a null field writes NULL, not a value left from
        // the previously bound entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assuredBuyBackId = entity.getAssuredBuyBackId();
        if (assuredBuyBackId != null) {
            stmt.bindLong(2, assuredBuyBackId);
        }
 
        // Strings are bound as given; an empty string is stored as empty text, distinct from the
        // NULL written for a null field.
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(4, productType);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(6, shortDescription);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(7, salePrice);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String inclusionText = entity.getInclusionText();
        if (inclusionText != null) {
            stmt.bindString(9, inclusionText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssuredBuyBackProduct entity) {
        // Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement;
        // both must change together when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assuredBuyBackId = entity.getAssuredBuyBackId();
        if (assuredBuyBackId != null) {
            stmt.bindLong(2, assuredBuyBackId);
        }
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(4, productType);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(6, shortDescription);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(7, salePrice);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String inclusionText = entity.getInclusionText();
        if (inclusionText != null) {
            stmt.bindString(9, inclusionText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssuredBuyBackProduct readEntity(Cursor cursor, int offset) {
        // Arguments are read by position in constructor order, and a NULL column becomes a null
        // field rather than 0 or an empty string; with offset 0 and a NULL SALE_PRICE, column 6
        // yields null for salePrice.
        AssuredBuyBackProduct entity = new AssuredBuyBackProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assuredBuyBackId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sku
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // displayName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shortDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // salePrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // inclusionText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssuredBuyBackProduct entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field to null
        // whenever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssuredBuyBackId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShortDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalePrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInclusionText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssuredBuyBackProduct entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id SQLite returned is the entity's key
        // and is stored back on it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssuredBuyBackProduct entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssuredBuyBackProduct entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "assuredBuyBackProductList" to-many relationship of AssuredBuyBack. */
    public List<AssuredBuyBackProduct> _queryAssuredBuyBack_AssuredBuyBackProductList(Long assuredBuyBackId) {
        // The lock covers only the lazy build, so two threads making their first call cannot both
        // build and store a query.
        synchronized (this) {
            if (assuredBuyBack_AssuredBuyBackProductListQuery == null) {
                QueryBuilder<AssuredBuyBackProduct> queryBuilder = queryBuilder();
                // The built query has one equality condition on ASSURED_BUY_BACK_ID, which becomes
                // parameter 0 and is set on every call below.
                queryBuilder.where(Properties.AssuredBuyBackId.eq(null));
                assuredBuyBack_AssuredBuyBackProductListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter here
        // does not change the value another thread is using.
        Query<AssuredBuyBackProduct> query = assuredBuyBack_AssuredBuyBackProductListQuery.forCurrentThread();
        query.setParameter(0, assuredBuyBackId);
        // With assuredBuyBackId 7 this returns every product row whose ASSURED_BUY_BACK_ID is 7,
        // in no order set by this query; when no rows match the list is empty.
        return query.list();
    }

}
