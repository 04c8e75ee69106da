/*
 * Maps RmaInfo entities to the SQLite table RMA_INFO for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads copy the five fields into statement parameters,
 * and the two readEntity overloads turn a cursor row back into an entity. The Properties ordinals,
 * the CREATE TABLE column order, the 1-based bind indices and the cursor offsets all have to line
 * up. attachEntity hands the DAO session to each entity so its lazy lists and its delete, refresh
 * and update calls work. _queryRma_RmaInfoList lists the rows whose RMA_INFO_RMA_ID equals a given
 * Rma key.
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
 * DAO for table "RMA_INFO".
*/
public class RmaInfoDao extends AbstractDao<RmaInfo, Long> {

    public static final String TABLENAME = "RMA_INFO";

    /**
     * Properties of entity RmaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary-key flag on ordinal 0 makes id the Long key type the DAO is declared with;
         * it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A plain INTEGER column with no constraint in the CREATE TABLE text, so the stored key is
         * not checked against the RMA table.
         */
        public final static Property RmaInfoRmaId = new Property(1, Long.class, "rmaInfoRmaId", false, "RMA_INFO_RMA_ID");
        public final static Property RmaNumber = new Property(2, String.class, "rmaNumber", false, "RMA_NUMBER");
        public final static Property RmaStatus = new Property(3, String.class, "rmaStatus", false, "RMA_STATUS");
        public final static Property RmaShippingMethod = new Property(4, String.class, "rmaShippingMethod", false, "RMA_SHIPPING_METHOD");
    }

    /**
     * Null after the one-argument constructor, which leaves every attached RmaInfo without a
     * session, so its list getters and delete, refresh and update throw.
     */
    private DaoSession daoSession;

    /**
     * Lazily built and then shared; it is guarded by the lock on this DAO.
     */
    private Query<RmaInfo> rma_RmaInfoListQuery;

    public RmaInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RmaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and is harmless
        // if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RMA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RMA_INFO_RMA_ID\" INTEGER," + // 1: rmaInfoRmaId
                "\"RMA_NUMBER\" TEXT," + // 2: rmaNumber
                "\"RMA_STATUS\" TEXT," + // 3: rmaStatus
                "\"RMA_SHIPPING_METHOD\" TEXT);"); // 4: rmaShippingMethod
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RMA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RmaInfo entity) {
        // Clearing the old bindings first is what makes a skipped null field end up as NULL rather
        // than as a value left over from the last entity.
        stmt.clearBindings();
 
        // Leaving _id unbound for a new entity lets SQLite assign the row id, which
        // updateKeyAfterInsert then stores in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rmaInfoRmaId = entity.getRmaInfoRmaId();
        if (rmaInfoRmaId != null) {
            stmt.bindLong(2, rmaInfoRmaId);
        }
 
        String rmaNumber = entity.getRmaNumber();
        if (rmaNumber != null) {
            // String columns use bindString at ordinal plus one, so rmaNumber at ordinal 2 goes to
            // index 3.
            stmt.bindString(3, rmaNumber);
        }
 
        String rmaStatus = entity.getRmaStatus();
        if (rmaStatus != null) {
            stmt.bindString(4, rmaStatus);
        }
 
        String rmaShippingMethod = entity.getRmaShippingMethod();
        if (rmaShippingMethod != null) {
            stmt.bindString(5, rmaShippingMethod);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RmaInfo entity) {
        // Does the same binding as the DatabaseStatement overload, for the SQLiteStatement type;
        // keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rmaInfoRmaId = entity.getRmaInfoRmaId();
        if (rmaInfoRmaId != null) {
            stmt.bindLong(2, rmaInfoRmaId);
        }
 
        String rmaNumber = entity.getRmaNumber();
        if (rmaNumber != null) {
            stmt.bindString(3, rmaNumber);
        }
 
        String rmaStatus = entity.getRmaStatus();
        if (rmaStatus != null) {
            stmt.bindString(4, rmaStatus);
        }
 
        String rmaShippingMethod = entity.getRmaShippingMethod();
        if (rmaShippingMethod != null) {
            stmt.bindString(5, rmaShippingMethod);
        }
    }

    @Override
    protected final void attachEntity(RmaInfo entity) {
        super.attachEntity(entity);
        // Without this, entities loaded by this DAO could not resolve their to-many lists.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the cursor, so a NULL _id
        // returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RmaInfo readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal; with offset 3, for example, rmaStatus at
        // ordinal 3 comes from cursor column 6.
        RmaInfo entity = new RmaInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rmaInfoRmaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rmaNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rmaStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // rmaShippingMethod
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RmaInfo entity, int offset) {
        // Refills an existing instance in place, for example during a refresh, instead of creating
        // a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRmaInfoRmaId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRmaNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRmaStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRmaShippingMethod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RmaInfo entity, long rowId) {
        // Example: if SQLite assigns row 40, the entity's id becomes 40, and later updates and
        // deletes use that key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RmaInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RmaInfo entity) {
        // True once the entity has been inserted or was loaded with an id.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh on RmaInfo rows.
        return true;
    }
    
    /** Internal query to resolve the "rmaInfoList" to-many relationship of Rma. */
    public List<RmaInfo> _queryRma_RmaInfoList(Long rmaInfoRmaId) {
        // Builds the query only once; synchronized so two threads cannot both create it.
        synchronized (this) {
            if (rma_RmaInfoListQuery == null) {
                QueryBuilder<RmaInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RmaInfoRmaId.eq(null));
                rma_RmaInfoListQuery = queryBuilder.build();
            }
        }
        // A per-thread instance keeps the parameter set on the next line from affecting other
        // threads.
        Query<RmaInfo> query = rma_RmaInfoListQuery.forCurrentThread();
        // Parameter 0 is the RMA_INFO_RMA_ID condition; setting it per call lets the one built
        // query match any Rma key.
        query.setParameter(0, rmaInfoRmaId);
        return query.list();
    }

}
