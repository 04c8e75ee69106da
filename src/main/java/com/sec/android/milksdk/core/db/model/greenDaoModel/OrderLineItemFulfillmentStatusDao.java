/*
 * Maps OrderLineItemFulfillmentStatus entities to rows of a SQLite table through greenDAO's
 * AbstractDao. Each row holds twelve non-null integer flags, a nullable text key and a nullable
 * DETAILED_STATUS_ID link. The static createTable and dropTable methods manage the schema. The two
 * bindValues overloads copy an entity into insert and update statements, and the readEntity
 * methods read cursor rows back into entities; all of them depend on one column order that
 * Properties records. Inserted and loaded entities receive the DAO's session through attachEntity,
 * which enables their own delete, update and refresh. _queryDetailedStatus_OrderFufilllmentStatus
 * returns the rows linked to one DETAILED_STATUS_ID and reuses one compiled query.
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
 * DAO for table "ORDER_LINE_ITEM_FULFILLMENT_STATUS".
*/
public class OrderLineItemFulfillmentStatusDao extends AbstractDao<OrderLineItemFulfillmentStatus, Long> {

    public static final String TABLENAME = "ORDER_LINE_ITEM_FULFILLMENT_STATUS";

    /**
     * Properties of entity OrderLineItemFulfillmentStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 are the column positions used by createTable and by readEntity relative
         * to offset. Bind indexes are the ordinal plus one because SQLite parameters start at 1:
         * Key (ordinal 13) is bound at 14 and DetailedStatusId (14) at 15. Id is the only
         * primary-key property and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Delivered = new Property(1, int.class, "delivered", false, "DELIVERED");
        public final static Property InTransit = new Property(2, int.class, "inTransit", false, "IN_TRANSIT");
        public final static Property Shipped = new Property(3, int.class, "shipped", false, "SHIPPED");
        public final static Property LabelGenerated = new Property(4, int.class, "labelGenerated", false, "LABEL_GENERATED");
        public final static Property BackOrdered = new Property(5, int.class, "backOrdered", false, "BACK_ORDERED");
        public final static Property Preorder = new Property(6, int.class, "preorder", false, "PREORDER");
        public final static Property Refused = new Property(7, int.class, "refused", false, "REFUSED");
        public final static Property Installed = new Property(8, int.class, "installed", false, "INSTALLED");
        public final static Property AtHub = new Property(9, int.class, "atHub", false, "AT_HUB");
        public final static Property OutForDelivery = new Property(10, int.class, "outForDelivery", false, "OUT_FOR_DELIVERY");
        public final static Property PartiallyDelivered = new Property(11, int.class, "partiallyDelivered", false, "PARTIALLY_DELIVERED");
        public final static Property ReplacementInitiated = new Property(12, int.class, "replacementInitiated", false, "REPLACEMENT_INITIATED");
        public final static Property Key = new Property(13, String.class, "key", false, "KEY");
        public final static Property DetailedStatusId = new Property(14, Long.class, "detailedStatusId", false, "DETAILED_STATUS_ID");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity leaves entities
     * detached and their delete, update and refresh throw.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relationship lookup, then shared by every later call.
     */
    private Query<OrderLineItemFulfillmentStatus> detailedStatus_OrderFufilllmentStatusQuery;

    public OrderLineItemFulfillmentStatusDao(DaoConfig config) {
        super(config);
    }
    
    public OrderLineItemFulfillmentStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to both indexes, so a call with true on an
        // existing schema succeeds instead of failing on the first object that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_LINE_ITEM_FULFILLMENT_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DELIVERED\" INTEGER NOT NULL ," + // 1: delivered
                "\"IN_TRANSIT\" INTEGER NOT NULL ," + // 2: inTransit
                "\"SHIPPED\" INTEGER NOT NULL ," + // 3: shipped
                "\"LABEL_GENERATED\" INTEGER NOT NULL ," + // 4: labelGenerated
                "\"BACK_ORDERED\" INTEGER NOT NULL ," + // 5: backOrdered
                "\"PREORDER\" INTEGER NOT NULL ," + // 6: preorder
                "\"REFUSED\" INTEGER NOT NULL ," + // 7: refused
                "\"INSTALLED\" INTEGER NOT NULL ," + // 8: installed
                "\"AT_HUB\" INTEGER NOT NULL ," + // 9: atHub
                "\"OUT_FOR_DELIVERY\" INTEGER NOT NULL ," + // 10: outForDelivery
                "\"PARTIALLY_DELIVERED\" INTEGER NOT NULL ," + // 11: partiallyDelivered
                "\"REPLACEMENT_INITIATED\" INTEGER NOT NULL ," + // 12: replacementInitiated
                "\"KEY\" TEXT," + // 13: key
                "\"DETAILED_STATUS_ID\" INTEGER);"); // 14: detailedStatusId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_LINE_ITEM_FULFILLMENT_STATUS__id" +
                " ON \"ORDER_LINE_ITEM_FULFILLMENT_STATUS\" (\"_id\" ASC);");
        // Only _id and DETAILED_STATUS_ID are indexed here; KEY is not, so lookups by key scan the
        // whole table. The DETAILED_STATUS_ID index serves the relationship query.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_LINE_ITEM_FULFILLMENT_STATUS_DETAILED_STATUS_ID" +
                " ON \"ORDER_LINE_ITEM_FULFILLMENT_STATUS\" (\"DETAILED_STATUS_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_LINE_ITEM_FULFILLMENT_STATUS\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderLineItemFulfillmentStatus entity) {
        // Statements are reused between entities, so the bindings must be cleared first. A null
        // id, key or detailedStatusId is then left unbound and stays NULL instead of keeping the
        // last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When no id is bound, SQLite assigns the next rowid to the INTEGER PRIMARY KEY column on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The twelve flags are primitives, so they are always bound; this matches their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getDelivered());
        stmt.bindLong(3, entity.getInTransit());
        stmt.bindLong(4, entity.getShipped());
        stmt.bindLong(5, entity.getLabelGenerated());
        stmt.bindLong(6, entity.getBackOrdered());
        stmt.bindLong(7, entity.getPreorder());
        stmt.bindLong(8, entity.getRefused());
        stmt.bindLong(9, entity.getInstalled());
        stmt.bindLong(10, entity.getAtHub());
        stmt.bindLong(11, entity.getOutForDelivery());
        stmt.bindLong(12, entity.getPartiallyDelivered());
        stmt.bindLong(13, entity.getReplacementInitiated());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(14, key);
        }
 
        Long detailedStatusId = entity.getDetailedStatusId();
        if (detailedStatusId != null) {
            stmt.bindLong(15, detailedStatusId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderLineItemFulfillmentStatus entity) {
        // Binds the same values as the DatabaseStatement overload, for the platform statement
        // type. Both overloads must change together when a column is added or reordered.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDelivered());
        stmt.bindLong(3, entity.getInTransit());
        stmt.bindLong(4, entity.getShipped());
        stmt.bindLong(5, entity.getLabelGenerated());
        stmt.bindLong(6, entity.getBackOrdered());
        stmt.bindLong(7, entity.getPreorder());
        stmt.bindLong(8, entity.getRefused());
        stmt.bindLong(9, entity.getInstalled());
        stmt.bindLong(10, entity.getAtHub());
        stmt.bindLong(11, entity.getOutForDelivery());
        stmt.bindLong(12, entity.getPartiallyDelivered());
        stmt.bindLong(13, entity.getReplacementInitiated());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(14, key);
        }
 
        Long detailedStatusId = entity.getDetailedStatusId();
        if (detailedStatusId != null) {
            stmt.bindLong(15, detailedStatusId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row; a NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public OrderLineItemFulfillmentStatus readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order. With offset 0, key comes from
        // column 13 and detailedStatusId from column 14. With offset 5 they come from columns 18
        // and 19. The flags are read with getInt and no null check, which their NOT NULL columns
        // permit.
        OrderLineItemFulfillmentStatus entity = new OrderLineItemFulfillmentStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // delivered
            cursor.getInt(offset + 2), // inTransit
            cursor.getInt(offset + 3), // shipped
            cursor.getInt(offset + 4), // labelGenerated
            cursor.getInt(offset + 5), // backOrdered
            cursor.getInt(offset + 6), // preorder
            cursor.getInt(offset + 7), // refused
            cursor.getInt(offset + 8), // installed
            cursor.getInt(offset + 9), // atHub
            cursor.getInt(offset + 10), // outForDelivery
            cursor.getInt(offset + 11), // partiallyDelivered
            cursor.getInt(offset + 12), // replacementInitiated
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // key
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // detailedStatusId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderLineItemFulfillmentStatus entity, int offset) {
        // Refills an existing instance in place from the same column positions as the overload
        // that builds a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDelivered(cursor.getInt(offset + 1));
        entity.setInTransit(cursor.getInt(offset + 2));
        entity.setShipped(cursor.getInt(offset + 3));
        entity.setLabelGenerated(cursor.getInt(offset + 4));
        entity.setBackOrdered(cursor.getInt(offset + 5));
        entity.setPreorder(cursor.getInt(offset + 6));
        entity.setRefused(cursor.getInt(offset + 7));
        entity.setInstalled(cursor.getInt(offset + 8));
        entity.setAtHub(cursor.getInt(offset + 9));
        entity.setOutForDelivery(cursor.getInt(offset + 10));
        entity.setPartiallyDelivered(cursor.getInt(offset + 11));
        entity.setReplacementInitiated(cursor.getInt(offset + 12));
        entity.setKey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDetailedStatusId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderLineItemFulfillmentStatus entity, long rowId) {
        // The rowid of an INTEGER PRIMARY KEY table is the _id value, so after this step the
        // entity holds its stored key and its id-based update and refresh can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderLineItemFulfillmentStatus entity) {
        // Handles a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderLineItemFulfillmentStatus entity) {
        // Needs a non-null entity; an entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the to-many relationship keyed by DETAILED_STATUS_ID. */
    public List<OrderLineItemFulfillmentStatus> _queryDetailedStatus_OrderFufilllmentStatus(Long detailedStatusId) {
        // Locking on the DAO stops concurrent first callers from each building and assigning the
        // shared query.
        synchronized (this) {
            if (detailedStatus_OrderFufilllmentStatusQuery == null) {
                QueryBuilder<OrderLineItemFulfillmentStatus> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter index 0; each call supplies the real value
                // below.
                queryBuilder.where(Properties.DetailedStatusId.eq(null));
                detailedStatus_OrderFufilllmentStatusQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so the setParameter call below
        // cannot change the value another thread is using on the shared query.
        Query<OrderLineItemFulfillmentStatus> query = detailedStatus_OrderFufilllmentStatusQuery.forCurrentThread();
        query.setParameter(0, detailedStatusId);
        // Runs the query now and returns every matching row; an id with no linked rows gives an
        // empty list.
        return query.list();
    }

    @Override
    protected final void attachEntity(OrderLineItemFulfillmentStatus entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which sets the entity's myDao so that its delete,
        // update and refresh work; with a null session they keep throwing DaoException.
        entity.__setDaoSession(daoSession);
    }

}
