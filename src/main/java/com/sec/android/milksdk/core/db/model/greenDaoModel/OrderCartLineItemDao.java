/*
 * Maps OrderCartLineItem to the ORDER_CART_LINE_ITEM table for greenDAO: it creates and drops the
 * table, binds entity fields to statement parameters 1 to 5, and reads cursor columns 0 to 4 back
 * into entities. Besides the plain loads inherited from AbstractDao, it builds a cached deep
 * SELECT that LEFT JOINs the base, inventory status and price tables. loadDeep and queryDeep use
 * it to fill all three relations from one query and mark them resolved on the entity. Deep loading
 * and attachEntity rely on the DaoSession given to the two-argument constructor. It also serves
 * the parent composite item's line item list through a lazily built, per-thread query on
 * ORDER_COMPOSITE_CART_LINE_ITEM_ID.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ORDER_CART_LINE_ITEM".
*/
public class OrderCartLineItemDao extends AbstractDao<OrderCartLineItem, Long> {

    public static final String TABLENAME = "ORDER_CART_LINE_ITEM";

    /**
     * Properties of entity OrderCartLineItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions used by readKey and readEntity, and bind
         * indexes are these plus one; only Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartLineItemBaseId = new Property(1, Long.class, "cartLineItemBaseId", false, "CART_LINE_ITEM_BASE_ID");
        public final static Property InventoryStatusId = new Property(2, Long.class, "inventoryStatusId", false, "INVENTORY_STATUS_ID");
        public final static Property LineItemCostId = new Property(3, Long.class, "lineItemCostId", false, "LINE_ITEM_COST_ID");
        public final static Property OrderCompositeCartLineItemId = new Property(4, Long.class, "orderCompositeCartLineItemId", false, "ORDER_COMPOSITE_CART_LINE_ITEM_ID");
    }

    /**
     * Set only by the two-argument constructor; getSelectDeep and loadCurrentDeep dereference it
     * and attachEntity hands it to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then reused through forCurrentThread.
     */
    private Query<OrderCartLineItem> orderCompositeCartLineItem_LineItemsQuery;

    public OrderCartLineItemDao(DaoConfig config) {
        super(config);
    }
    
    public OrderCartLineItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the same prefix guards the table and every index, so repeated calls on
        // an existing schema do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_CART_LINE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_BASE_ID\" INTEGER," + // 1: cartLineItemBaseId
                "\"INVENTORY_STATUS_ID\" INTEGER," + // 2: inventoryStatusId
                "\"LINE_ITEM_COST_ID\" INTEGER," + // 3: lineItemCostId
                "\"ORDER_COMPOSITE_CART_LINE_ITEM_ID\" INTEGER);"); // 4: orderCompositeCartLineItemId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_CART_LINE_ITEM__id ON \"ORDER_CART_LINE_ITEM\"" +
                " (\"_id\" ASC);");
        // Indexes cover _id and the base, inventory status and price keys that the deep joins
        // match on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_CART_LINE_ITEM_CART_LINE_ITEM_BASE_ID ON \"ORDER_CART_LINE_ITEM\"" +
                " (\"CART_LINE_ITEM_BASE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_CART_LINE_ITEM_INVENTORY_STATUS_ID ON \"ORDER_CART_LINE_ITEM\"" +
                " (\"INVENTORY_STATUS_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_CART_LINE_ITEM_LINE_ITEM_COST_ID ON \"ORDER_CART_LINE_ITEM\"" +
                " (\"LINE_ITEM_COST_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_CART_LINE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderCartLineItem entity) {
        // Clearing first matters because null fields are skipped rather than bound, and a reused
        // statement would otherwise keep the previous entity's values; cleared parameters bind as
        // SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemBaseId = entity.getCartLineItemBaseId();
        if (cartLineItemBaseId != null) {
            stmt.bindLong(2, cartLineItemBaseId);
        }
 
        Long inventoryStatusId = entity.getInventoryStatusId();
        if (inventoryStatusId != null) {
            stmt.bindLong(3, inventoryStatusId);
        }
 
        Long lineItemCostId = entity.getLineItemCostId();
        if (lineItemCostId != null) {
            stmt.bindLong(4, lineItemCostId);
        }
 
        Long orderCompositeCartLineItemId = entity.getOrderCompositeCartLineItemId();
        if (orderCompositeCartLineItemId != null) {
            stmt.bindLong(5, orderCompositeCartLineItemId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must change together when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderCartLineItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemBaseId = entity.getCartLineItemBaseId();
        if (cartLineItemBaseId != null) {
            stmt.bindLong(2, cartLineItemBaseId);
        }
 
        Long inventoryStatusId = entity.getInventoryStatusId();
        if (inventoryStatusId != null) {
            stmt.bindLong(3, inventoryStatusId);
        }
 
        Long lineItemCostId = entity.getLineItemCostId();
        if (lineItemCostId != null) {
            stmt.bindLong(4, lineItemCostId);
        }
 
        Long orderCompositeCartLineItemId = entity.getOrderCompositeCartLineItemId();
        if (orderCompositeCartLineItemId != null) {
            stmt.bindLong(5, orderCompositeCartLineItemId);
        }
    }

    @Override
    protected final void attachEntity(OrderCartLineItem entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session so its lazy getters and its update, delete and
        // refresh work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so the same code can read this entity's columns
        // from inside a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderCartLineItem readEntity(Cursor cursor, int offset) {
        OrderCartLineItem entity = new OrderCartLineItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartLineItemBaseId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // inventoryStatusId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lineItemCostId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // orderCompositeCartLineItemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderCartLineItem entity, int offset) {
        // Overwrites an existing instance in place; column offsets must stay identical to the
        // constructing overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemBaseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setInventoryStatusId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLineItemCostId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOrderCompositeCartLineItemId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderCartLineItem entity, long rowId) {
        // The SQLite row id becomes the entity's id, so an entity inserted with a null id gets the
        // generated value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderCartLineItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OrderCartLineItem entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 
    /**
     * Built once and cached in selectDeep. Column order is this table (T), then base (T0),
     * inventory status (T1) and price (T2), and loadCurrentDeep must read them in exactly this
     * order. The trailing space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCartLineItemBaseDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getOrderLineItemInventoryStatusDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getLineItemPriceDao().getAllColumns());
            builder.append(" FROM ORDER_CART_LINE_ITEM T");
            builder.append(" LEFT JOIN CART_LINE_ITEM_BASE T0 ON T.\"CART_LINE_ITEM_BASE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ORDER_LINE_ITEM_INVENTORY_STATUS T1 ON T.\"INVENTORY_STATUS_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN LINE_ITEM_PRICE T2 ON T.\"LINE_ITEM_COST_ID\"=T2.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected OrderCartLineItem loadCurrentDeep(Cursor cursor, boolean lock) {
        OrderCartLineItem entity = loadCurrent(cursor, 0, lock);
        // Offsets step through the joined row: if this table has 5 columns and the base table has
        // 8, the base is read from column 5 and inventory status from column 13.
        int offset = getAllColumns().length;

        CartLineItemBase base = loadCurrentOther(daoSession.getCartLineItemBaseDao(), cursor, offset);
        // The setters store each joined object and mark its key resolved, so later getter calls do
        // not query again.
        entity.setBase(base);
        offset += daoSession.getCartLineItemBaseDao().getAllColumns().length;

        OrderLineItemInventoryStatus inventoryStatus = loadCurrentOther(daoSession.getOrderLineItemInventoryStatusDao(), cursor, offset);
        entity.setInventoryStatus(inventoryStatus);
        offset += daoSession.getOrderLineItemInventoryStatusDao().getAllColumns().length;

        LineItemPrice lineItemCost = loadCurrentOther(daoSession.getLineItemPriceDao(), cursor, offset);
        entity.setLineItemCost(lineItemCost);

        return entity;    
    }

    /**
     * A null key returns null, no row returns null, and more than one row throws
     * IllegalStateException; the key is passed as a string argument bound to the _id placeholder.
     */
    public OrderCartLineItem loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new OrderCartLineItem objects. */
    public List<OrderCartLineItem> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<OrderCartLineItem> list = new ArrayList<OrderCartLineItem>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries, so
            // each row loads with lock false; the finally block releases it even if a row fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, which leaves the cursor open, this always closes it.
     */
    protected List<OrderCartLineItem> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<OrderCartLineItem> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the deep SELECT. It must start with WHERE or
        // another clause and refer to columns through the T, T0, T1 and T2 aliases.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /** Internal query to resolve the "lineItems" to-many relationship of OrderCompositeCartLineItem. */
    public List<OrderCartLineItem> _queryOrderCompositeCartLineItem_LineItems(Long orderCompositeCartLineItemId) {
        // The query is built once under the DAO lock with a placeholder value; forCurrentThread
        // then returns a per-thread copy whose parameter 0 is set to the requested parent id on
        // every call.
        synchronized (this) {
            if (orderCompositeCartLineItem_LineItemsQuery == null) {
                QueryBuilder<OrderCartLineItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.OrderCompositeCartLineItemId.eq(null));
                orderCompositeCartLineItem_LineItemsQuery = queryBuilder.build();
            }
        }
        Query<OrderCartLineItem> query = orderCompositeCartLineItem_LineItemsQuery.forCurrentThread();
        query.setParameter(0, orderCompositeCartLineItemId);
        return query.list();
    }

    /**
     * Null until the first getSelectDeep call, then holds the cached deep SELECT text.
     */
    private String selectDeep;

}
