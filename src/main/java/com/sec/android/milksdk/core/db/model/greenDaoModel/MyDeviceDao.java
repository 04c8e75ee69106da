/*
 * Maps MyDevice entities to the MY_DEVICE table, which has an INTEGER primary key followed by
 * sixteen nullable TEXT columns. Writes go through the two bindValues methods, which copy the
 * seventeen fields into statement slots 1 to 17 in column order. Reads go through readKey and the
 * two readEntity methods, which take the fields from cursor columns offset through offset + 16.
 * After an insert, the new row id is written back into the entity. This DAO keeps no DaoSession
 * and does not override attachEntity, so it passes no session to its entities.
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
 * DAO for table "MY_DEVICE".
*/
public class MyDeviceDao extends AbstractDao<MyDevice, Long> {

    public static final String TABLENAME = "MY_DEVICE";

    /**
     * Properties of entity MyDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 16 and must match both the column order in createTable and the
         * cursor offsets in readEntity. Each bind slot is its ordinal plus one; for example,
         * Serial at ordinal 15 is bound at slot 16.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names here start with a capital letter, while the column names are upper case
         * with underscores, such as PRODUCT_SKU.
         */
        public final static Property ProductSku = new Property(1, String.class, "ProductSku", false, "PRODUCT_SKU");
        public final static Property ProductDisplayName = new Property(2, String.class, "ProductDisplayName", false, "PRODUCT_DISPLAY_NAME");
        public final static Property ImgUrl = new Property(3, String.class, "ImgUrl", false, "IMG_URL");
        public final static Property ProductSubType = new Property(4, String.class, "ProductSubType", false, "PRODUCT_SUB_TYPE");
        public final static Property ProductType = new Property(5, String.class, "ProductType", false, "PRODUCT_TYPE");
        /**
         * PurchaseTimeStamp, like PRDate, is stored as TEXT, so any ordering or comparison on it
         * in SQL compares strings, not times.
         */
        public final static Property PurchaseTimeStamp = new Property(6, String.class, "PurchaseTimeStamp", false, "PURCHASE_TIME_STAMP");
        public final static Property StoreState = new Property(7, String.class, "StoreState", false, "STORE_STATE");
        /**
         * FIPC, PRDate, FPRCPage and PRDGroup map to FIPC, PRDATE, FPRCPAGE and PRDGROUP with no
         * underscores added, so raw SQL must use these exact column names.
         */
        public final static Property FIPC = new Property(8, String.class, "FIPC", false, "FIPC");
        public final static Property PRDate = new Property(9, String.class, "PRDate", false, "PRDATE");
        public final static Property FPRCPage = new Property(10, String.class, "FPRCPage", false, "FPRCPAGE");
        public final static Property StoreName = new Property(11, String.class, "StoreName", false, "STORE_NAME");
        public final static Property PRDGroup = new Property(12, String.class, "PRDGroup", false, "PRDGROUP");
        public final static Property StoreCity = new Property(13, String.class, "StoreCity", false, "STORE_CITY");
        public final static Property Src = new Property(14, String.class, "Src", false, "SRC");
        public final static Property Serial = new Property(15, String.class, "Serial", false, "SERIAL");
        public final static Property RateSamsungPrd = new Property(16, String.class, "RateSamsungPrd", false, "RATE_SAMSUNG_PRD");
    }

    /**
     * The two constructors differ only in whether the base class receives a DaoSession; this class
     * stores none.
     */
    public MyDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public MyDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating the table on a database that already has it
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the contract for the whole class. Position N in this list is
        // Properties ordinal N, bind slot N + 1 and cursor column offset + N.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_SKU\" TEXT," + // 1: ProductSku
                "\"PRODUCT_DISPLAY_NAME\" TEXT," + // 2: ProductDisplayName
                "\"IMG_URL\" TEXT," + // 3: ImgUrl
                "\"PRODUCT_SUB_TYPE\" TEXT," + // 4: ProductSubType
                "\"PRODUCT_TYPE\" TEXT," + // 5: ProductType
                "\"PURCHASE_TIME_STAMP\" TEXT," + // 6: PurchaseTimeStamp
                "\"STORE_STATE\" TEXT," + // 7: StoreState
                "\"FIPC\" TEXT," + // 8: FIPC
                "\"PRDATE\" TEXT," + // 9: PRDate
                "\"FPRCPAGE\" TEXT," + // 10: FPRCPage
                "\"STORE_NAME\" TEXT," + // 11: StoreName
                "\"PRDGROUP\" TEXT," + // 12: PRDGroup
                "\"STORE_CITY\" TEXT," + // 13: StoreCity
                "\"SRC\" TEXT," + // 14: Src
                "\"SERIAL\" TEXT," + // 15: Serial
                "\"RATE_SAMSUNG_PRD\" TEXT);"); // 16: RateSamsungPrd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DEVICE\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because the statement may be reused. Every null field is then
     * skipped and stays SQL NULL instead of carrying over the previous device's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyDevice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a new row id on insert and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ProductSku = entity.getProductSku();
        // Only null is skipped, so an empty string is stored as empty TEXT, not as NULL.
        if (ProductSku != null) {
            stmt.bindString(2, ProductSku);
        }
 
        String ProductDisplayName = entity.getProductDisplayName();
        if (ProductDisplayName != null) {
            stmt.bindString(3, ProductDisplayName);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(4, ImgUrl);
        }
 
        String ProductSubType = entity.getProductSubType();
        if (ProductSubType != null) {
            stmt.bindString(5, ProductSubType);
        }
 
        String ProductType = entity.getProductType();
        if (ProductType != null) {
            stmt.bindString(6, ProductType);
        }
 
        String PurchaseTimeStamp = entity.getPurchaseTimeStamp();
        if (PurchaseTimeStamp != null) {
            stmt.bindString(7, PurchaseTimeStamp);
        }
 
        String StoreState = entity.getStoreState();
        if (StoreState != null) {
            stmt.bindString(8, StoreState);
        }
 
        String FIPC = entity.getFIPC();
        if (FIPC != null) {
            stmt.bindString(9, FIPC);
        }
 
        String PRDate = entity.getPRDate();
        if (PRDate != null) {
            stmt.bindString(10, PRDate);
        }
 
        String FPRCPage = entity.getFPRCPage();
        if (FPRCPage != null) {
            stmt.bindString(11, FPRCPage);
        }
 
        String StoreName = entity.getStoreName();
        if (StoreName != null) {
            stmt.bindString(12, StoreName);
        }
 
        String PRDGroup = entity.getPRDGroup();
        if (PRDGroup != null) {
            stmt.bindString(13, PRDGroup);
        }
 
        String StoreCity = entity.getStoreCity();
        if (StoreCity != null) {
            stmt.bindString(14, StoreCity);
        }
 
        String Src = entity.getSrc();
        if (Src != null) {
            stmt.bindString(15, Src);
        }
 
        String Serial = entity.getSerial();
        if (Serial != null) {
            stmt.bindString(16, Serial);
        }
 
        // Slot 17 is the last one. Adding a column means extending createTable, Properties, both
        // bindValues methods and both readEntity methods together.
        String RateSamsungPrd = entity.getRateSamsungPrd();
        if (RateSamsungPrd != null) {
            stmt.bindString(17, RateSamsungPrd);
        }
    }

    /**
     * Same binding as the DatabaseStatement form, for the platform SQLiteStatement. The two must
     * list the same fields in the same slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyDevice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ProductSku = entity.getProductSku();
        if (ProductSku != null) {
            stmt.bindString(2, ProductSku);
        }
 
        String ProductDisplayName = entity.getProductDisplayName();
        if (ProductDisplayName != null) {
            stmt.bindString(3, ProductDisplayName);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(4, ImgUrl);
        }
 
        String ProductSubType = entity.getProductSubType();
        if (ProductSubType != null) {
            stmt.bindString(5, ProductSubType);
        }
 
        String ProductType = entity.getProductType();
        if (ProductType != null) {
            stmt.bindString(6, ProductType);
        }
 
        String PurchaseTimeStamp = entity.getPurchaseTimeStamp();
        if (PurchaseTimeStamp != null) {
            stmt.bindString(7, PurchaseTimeStamp);
        }
 
        String StoreState = entity.getStoreState();
        if (StoreState != null) {
            stmt.bindString(8, StoreState);
        }
 
        String FIPC = entity.getFIPC();
        if (FIPC != null) {
            stmt.bindString(9, FIPC);
        }
 
        String PRDate = entity.getPRDate();
        if (PRDate != null) {
            stmt.bindString(10, PRDate);
        }
 
        String FPRCPage = entity.getFPRCPage();
        if (FPRCPage != null) {
            stmt.bindString(11, FPRCPage);
        }
 
        String StoreName = entity.getStoreName();
        if (StoreName != null) {
            stmt.bindString(12, StoreName);
        }
 
        String PRDGroup = entity.getPRDGroup();
        if (PRDGroup != null) {
            stmt.bindString(13, PRDGroup);
        }
 
        String StoreCity = entity.getStoreCity();
        if (StoreCity != null) {
            stmt.bindString(14, StoreCity);
        }
 
        String Src = entity.getSrc();
        if (Src != null) {
            stmt.bindString(15, Src);
        }
 
        String Serial = entity.getSerial();
        if (Serial != null) {
            stmt.bindString(16, Serial);
        }
 
        String RateSamsungPrd = entity.getRateSamsungPrd();
        if (RateSamsungPrd != null) {
            stmt.bindString(17, RateSamsungPrd);
        }
    }

    /**
     * Reads the primary key from column offset; a NULL value gives null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new MyDevice from the seventeen columns starting at offset. The isNull check on id
     * matters because getLong returns a primitive and cannot give null. Example: with offset 0,
     * StoreCity comes from column 13 and Serial from column 15.
     */
    @Override
    public MyDevice readEntity(Cursor cursor, int offset) {
        MyDevice entity = new MyDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ProductSku
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ProductDisplayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ProductSubType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ProductType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PurchaseTimeStamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // StoreState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // FIPC
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PRDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // FPRCPage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // StoreName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PRDGroup
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // StoreCity
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Src
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Serial
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // RateSamsungPrd
        );
        return entity;
    }
     
    /**
     * Refills an existing instance field by field from the same columns, replacing every value
     * including id. Any field whose column is NULL becomes null.
     */
    @Override
    public void readEntity(Cursor cursor, MyDevice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductSku(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductSubType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPurchaseTimeStamp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStoreState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFIPC(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPRDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFPRCPage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStoreName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPRDGroup(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStoreCity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSrc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSerial(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRateSamsungPrd(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /**
     * Stores the row id SQLite gave the inserted row and returns it as the key for this entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyDevice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity or for one that was never inserted.
     */
    @Override
    public Long getKey(MyDevice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * true means the entity already has an id. Unlike getKey, this throws NullPointerException for
     * a null entity.
     */
    @Override
    public boolean hasKey(MyDevice entity) {
        return entity.getId() != null;
    }

    /**
     * true allows update calls on MyDevice entities.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
