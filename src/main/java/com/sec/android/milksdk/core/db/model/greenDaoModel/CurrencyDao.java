/*
 * Maps Currency objects to rows of the CURRENCY table through greenDAO's AbstractDao, with a Long
 * key held in the _id column. createTable and dropTable manage the schema, bindValues copies
 * entity fields into insert and update statement parameters, readKey and the readEntity overloads
 * copy cursor columns back, and updateKeyAfterInsert stores SQLite's assigned row id in the
 * entity. The schema, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor
 * offsets (offset plus ordinal) share one column order, so a new column must go at the same
 * position in all of them. attachEntity gives every loaded or inserted entity the session kept by
 * the two-argument constructor.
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
 * DAO for table "CURRENCY".
*/
public class CurrencyDao extends AbstractDao<Currency, Long> {

    /**
     * Must match the name quoted in createTable and dropTable; changing only one of them points
     * queries at a different table.
     */
    public static final String TABLENAME = "CURRENCY";

    /**
     * Properties of entity Currency.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key that readKey and getKey return;
         * its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as REAL, so the Float is widened to double on write and narrowed back by getFloat
         * on read.
         */
        public final static Property CurrencyAmount = new Property(1, Float.class, "currencyAmount", false, "CURRENCY_AMOUNT");
        public final static Property CurrencyValue = new Property(2, String.class, "currencyValue", false, "CURRENCY_VALUE");
    }

    /**
     * Kept only so attachEntity can pass it on; it stays null when the one-argument constructor is
     * used, and entities attached then get a null session.
     */
    private DaoSession daoSession;

    public CurrencyDao(DaoConfig config) {
        super(config);
    }
    
    public CurrencyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's row id, so a row inserted with _id left
        // unbound is given a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENCY_AMOUNT\" REAL," + // 1: currencyAmount
                "\"CURRENCY_VALUE\" TEXT);"); // 2: currencyValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Currency entity) {
        // Statements are reused across rows; clearing first makes every field skipped below bind
        // as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound so SQLite picks the key, which updateKeyAfterInsert then
            // copies back.
            stmt.bindLong(1, id);
        }
 
        Float currencyAmount = entity.getCurrencyAmount();
        if (currencyAmount != null) {
            // Example: 0.1f is bound as 0.10000000149011612, the exact double value of that float.
            stmt.bindDouble(2, currencyAmount);
        }
 
        String currencyValue = entity.getCurrencyValue();
        if (currencyValue != null) {
            stmt.bindString(3, currencyValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Currency entity) {
        // Same bindings as the DatabaseStatement overload, for the framework statement type; the
        // two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float currencyAmount = entity.getCurrencyAmount();
        if (currencyAmount != null) {
            stmt.bindDouble(2, currencyAmount);
        }
 
        String currencyValue = entity.getCurrencyValue();
        if (currencyValue != null) {
            stmt.bindString(3, currencyValue);
        }
    }

    @Override
    protected final void attachEntity(Currency entity) {
        super.attachEntity(entity);
        // Gives the entity its session once it is loaded or inserted; a null daoSession here
        // leaves the entity detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the row start at any column, as in joined queries; a NULL _id yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Currency readEntity(Cursor cursor, int offset) {
        Currency entity = new Currency( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // currencyAmount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // currencyValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Currency entity, int offset) {
        // Overwrites every field of an existing instance, resetting a field to null when its
        // column is NULL, so nothing stale survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrencyAmount(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setCurrencyValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Currency entity, long rowId) {
        // rowId is the id SQLite assigned on insert; for example 42 becomes the entity's id and is
        // also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Currency entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Currency entity) {
        // Unlike getKey there is no null guard, so the entity must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
