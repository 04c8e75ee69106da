/*
 * Maps ReturnInfo entities to the RETURN_INFO table, and also answers the lookup Rma uses to load
 * its return lines. Writes go through bindValues at positions 1 to 5, and reads go through
 * readEntity at cursor columns offset+0 to offset+4. After an insert, the SQLite row id is copied
 * into the entity. _queryRma_ReturnInfoList builds a query on RETURN_INFO_RMA_ID once and caches
 * it in a field shared by all threads. Each caller then gets a per-thread copy with the RMA id
 * filled in.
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
 * DAO for table "RETURN_INFO".
*/
public class ReturnInfoDao extends AbstractDao<ReturnInfo, Long> {

    public static final String TABLENAME = "RETURN_INFO";

    /**
     * Properties of entity ReturnInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This column links a row to an Rma: the cached relation query filters on it, comparing it
         * with Rma.id.
         */
        public final static Property ReturnInfoRmaId = new Property(1, Long.class, "returnInfoRmaId", false, "RETURN_INFO_RMA_ID");
        public final static Property ReturnInfolineItemId = new Property(2, String.class, "returnInfolineItemId", false, "RETURN_INFOLINE_ITEM_ID");
        /**
         * An Integer in the entity, but written with bindLong and read with getInt, and stored in
         * an INTEGER column.
         */
        public final static Property ReturnInfoQuantity = new Property(3, Integer.class, "returnInfoQuantity", false, "RETURN_INFO_QUANTITY");
        public final static Property ReturnInfoReason = new Property(4, String.class, "returnInfoReason", false, "RETURN_INFO_REASON");
    }

    /**
     * Null until the first relation lookup, then holds the built query for reuse. It is created
     * under a lock on this DAO.
     */
    private Query<ReturnInfo> rma_ReturnInfoListQuery;

    public ReturnInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ReturnInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No foreign key constraint is declared, so the database accepts a RETURN_INFO_RMA_ID that
        // matches no Rma.
        db.execSQL("CREATE TABLE " + constraint + "\"RETURN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RETURN_INFO_RMA_ID\" INTEGER," + // 1: returnInfoRmaId
                "\"RETURN_INFOLINE_ITEM_ID\" TEXT," + // 2: returnInfolineItemId
                "\"RETURN_INFO_QUANTITY\" INTEGER," + // 3: returnInfoQuantity
                "\"RETURN_INFO_REASON\" TEXT);"); // 4: returnInfoReason
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RETURN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReturnInfo entity) {
        // Clearing bindings first makes each skipped null field a SQL NULL, instead of leaving the
        // previous entity's value on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long returnInfoRmaId = entity.getReturnInfoRmaId();
        if (returnInfoRmaId != null) {
            stmt.bindLong(2, returnInfoRmaId);
        }
 
        String returnInfolineItemId = entity.getReturnInfolineItemId();
        if (returnInfolineItemId != null) {
            stmt.bindString(3, returnInfolineItemId);
        }
 
        Integer returnInfoQuantity = entity.getReturnInfoQuantity();
        if (returnInfoQuantity != null) {
            // bindLong widens the Integer, so a quantity of 3 is stored as the integer 3.
            stmt.bindLong(4, returnInfoQuantity);
        }
 
        String returnInfoReason = entity.getReturnInfoReason();
        if (returnInfoReason != null) {
            stmt.bindString(5, returnInfoReason);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReturnInfo entity) {
        // Uses the same positions as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long returnInfoRmaId = entity.getReturnInfoRmaId();
        if (returnInfoRmaId != null) {
            stmt.bindLong(2, returnInfoRmaId);
        }
 
        String returnInfolineItemId = entity.getReturnInfolineItemId();
        if (returnInfolineItemId != null) {
            stmt.bindString(3, returnInfolineItemId);
        }
 
        Integer returnInfoQuantity = entity.getReturnInfoQuantity();
        if (returnInfoQuantity != null) {
            stmt.bindLong(4, returnInfoQuantity);
        }
 
        String returnInfoReason = entity.getReturnInfoReason();
        if (returnInfoReason != null) {
            stmt.bindString(5, returnInfoReason);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null when the key cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReturnInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+4 in Property order, turning NULL cells into null.
        // Quantity comes back through getInt as an Integer.
        ReturnInfo entity = new ReturnInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // returnInfoRmaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // returnInfolineItemId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // returnInfoQuantity
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // returnInfoReason
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReturnInfo entity, int offset) {
        // Overwrites every field of the given instance, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReturnInfoRmaId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReturnInfolineItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReturnInfoQuantity(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReturnInfoReason(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReturnInfo entity, long rowId) {
        // The SQLite row id, for example 42, becomes the entity's id, so later update or delete
        // calls target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReturnInfo entity) {
        // A null entity gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReturnInfo entity) {
        // No id means the entity was never inserted.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "returnInfoList" to-many relationship of Rma. */
    public List<ReturnInfo> _queryRma_ReturnInfoList(Long returnInfoRmaId) {
        // The lock covers only the creation of the cached query, so two first callers cannot both
        // build and store one.
        synchronized (this) {
            if (rma_ReturnInfoListQuery == null) {
                QueryBuilder<ReturnInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real RMA id is supplied on each
                // call.
                queryBuilder.where(Properties.ReturnInfoRmaId.eq(null));
                rma_ReturnInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance bound to the calling thread, so setting its
        // parameter does not change the value another thread is using.
        Query<ReturnInfo> query = rma_ReturnInfoListQuery.forCurrentThread();
        // For example, an Rma with id 5 passes 5 here and gets every RETURN_INFO row whose
        // RETURN_INFO_RMA_ID is 5.
        query.setParameter(0, returnInfoRmaId);
        return query.list();
    }

}
