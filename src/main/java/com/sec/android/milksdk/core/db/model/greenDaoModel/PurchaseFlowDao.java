/*
 * Maps PurchaseFlow objects to rows of the PURCHASE_FLOW SQLite table on top of greenDAO's
 * AbstractDao, with one integer key column and four nullable text columns. Properties fixes each
 * column's ordinal and name, and that same order is used in createTable, in the 1-based statement
 * positions of bindValues and in the cursor offsets of readKey and readEntity. On writes,
 * bindValues puts the entity's fields into a prepared statement. On reads, the readEntity methods
 * rebuild or overwrite an entity from a cursor row. After an insert, updateKeyAfterInsert copies
 * the SQLite row id back into the entity.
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
 * DAO for table "PURCHASE_FLOW".
 */
public class PurchaseFlowDao extends AbstractDao<PurchaseFlow, Long> {

    public static final String TABLENAME = "PURCHASE_FLOW";

    /**
     * Properties of entity PurchaseFlow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary-key property on column "_id". Every
         * other property's ordinal is its cursor offset and one less than its bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PurchaseFlowId = new Property(1, String.class, "purchaseFlowId", false, "PURCHASE_FLOW_ID");
        public final static Property PurchaseFlowTemplateId = new Property(2, String.class, "purchaseFlowTemplateId", false, "PURCHASE_FLOW_TEMPLATE_ID");
        public final static Property PurchaseFlowBaseSkuId = new Property(3, String.class, "purchaseFlowBaseSkuId", false, "PURCHASE_FLOW_BASE_SKU_ID");
        public final static Property PurchaseFlowCarrier = new Property(4, String.class, "purchaseFlowCarrier", false, "PURCHASE_FLOW_CARRIER");
    }


    public PurchaseFlowDao(DaoConfig config) {
        super(config);
    }

    public PurchaseFlowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statements become CREATE TABLE IF NOT EXISTS and CREATE INDEX
        // IF NOT EXISTS, so running them on an existing schema does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id INTEGER PRIMARY KEY" aliases SQLite's rowid, so a row inserted with no bound id
        // gets a generated value, which updateKeyAfterInsert then stores back.
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASE_FLOW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PURCHASE_FLOW_ID\" TEXT," + // 1: purchaseFlowId
                "\"PURCHASE_FLOW_TEMPLATE_ID\" TEXT," + // 2: purchaseFlowTemplateId
                "\"PURCHASE_FLOW_BASE_SKU_ID\" TEXT," + // 3: purchaseFlowBaseSkuId
                "\"PURCHASE_FLOW_CARRIER\" TEXT);"); // 4: purchaseFlowCarrier
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PURCHASE_FLOW__id ON \"PURCHASE_FLOW\"" +
                " (\"_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASE_FLOW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PurchaseFlow entity) {
        // Null fields are skipped rather than bound, so clearing first resets every slot to NULL;
        // without it a reused statement would keep the previous entity's value in any slot whose
        // field is now null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQL parameters are 1-based, so each field binds at its property ordinal plus one.
            stmt.bindLong(1, id);
        }

        String purchaseFlowId = entity.getPurchaseFlowId();
        if (purchaseFlowId != null) {
            stmt.bindString(2, purchaseFlowId);
        }

        String purchaseFlowTemplateId = entity.getPurchaseFlowTemplateId();
        if (purchaseFlowTemplateId != null) {
            stmt.bindString(3, purchaseFlowTemplateId);
        }

        String purchaseFlowBaseSkuId = entity.getPurchaseFlowBaseSkuId();
        if (purchaseFlowBaseSkuId != null) {
            stmt.bindString(4, purchaseFlowBaseSkuId);
        }

        String purchaseFlowCarrier = entity.getPurchaseFlowCarrier();
        if (purchaseFlowCarrier != null) {
            stmt.bindString(5, purchaseFlowCarrier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchaseFlow entity) {
        // Same binding as the DatabaseStatement overload above; both must change together when a
        // column is added or reordered.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String purchaseFlowId = entity.getPurchaseFlowId();
        if (purchaseFlowId != null) {
            stmt.bindString(2, purchaseFlowId);
        }

        String purchaseFlowTemplateId = entity.getPurchaseFlowTemplateId();
        if (purchaseFlowTemplateId != null) {
            stmt.bindString(3, purchaseFlowTemplateId);
        }

        String purchaseFlowBaseSkuId = entity.getPurchaseFlowBaseSkuId();
        if (purchaseFlowBaseSkuId != null) {
            stmt.bindString(4, purchaseFlowBaseSkuId);
        }

        String purchaseFlowCarrier = entity.getPurchaseFlowCarrier();
        if (purchaseFlowCarrier != null) {
            stmt.bindString(5, purchaseFlowCarrier);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row where this table's columns do not start at 0;
        // with offset 3 the key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PurchaseFlow readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the property ordinals, since each value is read at
        // offset plus that ordinal.
        PurchaseFlow entity = new PurchaseFlow( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // purchaseFlowId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // purchaseFlowTemplateId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // purchaseFlowBaseSkuId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // purchaseFlowCarrier
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PurchaseFlow entity, int offset) {
        // Overwrites every field of an existing instance, setting fields to null where the column
        // is NULL instead of keeping their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPurchaseFlowId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPurchaseFlowTemplateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPurchaseFlowBaseSkuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPurchaseFlowCarrier(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PurchaseFlow entity, long rowId) {
        // The row id returned by the insert becomes the entity's key, so later update and delete
        // calls target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PurchaseFlow entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PurchaseFlow entity) {
        // Unlike getKey, this reads the entity directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao update operations on this entity type.
        return true;
    }

}
