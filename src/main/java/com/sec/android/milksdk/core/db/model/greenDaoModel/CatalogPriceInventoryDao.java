/*
 * Maps CatalogPriceInventory entities to and from the CATALOG_PRICE_INVENTORY SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id stored in column _id. The Properties
 * ordinals, the column order in createTable, the statement parameters 1 to 8 in bindValues and the
 * cursor columns offset+0 to offset+7 in readEntity all follow the same order, so a column change
 * must be made in all four places. Booleans are stored as INTEGER 1 or 0, and null fields are left
 * unbound, so they persist as SQL NULL and read back as null. After an insert, the row id SQLite
 * assigns is written back into the entity as its key.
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
 * DAO for table "CATALOG_PRICE_INVENTORY".
 */
public class CatalogPriceInventoryDao extends AbstractDao<CatalogPriceInventory, Long> {

    /**
     * Same name that createTable and dropTable quote in their SQL; the two must stay equal.
     */
    public static final String TABLENAME = "CATALOG_PRICE_INVENTORY";

    /**
     * Properties of entity CatalogPriceInventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key, and ordinal 0 is the cursor column
         * that readKey and readEntity read at offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AvailableQuantity = new Property(1, Integer.class, "availableQuantity", false, "AVAILABLE_QUANTITY");
        public final static Property AllowsBackOrders = new Property(2, Boolean.class, "allowsBackOrders", false, "ALLOWS_BACK_ORDERS");
        public final static Property ProductIsInStock = new Property(3, Boolean.class, "productIsInStock", false, "PRODUCT_IS_IN_STOCK");
        public final static Property CustomStockMessage = new Property(4, String.class, "customStockMessage", false, "CUSTOM_STOCK_MESSAGE");
        public final static Property ExpectedInStockDate = new Property(5, String.class, "expectedInStockDate", false, "EXPECTED_IN_STOCK_DATE");
        public final static Property DropShip = new Property(6, Boolean.class, "dropShip", false, "DROP_SHIP");
        public final static Property InStore = new Property(7, Boolean.class, "inStore", false, "IN_STORE");
    }


    public CatalogPriceInventoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Gives AbstractDao the session as well as the config, for DAOs created as part of a
     * DaoSession.
     */
    public CatalogPriceInventoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statement, so calling with true twice fails on neither
        // the table nor the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting with a null id lets
        // SQLite pick the key that updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_INVENTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AVAILABLE_QUANTITY\" INTEGER," + // 1: availableQuantity
                "\"ALLOWS_BACK_ORDERS\" INTEGER," + // 2: allowsBackOrders
                "\"PRODUCT_IS_IN_STOCK\" INTEGER," + // 3: productIsInStock
                "\"CUSTOM_STOCK_MESSAGE\" TEXT," + // 4: customStockMessage
                "\"EXPECTED_IN_STOCK_DATE\" TEXT," + // 5: expectedInStockDate
                "\"DROP_SHIP\" INTEGER," + // 6: dropShip
                "\"IN_STORE\" INTEGER);"); // 7: inStore
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATALOG_PRICE_INVENTORY__id"
                + " ON \"CATALOG_PRICE_INVENTORY\""
                + " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_INVENTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPriceInventory entity) {
        // The statement is reused across entities, so without clearing, a null field would keep
        // the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column ordinal 0 binds at index 1, ordinal 1 at
            // index 2, and so on up to 8.
            stmt.bindLong(1, id);
        }
 
        Integer availableQuantity = entity.getAvailableQuantity();
        if (availableQuantity != null) {
            stmt.bindLong(2, availableQuantity);
        }
 
        Boolean allowsBackOrders = entity.getAllowsBackOrders();
        if (allowsBackOrders != null) {
            // Encodes the Boolean as 1 for true and 0 for false, which readEntity turns back with
            // a non-zero test.
            stmt.bindLong(3, allowsBackOrders ? 1L: 0L);
        }
 
        Boolean productIsInStock = entity.getProductIsInStock();
        if (productIsInStock != null) {
            stmt.bindLong(4, productIsInStock ? 1L: 0L);
        }
 
        String customStockMessage = entity.getCustomStockMessage();
        if (customStockMessage != null) {
            stmt.bindString(5, customStockMessage);
        }
 
        String expectedInStockDate = entity.getExpectedInStockDate();
        if (expectedInStockDate != null) {
            stmt.bindString(6, expectedInStockDate);
        }
 
        Boolean dropShip = entity.getDropShip();
        if (dropShip != null) {
            stmt.bindLong(7, dropShip ? 1L: 0L);
        }
 
        Boolean inStore = entity.getInStore();
        if (inStore != null) {
            stmt.bindLong(8, inStore ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for Android's SQLiteStatement; both must
     * change together or the two paths would store rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPriceInventory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer availableQuantity = entity.getAvailableQuantity();
        if (availableQuantity != null) {
            stmt.bindLong(2, availableQuantity);
        }
 
        Boolean allowsBackOrders = entity.getAllowsBackOrders();
        if (allowsBackOrders != null) {
            stmt.bindLong(3, allowsBackOrders ? 1L: 0L);
        }
 
        Boolean productIsInStock = entity.getProductIsInStock();
        if (productIsInStock != null) {
            stmt.bindLong(4, productIsInStock ? 1L: 0L);
        }
 
        String customStockMessage = entity.getCustomStockMessage();
        if (customStockMessage != null) {
            stmt.bindString(5, customStockMessage);
        }
 
        String expectedInStockDate = entity.getExpectedInStockDate();
        if (expectedInStockDate != null) {
            stmt.bindString(6, expectedInStockDate);
        }
 
        Boolean dropShip = entity.getDropShip();
        if (dropShip != null) {
            stmt.bindLong(7, dropShip ? 1L: 0L);
        }
 
        Boolean inStore = entity.getInStore();
        if (inStore != null) {
            stmt.bindLong(8, inStore ? 1L: 0L);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update calls on this entity, which rewrite every column
        // by the _id key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CatalogPriceInventory readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from the middle of a wider row; with offset 3, id
        // comes from column 3 and inStore from column 10. Boolean columns decode as non-zero is
        // true, so 1 gives true, 0 gives false and NULL gives null.
        CatalogPriceInventory entity = new CatalogPriceInventory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // availableQuantity
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // allowsBackOrders
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // productIsInStock
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customStockMessage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expectedInStockDate
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // dropShip
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // inStore
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CatalogPriceInventory entity, int offset) {
        // Overwrites every field of an existing entity in place, so callers holding the object see
        // the stored values without getting a new instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvailableQuantity(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAllowsBackOrders(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setProductIsInStock(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCustomStockMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpectedInStockDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDropShip(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setInStore(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CatalogPriceInventory entity, long rowId) {
        // Because _id aliases the rowid, the rowId of the insert is the key itself, so it is
        // stored on the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CatalogPriceInventory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CatalogPriceInventory entity) {
        // Expects a non-null entity; a null id means the entity has not been stored yet.
        return entity.getId() != null;
    }


}
