/*
 * Moves Discount entities between objects and rows of the three-column DISCOUNT table for the
 * greenDAO base class. The Properties ordinals fix each column's cursor offset and bind position.
 * bindValues and the two readEntity methods follow that order, and createTable declares the same
 * columns. Every entity the base class inserts or loads is attached to the session so that its
 * lazy currency and details links can resolve.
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
 * DAO for table "DISCOUNT".
*/
public class DiscountDao extends AbstractDao<Discount, Long> {

    public static final String TABLENAME = "DISCOUNT";

    /**
     * Properties of entity Discount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset n and bound at index n + 1; adding a column means
         * updating this list, createTable, both bindValues overloads and both readers together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DiscountCurrencyBaseId = new Property(1, Long.class, "discountCurrencyBaseId", false, "DISCOUNT_CURRENCY_BASE_ID");
        public final static Property DiscountDetailsId = new Property(2, Long.class, "discountDetailsId", false, "DISCOUNT_DETAILS_ID");
    }

    /**
     * Null when the one-argument constructor is used, in which case attached entities cannot
     * resolve relations.
     */
    private DaoSession daoSession;

    public DiscountDao(DaoConfig config) {
        super(config);
    }
    
    public DiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the SQLite row id. The two link columns are plain
        // integers with no declared constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISCOUNT_CURRENCY_BASE_ID\" INTEGER," + // 1: discountCurrencyBaseId
                "\"DISCOUNT_DETAILS_ID\" INTEGER);"); // 2: discountDetailsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Discount entity) {
        // Clearing first leaves each null foreign key unbound, which stores NULL instead of a
        // stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long discountCurrencyBaseId = entity.getDiscountCurrencyBaseId();
        if (discountCurrencyBaseId != null) {
            stmt.bindLong(2, discountCurrencyBaseId);
        }
 
        Long discountDetailsId = entity.getDiscountDetailsId();
        if (discountDetailsId != null) {
            stmt.bindLong(3, discountDetailsId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Discount entity) {
        // Identical binding for the platform statement type. Keep both overloads the same.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long discountCurrencyBaseId = entity.getDiscountCurrencyBaseId();
        if (discountCurrencyBaseId != null) {
            stmt.bindLong(2, discountCurrencyBaseId);
        }
 
        Long discountDetailsId = entity.getDiscountDetailsId();
        if (discountDetailsId != null) {
            stmt.bindLong(3, discountDetailsId);
        }
    }

    @Override
    protected final void attachEntity(Discount entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so getCurrencyBase, getDetails and the active calls can
        // work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the first column of this entity in a possibly wider row; the key sits at
        // that position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Discount readEntity(Cursor cursor, int offset) {
        Discount entity = new Discount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // discountCurrencyBaseId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // discountDetailsId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Discount entity, int offset) {
        // Writes every column back into an existing object, using null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiscountCurrencyBaseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDiscountDetailsId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Discount entity, long rowId) {
        // The insert's row id is the _id value, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Discount entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Discount entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that entities can be written in place, as refreshing and key assignment after
        // insert require.
        return true;
    }

}
