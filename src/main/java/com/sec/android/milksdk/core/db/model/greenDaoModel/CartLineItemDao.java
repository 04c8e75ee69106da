/*
 * Maps CartLineItem objects to the CART_LINE_ITEM table, which has an id, four optional numeric id
 * columns and a required MUST_SHIP_WITH_PARENT flag. The DDL methods create and drop the table,
 * and bindValues writes an entity into a statement in column order. The readEntity methods rebuild
 * one from a cursor in that same order, so the column positions in createTable, Properties,
 * bindValues and readEntity must all agree. attachEntity hands the owning DaoSession to every
 * entity that AbstractDao tracks. _queryCompositeCartLineItem_CartLineItems lists the rows whose
 * CART_LINE_ITEM_COMPOSITE_CARD_ID equals a given value, and it builds its query only once and
 * shares it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "CART_LINE_ITEM".
*/
public class CartLineItemDao extends AbstractDao<CartLineItem, Long> {

    public static final String TABLENAME = "CART_LINE_ITEM";

    /**
     * Properties of entity CartLineItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position (0 here), which readEntity adds to its
         * cursor offset and bindValues uses plus one as the bind index; true marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartLineItemCompositeCardId = new Property(1, Long.class, "cartLineItemCompositeCardId", false, "CART_LINE_ITEM_COMPOSITE_CARD_ID");
        public final static Property CartLineItemLineItemCostId = new Property(2, Long.class, "cartLineItemLineItemCostId", false, "CART_LINE_ITEM_LINE_ITEM_COST_ID");
        /**
         * A primitive boolean, so it can never be null; it is stored as 1 or 0 in a NOT NULL
         * INTEGER column.
         */
        public final static Property MustShipWithParent = new Property(3, boolean.class, "mustShipWithParent", false, "MUST_SHIP_WITH_PARENT");
        public final static Property CartLineItemInventoryStatusId = new Property(4, Long.class, "cartLineItemInventoryStatusId", false, "CART_LINE_ITEM_INVENTORY_STATUS_ID");
        public final static Property CartLineItemBaseId = new Property(5, Long.class, "cartLineItemBaseId", false, "CART_LINE_ITEM_BASE_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relation lookup and then reused; it holds a placeholder parameter,
     * not a real value.
     */
    private Query<CartLineItem> compositeCartLineItem_CartLineItemsQuery;

    public CartLineItemDao(DaoConfig config) {
        super(config);
    }
    
    public CartLineItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except MUST_SHIP_WITH_PARENT accepts NULL, matching the Long getters that
        // bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_LINE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_COMPOSITE_CARD_ID\" INTEGER," + // 1: cartLineItemCompositeCardId
                "\"CART_LINE_ITEM_LINE_ITEM_COST_ID\" INTEGER," + // 2: cartLineItemLineItemCostId
                "\"MUST_SHIP_WITH_PARENT\" INTEGER NOT NULL," + // 3: mustShipWithParent
                "\"CART_LINE_ITEM_INVENTORY_STATUS_ID\" INTEGER," + // 4: cartLineItemInventoryStatusId
                "\"CART_LINE_ITEM_BASE_ID\" INTEGER);"); // 5: cartLineItemBaseId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_LINE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartLineItem entity) {
        // Clearing first keeps values bound for a previous entity on this reused statement from
        // leaking into columns whose getter now returns null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
 
        Long cartLineItemLineItemCostId = entity.getCartLineItemLineItemCostId();
        if (cartLineItemLineItemCostId != null) {
            stmt.bindLong(3, cartLineItemLineItemCostId);
        }
        // Always bound, because the column is NOT NULL: true becomes 1L and false becomes 0L.
        stmt.bindLong(4, entity.getMustShipWithParent() ? 1L: 0L);
 
        Long cartLineItemInventoryStatusId = entity.getCartLineItemInventoryStatusId();
        if (cartLineItemInventoryStatusId != null) {
            stmt.bindLong(5, cartLineItemInventoryStatusId);
        }
 
        Long cartLineItemBaseId = entity.getCartLineItemBaseId();
        if (cartLineItemBaseId != null) {
            stmt.bindLong(6, cartLineItemBaseId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CartLineItem entity) {
        // Same binding for Android's own SQLiteStatement; the two overloads must stay identical so
        // a row comes out the same whichever statement type AbstractDao uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
 
        Long cartLineItemLineItemCostId = entity.getCartLineItemLineItemCostId();
        if (cartLineItemLineItemCostId != null) {
            stmt.bindLong(3, cartLineItemLineItemCostId);
        }
        stmt.bindLong(4, entity.getMustShipWithParent() ? 1L: 0L);
 
        Long cartLineItemInventoryStatusId = entity.getCartLineItemInventoryStatusId();
        if (cartLineItemInventoryStatusId != null) {
            stmt.bindLong(5, cartLineItemInventoryStatusId);
        }
 
        Long cartLineItemBaseId = entity.getCartLineItemBaseId();
        if (cartLineItemBaseId != null) {
            stmt.bindLong(6, cartLineItemBaseId);
        }
    }

    @Override
    protected final void attachEntity(CartLineItem entity) {
        // The superclass registers the entity first; the session is then passed to the entity so
        // it can reach related data through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so a joined query can hold
        // more than one entity per row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CartLineItem readEntity(Cursor cursor, int offset) {
        // Argument order has to match CartLineItem's full constructor and the column order of
        // createTable, e.g. offset 0 reads _id at 0 and CART_LINE_ITEM_BASE_ID at 5.
        CartLineItem entity = new CartLineItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartLineItemCompositeCardId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cartLineItemLineItemCostId
            cursor.getShort(offset + 3) != 0, // mustShipWithParent
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // cartLineItemInventoryStatusId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // cartLineItemBaseId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CartLineItem entity, int offset) {
        // Overwrites an existing object field by field; AbstractDao uses this form when it reloads
        // an instance instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemCompositeCardId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCartLineItemLineItemCostId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setMustShipWithParent(cursor.getShort(offset + 3) != 0);
        entity.setCartLineItemInventoryStatusId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCartLineItemBaseId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CartLineItem entity, long rowId) {
        // Copies the row id of the insert onto the entity, so an object saved with a null id has
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CartLineItem entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartLineItem entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that loaded instances may be overwritten in place through the
        // three-argument readEntity.
        return true;
    }
    
    /** Internal query to resolve the "cartLineItems" to-many relationship of ?. */
    public List<CartLineItem> _queryCompositeCartLineItem_CartLineItems(Long cartLineItemCompositeCardId) {
        // Locking on the DAO makes sure that only one thread builds and stores the shared query,
        // even when the first calls arrive together.
        synchronized (this) {
            if (compositeCartLineItem_CartLineItemsQuery == null) {
                QueryBuilder<CartLineItem> queryBuilder = queryBuilder();
                // The null is only a placeholder that creates the single parameter, index 0, which
                // setParameter fills in below.
                queryBuilder.where(Properties.CartLineItemCompositeCardId.eq(null));
                compositeCartLineItem_CartLineItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here does not
        // change a lookup running on another thread.
        Query<CartLineItem> query = compositeCartLineItem_CartLineItemsQuery.forCurrentThread();
        query.setParameter(0, cartLineItemCompositeCardId);
        // Runs the query for this one value, e.g. 7 returns every CartLineItem whose
        // CART_LINE_ITEM_COMPOSITE_CARD_ID is 7, and an empty list when no row matches.
        return query.list();
    }

}
