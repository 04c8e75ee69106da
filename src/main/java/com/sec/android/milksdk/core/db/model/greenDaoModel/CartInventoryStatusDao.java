/*
 * Maps CartInventoryStatus entities to and from the CART_INVENTORY_STATUS SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema. The
 * two bindValues methods write an entity's twelve fields into statement parameters 1 to 12, and
 * the two readEntity methods read them back from cursor columns offset+0 to offset+11. The column
 * order in createTable, the bind indexes, the cursor offsets and the Properties ordinals must
 * therefore stay aligned. Booleans are stored as INTEGER 1 or 0, and a null field becomes SQL NULL
 * because its parameter is left unbound.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CartInventoryStatusDao extends AbstractDao<CartInventoryStatus, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; renaming one
     * without the others points them at different tables.
     */
    public static final String TABLENAME = "CART_INVENTORY_STATUS";

    /**
     * Kept so attachEntity can hand it to entities; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public CartInventoryStatusDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this constructor when attached entities need session access, since only here is
     * daoSession filled in.
     */
    public CartInventoryStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op on an existing table; without it a second
        // call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid; an insert with an
        // unbound id receives a fresh row id, which updateKeyAfterInsert then copies back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_INVENTORY_STATUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOM_STOCK_MESSAGE\" TEXT," + // 1: customStockMessage
                "\"EXPECTED_IN_STOCK_DATE\" TEXT," + // 2: expectedInStockDate
                "\"RELEASE_DATE\" TEXT," + // 3: releaseDate
                "\"STATUS\" TEXT," + // 4: Status
                "\"IS_ALLOWS_BACK_ORDERS\" INTEGER," + // 5: isAllowsBackOrders
                "\"IS_AVAILABLE_QUANTITY_ESTIMATED\" INTEGER," + // 6: isAvailableQuantityEstimated
                "\"IS_REQUESTED_QUANTITY_AVAILABLE\" INTEGER," + // 7: isRequestedQuantityAvailable
                "\"IS_STATUS_ESTIMATED\" INTEGER," + // 8: isStatusEstimated
                "\"IS_CUSTOM_MESSAGE\" INTEGER," + // 9: isCustomMessage
                "\"EXPECTED_DELIVERY\" TEXT," + // 10: expectedDelivery
                "\"SHIP_DATE\" TEXT);"); // 11: shipDate
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_INVENTORY_STATUS__id" +
                " ON \"CART_INVENTORY_STATUS\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_INVENTORY_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartInventoryStatus entity) {
        // The statement is reused across entities, and null fields skip their bind, so without
        // clearing, a previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert lets SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String customStockMessage = entity.getCustomStockMessage();
        if (customStockMessage != null) {
            stmt.bindString(2, customStockMessage);
        }
 
        String expectedInStockDate = entity.getExpectedInStockDate();
        if (expectedInStockDate != null) {
            stmt.bindString(3, expectedInStockDate);
        }
 
        String releaseDate = entity.getReleaseDate();
        if (releaseDate != null) {
            stmt.bindString(4, releaseDate);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(5, Status);
        }
 
        // A Boolean is written as 1L or 0L, and a null Boolean stays unbound, so the column keeps
        // three states: true, false and NULL.
        Boolean isAllowsBackOrders = entity.getIsAllowsBackOrders();
        if (isAllowsBackOrders != null) {
            stmt.bindLong(6, isAllowsBackOrders ? 1L: 0L);
        }
 
        Boolean isAvailableQuantityEstimated = entity.getIsAvailableQuantityEstimated();
        if (isAvailableQuantityEstimated != null) {
            stmt.bindLong(7, isAvailableQuantityEstimated ? 1L: 0L);
        }
 
        Boolean isRequestedQuantityAvailable = entity.getIsRequestedQuantityAvailable();
        if (isRequestedQuantityAvailable != null) {
            stmt.bindLong(8, isRequestedQuantityAvailable ? 1L: 0L);
        }
 
        Boolean isStatusEstimated = entity.getIsStatusEstimated();
        if (isStatusEstimated != null) {
            stmt.bindLong(9, isStatusEstimated ? 1L: 0L);
        }
 
        Boolean isCustomMessage = entity.getIsCustomMessage();
        if (isCustomMessage != null) {
            stmt.bindLong(10, isCustomMessage ? 1L: 0L);
        }
 
        String expectedDelivery = entity.getExpectedDelivery();
        if (expectedDelivery != null) {
            stmt.bindString(11, expectedDelivery);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(12, shipDate);
        }
    }

    /**
     * Same parameter layout as the DatabaseStatement overload, for the raw Android
     * SQLiteStatement; any column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartInventoryStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String customStockMessage = entity.getCustomStockMessage();
        if (customStockMessage != null) {
            stmt.bindString(2, customStockMessage);
        }
 
        String expectedInStockDate = entity.getExpectedInStockDate();
        if (expectedInStockDate != null) {
            stmt.bindString(3, expectedInStockDate);
        }
 
        String releaseDate = entity.getReleaseDate();
        if (releaseDate != null) {
            stmt.bindString(4, releaseDate);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(5, Status);
        }
 
        Boolean isAllowsBackOrders = entity.getIsAllowsBackOrders();
        if (isAllowsBackOrders != null) {
            stmt.bindLong(6, isAllowsBackOrders ? 1L: 0L);
        }
 
        Boolean isAvailableQuantityEstimated = entity.getIsAvailableQuantityEstimated();
        if (isAvailableQuantityEstimated != null) {
            stmt.bindLong(7, isAvailableQuantityEstimated ? 1L: 0L);
        }
 
        Boolean isRequestedQuantityAvailable = entity.getIsRequestedQuantityAvailable();
        if (isRequestedQuantityAvailable != null) {
            stmt.bindLong(8, isRequestedQuantityAvailable ? 1L: 0L);
        }
 
        Boolean isStatusEstimated = entity.getIsStatusEstimated();
        if (isStatusEstimated != null) {
            stmt.bindLong(9, isStatusEstimated ? 1L: 0L);
        }
 
        Boolean isCustomMessage = entity.getIsCustomMessage();
        if (isCustomMessage != null) {
            stmt.bindLong(10, isCustomMessage ? 1L: 0L);
        }
 
        String expectedDelivery = entity.getExpectedDelivery();
        if (expectedDelivery != null) {
            stmt.bindString(11, expectedDelivery);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(12, shipDate);
        }
    }

    @Override
    protected final void attachEntity(CartInventoryStatus entity) {
        super.attachEntity(entity);
        // After the base attach, the entity gets this DAO's session, which its relation getters
        // and delete, refresh and update need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when this table's columns do not start at position 0 of the
        // cursor; the first of its columns is always _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartInventoryStatus readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order.
        // Any non-zero stored number decodes to true, so 1 gives true, 0 gives false and NULL
        // gives null.
        CartInventoryStatus entity = new CartInventoryStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customStockMessage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // expectedInStockDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // releaseDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Status
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isAllowsBackOrders
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isAvailableQuantityEstimated
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isRequestedQuantityAvailable
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isStatusEstimated
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isCustomMessage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expectedDelivery
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // shipDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartInventoryStatus entity, int offset) {
        // Every field is assigned, including null for NULL columns, so values already held by the
        // entity are replaced rather than kept when a column is empty.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomStockMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpectedInStockDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReleaseDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsAllowsBackOrders(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsAvailableQuantityEstimated(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsRequestedQuantityAvailable(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsStatusEstimated(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsCustomMessage(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setExpectedDelivery(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShipDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CartInventoryStatus entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; for example, inserting an entity with a
        // null id into a table whose highest id is 6 usually yields 7, which is stored so later
        // updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartInventoryStatus entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable in place through AbstractDao.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(CartInventoryStatus entity) {
        // Unlike getKey, a null entity here throws a NullPointerException.
        return entity.getId() != null;
    }

    /**
     * Each Property carries an ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal equals the cursor offset and the bind index minus one; for example ShipDate has
     * ordinal 11, binds at parameter 12 and is read at offset+11.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomStockMessage = new Property(1, String.class, "customStockMessage", false, "CUSTOM_STOCK_MESSAGE");
        public final static Property ExpectedInStockDate = new Property(2, String.class, "expectedInStockDate", false, "EXPECTED_IN_STOCK_DATE");
        public final static Property ReleaseDate = new Property(3, String.class, "releaseDate", false, "RELEASE_DATE");
        public final static Property Status = new Property(4, String.class, "Status", false, "STATUS");
        public final static Property IsAllowsBackOrders = new Property(5, Boolean.class, "isAllowsBackOrders", false, "IS_ALLOWS_BACK_ORDERS");
        public final static Property IsAvailableQuantityEstimated = new Property(6, Boolean.class, "isAvailableQuantityEstimated", false, "IS_AVAILABLE_QUANTITY_ESTIMATED");
        public final static Property IsRequestedQuantityAvailable = new Property(7, Boolean.class, "isRequestedQuantityAvailable", false, "IS_REQUESTED_QUANTITY_AVAILABLE");
        public final static Property IsStatusEstimated = new Property(8, Boolean.class, "isStatusEstimated", false, "IS_STATUS_ESTIMATED");
        public final static Property IsCustomMessage = new Property(9, Boolean.class, "isCustomMessage", false, "IS_CUSTOM_MESSAGE");
        public final static Property ExpectedDelivery = new Property(10, String.class, "expectedDelivery", false, "EXPECTED_DELIVERY");
        public final static Property ShipDate = new Property(11, String.class, "shipDate", false, "SHIP_DATE");
    }

}
