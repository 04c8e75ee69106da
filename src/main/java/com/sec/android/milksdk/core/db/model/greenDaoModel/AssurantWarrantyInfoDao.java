/*
 * Stores and loads AssurantWarrantyInfo objects in the eleven-column ASSURANT_WARRANTY_INFO table
 * through greenDAO's AbstractDao. The schema in createTable, the Properties descriptors, both
 * bindValues overloads and both readEntity methods share one column order. Id and the
 * cart-line-item link are INTEGER, the nine descriptive fields are TEXT, and each field's cursor
 * index is its bind index minus one. Inserts leave a null id for SQLite to fill, and
 * updateKeyAfterInsert copies it back. _queryCartLineItemBase_AssurantWarrantyInfo returns all
 * warranty rows attached to one cart line item, using a query compiled once and copied per thread.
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
 * DAO for table "ASSURANT_WARRANTY_INFO".
*/
public class AssurantWarrantyInfoDao extends AbstractDao<AssurantWarrantyInfo, Long> {

    public static final String TABLENAME = "ASSURANT_WARRANTY_INFO";

    /**
     * Properties of entity AssurantWarrantyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which must equal the cursor index
         * used in readEntity; only Id is flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartLineItemBaseId = new Property(1, Long.class, "cartLineItemBaseId", false, "CART_LINE_ITEM_BASE_ID");
        public final static Property SerialNumber = new Property(2, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property ProductPrice = new Property(4, String.class, "productPrice", false, "PRODUCT_PRICE");
        public final static Property ProductSku = new Property(5, String.class, "productSku", false, "PRODUCT_SKU");
        public final static Property ProductPurchaseDate = new Property(6, String.class, "productPurchaseDate", false, "PRODUCT_PURCHASE_DATE");
        public final static Property MobileNumber = new Property(7, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property Carrier = new Property(8, String.class, "carrier", false, "CARRIER");
        public final static Property Color = new Property(9, String.class, "color", false, "COLOR");
        public final static Property MemorySize = new Property(10, String.class, "memorySize", false, "MEMORY_SIZE");
    }

    /**
     * Lazily built query behind the cart-line-item lookup; null until the first call, then reused
     * for the life of the DAO.
     */
    private Query<AssurantWarrantyInfo> cartLineItemBase_AssurantWarrantyInfoQuery;

    public AssurantWarrantyInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session reaches only the base class; attachEntity is not overridden, so this DAO hands
     * no session to the warranty objects.
     */
    public AssurantWarrantyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true makes this CREATE TABLE IF NOT EXISTS, so running it when the table
        // already exists does nothing instead of raising an error.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSURANT_WARRANTY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_BASE_ID\" INTEGER," + // 1: cartLineItemBaseId
                "\"SERIAL_NUMBER\" TEXT," + // 2: serialNumber
                "\"MODEL\" TEXT," + // 3: model
                "\"PRODUCT_PRICE\" TEXT," + // 4: productPrice
                "\"PRODUCT_SKU\" TEXT," + // 5: productSku
                "\"PRODUCT_PURCHASE_DATE\" TEXT," + // 6: productPurchaseDate
                "\"MOBILE_NUMBER\" TEXT," + // 7: mobileNumber
                "\"CARRIER\" TEXT," + // 8: carrier
                "\"COLOR\" TEXT," + // 9: color
                "\"MEMORY_SIZE\" TEXT);"); // 10: memorySize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSURANT_WARRANTY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssurantWarrantyInfo entity) {
        // Insert and update statements are compiled once and reused, so the previous entity's
        // bindings must be cleared; otherwise a null field would inherit that entity's value
        // instead of being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite assigns the next row id to the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound with bindLong because the column is INTEGER; all later fields use bindString for
        // TEXT columns.
        Long cartLineItemBaseId = entity.getCartLineItemBaseId();
        if (cartLineItemBaseId != null) {
            stmt.bindLong(2, cartLineItemBaseId);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(3, serialNumber);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        // The price is bound as text exactly as held, so a value like "19.99" is stored as the
        // string "19.99" with no numeric conversion.
        String productPrice = entity.getProductPrice();
        if (productPrice != null) {
            stmt.bindString(5, productPrice);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(6, productSku);
        }
 
        String productPurchaseDate = entity.getProductPurchaseDate();
        if (productPurchaseDate != null) {
            stmt.bindString(7, productPurchaseDate);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(8, mobileNumber);
        }
 
        String carrier = entity.getCarrier();
        if (carrier != null) {
            stmt.bindString(9, carrier);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
 
        String memorySize = entity.getMemorySize();
        if (memorySize != null) {
            // Index 11 is the last of eleven placeholders, one per column from _id to MEMORY_SIZE.
            stmt.bindString(11, memorySize);
        }
    }

    /**
     * Same bindings through Android's SQLiteStatement rather than greenDAO's wrapper; any column
     * change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssurantWarrantyInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemBaseId = entity.getCartLineItemBaseId();
        if (cartLineItemBaseId != null) {
            stmt.bindLong(2, cartLineItemBaseId);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(3, serialNumber);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String productPrice = entity.getProductPrice();
        if (productPrice != null) {
            stmt.bindString(5, productPrice);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(6, productSku);
        }
 
        String productPurchaseDate = entity.getProductPurchaseDate();
        if (productPurchaseDate != null) {
            stmt.bindString(7, productPurchaseDate);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(8, mobileNumber);
        }
 
        String carrier = entity.getCarrier();
        if (carrier != null) {
            stmt.bindString(9, carrier);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
 
        String memorySize = entity.getMemorySize();
        if (memorySize != null) {
            stmt.bindString(11, memorySize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from the first of this entity's columns; a NULL there gives null, not
        // 0, because isNull is checked before getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssurantWarrantyInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 4, for example, id
        // comes from column 4 and memorySize from column 14.
        AssurantWarrantyInfo entity = new AssurantWarrantyInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartLineItemBaseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serialNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productSku
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productPurchaseDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobileNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // carrier
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // color
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // memorySize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssurantWarrantyInfo entity, int offset) {
        // Fills an existing object instead of creating one, as greenDAO's refresh does; every
        // field is overwritten, so a NULL column clears a value set in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemBaseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSerialNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductSku(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductPurchaseDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobileNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCarrier(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMemorySize(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssurantWarrantyInfo entity, long rowId) {
        // Copies the row id SQLite produced into the object so later update or delete calls can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssurantWarrantyInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssurantWarrantyInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "assurantWarrantyInfo" to-many relationship of ?. */
    public List<AssurantWarrantyInfo> _queryCartLineItemBase_AssurantWarrantyInfo(Long cartLineItemBaseId) {
        // Synchronizing on the DAO means only the first caller builds the shared query; later
        // callers find it already set and skip the builder.
        synchronized (this) {
            if (cartLineItemBase_AssurantWarrantyInfoQuery == null) {
                QueryBuilder<AssurantWarrantyInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real cart line item id is set on each
                // call, so one compiled query serves every id.
                queryBuilder.where(Properties.CartLineItemBaseId.eq(null));
                cartLineItemBase_AssurantWarrantyInfoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a copy owned by this thread, so the setParameter below
        // cannot race with another thread's lookup on the same query.
        Query<AssurantWarrantyInfo> query = cartLineItemBase_AssurantWarrantyInfoQuery.forCurrentThread();
        // Index 0 is the single where condition above; for cart line item 42 the query selects
        // rows whose CART_LINE_ITEM_BASE_ID is 42.
        query.setParameter(0, cartLineItemBaseId);
        // Returns every matching warranty row; a cart line item with none gives an empty list.
        return query.list();
    }

}
