/*
 * Maps Product entities to the 23-column PRODUCT table for AbstractDao. createTable and dropTable
 * manage the schema, and bindValues writes an entity's fields to statement parameters. readKey and
 * the two readEntity methods go the other way, from a cursor row to a Product. Column position is
 * the shared contract: Properties ordinal n is cursor offset n and statement parameter n plus one,
 * and createTable lists the columns in that same order. attachEntity gives each Product the
 * AbstractDao tracks this DAO's DaoSession.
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
 * DAO for table "PRODUCT".
*/
public class ProductDao extends AbstractDao<Product, Long> {

    /**
     * Same name that createTable and dropTable use in their SQL, though they spell it out rather
     * than read this constant.
     */
    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 22 without gaps and equal the cursor offsets used in readEntity.
         * The last argument is the SQL column name, and only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductDisplayName = new Property(3, String.class, "productDisplayName", false, "PRODUCT_DISPLAY_NAME");
        public final static Property ProductImageUrl = new Property(4, String.class, "productImageUrl", false, "PRODUCT_IMAGE_URL");
        public final static Property ProductType = new Property(5, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property ProductDetailsId = new Property(6, Long.class, "productDetailsId", false, "PRODUCT_DETAILS_ID");
        public final static Property KeyProductSku = new Property(7, String.class, "keyProductSku", false, "KEY_PRODUCT_SKU");
        /**
         * Boolean properties such as productIsRoot and display are stored in INTEGER columns as 1
         * or 0.
         */
        public final static Property ProductIsRoot = new Property(8, Boolean.class, "productIsRoot", false, "PRODUCT_IS_ROOT");
        /**
         * Integer properties sit in INTEGER columns like the Long ones. bindValues widens them
         * through bindLong, and readEntity reads them back with getInt.
         */
        public final static Property ProductRootId = new Property(9, Integer.class, "productRootId", false, "PRODUCT_ROOT_ID");
        public final static Property ProductOrdinal = new Property(10, Integer.class, "productOrdinal", false, "PRODUCT_ORDINAL");
        public final static Property ProductExtra = new Property(11, Long.class, "productExtra", false, "PRODUCT_EXTRA");
        public final static Property ProductfamilyDetailId = new Property(12, Long.class, "productfamilyDetailId", false, "PRODUCTFAMILY_DETAIL_ID");
        public final static Property ProductfinderFamilyDetailId = new Property(13, Long.class, "productfinderFamilyDetailId", false, "PRODUCTFINDER_FAMILY_DETAIL_ID");
        public final static Property ProductPriceId = new Property(14, Long.class, "productPriceId", false, "PRODUCT_PRICE_ID");
        public final static Property ConfiguratorId = new Property(15, Long.class, "configuratorId", false, "CONFIGURATOR_ID");
        public final static Property ProductSalesPitch = new Property(16, String.class, "productSalesPitch", false, "PRODUCT_SALES_PITCH");
        public final static Property Display = new Property(17, Boolean.class, "display", false, "DISPLAY");
        public final static Property ParentSku = new Property(18, String.class, "parentSku", false, "PARENT_SKU");
        public final static Property SearchTaxonomyId = new Property(19, String.class, "searchTaxonomyId", false, "SEARCH_TAXONOMY_ID");
        public final static Property TaxonomyPath = new Property(20, String.class, "taxonomyPath", false, "TAXONOMY_PATH");
        public final static Property ProductCategory = new Property(21, String.class, "productCategory", false, "PRODUCT_CATEGORY");
        public final static Property CtaText = new Property(22, String.class, "ctaText", false, "CTA_TEXT");
    }

    /**
     * Session passed to every Product in attachEntity. It is null when the single-argument
     * constructor was used.
     */
    private DaoSession daoSession;

    public ProductDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running createTable on a database that already has PRODUCT does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column other than _id has a constraint, so any field may be null in a stored row. _id
        // INTEGER PRIMARY KEY is an alias of the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_ID\" TEXT," + // 1: productId
                "\"PRODUCT_NAME\" TEXT," + // 2: productName
                "\"PRODUCT_DISPLAY_NAME\" TEXT," + // 3: productDisplayName
                "\"PRODUCT_IMAGE_URL\" TEXT," + // 4: productImageUrl
                "\"PRODUCT_TYPE\" TEXT," + // 5: productType
                "\"PRODUCT_DETAILS_ID\" INTEGER," + // 6: productDetailsId
                "\"KEY_PRODUCT_SKU\" TEXT," + // 7: keyProductSku
                "\"PRODUCT_IS_ROOT\" INTEGER," + // 8: productIsRoot
                "\"PRODUCT_ROOT_ID\" INTEGER," + // 9: productRootId
                "\"PRODUCT_ORDINAL\" INTEGER," + // 10: productOrdinal
                "\"PRODUCT_EXTRA\" INTEGER," + // 11: productExtra
                "\"PRODUCTFAMILY_DETAIL_ID\" INTEGER," + // 12: productfamilyDetailId
                "\"PRODUCTFINDER_FAMILY_DETAIL_ID\" INTEGER," + // 13: productfinderFamilyDetailId
                "\"PRODUCT_PRICE_ID\" INTEGER," + // 14: productPriceId
                "\"CONFIGURATOR_ID\" INTEGER," + // 15: configuratorId
                "\"PRODUCT_SALES_PITCH\" TEXT," + // 16: productSalesPitch
                "\"DISPLAY\" INTEGER," + // 17: display
                "\"PARENT_SKU\" TEXT," + // 18: parentSku
                "\"SEARCH_TAXONOMY_ID\" TEXT," + // 19: searchTaxonomyId
                "\"TAXONOMY_PATH\" TEXT," + // 20: taxonomyPath
                "\"PRODUCT_CATEGORY\" TEXT," + // 21: productCategory
                "\"CTA_TEXT\" TEXT);"); // 22: ctaText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing; with true it does nothing
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Product entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL, rather than as the value bound for the previous Product on this
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each parameter index is the Properties ordinal plus one, because SQLite parameters
            // start at 1: id (ordinal 0) binds to 1 and ctaText (ordinal 22) to 23.
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            // Strings bind with bindString, so an empty string is stored as text, which is
            // distinct from a skipped null.
            stmt.bindString(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        String productDisplayName = entity.getProductDisplayName();
        if (productDisplayName != null) {
            stmt.bindString(4, productDisplayName);
        }
 
        String productImageUrl = entity.getProductImageUrl();
        if (productImageUrl != null) {
            stmt.bindString(5, productImageUrl);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(6, productType);
        }
 
        Long productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            // createTable declares no foreign keys, so ids of other rows such as this one are
            // stored as plain numbers.
            stmt.bindLong(7, productDetailsId);
        }
 
        String keyProductSku = entity.getKeyProductSku();
        if (keyProductSku != null) {
            stmt.bindString(8, keyProductSku);
        }
 
        Boolean productIsRoot = entity.getProductIsRoot();
        if (productIsRoot != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity maps
            // any non-zero value back to true.
            stmt.bindLong(9, productIsRoot ? 1L: 0L);
        }
 
        Integer productRootId = entity.getProductRootId();
        if (productRootId != null) {
            // The Integer unboxes and widens to long for bindLong.
            stmt.bindLong(10, productRootId);
        }
 
        Integer productOrdinal = entity.getProductOrdinal();
        if (productOrdinal != null) {
            stmt.bindLong(11, productOrdinal);
        }
 
        Long productExtra = entity.getProductExtra();
        if (productExtra != null) {
            stmt.bindLong(12, productExtra);
        }
 
        Long productfamilyDetailId = entity.getProductfamilyDetailId();
        if (productfamilyDetailId != null) {
            stmt.bindLong(13, productfamilyDetailId);
        }
 
        Long productfinderFamilyDetailId = entity.getProductfinderFamilyDetailId();
        if (productfinderFamilyDetailId != null) {
            stmt.bindLong(14, productfinderFamilyDetailId);
        }
 
        Long productPriceId = entity.getProductPriceId();
        if (productPriceId != null) {
            stmt.bindLong(15, productPriceId);
        }
 
        Long configuratorId = entity.getConfiguratorId();
        if (configuratorId != null) {
            stmt.bindLong(16, configuratorId);
        }
 
        String productSalesPitch = entity.getProductSalesPitch();
        if (productSalesPitch != null) {
            stmt.bindString(17, productSalesPitch);
        }
 
        Boolean display = entity.getDisplay();
        if (display != null) {
            // Same 1 or 0 encoding as productIsRoot.
            stmt.bindLong(18, display ? 1L: 0L);
        }
 
        String parentSku = entity.getParentSku();
        if (parentSku != null) {
            stmt.bindString(19, parentSku);
        }
 
        String searchTaxonomyId = entity.getSearchTaxonomyId();
        if (searchTaxonomyId != null) {
            stmt.bindString(20, searchTaxonomyId);
        }
 
        String taxonomyPath = entity.getTaxonomyPath();
        if (taxonomyPath != null) {
            stmt.bindString(21, taxonomyPath);
        }
 
        String productCategory = entity.getProductCategory();
        if (productCategory != null) {
            stmt.bindString(22, productCategory);
        }
 
        String ctaText = entity.getCtaText();
        if (ctaText != null) {
            // ctaText is the last column, ordinal 22, so 23 is the highest parameter index bound.
            stmt.bindString(23, ctaText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Product entity) {
        // Binds exactly as the DatabaseStatement overload above, index for index, so a column
        // change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        String productDisplayName = entity.getProductDisplayName();
        if (productDisplayName != null) {
            stmt.bindString(4, productDisplayName);
        }
 
        String productImageUrl = entity.getProductImageUrl();
        if (productImageUrl != null) {
            stmt.bindString(5, productImageUrl);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(6, productType);
        }
 
        Long productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(7, productDetailsId);
        }
 
        String keyProductSku = entity.getKeyProductSku();
        if (keyProductSku != null) {
            stmt.bindString(8, keyProductSku);
        }
 
        Boolean productIsRoot = entity.getProductIsRoot();
        if (productIsRoot != null) {
            // Stored as 1 or 0 here too, which the read side turns back into a Boolean with
            // getShort(...) != 0.
            stmt.bindLong(9, productIsRoot ? 1L: 0L);
        }
 
        Integer productRootId = entity.getProductRootId();
        if (productRootId != null) {
            stmt.bindLong(10, productRootId);
        }
 
        Integer productOrdinal = entity.getProductOrdinal();
        if (productOrdinal != null) {
            stmt.bindLong(11, productOrdinal);
        }
 
        Long productExtra = entity.getProductExtra();
        if (productExtra != null) {
            stmt.bindLong(12, productExtra);
        }
 
        Long productfamilyDetailId = entity.getProductfamilyDetailId();
        if (productfamilyDetailId != null) {
            stmt.bindLong(13, productfamilyDetailId);
        }
 
        Long productfinderFamilyDetailId = entity.getProductfinderFamilyDetailId();
        if (productfinderFamilyDetailId != null) {
            stmt.bindLong(14, productfinderFamilyDetailId);
        }
 
        Long productPriceId = entity.getProductPriceId();
        if (productPriceId != null) {
            stmt.bindLong(15, productPriceId);
        }
 
        Long configuratorId = entity.getConfiguratorId();
        if (configuratorId != null) {
            stmt.bindLong(16, configuratorId);
        }
 
        String productSalesPitch = entity.getProductSalesPitch();
        if (productSalesPitch != null) {
            stmt.bindString(17, productSalesPitch);
        }
 
        Boolean display = entity.getDisplay();
        if (display != null) {
            // display follows the same 1 or 0 encoding.
            stmt.bindLong(18, display ? 1L: 0L);
        }
 
        String parentSku = entity.getParentSku();
        if (parentSku != null) {
            stmt.bindString(19, parentSku);
        }
 
        String searchTaxonomyId = entity.getSearchTaxonomyId();
        if (searchTaxonomyId != null) {
            stmt.bindString(20, searchTaxonomyId);
        }
 
        String taxonomyPath = entity.getTaxonomyPath();
        if (taxonomyPath != null) {
            stmt.bindString(21, taxonomyPath);
        }
 
        String productCategory = entity.getProductCategory();
        if (productCategory != null) {
            stmt.bindString(22, productCategory);
        }
 
        String ctaText = entity.getCtaText();
        if (ctaText != null) {
            // The highest index here is also 23, matching the other overload.
            stmt.bindString(23, ctaText);
        }
    }

    @Override
    protected final void attachEntity(Product entity) {
        // super.attachEntity keeps AbstractDao's own tracking. The next line also gives the
        // Product this DAO's session, which is null if the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column at offset is read; it gives null when that column holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // The constructor receives the columns at offsets 0 through 21 in ordinal order, and
        // ctaText at offset 22 is applied afterwards with its setter. Example with offset 0:
        // column 8 holding 1 gives productIsRoot true, while NULL there gives null.
        Product entity = new Product( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productDisplayName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productImageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // productDetailsId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // keyProductSku
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // productIsRoot
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // productRootId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // productOrdinal
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // productExtra
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // productfamilyDetailId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // productfinderFamilyDetailId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // productPriceId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // configuratorId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // productSalesPitch
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // display
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // parentSku
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // searchTaxonomyId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // taxonomyPath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // productCategory
        );
        // ctaText is not a constructor argument, so it must be set here or the new Product would
        // lack the stored value.
        entity.setCtaText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Refills an existing Product in place from the row at offset, overwriting all 23 fields
        // including id. A NULL column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductDetailsId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setKeyProductSku(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getShort(...) != 0 turns the stored 1 or 0 back into a Boolean; a NULL column gives
        // null, not false.
        entity.setProductIsRoot(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setProductRootId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setProductOrdinal(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setProductExtra(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setProductfamilyDetailId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setProductfinderFamilyDetailId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setProductPriceId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setConfiguratorId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setProductSalesPitch(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDisplay(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setParentSku(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSearchTaxonomyId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTaxonomyPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProductCategory(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Unlike in the two-argument readEntity, ctaText is set here the same way as every other
        // field.
        entity.setCtaText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Product entity, long rowId) {
        // Stores the rowid SQLite assigned on insert as the Product's id and returns it as the
        // key; since _id is INTEGER PRIMARY KEY, the two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Product entity) {
        // A null entity gives a null key, and so does a Product without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Product entity) {
        // True once an id exists, whether the caller set it or updateKeyAfterInsert wrote it back.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // updateKeyAfterInsert and the three-argument readEntity change Product objects in place,
        // and returning true reports that they may be changed.
        return true;
    }

}
