/*
 * Maps RmaInfoTracking entities to and from the RMA_INFO_TRACKING SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long in column _id. The static createTable and dropTable
 * methods manage the schema. The two bindValues overloads write an entity's fields into an insert
 * or update statement, and the two readEntity overloads rebuild an entity from a cursor row. All
 * of them share one column order: a Property's ordinal is its CREATE TABLE position, its bind
 * index is the ordinal plus one, and its cursor column is offset plus the ordinal. The list query
 * fetches rows by their RMA_INFO_TRACKING_RMA_INFO_ID value.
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
 * DAO for table "RMA_INFO_TRACKING".
 */
public class RmaInfoTrackingDao extends AbstractDao<RmaInfoTracking, Long> {

    /**
     * The table name is also written literally into the createTable and dropTable SQL, so renaming
     * it means changing all three places.
     */
    public static final String TABLENAME = "RMA_INFO_TRACKING";

    /**
     * Properties of entity RmaInfoTracking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key (fourth argument true). The first argument must match the
         * column's position in createTable and the bind and cursor indexes below; for example,
         * ordinal 3 for RmaInfoTrackingId means bind index 4 and cursor column offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This is the Long that _queryRmaInfo_RmaInfoTrackingList filters on. Unlike _id, it gets
         * no index in createTable.
         */
        public final static Property RmaInfoTrackingRmaInfoId = new Property(1, Long.class, "rmaInfoTrackingRmaInfoId", false, "RMA_INFO_TRACKING_RMA_INFO_ID");
        public final static Property RmaInfoOrderId = new Property(2, String.class, "rmaInfoOrderId", false, "RMA_INFO_ORDER_ID");
        public final static Property RmaInfoTrackingId = new Property(3, String.class, "rmaInfoTrackingId", false, "RMA_INFO_TRACKING_ID");
        public final static Property RmaInfoLastTimeUpdated = new Property(4, String.class, "rmaInfoLastTimeUpdated", false, "RMA_INFO_LAST_TIME_UPDATED");
        public final static Property RmaInfoFulfillmentCarrierId = new Property(5, String.class, "rmaInfoFulfillmentCarrierId", false, "RMA_INFO_FULFILLMENT_CARRIER_ID");
    }

    /**
     * Built lazily once under the DAO's lock and then reused. Each call takes a per-thread copy,
     * so a parameter set by one thread does not affect another.
     */
    private Query<RmaInfoTracking> rmaInfo_RmaInfoTrackingListQuery;
    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each attached entity.
     */
    private DaoSession daoSession;


    public RmaInfoTrackingDao(DaoConfig config) {
        super(config);
    }

    public RmaInfoTrackingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index statements. With ifNotExists
        // true, a repeated call leaves existing objects alone; with false, execSQL fails if either
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY, SQLite assigns the rowid when the id is left unbound
        // on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"RMA_INFO_TRACKING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RMA_INFO_TRACKING_RMA_INFO_ID\" INTEGER," + // 1: rmaInfoTrackingRmaInfoId
                "\"RMA_INFO_ORDER_ID\" TEXT," + // 2: rmaInfoOrderId
                "\"RMA_INFO_TRACKING_ID\" TEXT," + // 3: rmaInfoTrackingId
                "\"RMA_INFO_LAST_TIME_UPDATED\" TEXT," + // 4: rmaInfoLastTimeUpdated
                "\"RMA_INFO_FULFILLMENT_CARRIER_ID\" TEXT);"); // 5: rmaInfoFulfillmentCarrierId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_RMA_INFO_TRACKING__id" +
                " ON \"RMA_INFO_TRACKING\"" +
                " (\"_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RMA_INFO_TRACKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RmaInfoTracking entity) {
        // Clearing first matters because the statement is reused. Any parameter skipped below for
        // a null field is then bound as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound when it is null lets SQLite pick the primary key, and
            // updateKeyAfterInsert then copies the new row id back into the entity.
            stmt.bindLong(1, id);
        }

        Long rmaInfoTrackingRmaInfoId = entity.getRmaInfoTrackingRmaInfoId();
        if (rmaInfoTrackingRmaInfoId != null) {
            stmt.bindLong(2, rmaInfoTrackingRmaInfoId);
        }

        String rmaInfoOrderId = entity.getRmaInfoOrderId();
        if (rmaInfoOrderId != null) {
            stmt.bindString(3, rmaInfoOrderId);
        }

        String rmaInfoTrackingId = entity.getRmaInfoTrackingId();
        if (rmaInfoTrackingId != null) {
            stmt.bindString(4, rmaInfoTrackingId);
        }

        String rmaInfoLastTimeUpdated = entity.getRmaInfoLastTimeUpdated();
        if (rmaInfoLastTimeUpdated != null) {
            stmt.bindString(5, rmaInfoLastTimeUpdated);
        }

        String rmaInfoFulfillmentCarrierId = entity.getRmaInfoFulfillmentCarrierId();
        if (rmaInfoFulfillmentCarrierId != null) {
            stmt.bindString(6, rmaInfoFulfillmentCarrierId);
        }
    }

    /**
     * Applies the same bindings as the DatabaseStatement overload, but for Android's
     * SQLiteStatement type. Both overloads must change together when a column is added or
     * reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RmaInfoTracking entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long rmaInfoTrackingRmaInfoId = entity.getRmaInfoTrackingRmaInfoId();
        if (rmaInfoTrackingRmaInfoId != null) {
            stmt.bindLong(2, rmaInfoTrackingRmaInfoId);
        }

        String rmaInfoOrderId = entity.getRmaInfoOrderId();
        if (rmaInfoOrderId != null) {
            stmt.bindString(3, rmaInfoOrderId);
        }

        String rmaInfoTrackingId = entity.getRmaInfoTrackingId();
        if (rmaInfoTrackingId != null) {
            stmt.bindString(4, rmaInfoTrackingId);
        }

        String rmaInfoLastTimeUpdated = entity.getRmaInfoLastTimeUpdated();
        if (rmaInfoLastTimeUpdated != null) {
            stmt.bindString(5, rmaInfoLastTimeUpdated);
        }

        String rmaInfoFulfillmentCarrierId = entity.getRmaInfoFulfillmentCarrierId();
        if (rmaInfoFulfillmentCarrierId != null) {
            stmt.bindString(6, rmaInfoFulfillmentCarrierId);
        }
    }

    @Override
    protected final void attachEntity(RmaInfoTracking entity) {
        super.attachEntity(entity);
        // Gives every entity the base class attaches the session it needs for resolving relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, matching Id's ordinal 0. A NULL column yields null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RmaInfoTracking readEntity(Cursor cursor, int offset) {
        // Offset is the index of this table's first column in the cursor, so the same code can
        // read rows whose columns start later. For example, with offset 4 the order id is read
        // from column 6.
        RmaInfoTracking entity = new RmaInfoTracking( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rmaInfoTrackingRmaInfoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rmaInfoOrderId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rmaInfoTrackingId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rmaInfoLastTimeUpdated
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // rmaInfoFulfillmentCarrierId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RmaInfoTracking entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null for each NULL
        // column, rather than only filling in missing values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRmaInfoTrackingRmaInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRmaInfoOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRmaInfoTrackingId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRmaInfoLastTimeUpdated(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRmaInfoFulfillmentCarrierId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RmaInfoTracking entity, long rowId) {
        // Receives the row id from the insert, which for an INTEGER PRIMARY KEY table equals _id.
        // This keeps the entity and its key in step.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RmaInfoTracking entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RmaInfoTracking entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that these entities can be modified in place, for example by
        // updateKeyAfterInsert and by the readEntity overload that refills an instance.
        return true;
    }

    /**
     * Internal query to resolve the "rmaInfoTrackingList" to-many relationship of RmaInfo.
     */
    public List<RmaInfoTracking> _queryRmaInfo_RmaInfoTrackingList(Long rmaInfoTrackingRmaInfoId) {
        // Locking on the DAO ensures only one thread builds and stores the shared query.
        synchronized (this) {
            if (rmaInfo_RmaInfoTrackingListQuery == null) {
                QueryBuilder<RmaInfoTracking> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, which setParameter replaces on
                // each call.
                queryBuilder.where(Properties.RmaInfoTrackingRmaInfoId.eq(null));
                rmaInfo_RmaInfoTrackingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // does not race with other threads using the shared query.
        Query<RmaInfoTracking> query = rmaInfo_RmaInfoTrackingListQuery.forCurrentThread();
        query.setParameter(0, rmaInfoTrackingRmaInfoId);
        // Returns every row whose RMA_INFO_TRACKING_RMA_INFO_ID equals the argument, or an empty
        // list if none match.
        return query.list();
    }

}
