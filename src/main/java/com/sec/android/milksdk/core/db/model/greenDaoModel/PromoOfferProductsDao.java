/*
 * Maps PromoOfferProducts entities to the fifteen-column PROMO_OFFER_PRODUCTS table for greenDAO's
 * AbstractDao. It also serves the to-many lookup that PromoOfferInfo uses to load its products.
 * Properties fixes the column order 0 to 14, shared by createTable, both bindValues overloads
 * (positions 1 to 15) and both cursor readers. Floats go into REAL columns through bindDouble and
 * come back through getFloat, and the Boolean isBundle goes into INTEGER as 1 or 0. The relation
 * query is built once on first use, under this DAO's lock, and then reused per thread with a new
 * parameter on each call.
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
 * DAO for table "PROMO_OFFER_PRODUCTS".
*/
public class PromoOfferProductsDao extends AbstractDao<PromoOfferProducts, Long> {

    /**
     * Must match the table name literal in createTable and dropTable.
     */
    public static final String TABLENAME = "PROMO_OFFER_PRODUCTS";

    /**
     * Properties of entity PromoOfferProducts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column the relation query filters on. Its index 1 is also the cursor offset
         * readEntity reads it from.
         */
        public final static Property PromoOfferInfoId = new Property(1, Long.class, "promoOfferInfoId", false, "PROMO_OFFER_INFO_ID");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property SkuId = new Property(4, String.class, "skuId", false, "SKU_ID");
        public final static Property ProductType = new Property(5, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property FamilyId = new Property(6, String.class, "familyId", false, "FAMILY_ID");
        public final static Property SalePrice = new Property(7, String.class, "salePrice", false, "SALE_PRICE");
        /**
         * Float property in a REAL column; the two price values are the only floating point
         * columns.
         */
        public final static Property SalePriceValue = new Property(8, Float.class, "salePriceValue", false, "SALE_PRICE_VALUE");
        public final static Property MsrPrice = new Property(9, String.class, "msrPrice", false, "MSR_PRICE");
        public final static Property MsrPriceValue = new Property(10, Float.class, "msrPriceValue", false, "MSR_PRICE_VALUE");
        public final static Property ColorValue = new Property(11, String.class, "colorValue", false, "COLOR_VALUE");
        public final static Property ColorCode = new Property(12, String.class, "colorCode", false, "COLOR_CODE");
        public final static Property InStock = new Property(13, String.class, "inStock", false, "IN_STOCK");
        /**
         * Boolean property mapped to an INTEGER column. bindValues writes 1 or 0, and readEntity
         * tests for nonzero.
         */
        public final static Property IsBundle = new Property(14, Boolean.class, "isBundle", false, "IS_BUNDLE");
    }

    /**
     * Built lazily by _queryPromoOfferInfo_PromoOfferProducts and shared across threads; each
     * thread runs its own copy obtained through forCurrentThread.
     */
    private Query<PromoOfferProducts> promoOfferInfo_PromoOfferProductsQuery;

    public PromoOfferProductsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the parent only. There is no attachEntity override, so loaded products
     * receive no session.
     */
    public PromoOfferProductsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets schema creation run again without failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No foreign key is declared, so the database does not check that PROMO_OFFER_INFO_ID
        // refers to an existing PROMO_OFFER_INFO row.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_OFFER_PRODUCTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROMO_OFFER_INFO_ID\" INTEGER," + // 1: promoOfferInfoId
                "\"PRODUCT_NAME\" TEXT," + // 2: productName
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"SKU_ID\" TEXT," + // 4: skuId
                "\"PRODUCT_TYPE\" TEXT," + // 5: productType
                "\"FAMILY_ID\" TEXT," + // 6: familyId
                "\"SALE_PRICE\" TEXT," + // 7: salePrice
                "\"SALE_PRICE_VALUE\" REAL," + // 8: salePriceValue
                "\"MSR_PRICE\" TEXT," + // 9: msrPrice
                "\"MSR_PRICE_VALUE\" REAL," + // 10: msrPriceValue
                "\"COLOR_VALUE\" TEXT," + // 11: colorValue
                "\"COLOR_CODE\" TEXT," + // 12: colorCode
                "\"IN_STOCK\" TEXT," + // 13: inStock
                "\"IS_BUNDLE\" INTEGER);"); // 14: isBundle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_OFFER_PRODUCTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoOfferProducts entity) {
        // The statement is reused across entities. Without clearing, a null field would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Positions are the property index plus one. For example, skuId at index 4 binds to
        // position 5, and isBundle at index 14 binds to position 15.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A product with a null promoOfferInfoId is stored as NULL. Because SQL equality never
        // matches NULL, it then appears in no offer's list.
        Long promoOfferInfoId = entity.getPromoOfferInfoId();
        if (promoOfferInfoId != null) {
            stmt.bindLong(2, promoOfferInfoId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(5, skuId);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(6, productType);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(7, familyId);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(8, salePrice);
        }
 
        Float salePriceValue = entity.getSalePriceValue();
        if (salePriceValue != null) {
            // The Float is widened to double for binding. For example, 19.99f binds as about
            // 19.98999977, and getFloat narrows it back to 19.99f on read.
            stmt.bindDouble(9, salePriceValue);
        }
 
        String msrPrice = entity.getMsrPrice();
        if (msrPrice != null) {
            stmt.bindString(10, msrPrice);
        }
 
        Float msrPriceValue = entity.getMsrPriceValue();
        if (msrPriceValue != null) {
            stmt.bindDouble(11, msrPriceValue);
        }
 
        String colorValue = entity.getColorValue();
        if (colorValue != null) {
            stmt.bindString(12, colorValue);
        }
 
        String colorCode = entity.getColorCode();
        if (colorCode != null) {
            stmt.bindString(13, colorCode);
        }
 
        String inStock = entity.getInStock();
        if (inStock != null) {
            stmt.bindString(14, inStock);
        }
 
        Boolean isBundle = entity.getIsBundle();
        if (isBundle != null) {
            // true binds 1 and false binds 0, so a stored value round-trips through the nonzero
            // test in readEntity.
            stmt.bindLong(15, isBundle ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoOfferProducts entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long promoOfferInfoId = entity.getPromoOfferInfoId();
        if (promoOfferInfoId != null) {
            stmt.bindLong(2, promoOfferInfoId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(5, skuId);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(6, productType);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(7, familyId);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(8, salePrice);
        }
 
        Float salePriceValue = entity.getSalePriceValue();
        if (salePriceValue != null) {
            stmt.bindDouble(9, salePriceValue);
        }
 
        String msrPrice = entity.getMsrPrice();
        if (msrPrice != null) {
            stmt.bindString(10, msrPrice);
        }
 
        Float msrPriceValue = entity.getMsrPriceValue();
        if (msrPriceValue != null) {
            stmt.bindDouble(11, msrPriceValue);
        }
 
        String colorValue = entity.getColorValue();
        if (colorValue != null) {
            stmt.bindString(12, colorValue);
        }
 
        String colorCode = entity.getColorCode();
        if (colorCode != null) {
            stmt.bindString(13, colorCode);
        }
 
        String inStock = entity.getInStock();
        if (inStock != null) {
            stmt.bindString(14, inStock);
        }
 
        Boolean isBundle = entity.getIsBundle();
        if (isBundle != null) {
            stmt.bindLong(15, isBundle ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns start; _id comes first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoOfferProducts readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before reading, so NULL prices, flags and ids come
        // back as null rather than 0, 0.0 or false.
        PromoOfferProducts entity = new PromoOfferProducts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // promoOfferInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // skuId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // familyId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // salePrice
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // salePriceValue
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msrPrice
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // msrPriceValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // colorValue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // colorCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // inStock
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // isBundle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoOfferProducts entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor path.
        // Keep both readers in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromoOfferInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFamilyId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSalePrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSalePriceValue(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setMsrPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMsrPriceValue(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setColorValue(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setColorCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInStock(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // A stored 0 gives false, any nonzero value gives true, and NULL gives null.
        entity.setIsBundle(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoOfferProducts entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, equal to _id since that column aliases
        // rowid. Writing it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoOfferProducts entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoOfferProducts entity) {
        // A null id means the product has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares instances mutable, so the framework may refill existing objects in place.
        return true;
    }
    
    /** Internal query to resolve the "promoOfferProducts" to-many relationship of PromoOfferInfo. */
    public List<PromoOfferProducts> _queryPromoOfferInfo_PromoOfferProducts(Long promoOfferInfoId) {
        // The lock guards only the one-time build, so concurrent first calls create the shared
        // query once. eq(null) adds a placeholder whose real value is set on each call below.
        synchronized (this) {
            if (promoOfferInfo_PromoOfferProductsQuery == null) {
                QueryBuilder<PromoOfferProducts> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PromoOfferInfoId.eq(null));
                promoOfferInfo_PromoOfferProductsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for this thread alone, so setting the
        // parameter here cannot change a query another thread is running.
        Query<PromoOfferProducts> query = promoOfferInfo_PromoOfferProductsQuery.forCurrentThread();
        // Parameter 0 is the single placeholder from the where clause. For example, id 42 selects
        // every row with PROMO_OFFER_INFO_ID equal to 42, giving an empty list when there are
        // none.
        query.setParameter(0, promoOfferInfoId);
        // Runs the query now and returns every matching row in one list, which PromoOfferInfo then
        // caches.
        return query.list();
    }

}
