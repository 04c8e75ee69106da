/*
 * Maps one entity type to one SQLite table through greenDAO's AbstractDao. The entity has a long
 * key, an INTEGER parent id and seven text fields. The base DAO creates the table with
 * createTable, fills prepared statements through bindValues on insert and update, and copies
 * assigned row ids back with updateKeyAfterInsert. It rebuilds entities from cursor rows with
 * readEntity. Properties, the CREATE TABLE text, the bind indexes and the cursor indexes all
 * follow one column order, so adding or moving a column means changing all four together. This DAO
 * holds no cached relationship query.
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
 * DAO for table "SAMSUNG_CARE_PLUS".
*/
public class SamsungCarePlusDao extends AbstractDao<SamsungCarePlus, Long> {

    public static final String TABLENAME = "SAMSUNG_CARE_PLUS";

    /**
     * Properties of entity SamsungCarePlus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset used in readEntity and is one less than the bind
         * index in bindValues. For example, ImageUrl is ordinal 8, so it is read at offset + 8 and
         * bound at index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only non-key INTEGER column; every column after it is TEXT.
         */
        public final static Property CartLineItemCompositeCardId = new Property(1, Long.class, "cartLineItemCompositeCardId", false, "CART_LINE_ITEM_COMPOSITE_CARD_ID");
        /**
         * In this table productSku precedes insuranceSku, so productSku binds at 3 and
         * insuranceSku at 4.
         */
        public final static Property ProductSku = new Property(2, String.class, "productSku", false, "PRODUCT_SKU");
        public final static Property InsuranceSku = new Property(3, String.class, "insuranceSku", false, "INSURANCE_SKU");
        public final static Property DisplayName = new Property(4, String.class, "displayName", false, "DISPLAY_NAME");
        /**
         * Stored as TEXT, so a QueryBuilder ordering on this column compares strings and puts
         * "10.00" before "9.00".
         */
        public final static Property InsurancePrice = new Property(5, String.class, "insurancePrice", false, "INSURANCE_PRICE");
        public final static Property SalesPitch = new Property(6, String.class, "salesPitch", false, "SALES_PITCH");
        public final static Property FormattedSalesPitch = new Property(7, String.class, "formattedSalesPitch", false, "FORMATTED_SALES_PITCH");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
    }

    public SamsungCarePlusDao(DaoConfig config) {
        super(config);
    }
    
    public SamsungCarePlusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is set. When it is set, running this on a database that already
        // has the table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, the SQLite row id alias, so an insert with no id bound gets
        // the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SAMSUNG_CARE_PLUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_COMPOSITE_CARD_ID\" INTEGER," + // 1: cartLineItemCompositeCardId
                "\"PRODUCT_SKU\" TEXT," + // 2: productSku
                "\"INSURANCE_SKU\" TEXT," + // 3: insuranceSku
                "\"DISPLAY_NAME\" TEXT," + // 4: displayName
                "\"INSURANCE_PRICE\" TEXT," + // 5: insurancePrice
                "\"SALES_PITCH\" TEXT," + // 6: salesPitch
                "\"FORMATTED_SALES_PITCH\" TEXT," + // 7: formattedSalesPitch
                "\"IMAGE_URL\" TEXT);"); // 8: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, the statement fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAMSUNG_CARE_PLUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SamsungCarePlus entity) {
        // Clears values left by a previous entity on a reused statement. Fields that are null
        // below stay unbound and reach SQLite as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal. A null id leaves _id
            // unbound, so an insert gets a new row id.
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(3, productSku);
        }
 
        String insuranceSku = entity.getInsuranceSku();
        if (insuranceSku != null) {
            stmt.bindString(4, insuranceSku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String insurancePrice = entity.getInsurancePrice();
        if (insurancePrice != null) {
            stmt.bindString(6, insurancePrice);
        }
 
        String salesPitch = entity.getSalesPitch();
        if (salesPitch != null) {
            stmt.bindString(7, salesPitch);
        }
 
        String formattedSalesPitch = entity.getFormattedSalesPitch();
        if (formattedSalesPitch != null) {
            stmt.bindString(8, formattedSalesPitch);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            // Last of nine slots; the index must stay equal to the column count or the values
            // shift into the wrong columns.
            stmt.bindString(9, imageUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SamsungCarePlus entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement. Both
        // overloads must bind the same fields at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(3, productSku);
        }
 
        String insuranceSku = entity.getInsuranceSku();
        if (insuranceSku != null) {
            stmt.bindString(4, insuranceSku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String insurancePrice = entity.getInsurancePrice();
        if (insurancePrice != null) {
            stmt.bindString(6, insurancePrice);
        }
 
        String salesPitch = entity.getSalesPitch();
        if (salesPitch != null) {
            stmt.bindString(7, salesPitch);
        }
 
        String formattedSalesPitch = entity.getFormattedSalesPitch();
        if (formattedSalesPitch != null) {
            stmt.bindString(8, formattedSalesPitch);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. isNull is checked first so that a NULL key comes
        // back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SamsungCarePlus readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns starting at offset. With offset 2, the key comes from
        // column 2 and imageUrl from column 10.
        SamsungCarePlus entity = new SamsungCarePlus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartLineItemCompositeCardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productSku
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // insuranceSku
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // displayName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // insurancePrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // salesPitch
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // formattedSalesPitch
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // imageUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SamsungCarePlus entity, int offset) {
        // Overwrites all nine fields of an existing entity in place; any field whose column is
        // NULL is set to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemCompositeCardId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInsuranceSku(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInsurancePrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalesPitch(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFormattedSalesPitch(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SamsungCarePlus entity, long rowId) {
        // An entity inserted with a null id that SQLite stores as row 5 reports getId() 5
        // afterwards, so later updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SamsungCarePlus entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SamsungCarePlus entity) {
        // The entity must not be null. The result is false only while the id is null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
