/*
 * Maps RecentlyViewed entities to the RECENTLY_VIEWED table. bindValues writes id, timestamp, SKU
 * and price at statement positions 1 to 4, and readEntity reads them back from cursor columns
 * offset+0 to offset+3. After an insert, updateKeyAfterInsert copies the row id SQLite assigned
 * into the entity. This DAO keeps no session field and does not override attachEntity, so entities
 * get only what the base class does on attach.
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
 * DAO for table "RECENTLY_VIEWED".
*/
public class RecentlyViewedDao extends AbstractDao<RecentlyViewed, Long> {

    public static final String TABLENAME = "RECENTLY_VIEWED";

    /**
     * Properties of entity RecentlyViewed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 3 fix both the cursor column (offset + ordinal) and the bind position
         * (ordinal + 1). For example, RecentlyViewedPrice is read at offset+3 and bound at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecentlyViewedTimeStamp = new Property(1, Long.class, "recentlyViewedTimeStamp", false, "RECENTLY_VIEWED_TIME_STAMP");
        public final static Property RecentlyViewedProductSku = new Property(2, String.class, "recentlyViewedProductSku", false, "RECENTLY_VIEWED_PRODUCT_SKU");
        public final static Property RecentlyViewedPrice = new Property(3, String.class, "recentlyViewedPrice", false, "RECENTLY_VIEWED_PRICE");
    }

    public RecentlyViewedDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; no field here keeps it.
     */
    public RecentlyViewedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The timestamp is stored unchanged in an INTEGER column, while SKU and price are TEXT.
        // "_id" is SQLite's row id, so an insert with an unbound id gets the next free value.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENTLY_VIEWED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RECENTLY_VIEWED_TIME_STAMP\" INTEGER," + // 1: recentlyViewedTimeStamp
                "\"RECENTLY_VIEWED_PRODUCT_SKU\" TEXT," + // 2: recentlyViewedProductSku
                "\"RECENTLY_VIEWED_PRICE\" TEXT);"); // 3: recentlyViewedPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENTLY_VIEWED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentlyViewed entity) {
        // Clearing first means a null field, which is skipped below, is written as SQL NULL
        // instead of keeping the value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null timestamp is left unbound and stored as NULL, and readEntity turns it back into
        // null rather than 0.
        Long recentlyViewedTimeStamp = entity.getRecentlyViewedTimeStamp();
        if (recentlyViewedTimeStamp != null) {
            stmt.bindLong(2, recentlyViewedTimeStamp);
        }
 
        String recentlyViewedProductSku = entity.getRecentlyViewedProductSku();
        if (recentlyViewedProductSku != null) {
            stmt.bindString(3, recentlyViewedProductSku);
        }
 
        String recentlyViewedPrice = entity.getRecentlyViewedPrice();
        if (recentlyViewedPrice != null) {
            stmt.bindString(4, recentlyViewedPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentlyViewed entity) {
        // Mirrors the DatabaseStatement overload position for position; a column change must be
        // made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long recentlyViewedTimeStamp = entity.getRecentlyViewedTimeStamp();
        if (recentlyViewedTimeStamp != null) {
            stmt.bindLong(2, recentlyViewedTimeStamp);
        }
 
        String recentlyViewedProductSku = entity.getRecentlyViewedProductSku();
        if (recentlyViewedProductSku != null) {
            stmt.bindString(3, recentlyViewedProductSku);
        }
 
        String recentlyViewedPrice = entity.getRecentlyViewedPrice();
        if (recentlyViewedPrice != null) {
            stmt.bindString(4, recentlyViewedPrice);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null when the key cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecentlyViewed readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, so a row read with offset 0
        // takes its id from column 0 and its price from column 3.
        RecentlyViewed entity = new RecentlyViewed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recentlyViewedTimeStamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recentlyViewedProductSku
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // recentlyViewedPrice
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecentlyViewed entity, int offset) {
        // Fills an existing instance in place; every field is overwritten, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecentlyViewedTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRecentlyViewedProductSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecentlyViewedPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecentlyViewed entity, long rowId) {
        // For example, inserting an entity with a null id that SQLite stores as row 7 sets its id
        // to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecentlyViewed entity) {
        // A null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentlyViewed entity) {
        // No id means the entity was never inserted or its id was cleared.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
