/*
 * Maps Price entities to the PRICE table for AbstractDao. createTable and dropTable manage the
 * schema, bindValues turns an entity into statement parameters for writes, and readEntity builds
 * or refills a Price from a cursor row. Properties ordinals, createTable, bind indices (ordinal
 * plus one) and cursor offsets all share one column order, so a new or moved column must be
 * changed in all of them. No session is stored and attachEntity is not overridden, since Price
 * takes no session.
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
 * DAO for table "PRICE".
*/
public class PriceDao extends AbstractDao<Price, Long> {

    public static final String TABLENAME = "PRICE";

    /**
     * Properties of entity Price.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PricePrdMdlCd = new Property(1, String.class, "pricePrdMdlCd", false, "PRICE_PRD_MDL_CD");
        public final static Property PricePrdSavePriceInf = new Property(2, String.class, "pricePrdSavePriceInf", false, "PRICE_PRD_SAVE_PRICE_INF");
        public final static Property PricePrdPromoPriceInf = new Property(3, String.class, "pricePrdPromoPriceInf", false, "PRICE_PRD_PROMO_PRICE_INF");
    }

    public PriceDao(DaoConfig config) {
        super(config);
    }
    
    public PriceDao(DaoConfig config, DaoSession daoSession) {
        // Price has no session setter, so the session goes only to the superclass.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three data columns are TEXT without NOT NULL, so any of them may be null in a stored
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRICE_PRD_MDL_CD\" TEXT," + // 1: pricePrdMdlCd
                "\"PRICE_PRD_SAVE_PRICE_INF\" TEXT," + // 2: pricePrdSavePriceInf
                "\"PRICE_PRD_PROMO_PRICE_INF\" TEXT);"); // 3: pricePrdPromoPriceInf
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Price entity) {
        // Clearing is what stores a null field as SQL NULL; otherwise the reused statement would
        // keep the previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pricePrdMdlCd = entity.getPricePrdMdlCd();
        if (pricePrdMdlCd != null) {
            // Example: pricePrdMdlCd has ordinal 1, so it binds to parameter 2;
            // pricePrdPromoPriceInf has ordinal 3 and binds to 4.
            stmt.bindString(2, pricePrdMdlCd);
        }
 
        String pricePrdSavePriceInf = entity.getPricePrdSavePriceInf();
        if (pricePrdSavePriceInf != null) {
            stmt.bindString(3, pricePrdSavePriceInf);
        }
 
        String pricePrdPromoPriceInf = entity.getPricePrdPromoPriceInf();
        if (pricePrdPromoPriceInf != null) {
            stmt.bindString(4, pricePrdPromoPriceInf);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Price entity) {
        // Mirror of the DatabaseStatement overload; keep the two identical when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pricePrdMdlCd = entity.getPricePrdMdlCd();
        if (pricePrdMdlCd != null) {
            stmt.bindString(2, pricePrdMdlCd);
        }
 
        String pricePrdSavePriceInf = entity.getPricePrdSavePriceInf();
        if (pricePrdSavePriceInf != null) {
            stmt.bindString(3, pricePrdSavePriceInf);
        }
 
        String pricePrdPromoPriceInf = entity.getPricePrdPromoPriceInf();
        if (pricePrdPromoPriceInf != null) {
            stmt.bindString(4, pricePrdPromoPriceInf);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so SQL NULL becomes a Java null
        // rather than whatever getLong or getString yield for NULL.
        Price entity = new Price( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pricePrdMdlCd
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pricePrdSavePriceInf
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pricePrdPromoPriceInf
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        // Overwrites every field of an existing Price from the row at offset, including its id, so
        // the same object can be reloaded in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPricePrdMdlCd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPricePrdSavePriceInf(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPricePrdPromoPriceInf(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Price entity, long rowId) {
        // The rowid SQLite assigned becomes the entity id; because _id is INTEGER PRIMARY KEY,
        // that rowid is the primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Price entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Price entity) {
        // A Price with a null id has no key yet. Inserting it leaves the id unbound, so SQLite
        // picks one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
