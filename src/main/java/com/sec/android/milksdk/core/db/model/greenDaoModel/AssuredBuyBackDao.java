/*
 * Maps AssuredBuyBack objects to and from the two-column ASSURED_BUY_BACK table for greenDAO's
 * AbstractDao, which drives every call: bindValues fills insert and update statements, readKey and
 * readEntity rebuild objects from cursor rows, and updateKeyAfterInsert copies the new SQLite row
 * id into the entity. Properties, the CREATE TABLE text, the bind indices and the cursor offsets
 * all share one column order, so adding or moving a column means editing all four. Entities loaded
 * by an instance built with a DaoSession receive that session in attachEntity.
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
 * DAO for table "ASSURED_BUY_BACK".
*/
public class AssuredBuyBackDao extends AbstractDao<AssuredBuyBack, Long> {

    public static final String TABLENAME = "ASSURED_BUY_BACK";

    /**
     * Properties of entity AssuredBuyBack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals follow the CREATE TABLE column order, and Id is the primary key stored
         * in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartLineItemCompositeCardId = new Property(1, Long.class, "cartLineItemCompositeCardId", false, "CART_LINE_ITEM_COMPOSITE_CARD_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to each entity.
     */
    private DaoSession daoSession;

    public AssuredBuyBackDao(DaoConfig config) {
        super(config);
    }
    
    public AssuredBuyBackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so a row inserted with no
        // bound id gets the next rowid, which updateKeyAfterInsert then writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSURED_BUY_BACK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_COMPOSITE_CARD_ID\" INTEGER);"); // 1: cartLineItemCompositeCardId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSURED_BUY_BACK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssuredBuyBack entity) {
        // Clearing first resets every parameter to NULL, so a null field leaves its column NULL
        // instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based while Property ordinals are 0-based, so ordinal 0 binds at
            // 1 and ordinal 1 at 2.
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssuredBuyBack entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
    }

    @Override
    protected final void attachEntity(AssuredBuyBack entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3 the key
        // comes from column 3 and the card id from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssuredBuyBack readEntity(Cursor cursor, int offset) {
        AssuredBuyBack entity = new AssuredBuyBack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // cartLineItemCompositeCardId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssuredBuyBack entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemCompositeCardId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssuredBuyBack entity, long rowId) {
        // Keeps the in-memory entity in step with the row SQLite just created, so a later update
        // or delete finds it by the same key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssuredBuyBack entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssuredBuyBack entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
