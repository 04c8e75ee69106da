/*
 * Maps CartPayPal objects to the CART_PAY_PAL table, one INTEGER key and five TEXT columns, on top
 * of greenDAO's AbstractDao. The static methods create or drop the table. The bindValues pair
 * writes an entity into a statement, binding column n at index n + 1, and the readEntity pair
 * reads it back from cursor position offset + n, so the column order in Properties, the DDL,
 * binding and reading must stay identical. Nothing here holds a DaoSession, so loaded entities are
 * not attached to one. After an insert, updateKeyAfterInsert puts the new row id on the entity, so
 * later updates find the same row.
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
 * DAO for table "CART_PAY_PAL".
*/
public class CartPayPalDao extends AbstractDao<CartPayPal, Long> {

    public static final String TABLENAME = "CART_PAY_PAL";

    /**
     * Properties of entity CartPayPal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 and the true flag make _id the primary key; the other properties follow in
         * the same order the table is created and read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartPayPalType = new Property(1, String.class, "cartPayPalType", false, "CART_PAY_PAL_TYPE");
        public final static Property CartPayPalCancelUrl = new Property(2, String.class, "cartPayPalCancelUrl", false, "CART_PAY_PAL_CANCEL_URL");
        public final static Property CartPayPalRedirectUrl = new Property(3, String.class, "cartPayPalRedirectUrl", false, "CART_PAY_PAL_REDIRECT_URL");
        public final static Property CartPayPalReturnUrl = new Property(4, String.class, "cartPayPalReturnUrl", false, "CART_PAY_PAL_RETURN_URL");
        public final static Property CartPayPalPayPalStatus = new Property(5, String.class, "cartPayPalPayPalStatus", false, "CART_PAY_PAL_PAY_PAL_STATUS");
    }

    public CartPayPalDao(DaoConfig config) {
        super(config);
    }
    
    public CartPayPalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a type that constrains it; the five TEXT columns accept NULL, which is how
        // a null field is stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_PAY_PAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_PAY_PAL_TYPE\" TEXT," + // 1: cartPayPalType
                "\"CART_PAY_PAL_CANCEL_URL\" TEXT," + // 2: cartPayPalCancelUrl
                "\"CART_PAY_PAL_REDIRECT_URL\" TEXT," + // 3: cartPayPalRedirectUrl
                "\"CART_PAY_PAL_RETURN_URL\" TEXT," + // 4: cartPayPalReturnUrl
                "\"CART_PAY_PAL_PAY_PAL_STATUS\" TEXT);"); // 5: cartPayPalPayPalStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS, so dropping a table that is
        // missing does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_PAY_PAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartPayPal entity) {
        // Clearing first matters because the statement is reused: a field that is null for this
        // entity must not keep the previous entity's string.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each optional string is bound only when present; skipping the bind leaves that parameter
        // NULL after clearBindings.
        String cartPayPalType = entity.getCartPayPalType();
        if (cartPayPalType != null) {
            stmt.bindString(2, cartPayPalType);
        }
 
        String cartPayPalCancelUrl = entity.getCartPayPalCancelUrl();
        if (cartPayPalCancelUrl != null) {
            stmt.bindString(3, cartPayPalCancelUrl);
        }
 
        String cartPayPalRedirectUrl = entity.getCartPayPalRedirectUrl();
        if (cartPayPalRedirectUrl != null) {
            stmt.bindString(4, cartPayPalRedirectUrl);
        }
 
        String cartPayPalReturnUrl = entity.getCartPayPalReturnUrl();
        if (cartPayPalReturnUrl != null) {
            stmt.bindString(5, cartPayPalReturnUrl);
        }
 
        String cartPayPalPayPalStatus = entity.getCartPayPalPayPalStatus();
        if (cartPayPalPayPalStatus != null) {
            stmt.bindString(6, cartPayPalPayPalStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CartPayPal entity) {
        // Mirrors the binding above for Android's SQLiteStatement; both versions must change
        // together, or rows would differ depending on which statement AbstractDao picks.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartPayPalType = entity.getCartPayPalType();
        if (cartPayPalType != null) {
            stmt.bindString(2, cartPayPalType);
        }
 
        String cartPayPalCancelUrl = entity.getCartPayPalCancelUrl();
        if (cartPayPalCancelUrl != null) {
            stmt.bindString(3, cartPayPalCancelUrl);
        }
 
        String cartPayPalRedirectUrl = entity.getCartPayPalRedirectUrl();
        if (cartPayPalRedirectUrl != null) {
            stmt.bindString(4, cartPayPalRedirectUrl);
        }
 
        String cartPayPalReturnUrl = entity.getCartPayPalReturnUrl();
        if (cartPayPalReturnUrl != null) {
            stmt.bindString(5, cartPayPalReturnUrl);
        }
 
        String cartPayPalPayPalStatus = entity.getCartPayPalPayPalStatus();
        if (cartPayPalPayPalStatus != null) {
            stmt.bindString(6, cartPayPalPayPalStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CartPayPal readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL text becomes a null field instead of
        // whatever the cursor would return for a missing value.
        CartPayPal entity = new CartPayPal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartPayPalType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cartPayPalCancelUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cartPayPalRedirectUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cartPayPalReturnUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // cartPayPalPayPalStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CartPayPal entity, int offset) {
        // Reloads an existing object in place by calling every setter, so fields that are NULL in
        // the row are reset to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartPayPalType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCartPayPalCancelUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCartPayPalRedirectUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCartPayPalReturnUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCartPayPalPayPalStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CartPayPal entity, long rowId) {
        // Writes the id of the new row, e.g. 12 after inserting into an empty table, onto the
        // object, so getKey and hasKey then report it as saved.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CartPayPal entity) {
        // Gives null for a null entity and also for an entity that was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartPayPal entity) {
        // A null id means the object has no row yet; AbstractDao treats it as new.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to overwrite a loaded instance through the three-argument readEntity
        // instead of building a new object.
        return true;
    }

}
