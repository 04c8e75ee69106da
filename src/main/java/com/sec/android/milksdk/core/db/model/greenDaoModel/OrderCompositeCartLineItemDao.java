/*
 * Maps OrderCompositeCartLineItem objects to rows of a four-column SQLite table holding the
 * object's own id and three Long references. The Properties ordinals, the column order in
 * createTable, the bind indices and the cursor offsets all follow the same 0-3 order, so a column
 * that is added or moved must be changed in all four places together. Entities that pass through
 * this DAO are given the session in attachEntity. _queryShoppingCartSubmissionPayload_LineItems
 * returns every row whose payload reference equals a given id, and it reuses one query that it
 * builds once.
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
 * DAO for table "ORDER_COMPOSITE_CART_LINE_ITEM".
*/
public class OrderCompositeCartLineItemDao extends AbstractDao<OrderCompositeCartLineItem, Long> {

    public static final String TABLENAME = "ORDER_COMPOSITE_CART_LINE_ITEM";

    /**
     * Properties of entity OrderCompositeCartLineItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to "_id". The other three are plain nullable
         * INTEGER columns, and the schema puts no foreign-key constraint on them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderCompositeCartLineItemBaseId = new Property(1, Long.class, "orderCompositeCartLineItemBaseId", false, "ORDER_COMPOSITE_CART_LINE_ITEM_BASE_ID");
        public final static Property OrderCompositeCartLineItemCarrierInfoId = new Property(2, Long.class, "orderCompositeCartLineItemCarrierInfoId", false, "ORDER_COMPOSITE_CART_LINE_ITEM_CARRIER_INFO_ID");
        public final static Property ShoppingCartSubmissionPayloadId = new Property(3, Long.class, "shoppingCartSubmissionPayloadId", false, "SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first payload lookup and reused after that. Its creation is guarded by this
     * DAO's monitor.
     */
    private Query<OrderCompositeCartLineItem> shoppingCartSubmissionPayload_LineItemsQuery;

    public OrderCompositeCartLineItemDao(DaoConfig config) {
        super(config);
    }
    
    public OrderCompositeCartLineItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_COMPOSITE_CART_LINE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_COMPOSITE_CART_LINE_ITEM_BASE_ID\" INTEGER," + // 1: orderCompositeCartLineItemBaseId
                "\"ORDER_COMPOSITE_CART_LINE_ITEM_CARRIER_INFO_ID\" INTEGER," + // 2: orderCompositeCartLineItemCarrierInfoId
                "\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER);"); // 3: shoppingCartSubmissionPayloadId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_COMPOSITE_CART_LINE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderCompositeCartLineItem entity) {
        // The statement object is reused across rows, and null fields are skipped below. Without
        // this reset, a skipped slot would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so SQLite assigns the next rowid to the INTEGER PRIMARY
        // KEY column. updateKeyAfterInsert then copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderCompositeCartLineItemBaseId = entity.getOrderCompositeCartLineItemBaseId();
        if (orderCompositeCartLineItemBaseId != null) {
            stmt.bindLong(2, orderCompositeCartLineItemBaseId);
        }
 
        Long orderCompositeCartLineItemCarrierInfoId = entity.getOrderCompositeCartLineItemCarrierInfoId();
        if (orderCompositeCartLineItemCarrierInfoId != null) {
            stmt.bindLong(3, orderCompositeCartLineItemCarrierInfoId);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(4, shoppingCartSubmissionPayloadId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderCompositeCartLineItem entity) {
        // Binds the same way as the DatabaseStatement overload, for the Android statement type.
        // The two overloads must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orderCompositeCartLineItemBaseId = entity.getOrderCompositeCartLineItemBaseId();
        if (orderCompositeCartLineItemBaseId != null) {
            stmt.bindLong(2, orderCompositeCartLineItemBaseId);
        }
 
        Long orderCompositeCartLineItemCarrierInfoId = entity.getOrderCompositeCartLineItemCarrierInfoId();
        if (orderCompositeCartLineItemCarrierInfoId != null) {
            stmt.bindLong(3, orderCompositeCartLineItemCarrierInfoId);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(4, shoppingCartSubmissionPayloadId);
        }
    }

    @Override
    protected final void attachEntity(OrderCompositeCartLineItem entity) {
        // The base class registers the entity first. Handing the entity the session afterwards
        // lets its own relation and active-entity methods reach the DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. offset is where those columns start in
        // the cursor, so the same code can read a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderCompositeCartLineItem readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before getLong, because getLong cannot report NULL. This
        // keeps a missing reference as null instead of turning it into a number.
        OrderCompositeCartLineItem entity = new OrderCompositeCartLineItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderCompositeCartLineItemBaseId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orderCompositeCartLineItemCarrierInfoId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // shoppingCartSubmissionPayloadId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderCompositeCartLineItem entity, int offset) {
        // Overwrites every field of an existing instance from the row, which refreshes that
        // instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderCompositeCartLineItemBaseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderCompositeCartLineItemCarrierInfoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setShoppingCartSubmissionPayloadId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderCompositeCartLineItem entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Storing it in the entity makes later
        // update or delete calls target that same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderCompositeCartLineItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderCompositeCartLineItem entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "lineItems" to-many relationship of ?. */
    public List<OrderCompositeCartLineItem> _queryShoppingCartSubmissionPayload_LineItems(Long shoppingCartSubmissionPayloadId) {
        synchronized (this) {
            // The null check runs under the lock, so only one query object is ever built. eq(null)
            // only reserves the parameter slot; its value is set on each call below.
            if (shoppingCartSubmissionPayload_LineItemsQuery == null) {
                QueryBuilder<OrderCompositeCartLineItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_LineItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns the calling thread's own copy, so setting the parameter here
        // cannot disturb a lookup running on another thread.
        Query<OrderCompositeCartLineItem> query = shoppingCartSubmissionPayload_LineItemsQuery.forCurrentThread();
        query.setParameter(0, shoppingCartSubmissionPayloadId);
        // Example: with rows whose payload column holds 5, 5 and 7, passing 5 returns the two
        // matching rows.
        return query.list();
    }

}
