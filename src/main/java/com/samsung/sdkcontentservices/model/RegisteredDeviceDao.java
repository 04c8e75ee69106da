/*
 * Persists RegisteredDevice objects in a sixteen-column SQLite table through greenDAO's
 * AbstractDao, with a unique index on the serial column. createTable and dropTable manage the
 * schema. The base class calls bindValues to fill statements, readKey and readEntity to turn
 * cursor rows into devices, and updateKeyAfterInsert to write the generated row id back. All of
 * these rely on one column order: property ordinal n is cursor column offset+n and statement
 * parameter n+1. Adding or moving a column therefore means changing the Properties list, the
 * CREATE TABLE text, both bindValues methods and both readEntity methods together.
 */
package com.samsung.sdkcontentservices.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REGISTERED_DEVICE".
*/
public class RegisteredDeviceDao extends AbstractDao<RegisteredDevice, Long> {

    public static final String TABLENAME = "REGISTERED_DEVICE";

    /**
     * Properties of entity RegisteredDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes id the entity key; each ordinal must match the
         * column position in createTable and the RegisteredDevice constructor parameter order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Serial = new Property(1, String.class, "serial", false, "SERIAL");
        public final static Property ProductGroupIconPath = new Property(2, String.class, "productGroupIconPath", false, "PRODUCT_GROUP_ICON_PATH");
        public final static Property PrdDisplayname = new Property(3, String.class, "prdDisplayname", false, "PRD_DISPLAYNAME");
        public final static Property Pd = new Property(4, String.class, "pd", false, "PD");
        public final static Property Mdlcd = new Property(5, String.class, "mdlcd", false, "MDLCD");
        public final static Property Storestate = new Property(6, String.class, "storestate", false, "STORESTATE");
        public final static Property Fipc = new Property(7, String.class, "fipc", false, "FIPC");
        public final static Property Prd = new Property(8, String.class, "prd", false, "PRD");
        public final static Property Fprcpage = new Property(9, String.class, "fprcpage", false, "FPRCPAGE");
        public final static Property PrdType = new Property(10, String.class, "prdType", false, "PRD_TYPE");
        public final static Property PrdGroup = new Property(11, String.class, "prdGroup", false, "PRD_GROUP");
        public final static Property Src = new Property(12, String.class, "src", false, "SRC");
        public final static Property PrdSubType = new Property(13, String.class, "prdSubType", false, "PRD_SUB_TYPE");
        public final static Property Ratesamsungprd = new Property(14, String.class, "ratesamsungprd", false, "RATESAMSUNGPRD");
        /**
         * Typed as primitive boolean to match the NOT NULL INTEGER column, which holds 0 or 1.
         */
        public final static Property ThisProduct = new Property(15, boolean.class, "thisProduct", false, "THIS_PRODUCT");
    }


    public RegisteredDeviceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only hand their configuration to AbstractDao; this one also ties the DAO
     * to a DaoSession.
     */
    public RegisteredDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is reused for the index, so repeating the call on an
        // existing schema leaves both table and index in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are nullable TEXT except the AUTOINCREMENT key and THIS_PRODUCT, which is
        // NOT NULL and so must be bound on every insert. The unique index created next makes a
        // second row with an equal serial fail on insert. SQLite treats NULLs in a unique index as
        // distinct, so several devices with a NULL serial can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"REGISTERED_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERIAL\" TEXT," + // 1: serial
                "\"PRODUCT_GROUP_ICON_PATH\" TEXT," + // 2: productGroupIconPath
                "\"PRD_DISPLAYNAME\" TEXT," + // 3: prdDisplayname
                "\"PD\" TEXT," + // 4: pd
                "\"MDLCD\" TEXT," + // 5: mdlcd
                "\"STORESTATE\" TEXT," + // 6: storestate
                "\"FIPC\" TEXT," + // 7: fipc
                "\"PRD\" TEXT," + // 8: prd
                "\"FPRCPAGE\" TEXT," + // 9: fprcpage
                "\"PRD_TYPE\" TEXT," + // 10: prdType
                "\"PRD_GROUP\" TEXT," + // 11: prdGroup
                "\"SRC\" TEXT," + // 12: src
                "\"PRD_SUB_TYPE\" TEXT," + // 13: prdSubType
                "\"RATESAMSUNGPRD\" TEXT," + // 14: ratesamsungprd
                "\"THIS_PRODUCT\" INTEGER NOT NULL );"); // 15: thisProduct
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REGISTERED_DEVICE_SERIAL ON \"REGISTERED_DEVICE\""
                + " (\"SERIAL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes when the table is dropped, so the unique serial index
        // needs no separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGISTERED_DEVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RegisteredDevice entity) {
        // Clearing first matters because greenDAO reuses prepared statements: a null field is
        // skipped below and must stay SQL NULL rather than keep the previous device's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns a new AUTOINCREMENT row id, which
        // updateKeyAfterInsert copies back into the device.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serial = entity.getSerial();
        // A null serial becomes SQL NULL and never collides in the unique index, but the entity's
        // default is an empty string, which is a real value: two devices built with the
        // no-argument constructor and no serial set clash on insert.
        if (serial != null) {
            stmt.bindString(2, serial);
        }
 
        String productGroupIconPath = entity.getProductGroupIconPath();
        if (productGroupIconPath != null) {
            stmt.bindString(3, productGroupIconPath);
        }
 
        String prdDisplayname = entity.getPrdDisplayname();
        if (prdDisplayname != null) {
            stmt.bindString(4, prdDisplayname);
        }
 
        String pd = entity.getPd();
        if (pd != null) {
            stmt.bindString(5, pd);
        }
 
        String mdlcd = entity.getMdlcd();
        if (mdlcd != null) {
            stmt.bindString(6, mdlcd);
        }
 
        String storestate = entity.getStorestate();
        if (storestate != null) {
            stmt.bindString(7, storestate);
        }
 
        String fipc = entity.getFipc();
        if (fipc != null) {
            stmt.bindString(8, fipc);
        }
 
        String prd = entity.getPrd();
        if (prd != null) {
            stmt.bindString(9, prd);
        }
 
        String fprcpage = entity.getFprcpage();
        if (fprcpage != null) {
            stmt.bindString(10, fprcpage);
        }
 
        String prdType = entity.getPrdType();
        if (prdType != null) {
            stmt.bindString(11, prdType);
        }
 
        String prdGroup = entity.getPrdGroup();
        if (prdGroup != null) {
            stmt.bindString(12, prdGroup);
        }
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(13, src);
        }
 
        String prdSubType = entity.getPrdSubType();
        if (prdSubType != null) {
            stmt.bindString(14, prdSubType);
        }
 
        String ratesamsungprd = entity.getRatesamsungprd();
        if (ratesamsungprd != null) {
            stmt.bindString(15, ratesamsungprd);
        }
        // Bound with no null check because the field is primitive and the column is NOT NULL: true
        // becomes 1, false becomes 0.
        stmt.bindLong(16, entity.getThisProduct() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement variant, for Android's SQLiteStatement; any change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RegisteredDevice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(2, serial);
        }
 
        String productGroupIconPath = entity.getProductGroupIconPath();
        if (productGroupIconPath != null) {
            stmt.bindString(3, productGroupIconPath);
        }
 
        String prdDisplayname = entity.getPrdDisplayname();
        if (prdDisplayname != null) {
            stmt.bindString(4, prdDisplayname);
        }
 
        String pd = entity.getPd();
        if (pd != null) {
            stmt.bindString(5, pd);
        }
 
        String mdlcd = entity.getMdlcd();
        if (mdlcd != null) {
            stmt.bindString(6, mdlcd);
        }
 
        String storestate = entity.getStorestate();
        if (storestate != null) {
            stmt.bindString(7, storestate);
        }
 
        String fipc = entity.getFipc();
        if (fipc != null) {
            stmt.bindString(8, fipc);
        }
 
        String prd = entity.getPrd();
        if (prd != null) {
            stmt.bindString(9, prd);
        }
 
        String fprcpage = entity.getFprcpage();
        if (fprcpage != null) {
            stmt.bindString(10, fprcpage);
        }
 
        String prdType = entity.getPrdType();
        if (prdType != null) {
            stmt.bindString(11, prdType);
        }
 
        String prdGroup = entity.getPrdGroup();
        if (prdGroup != null) {
            stmt.bindString(12, prdGroup);
        }
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(13, src);
        }
 
        String prdSubType = entity.getPrdSubType();
        if (prdSubType != null) {
            stmt.bindString(14, prdSubType);
        }
 
        String ratesamsungprd = entity.getRatesamsungprd();
        if (ratesamsungprd != null) {
            stmt.bindString(15, ratesamsungprd);
        }
        // Parameter 16 is ordinal 15, THIS_PRODUCT, which always gets 1 or 0.
        stmt.bindLong(16, entity.getThisProduct() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; with offset 0 the key is
        // column 0, with offset 16 it is column 16.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RegisteredDevice readEntity(Cursor cursor, int offset) {
        // Argument order must follow the RegisteredDevice constructor, which matches the column
        // ordinals. NULL columns become null fields rather than the entity's empty-string
        // defaults. THIS_PRODUCT is read with getShort and any nonzero value counts as true, so a
        // stored 1 comes back as true.
        RegisteredDevice entity = new RegisteredDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serial
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productGroupIconPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prdDisplayname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mdlcd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // storestate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fipc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // prd
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fprcpage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // prdType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // prdGroup
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // src
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // prdSubType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ratesamsungprd
            cursor.getShort(offset + 15) != 0 // thisProduct
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RegisteredDevice entity, int offset) {
        // Refills an existing instance in place with the same positions and null handling as the
        // constructor path above; the two readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSerial(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductGroupIconPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrdDisplayname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMdlcd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStorestate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFipc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFprcpage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrdType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrdGroup(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSrc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPrdSubType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRatesamsungprd(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // No null check, since the column is NOT NULL; any nonzero value reads as true.
        entity.setThisProduct(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RegisteredDevice entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the SQLite row id of the insert is the key itself,
        // so it is stored on the device and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RegisteredDevice entity) {
        // A null device yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RegisteredDevice entity) {
        // A null id means the device has not been stored yet; unlike getKey, this expects a
        // non-null device.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
