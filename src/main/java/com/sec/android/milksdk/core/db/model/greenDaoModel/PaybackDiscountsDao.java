/*
 * Maps PaybackDiscounts entities to the PAYBACK_DISCOUNTS table for greenDAO's AbstractDao. It
 * creates and drops the table, binds an entity's two fields to statement parameters for writes,
 * and builds or refills entities from cursor rows for reads. Column order is fixed in four places
 * that must agree: Properties ordinals, createTable, bind indices (ordinal plus one) and cursor
 * offsets. attachEntity passes the session to each entity it tracks, which is what lets
 * PaybackDiscounts resolve its Currency.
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
 * DAO for table "PAYBACK_DISCOUNTS".
*/
public class PaybackDiscountsDao extends AbstractDao<PaybackDiscounts, Long> {

    public static final String TABLENAME = "PAYBACK_DISCOUNTS";

    /**
     * Properties of entity PaybackDiscounts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Properties are listed by column position, and each ordinal is the cursor offset that
         * readEntity adds to its starting offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PaybackDiscountsCurrencyId = new Property(1, Long.class, "paybackDiscountsCurrencyId", false, "PAYBACK_DISCOUNTS_CURRENCY_ID");
    }

    /**
     * Session handed to every entity in attachEntity. It stays null when the one-argument
     * constructor is used, which leaves entities detached.
     */
    private DaoSession daoSession;

    public PaybackDiscountsDao(DaoConfig config) {
        super(config);
    }
    
    public PaybackDiscountsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of the SQLite rowid, so an insert with
        // no bound id lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYBACK_DISCOUNTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAYBACK_DISCOUNTS_CURRENCY_ID\" INTEGER);"); // 1: paybackDiscountsCurrencyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYBACK_DISCOUNTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaybackDiscounts entity) {
        // The statement is reused across entities, so clearing it first makes a skipped null field
        // go in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indices start at 1: id is 1 and the currency key is 2, one more than their
            // Properties ordinals.
            stmt.bindLong(1, id);
        }
 
        Long paybackDiscountsCurrencyId = entity.getPaybackDiscountsCurrencyId();
        if (paybackDiscountsCurrencyId != null) {
            stmt.bindLong(2, paybackDiscountsCurrencyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaybackDiscounts entity) {
        // Same bindings as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long paybackDiscountsCurrencyId = entity.getPaybackDiscountsCurrencyId();
        if (paybackDiscountsCurrencyId != null) {
            stmt.bindLong(2, paybackDiscountsCurrencyId);
        }
    }

    @Override
    protected final void attachEntity(PaybackDiscounts entity) {
        super.attachEntity(entity);
        // Without this the entity keeps a null session, and getCurrency, delete, refresh and
        // update throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the id is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaybackDiscounts readEntity(Cursor cursor, int offset) {
        // Example with offset 3: the id is read from column 3 and the currency key from column 4.
        // SQL NULL in either column gives a null field.
        PaybackDiscounts entity = new PaybackDiscounts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // paybackDiscountsCurrencyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaybackDiscounts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaybackDiscountsCurrencyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaybackDiscounts entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so an entity inserted without an
        // id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaybackDiscounts entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaybackDiscounts entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
