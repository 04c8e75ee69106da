/*
 * Maps ApplicableDiscounts objects to and from rows of the two-column APPLICABLE_DISCOUNTS table
 * through greenDAO's AbstractDao, keyed by a nullable Long id. createTable and dropTable manage
 * the schema. The bindValues pair writes an entity's fields into a prepared insert or update
 * statement, and readKey and the readEntity methods rebuild objects from cursor rows. All of them
 * share one column order: id is cursor column 0 and bind index 1, and the currency id is column 1
 * and bind index 2, so a change to one method's order must be made in every method.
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
 * DAO for table "APPLICABLE_DISCOUNTS".
*/
public class ApplicableDiscountsDao extends AbstractDao<ApplicableDiscounts, Long> {

    public static final String TABLENAME = "APPLICABLE_DISCOUNTS";

    /**
     * Properties of entity ApplicableDiscounts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ApplicableDiscountsCurrencyId = new Property(1, Long.class, "applicableDiscountsCurrencyId", false, "APPLICABLE_DISCOUNTS_CURRENCY_ID");
    }

    /**
     * Session kept so attachEntity can pass it to each entity it attaches; it stays null when the
     * one-argument constructor is used.
     */
    private DaoSession daoSession;

    public ApplicableDiscountsDao(DaoConfig config) {
        super(config);
    }
    
    public ApplicableDiscountsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "APPLICABLE_DISCOUNTS" (...), so running it again on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICABLE_DISCOUNTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPLICABLE_DISCOUNTS_CURRENCY_ID\" INTEGER);"); // 1: applicableDiscountsCurrencyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLICABLE_DISCOUNTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplicableDiscounts entity) {
        // Statements are reused for many entities, so old bindings are cleared first; otherwise a
        // null field here would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the INTEGER PRIMARY KEY;
        // updateKeyAfterInsert then copies that row id back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long applicableDiscountsCurrencyId = entity.getApplicableDiscountsCurrencyId();
        if (applicableDiscountsCurrencyId != null) {
            stmt.bindLong(2, applicableDiscountsCurrencyId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplicableDiscounts entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long applicableDiscountsCurrencyId = entity.getApplicableDiscountsCurrencyId();
        if (applicableDiscountsCurrencyId != null) {
            stmt.bindLong(2, applicableDiscountsCurrencyId);
        }
    }

    @Override
    protected final void attachEntity(ApplicableDiscounts entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base class has attached it; with the
        // one-argument constructor this passes null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row; with offset 3 the key is read from
        // column 3, and a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApplicableDiscounts readEntity(Cursor cursor, int offset) {
        ApplicableDiscounts entity = new ApplicableDiscounts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // applicableDiscountsCurrencyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApplicableDiscounts entity, int offset) {
        // Overwrites the fields of an existing object in place, as refresh needs, using the same
        // column order as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApplicableDiscountsCurrencyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApplicableDiscounts entity, long rowId) {
        // Stores the row id SQLite produced so the object in memory carries the same key as its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApplicableDiscounts entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApplicableDiscounts entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
