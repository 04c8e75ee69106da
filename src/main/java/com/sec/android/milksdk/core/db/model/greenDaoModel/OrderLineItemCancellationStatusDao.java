/*
 * Maps OrderLineItemCancellationStatus objects to rows of a SQLite table through greenDAO's
 * AbstractDao. Each row holds four non-null integer flags, a nullable text key and a nullable link
 * id. The static createTable and dropTable methods manage the schema. bindValues writes an
 * entity's fields into insert and update statements, and the readEntity methods build or refill
 * entities from cursor rows; both depend on the single column order that Properties records.
 * Entities that are inserted or loaded receive the DAO's session in attachEntity.
 * _queryDetailedStatus_OrderCancellationStatus lists every row with a given DETAILED_STATUS_ID and
 * reuses one compiled query across calls.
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
 * DAO for table "ORDER_LINE_ITEM_CANCELLATION_STATUS".
*/
public class OrderLineItemCancellationStatusDao extends AbstractDao<OrderLineItemCancellationStatus, Long> {

    public static final String TABLENAME = "ORDER_LINE_ITEM_CANCELLATION_STATUS";

    /**
     * Properties of entity OrderLineItemCancellationStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the column positions in createTable and the cursor indexes
         * relative to offset. Statement bind indexes are the ordinal plus one because SQLite
         * parameters start at 1, so Key (ordinal 5) is bound at 6. Id is the only primary-key
         * property and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cancelled = new Property(1, int.class, "cancelled", false, "CANCELLED");
        public final static Property Cancellable = new Property(2, int.class, "cancellable", false, "CANCELLABLE");
        public final static Property CancelRejected = new Property(3, int.class, "cancelRejected", false, "CANCEL_REJECTED");
        public final static Property CancelInitiated = new Property(4, int.class, "cancelInitiated", false, "CANCEL_INITIATED");
        public final static Property Key = new Property(5, String.class, "key", false, "KEY");
        public final static Property DetailedStatusId = new Property(6, Long.class, "detailedStatusId", false, "DETAILED_STATUS_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    /**
     * Built on the first relationship lookup and reused by every later call.
     */
    private Query<OrderLineItemCancellationStatus> detailedStatus_OrderCancellationStatusQuery;

    public OrderLineItemCancellationStatusDao(DaoConfig config) {
        super(config);
    }
    
    public OrderLineItemCancellationStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on each index, so calling with true against an
        // existing schema succeeds instead of failing on the first object that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_LINE_ITEM_CANCELLATION_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CANCELLED\" INTEGER NOT NULL ," + // 1: cancelled
                "\"CANCELLABLE\" INTEGER NOT NULL ," + // 2: cancellable
                "\"CANCEL_REJECTED\" INTEGER NOT NULL ," + // 3: cancelRejected
                "\"CANCEL_INITIATED\" INTEGER NOT NULL ," + // 4: cancelInitiated
                "\"KEY\" TEXT," + // 5: key
                "\"DETAILED_STATUS_ID\" INTEGER);"); // 6: detailedStatusId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_LINE_ITEM_CANCELLATION_STATUS__id" +
                " ON \"ORDER_LINE_ITEM_CANCELLATION_STATUS\" (\"_id\" ASC);");
        // The KEY and DETAILED_STATUS_ID indexes let lookups on either column avoid a full table
        // scan; the second one serves the relationship query below.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_LINE_ITEM_CANCELLATION_STATUS_KEY" +
                " ON \"ORDER_LINE_ITEM_CANCELLATION_STATUS\" (\"KEY\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_LINE_ITEM_CANCELLATION_STATUS_DETAILED_STATUS_ID" +
                " ON \"ORDER_LINE_ITEM_CANCELLATION_STATUS\" (\"DETAILED_STATUS_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_LINE_ITEM_CANCELLATION_STATUS\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderLineItemCancellationStatus entity) {
        // Statements are reused between entities, so the bindings must be cleared first. A null
        // id, key or detailedStatusId is then left unbound and reads as NULL, instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When no id is bound, SQLite assigns a new rowid to the INTEGER PRIMARY KEY column on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCancelled());
        stmt.bindLong(3, entity.getCancellable());
        stmt.bindLong(4, entity.getCancelRejected());
        stmt.bindLong(5, entity.getCancelInitiated());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
 
        Long detailedStatusId = entity.getDetailedStatusId();
        if (detailedStatusId != null) {
            stmt.bindLong(7, detailedStatusId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderLineItemCancellationStatus entity) {
        // Binds the same values as the DatabaseStatement overload, for the platform statement
        // type. Both overloads must change together whenever a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCancelled());
        stmt.bindLong(3, entity.getCancellable());
        stmt.bindLong(4, entity.getCancelRejected());
        stmt.bindLong(5, entity.getCancelInitiated());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
 
        Long detailedStatusId = entity.getDetailedStatusId();
        if (detailedStatusId != null) {
            stmt.bindLong(7, detailedStatusId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row; a NULL _id
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public OrderLineItemCancellationStatus readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order.
        // With offset 2, for example, key is read from column 7 and detailedStatusId from column
        // 8. The four flags use getInt without a null check, which their NOT NULL columns allow.
        OrderLineItemCancellationStatus entity = new OrderLineItemCancellationStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cancelled
            cursor.getInt(offset + 2), // cancellable
            cursor.getInt(offset + 3), // cancelRejected
            cursor.getInt(offset + 4), // cancelInitiated
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // detailedStatusId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderLineItemCancellationStatus entity, int offset) {
        // Refills an existing instance in place, reading the same column positions as the overload
        // that builds a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCancelled(cursor.getInt(offset + 1));
        entity.setCancellable(cursor.getInt(offset + 2));
        entity.setCancelRejected(cursor.getInt(offset + 3));
        entity.setCancelInitiated(cursor.getInt(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailedStatusId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderLineItemCancellationStatus entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY the rowid is the _id value, so after this step
        // the entity carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderLineItemCancellationStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderLineItemCancellationStatus entity) {
        // Requires a non-null entity, unlike getKey; an entity without an id counts as not yet
        // stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the to-many relationship keyed by DETAILED_STATUS_ID. */
    public List<OrderLineItemCancellationStatus> _queryDetailedStatus_OrderCancellationStatus(Long detailedStatusId) {
        // Locking on the DAO stops two threads from building the shared query at the same time.
        synchronized (this) {
            if (detailedStatus_OrderCancellationStatusQuery == null) {
                QueryBuilder<OrderLineItemCancellationStatus> queryBuilder = queryBuilder();
                // eq(null) only creates a placeholder parameter at index 0; each call sets the
                // real value below.
                queryBuilder.where(Properties.DetailedStatusId.eq(null));
                detailedStatus_OrderCancellationStatusQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // does not disturb other threads that use the shared query.
        Query<OrderLineItemCancellationStatus> query = detailedStatus_OrderCancellationStatusQuery.forCurrentThread();
        query.setParameter(0, detailedStatusId);
        return query.list();
    }

    @Override
    protected final void attachEntity(OrderLineItemCancellationStatus entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the entity receives this DAO's session, which
        // is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

}
