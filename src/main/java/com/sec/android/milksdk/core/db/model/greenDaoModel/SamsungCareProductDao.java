/*
 * Maps the product entity, with its long key, parent id and seven text fields, to one SQLite table
 * through greenDAO's AbstractDao, and lists all products that share one parent id. The base DAO
 * creates the table with createTable and fills prepared statements through bindValues on insert
 * and update. It copies assigned row ids back with updateKeyAfterInsert and rebuilds entities from
 * cursor rows with readEntity. Properties, the CREATE TABLE text, the bind indexes, the cursor
 * indexes and the entity constructor all share one column order. The relationship query is built
 * on first use, then reused with a new parameter on every call.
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
 * DAO for table "SAMSUNG_CARE_PRODUCT".
*/
public class SamsungCareProductDao extends AbstractDao<SamsungCareProduct, Long> {

    public static final String TABLENAME = "SAMSUNG_CARE_PRODUCT";

    /**
     * Properties of entity SamsungCareProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals double as cursor offsets in readEntity and sit one below the bind indexes in
         * bindValues. For example, ExclusionText is ordinal 8, so it is read at offset + 8 and
         * bound at index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column the relationship query filters on. createTable declares no foreign key for
         * it, so its value is not checked against any parent table.
         */
        public final static Property SamsungCareAddOnId = new Property(1, Long.class, "samsungCareAddOnId", false, "SAMSUNG_CARE_ADD_ON_ID");
        /**
         * In this table insuranceSku comes before productSku, so insuranceSku binds at 3 and is
         * read at offset + 2.
         */
        public final static Property InsuranceSku = new Property(2, String.class, "insuranceSku", false, "INSURANCE_SKU");
        public final static Property ProductSku = new Property(3, String.class, "productSku", false, "PRODUCT_SKU");
        public final static Property DisplayName = new Property(4, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Stored as TEXT, so ordering by it compares strings, and "10.00" sorts before "9.00".
         */
        public final static Property InsurancePrice = new Property(6, String.class, "insurancePrice", false, "INSURANCE_PRICE");
        public final static Property InclusionText = new Property(7, String.class, "inclusionText", false, "INCLUSION_TEXT");
        public final static Property ExclusionText = new Property(8, String.class, "exclusionText", false, "EXCLUSION_TEXT");
    }

    /**
     * Null until the first relationship lookup; after that, one instance serves all callers.
     */
    private Query<SamsungCareProduct> samsungCareAddOn_SamsungCareProductListQuery;

    public SamsungCareProductDao(DaoConfig config) {
        super(config);
    }
    
    public SamsungCareProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS and does nothing when
        // the table already exists. Without it, an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, the SQLite row id alias, so an insert that binds no id is
        // given the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SAMSUNG_CARE_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SAMSUNG_CARE_ADD_ON_ID\" INTEGER," + // 1: samsungCareAddOnId
                "\"INSURANCE_SKU\" TEXT," + // 2: insuranceSku
                "\"PRODUCT_SKU\" TEXT," + // 3: productSku
                "\"DISPLAY_NAME\" TEXT," + // 4: displayName
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"INSURANCE_PRICE\" TEXT," + // 6: insurancePrice
                "\"INCLUSION_TEXT\" TEXT," + // 7: inclusionText
                "\"EXCLUSION_TEXT\" TEXT);"); // 8: exclusionText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAMSUNG_CARE_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SamsungCareProduct entity) {
        // A statement can be reused, so stale values from the previous entity are cleared. Null
        // fields below stay unbound and reach SQLite as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the ordinal. A null id stays unbound, so an
            // insert receives a fresh row id.
            stmt.bindLong(1, id);
        }
 
        Long samsungCareAddOnId = entity.getSamsungCareAddOnId();
        if (samsungCareAddOnId != null) {
            stmt.bindLong(2, samsungCareAddOnId);
        }
 
        String insuranceSku = entity.getInsuranceSku();
        if (insuranceSku != null) {
            stmt.bindString(3, insuranceSku);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(4, productSku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String insurancePrice = entity.getInsurancePrice();
        if (insurancePrice != null) {
            stmt.bindString(7, insurancePrice);
        }
 
        String inclusionText = entity.getInclusionText();
        if (inclusionText != null) {
            stmt.bindString(8, inclusionText);
        }
 
        String exclusionText = entity.getExclusionText();
        if (exclusionText != null) {
            stmt.bindString(9, exclusionText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SamsungCareProduct entity) {
        // Same steps as the DatabaseStatement overload, for a plain Android SQLiteStatement. The
        // two overloads must keep identical index order, or one write path stores values in
        // shifted columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long samsungCareAddOnId = entity.getSamsungCareAddOnId();
        if (samsungCareAddOnId != null) {
            stmt.bindLong(2, samsungCareAddOnId);
        }
 
        String insuranceSku = entity.getInsuranceSku();
        if (insuranceSku != null) {
            stmt.bindString(3, insuranceSku);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(4, productSku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String insurancePrice = entity.getInsurancePrice();
        if (insurancePrice != null) {
            stmt.bindString(7, insurancePrice);
        }
 
        String inclusionText = entity.getInclusionText();
        if (inclusionText != null) {
            stmt.bindString(8, inclusionText);
        }
 
        String exclusionText = entity.getExclusionText();
        if (exclusionText != null) {
            stmt.bindString(9, exclusionText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at offset; isNull is checked first so that a NULL key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SamsungCareProduct readEntity(Cursor cursor, int offset) {
        // Passes nine consecutive columns from offset to the constructor by position. With offset
        // 3, the key comes from column 3 and exclusionText from column 11.
        SamsungCareProduct entity = new SamsungCareProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // samsungCareAddOnId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // insuranceSku
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productSku
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // displayName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // insurancePrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inclusionText
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // exclusionText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SamsungCareProduct entity, int offset) {
        // Overwrites every field of an existing entity in place; a NULL column sets its field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSamsungCareAddOnId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setInsuranceSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductSku(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInsurancePrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInclusionText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExclusionText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SamsungCareProduct entity, long rowId) {
        // If SQLite stores an inserted entity with a null id as row 8, the entity then reports
        // getId() 8, so later updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SamsungCareProduct entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SamsungCareProduct entity) {
        // The entity must not be null. The result is false only when the id is null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "samsungCareProductList" to-many relationship of ?. */
    public List<SamsungCareProduct> _querySamsungCareAddOn_SamsungCareProductList(Long samsungCareAddOnId) {
        // The lock covers only the one-time build, so two first callers cannot both build and
        // store a query. The eq(null) value is a placeholder that setParameter overwrites on each
        // call.
        synchronized (this) {
            if (samsungCareAddOn_SamsungCareProductListQuery == null) {
                QueryBuilder<SamsungCareProduct> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SamsungCareAddOnId.eq(null));
                samsungCareAddOn_SamsungCareProductListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own query copy, so the parameter set next cannot
        // leak into a lookup running on another thread.
        Query<SamsungCareProduct> query = samsungCareAddOn_SamsungCareProductListQuery.forCurrentThread();
        // Parameter 0 is the single placeholder from the eq condition. For parent id 3, the query
        // matches every row whose SAMSUNG_CARE_ADD_ON_ID is 3.
        query.setParameter(0, samsungCareAddOnId);
        // Returns all matching rows, or an empty list when none match.
        return query.list();
    }

}
