/*
 * Maps OrderTradeInState to the SQLite table ORDER_TRADE_IN_STATE through the greenDAO AbstractDao
 * hooks. createTable and dropTable manage the schema, bindValues copies entity fields into
 * statement parameters for writes, and readKey and readEntity turn cursor rows back into entities.
 * Positions must agree everywhere: the property with ordinal n is statement parameter n+1 and
 * cursor column offset+n, so adding or reordering a column means changing Properties, createTable,
 * both bindValues and both readEntity together. The session given to the two-argument constructor
 * is stored and passed to each entity in attachEntity, and that is what lets entity.delete, update
 * and refresh work.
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
 * DAO for table "ORDER_TRADE_IN_STATE".
*/
public class OrderTradeInStateDao extends AbstractDao<OrderTradeInState, Long> {

    public static final String TABLENAME = "ORDER_TRADE_IN_STATE";

    /**
     * Properties of entity OrderTradeInState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as the key, and it maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderTradeInValuationId = new Property(1, Long.class, "orderTradeInValuationId", false, "ORDER_TRADE_IN_VALUATION_ID");
        public final static Property Sku = new Property(2, String.class, "sku", false, "SKU");
        public final static Property Imei = new Property(3, String.class, "imei", false, "IMEI");
        public final static Property Device = new Property(4, String.class, "device", false, "DEVICE");
        /**
         * The boolean properties keep boolean.class as their Java type, but they are stored as
         * INTEGER 0 or 1 columns in the table.
         */
        public final static Property Bricked = new Property(5, boolean.class, "bricked", false, "BRICKED");
        public final static Property PowersOn = new Property(6, boolean.class, "powersOn", false, "POWERS_ON");
        public final static Property BlacklistPass = new Property(7, boolean.class, "blacklistPass", false, "BLACKLIST_PASS");
        public final static Property InspectionPass = new Property(8, boolean.class, "inspectionPass", false, "INSPECTION_PASS");
        public final static Property PhysicalDamage = new Property(9, boolean.class, "physicalDamage", false, "PHYSICAL_DAMAGE");
        public final static Property UsVersion = new Property(10, boolean.class, "usVersion", false, "US_VERSION");
        public final static Property DataClean = new Property(11, boolean.class, "dataClean", false, "DATA_CLEAN");
        public final static Property VisualSpotless = new Property(12, boolean.class, "visualSpotless", false, "VISUAL_SPOTLESS");
        public final static Property CrackedScreen = new Property(13, boolean.class, "crackedScreen", false, "CRACKED_SCREEN");
        public final static Property NormalWearTear = new Property(14, boolean.class, "normalWearTear", false, "NORMAL_WEAR_TEAR");
        public final static Property FindMyIPhoneDisabled = new Property(15, boolean.class, "findMyIPhoneDisabled", false, "FIND_MY_IPHONE_DISABLED");
        public final static Property HasCrackedCameraLens = new Property(16, boolean.class, "hasCrackedCameraLens", false, "HAS_CRACKED_CAMERA_LENS");
        public final static Property IsLocksNotDisabled = new Property(17, boolean.class, "isLocksNotDisabled", false, "IS_LOCKS_NOT_DISABLED");
        public final static Property Classification = new Property(18, String.class, "classification", false, "CLASSIFICATION");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity passes null
     * on and entities stay detached.
     */
    private DaoSession daoSession;


    public OrderTradeInStateDao(DaoConfig config) {
        super(config);
    }
    
    public OrderTradeInStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the same prefix goes on the table and on both indexes, so
        // running this against an existing schema succeeds instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An "_id" column declared INTEGER PRIMARY KEY takes on the SQLite row id, so an insert
        // with a null id receives a new id, which updateKeyAfterInsert then copies back into the
        // entity; the flag columns are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRADE_IN_STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_TRADE_IN_VALUATION_ID\" INTEGER," + // 1: orderTradeInValuationId
                "\"SKU\" TEXT," + // 2: sku
                "\"IMEI\" TEXT," + // 3: imei
                "\"DEVICE\" TEXT," + // 4: device
                "\"BRICKED\" INTEGER NOT NULL ," + // 5: bricked
                "\"POWERS_ON\" INTEGER NOT NULL ," + // 6: powersOn
                "\"BLACKLIST_PASS\" INTEGER NOT NULL ," + // 7: blacklistPass
                "\"INSPECTION_PASS\" INTEGER NOT NULL ," + // 8: inspectionPass
                "\"PHYSICAL_DAMAGE\" INTEGER NOT NULL ," + // 9: physicalDamage
                "\"US_VERSION\" INTEGER NOT NULL ," + // 10: usVersion
                "\"DATA_CLEAN\" INTEGER NOT NULL ," + // 11: dataClean
                "\"VISUAL_SPOTLESS\" INTEGER NOT NULL ," + // 12: visualSpotless
                "\"CRACKED_SCREEN\" INTEGER NOT NULL ," + // 13: crackedScreen
                "\"NORMAL_WEAR_TEAR\" INTEGER NOT NULL ," + // 14: normalWearTear
                "\"FIND_MY_IPHONE_DISABLED\" INTEGER NOT NULL ," + // 15: findMyIPhoneDisabled
                "\"HAS_CRACKED_CAMERA_LENS\" INTEGER NOT NULL ," + // 16: hasCrackedCameraLens
                "\"IS_LOCKS_NOT_DISABLED\" INTEGER NOT NULL ," + // 17: isLocksNotDisabled
                "\"CLASSIFICATION\" TEXT);"); // 18: classification
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_STATE__id" +
                " ON \"ORDER_TRADE_IN_STATE\"" +
                " (\"_id\" ASC);");
        // Speeds up queries that filter or join on the valuation id.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_TRADE_IN_STATE_ORDER_TRADE_IN_VALUATION_ID" +
                " ON \"ORDER_TRADE_IN_STATE\"" +
                " (\"ORDER_TRADE_IN_VALUATION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRADE_IN_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTradeInState entity) {
        // Statements are reused, and null fields below are skipped rather than bound; clearing
        // first makes a skipped parameter bind as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is the ordinal plus one (id has ordinal 0, so index 1); a null id is
            // left unbound, so it becomes NULL and SQLite picks the row id.
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInValuationId = entity.getOrderTradeInValuationId();
        if (orderTradeInValuationId != null) {
            stmt.bindLong(2, orderTradeInValuationId);
        }
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(4, imei);
        }
 
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(5, device);
        }
        // The flags are bound unconditionally as 1 for true and 0 for false, which satisfies their
        // NOT NULL columns.
        stmt.bindLong(6, entity.getBricked() ? 1L: 0L);
        stmt.bindLong(7, entity.getPowersOn() ? 1L: 0L);
        stmt.bindLong(8, entity.getBlacklistPass() ? 1L: 0L);
        stmt.bindLong(9, entity.getInspectionPass() ? 1L: 0L);
        stmt.bindLong(10, entity.getPhysicalDamage() ? 1L: 0L);
        stmt.bindLong(11, entity.getUsVersion() ? 1L: 0L);
        stmt.bindLong(12, entity.getDataClean() ? 1L: 0L);
        stmt.bindLong(13, entity.getVisualSpotless() ? 1L: 0L);
        stmt.bindLong(14, entity.getCrackedScreen() ? 1L: 0L);
        stmt.bindLong(15, entity.getNormalWearTear() ? 1L: 0L);
        stmt.bindLong(16, entity.getFindMyIPhoneDisabled() ? 1L: 0L);
        stmt.bindLong(17, entity.getHasCrackedCameraLens() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsLocksNotDisabled() ? 1L: 0L);
 
        String classification = entity.getClassification();
        if (classification != null) {
            // classification has ordinal 18, so it binds at index 19, the last parameter.
            stmt.bindString(19, classification);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTradeInState entity) {
        // Same binding as the DatabaseStatement variant, for the raw Android statement type; the
        // two bodies must stay identical or writes will differ depending on which path is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderTradeInValuationId = entity.getOrderTradeInValuationId();
        if (orderTradeInValuationId != null) {
            stmt.bindLong(2, orderTradeInValuationId);
        }
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(4, imei);
        }
 
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(5, device);
        }
        stmt.bindLong(6, entity.getBricked() ? 1L: 0L);
        stmt.bindLong(7, entity.getPowersOn() ? 1L: 0L);
        stmt.bindLong(8, entity.getBlacklistPass() ? 1L: 0L);
        stmt.bindLong(9, entity.getInspectionPass() ? 1L: 0L);
        stmt.bindLong(10, entity.getPhysicalDamage() ? 1L: 0L);
        stmt.bindLong(11, entity.getUsVersion() ? 1L: 0L);
        stmt.bindLong(12, entity.getDataClean() ? 1L: 0L);
        stmt.bindLong(13, entity.getVisualSpotless() ? 1L: 0L);
        stmt.bindLong(14, entity.getCrackedScreen() ? 1L: 0L);
        stmt.bindLong(15, entity.getNormalWearTear() ? 1L: 0L);
        stmt.bindLong(16, entity.getFindMyIPhoneDisabled() ? 1L: 0L);
        stmt.bindLong(17, entity.getHasCrackedCameraLens() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsLocksNotDisabled() ? 1L: 0L);
 
        String classification = entity.getClassification();
        if (classification != null) {
            stmt.bindString(19, classification);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of the entity's block; a NULL value there gives null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderTradeInState readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row: with offset 0,
        // id is read from column 0 and classification from column 18, and with offset 5 they move
        // to columns 5 and 23.
        OrderTradeInState entity = new OrderTradeInState( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderTradeInValuationId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sku
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imei
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // device
            cursor.getShort(offset + 5) != 0, // bricked
            cursor.getShort(offset + 6) != 0, // powersOn
            cursor.getShort(offset + 7) != 0, // blacklistPass
            cursor.getShort(offset + 8) != 0, // inspectionPass
            cursor.getShort(offset + 9) != 0, // physicalDamage
            cursor.getShort(offset + 10) != 0, // usVersion
            cursor.getShort(offset + 11) != 0, // dataClean
            cursor.getShort(offset + 12) != 0, // visualSpotless
            cursor.getShort(offset + 13) != 0, // crackedScreen
            cursor.getShort(offset + 14) != 0, // normalWearTear
            cursor.getShort(offset + 15) != 0, // findMyIPhoneDisabled
            cursor.getShort(offset + 16) != 0, // hasCrackedCameraLens
            cursor.getShort(offset + 17) != 0, // isLocksNotDisabled
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // classification
        );
        // The new entity has no session yet; the caller is responsible for attaching it through
        // attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderTradeInState entity, int offset) {
        // Fills an existing instance instead of creating one, using the same column offsets and
        // null handling as the constructor-based variant; every field is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderTradeInValuationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImei(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDevice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        entity.setBricked(cursor.getShort(offset + 5) != 0);
        entity.setPowersOn(cursor.getShort(offset + 6) != 0);
        entity.setBlacklistPass(cursor.getShort(offset + 7) != 0);
        entity.setInspectionPass(cursor.getShort(offset + 8) != 0);
        entity.setPhysicalDamage(cursor.getShort(offset + 9) != 0);
        entity.setUsVersion(cursor.getShort(offset + 10) != 0);
        entity.setDataClean(cursor.getShort(offset + 11) != 0);
        entity.setVisualSpotless(cursor.getShort(offset + 12) != 0);
        entity.setCrackedScreen(cursor.getShort(offset + 13) != 0);
        entity.setNormalWearTear(cursor.getShort(offset + 14) != 0);
        entity.setFindMyIPhoneDisabled(cursor.getShort(offset + 15) != 0);
        entity.setHasCrackedCameraLens(cursor.getShort(offset + 16) != 0);
        entity.setIsLocksNotDisabled(cursor.getShort(offset + 17) != 0);
        entity.setClassification(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderTradeInState entity, long rowId) {
        // The row id returned by the insert becomes the entity's key; for example, inserting an
        // entity with a null id that SQLite stores as row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderTradeInState entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderTradeInState entity) {
        // Unlike getKey this does not check for null, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities of this type to be updated through update.
        return true;
    }
    
    @Override
    protected final void attachEntity(OrderTradeInState entity) {
        // The base class runs first, and then the entity gets this DAO's session, from which
        // __setDaoSession takes getOrderTradeInStateDao() as the entity's myDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
