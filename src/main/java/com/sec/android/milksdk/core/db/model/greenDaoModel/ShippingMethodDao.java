/*
 * Maps ShippingMethod objects to and from the SHIPPING_METHOD table for the greenDAO AbstractDao
 * base, which runs the SQL and calls back into the binding, reading and key methods here. Three
 * things must stay aligned on column positions: the ordinals in Properties, the column order in
 * createTable, and the indexes used by bindValues and readEntity. Bind indexes are one higher
 * because statement parameters start at 1. When built with a DaoSession, attachEntity passes that
 * session to each entity, so its cost relation and its own delete, refresh and update work.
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
 * DAO for table "SHIPPING_METHOD".
*/
public class ShippingMethodDao extends AbstractDao<ShippingMethod, Long> {

    public static final String TABLENAME = "SHIPPING_METHOD";

    /**
     * Properties of entity ShippingMethod.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table and in cursor reads; true marks the
         * primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShippingMethodId = new Property(1, String.class, "shippingMethodId", false, "SHIPPING_METHOD_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ShippingMethodDescription = new Property(3, String.class, "shippingMethodDescription", false, "SHIPPING_METHOD_DESCRIPTION");
        public final static Property CarrierCode = new Property(4, String.class, "carrierCode", false, "CARRIER_CODE");
        public final static Property ShippingMethodCostId = new Property(5, Long.class, "shippingMethodCostId", false, "SHIPPING_METHOD_COST_ID");
    }

    /**
     * Null when built with the single-argument constructor; entities attached in that case get a
     * null session and cannot resolve their cost.
     */
    private DaoSession daoSession;

    public ShippingMethodDao(DaoConfig config) {
        super(config);
    }
    
    public ShippingMethodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and gives a new id
        // to an insert that has none.
        db.execSQL("CREATE TABLE " + constraint + "\"SHIPPING_METHOD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SHIPPING_METHOD_ID\" TEXT," + // 1: shippingMethodId
                "\"NAME\" TEXT," + // 2: name
                "\"SHIPPING_METHOD_DESCRIPTION\" TEXT," + // 3: shippingMethodDescription
                "\"CARRIER_CODE\" TEXT," + // 4: carrierCode
                "\"SHIPPING_METHOD_COST_ID\" INTEGER);"); // 5: shippingMethodCostId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHIPPING_METHOD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShippingMethod entity) {
        // The statement is reused between entities, so bindings are cleared first; a field that is
        // null now is left unbound and stored as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so on insert SQLite picks the row id.
            stmt.bindLong(1, id);
        }
 
        String shippingMethodId = entity.getShippingMethodId();
        if (shippingMethodId != null) {
            stmt.bindString(2, shippingMethodId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String shippingMethodDescription = entity.getShippingMethodDescription();
        if (shippingMethodDescription != null) {
            stmt.bindString(4, shippingMethodDescription);
        }
 
        String carrierCode = entity.getCarrierCode();
        if (carrierCode != null) {
            stmt.bindString(5, carrierCode);
        }
 
        Long shippingMethodCostId = entity.getShippingMethodCostId();
        if (shippingMethodCostId != null) {
            stmt.bindLong(6, shippingMethodCostId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShippingMethod entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path;
        // both must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String shippingMethodId = entity.getShippingMethodId();
        if (shippingMethodId != null) {
            stmt.bindString(2, shippingMethodId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String shippingMethodDescription = entity.getShippingMethodDescription();
        if (shippingMethodDescription != null) {
            stmt.bindString(4, shippingMethodDescription);
        }
 
        String carrierCode = entity.getCarrierCode();
        if (carrierCode != null) {
            stmt.bindString(5, carrierCode);
        }
 
        Long shippingMethodCostId = entity.getShippingMethodCostId();
        if (shippingMethodCostId != null) {
            stmt.bindLong(6, shippingMethodCostId);
        }
    }

    @Override
    protected final void attachEntity(ShippingMethod entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base handling, which getCost and the
        // entity's delete, refresh and update depend on.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns begin at offset in the cursor, so the key is the column at offset +
        // 0 even inside a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShippingMethod readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a SQL NULL becomes a null field; the
        // argument order must match the six-argument constructor.
        ShippingMethod entity = new ShippingMethod( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shippingMethodId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shippingMethodDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // carrierCode
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // shippingMethodCostId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShippingMethod entity, int offset) {
        // Overwrites every field of an existing instance in the same column order; the cached cost
        // is left alone, but a changed shippingMethodCostId makes the next getCost reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShippingMethodId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShippingMethodDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCarrierCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShippingMethodCostId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShippingMethod entity, long rowId) {
        // The row id returned by the insert is the _id value, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShippingMethod entity) {
        // Returns null for a null entity, as well as for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShippingMethod entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
