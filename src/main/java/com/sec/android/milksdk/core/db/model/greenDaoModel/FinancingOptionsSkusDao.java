/*
 * Maps FinancingOptionsSkus to FINANCING_OPTIONS_SKUS, which has two columns, _id and
 * FINANCING_OPTIONS_ID, and serves the child lookup behind FinancingOptions' financingEligibleSkus
 * list. Neither this DAO nor its entity keeps a session, so there is no attachEntity override. The
 * lookup builds one parameterized query on first use and then reuses it, giving each thread its
 * own copy before binding the parent id.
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
 * DAO for table "FINANCING_OPTIONS_SKUS".
*/
public class FinancingOptionsSkusDao extends AbstractDao<FinancingOptionsSkus, Long> {

    public static final String TABLENAME = "FINANCING_OPTIONS_SKUS";

    /**
     * Properties of entity FinancingOptionsSkus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 fixes the bind index at 2 and the cursor column at offset + 1.
         */
        public final static Property FinancingOptionsId = new Property(1, Long.class, "financingOptionsId", false, "FINANCING_OPTIONS_ID");
    }

    /**
     * Built once under the DAO's lock and shared by all threads; it is only ever used through
     * forCurrentThread, since calling setParameter on the shared instance would change it for
     * everyone.
     */
    private Query<FinancingOptionsSkus> financingOptions_FinancingEligibleSkusQuery;

    public FinancingOptionsSkusDao(DaoConfig config) {
        super(config);
    }
    
    public FinancingOptionsSkusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FINANCING_OPTIONS_ID is a plain INTEGER with no REFERENCES clause, so SQLite does not
        // check that the parent row exists.
        db.execSQL("CREATE TABLE " + constraint + "\"FINANCING_OPTIONS_SKUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FINANCING_OPTIONS_ID\" INTEGER);"); // 1: financingOptionsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCING_OPTIONS_SKUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FinancingOptionsSkus entity) {
        // Unbound indices become NULL: an entity with id 4 and no parent binds 4 at index 1 and
        // leaves index 2 NULL. Clearing first keeps a reused statement from carrying over the
        // previous row's parent id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long financingOptionsId = entity.getFinancingOptionsId();
        if (financingOptionsId != null) {
            stmt.bindLong(2, financingOptionsId);
        }
    }

    /**
     * Same bindings for the platform statement type; keep it in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FinancingOptionsSkus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long financingOptionsId = entity.getFinancingOptionsId();
        if (financingOptionsId != null) {
            stmt.bindLong(2, financingOptionsId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FinancingOptionsSkus readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: with offset 0 the id comes from column 0 and
        // financingOptionsId from column 1, and a joined cursor shifts both by the same offset.
        FinancingOptionsSkus entity = new FinancingOptionsSkus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // financingOptionsId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FinancingOptionsSkus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFinancingOptionsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FinancingOptionsSkus entity, long rowId) {
        // Stores the SQLite rowid in the entity, so an entity inserted with a null id leaves
        // holding its real key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FinancingOptionsSkus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FinancingOptionsSkus entity) {
        // Dereferences the entity, so the caller must pass a non-null one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "financingEligibleSkus" to-many relationship of FinancingOptions. */
    public List<FinancingOptionsSkus> _queryFinancingOptions_FinancingEligibleSkus(Long financingOptionsId) {
        synchronized (this) {
            if (financingOptions_FinancingEligibleSkusQuery == null) {
                QueryBuilder<FinancingOptionsSkus> queryBuilder = queryBuilder();
                // The null here only holds the place of parameter 0, which setParameter replaces
                // with the caller's parent id on every call.
                queryBuilder.where(Properties.FinancingOptionsId.eq(null));
                financingOptions_FinancingEligibleSkusQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so concurrent callers with
        // different parent ids do not overwrite each other's parameter.
        Query<FinancingOptionsSkus> query = financingOptions_FinancingEligibleSkusQuery.forCurrentThread();
        query.setParameter(0, financingOptionsId);
        return query.list();
    }

}
