/*
 * Maps Wishlist objects to the ten-column WISHLIST table through greenDAO's AbstractDao.
 * bindValues writes an entity's fields into an insert or update statement, and readKey and the two
 * readEntity methods turn cursor rows back into keys and objects. Properties fixes each column's
 * position. Statement parameter indices (position plus one) and cursor reads (offset plus
 * position) both depend on that order. A new column must therefore be added consistently in
 * Properties, createTable, both bindValues and both readEntity. createTable and dropTable are
 * static, so schema setup needs only a Database.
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
 * DAO for table "WISHLIST".
*/
public class WishlistDao extends AbstractDao<Wishlist, Long> {

    public static final String TABLENAME = "WISHLIST";

    /**
     * Properties of entity Wishlist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the key; the ordinals 0 to 9 here are the
         * cursor positions readEntity uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SkuId = new Property(1, String.class, "skuId", false, "SKU_ID");
        public final static Property ListId = new Property(2, String.class, "listId", false, "LIST_ID");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        /**
         * Declared as Float but stored in a REAL column, so values pass through double on write
         * and back to float on read.
         */
        public final static Property Price = new Property(4, Float.class, "price", false, "PRICE");
        public final static Property Currency = new Property(5, String.class, "currency", false, "CURRENCY");
        public final static Property ServerId = new Property(6, String.class, "serverId", false, "SERVER_ID");
        public final static Property IdentityId = new Property(7, String.class, "identityId", false, "IDENTITY_ID");
        public final static Property CreatedDate = new Property(8, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property ModifiedDate = new Property(9, String.class, "modifiedDate", false, "MODIFIED_DATE");
    }

    public WishlistDao(DaoConfig config) {
        super(config);
    }
    
    public WishlistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java fields: Long and Integer become INTEGER, Float becomes REAL
        // and strings become TEXT. No column carries NOT NULL, so every field may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WISHLIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SKU_ID\" TEXT," + // 1: skuId
                "\"LIST_ID\" TEXT," + // 2: listId
                "\"STATUS\" INTEGER," + // 3: status
                "\"PRICE\" REAL," + // 4: price
                "\"CURRENCY\" TEXT," + // 5: currency
                "\"SERVER_ID\" TEXT," + // 6: serverId
                "\"IDENTITY_ID\" TEXT," + // 7: identityId
                "\"CREATED_DATE\" TEXT," + // 8: createdDate
                "\"MODIFIED_DATE\" TEXT);"); // 9: modifiedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WISHLIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wishlist entity) {
        // The statement is reused across entities, and every null field below is skipped. Clearing
        // first makes those parameters NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id NULL on insert lets SQLite assign the row id, which updateKeyAfterInsert
        // then stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(2, skuId);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(3, listId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer is widened to long for binding; reading back uses getInt, so values stay
            // within int range.
            stmt.bindLong(4, status);
        }
 
        Float price = entity.getPrice();
        if (price != null) {
            // The float is widened to double. For example, 19.99f binds as about 19.9899997711,
            // and reading it with getFloat returns 19.99f again.
            stmt.bindDouble(5, price);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(6, currency);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(7, serverId);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(8, identityId);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(9, createdDate);
        }
 
        String modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindString(10, modifiedDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Wishlist entity) {
        // Mirrors the DatabaseStatement version for the Android SQLiteStatement type; the two
        // bodies must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(2, skuId);
        }
 
        String listId = entity.getListId();
        if (listId != null) {
            stmt.bindString(3, listId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        Float price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(5, price);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(6, currency);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(7, serverId);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(8, identityId);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(9, createdDate);
        }
 
        String modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindString(10, modifiedDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this table in the cursor; a cursor row holding only
        // WISHLIST columns uses offset 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Wishlist readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset plus its position, so with offset 0 the price comes
        // from column 4. The isNull checks keep NULL columns as null instead of reading a number
        // from them.
        Wishlist entity = new Wishlist( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // skuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // listId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currency
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serverId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // identityId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // modifiedDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Wishlist entity, int offset) {
        // Overwrites every field of the existing object, setting null where a column is NULL, so
        // no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setCurrency(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServerId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIdentityId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModifiedDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Wishlist entity, long rowId) {
        // Stores the row id SQLite assigned, so later update or delete calls on this object target
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Wishlist entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Wishlist entity) {
        // Dereferences entity without a check, so a null entity throws here, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be changed with update.
        return true;
    }

}
