/*
 * Maps SubscriptionOrderIds entities to the SUBSCRIPTION_ORDER_IDS table through greenDAO's
 * AbstractDao, keyed by the string ID column. Writes bind the three fields as parameters 1 to 3.
 * Reads take cursor columns offset+0 to offset+2 in that same order, so the Properties positions,
 * the CREATE TABLE column list, the bind indexes and the read offsets must stay aligned.
 * _querySubscription_SubscriptionOrderIds returns the rows for one subscription id. It builds a
 * query once, caches it in a shared field under a lock, then runs a per-thread copy with the id
 * bound.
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
 * DAO for table "SUBSCRIPTION_ORDER_IDS".
*/
public class SubscriptionOrderIdsDao extends AbstractDao<SubscriptionOrderIds, String> {

    /**
     * Also written literally, in quotes, in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "SUBSCRIPTION_ORDER_IDS";

    /**
     * Properties of entity SubscriptionOrderIds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 with the true flag makes ID the primary key; positions 1 and 2 are the link's
         * two foreign ids.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property SubscriptionId = new Property(1, String.class, "subscriptionId", false, "SUBSCRIPTION_ID");
        public final static Property SubscriptionOrderId = new Property(2, String.class, "subscriptionOrderId", false, "SUBSCRIPTION_ORDER_ID");
    }

    /**
     * Built lazily on the first lookup and then reused by every call on this DAO, so it is shared
     * state across threads.
     */
    private Query<SubscriptionOrderIds> subscription_SubscriptionOrderIdsQuery;

    public SubscriptionOrderIdsDao(DaoConfig config) {
        super(config);
    }
    
    public SubscriptionOrderIdsDao(DaoConfig config, DaoSession daoSession) {
        // Unlike SubscriptionDao, the session is not kept and no attachEntity override exists, so
        // these entities never receive a session.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // re-running on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIPTION_ORDER_IDS\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SUBSCRIPTION_ID\" TEXT," + // 1: subscriptionId
                "\"SUBSCRIPTION_ORDER_ID\" TEXT);"); // 2: subscriptionOrderId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SUBSCRIPTION_ORDER_IDS_ID ON \"SUBSCRIPTION_ORDER_IDS\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIPTION_ORDER_IDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscriptionOrderIds entity) {
        // The statement is reused across rows, and null fields are skipped rather than bound, so
        // clearing is what turns a null field into SQL NULL instead of the previous row's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String subscriptionId = entity.getSubscriptionId();
        if (subscriptionId != null) {
            stmt.bindString(2, subscriptionId);
        }
 
        String subscriptionOrderId = entity.getSubscriptionOrderId();
        if (subscriptionOrderId != null) {
            stmt.bindString(3, subscriptionOrderId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscriptionOrderIds entity) {
        // Same three bindings as the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String subscriptionId = entity.getSubscriptionId();
        if (subscriptionId != null) {
            stmt.bindString(2, subscriptionId);
        }
 
        String subscriptionOrderId = entity.getSubscriptionOrderId();
        if (subscriptionOrderId != null) {
            stmt.bindString(3, subscriptionOrderId);
        }
    }

    @Override
    public String getKey(SubscriptionOrderIds entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubscriptionOrderIds entity) {
        // Reads entity directly, so a null entity raises NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override    
    public SubscriptionOrderIds readEntity(Cursor cursor, int offset) {
        // offset is the first of this entity's columns in the cursor row. With offset 0, ID is
        // column 0 and SUBSCRIPTION_ORDER_ID is column 2. NULL columns become null fields.
        SubscriptionOrderIds entity = new SubscriptionOrderIds(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subscriptionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // subscriptionOrderId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubscriptionOrderIds entity, int offset) {
        // Overwrites all three fields of an existing instance, key included, from the same
        // offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubscriptionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubscriptionOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SubscriptionOrderIds entity, long rowId) {
        // The caller-set string id is the key; rowId is SQLite's internal row number and is
        // ignored.
        return entity.getId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only ID at offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /** Internal query for the SubscriptionOrderIds rows that belong to the given subscription id. */
    public List<SubscriptionOrderIds> _querySubscription_SubscriptionOrderIds(String subscriptionId) {
        // The lock covers only the check and build, so two threads cannot both build and assign
        // the cached query. Getting the thread copy and listing happen outside it.
        synchronized (this) {
            if (subscription_SubscriptionOrderIdsQuery == null) {
                QueryBuilder<SubscriptionOrderIds> queryBuilder = queryBuilder();
                // The value given here is replaced on every call through setParameter at index 0,
                // which lets one built query serve any subscription id.
                queryBuilder.where(Properties.SubscriptionId.eq(null));
                subscription_SubscriptionOrderIdsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns the calling thread's own instance, so setting the parameter
        // here does not change a query another thread is running.
        Query<SubscriptionOrderIds> query = subscription_SubscriptionOrderIdsQuery.forCurrentThread();
        query.setParameter(0, subscriptionId);
        // Returns all rows whose SUBSCRIPTION_ID equals the given id, read through readEntity.
        return query.list();
    }

}
