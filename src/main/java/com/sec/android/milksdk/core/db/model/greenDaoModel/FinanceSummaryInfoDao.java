/*
 * Maps FinanceSummaryInfo entities to the FINANCE_SUMMARY_INFO table for greenDAO's AbstractDao,
 * binding the three Long columns on write and reading them back from cursors. This DAO keeps the
 * DaoSession it was built with and hands it to each entity it attaches, which lets the entity
 * lazily load its two Currency rows. The two foreign key columns are plain INTEGER columns, so the
 * table accepts ids that have no Currency row.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FINANCE_SUMMARY_INFO".
*/
public class FinanceSummaryInfoDao extends AbstractDao<FinanceSummaryInfo, Long> {

    public static final String TABLENAME = "FINANCE_SUMMARY_INFO";

    /**
     * Properties of entity FinanceSummaryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset step and the ordinal plus one is the bind index; keep
         * these in step with createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FinanceSummaryInfoMonthlyId = new Property(1, Long.class, "financeSummaryInfoMonthlyId", false, "FINANCE_SUMMARY_INFO_MONTHLY_ID");
        public final static Property FinanceSummaryInfoTotalId = new Property(2, Long.class, "financeSummaryInfoTotalId", false, "FINANCE_SUMMARY_INFO_TOTAL_ID");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity then passes null, and the
     * entity stays detached.
     */
    private DaoSession daoSession;

    public FinanceSummaryInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FinanceSummaryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can give the session to each entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both foreign key columns are nullable INTEGER with no REFERENCES clause, so SQLite does
        // not check them against the Currency table.
        db.execSQL("CREATE TABLE " + constraint + "\"FINANCE_SUMMARY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FINANCE_SUMMARY_INFO_MONTHLY_ID\" INTEGER," + // 1: financeSummaryInfoMonthlyId
                "\"FINANCE_SUMMARY_INFO_TOTAL_ID\" INTEGER);"); // 2: financeSummaryInfoTotalId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCE_SUMMARY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FinanceSummaryInfo entity) {
        // Clearing first makes a null field bind as NULL instead of keeping the previous entity's
        // value on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long financeSummaryInfoMonthlyId = entity.getFinanceSummaryInfoMonthlyId();
        if (financeSummaryInfoMonthlyId != null) {
            stmt.bindLong(2, financeSummaryInfoMonthlyId);
        }
 
        Long financeSummaryInfoTotalId = entity.getFinanceSummaryInfoTotalId();
        if (financeSummaryInfoTotalId != null) {
            // Index 3 is column ordinal 2, the total foreign key.
            stmt.bindLong(3, financeSummaryInfoTotalId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FinanceSummaryInfo entity) {
        // Mirrors the DatabaseStatement overload above; both must bind the same columns at the
        // same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long financeSummaryInfoMonthlyId = entity.getFinanceSummaryInfoMonthlyId();
        if (financeSummaryInfoMonthlyId != null) {
            stmt.bindLong(2, financeSummaryInfoMonthlyId);
        }
 
        Long financeSummaryInfoTotalId = entity.getFinanceSummaryInfoTotalId();
        if (financeSummaryInfoTotalId != null) {
            stmt.bindLong(3, financeSummaryInfoTotalId);
        }
    }

    @Override
    protected final void attachEntity(FinanceSummaryInfo entity) {
        // The base attach step runs first; then the session is set, so the entity's relation
        // getters, delete, refresh and update work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FinanceSummaryInfo readEntity(Cursor cursor, int offset) {
        // For example, with offset 0, column 0 becomes id, column 1 the monthly key and column 2
        // the total key; NULL columns become null.
        FinanceSummaryInfo entity = new FinanceSummaryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // financeSummaryInfoMonthlyId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // financeSummaryInfoTotalId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FinanceSummaryInfo entity, int offset) {
        // Overwrites all three fields of an existing instance in place, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFinanceSummaryInfoMonthlyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFinanceSummaryInfoTotalId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FinanceSummaryInfo entity, long rowId) {
        // Copies the SQLite row id into the entity, so it has its key right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FinanceSummaryInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FinanceSummaryInfo entity) {
        // A null id marks the entity as not yet inserted.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
