/*
 * Maps EIPFinancePlan objects to the EIPFINANCE_PLAN table, whose columns are a row key, three
 * REAL amounts and an INTEGER duration. The greenDAO base class uses bindValues to copy an entity
 * into an insert or update statement, readKey and readEntity to rebuild or refresh an entity from
 * a cursor row, and updateKeyAfterInsert to store the new row id. Property ordinals, createTable
 * column order, bind indexes (ordinal + 1) and cursor offsets (offset + ordinal) must stay in
 * step.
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
 * DAO for table "EIPFINANCE_PLAN".
*/
public class EIPFinancePlanDao extends AbstractDao<EIPFinancePlan, Long> {

    public static final String TABLENAME = "EIPFINANCE_PLAN";

    /**
     * Properties of entity EIPFinancePlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals fix positions: FirstMontlyPayment (ordinal 4) is bound at index 5 and read from
         * cursor column offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Apr = new Property(1, Double.class, "apr", false, "APR");
        public final static Property DurationInMonths = new Property(2, Integer.class, "durationInMonths", false, "DURATION_IN_MONTHS");
        public final static Property MonthlyPayment = new Property(3, Double.class, "monthlyPayment", false, "MONTHLY_PAYMENT");
        public final static Property FirstMontlyPayment = new Property(4, Double.class, "firstMontlyPayment", false, "FIRST_MONTLY_PAYMENT");
    }

    public EIPFinancePlanDao(DaoConfig config) {
        super(config);
    }
    
    public EIPFinancePlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Double fields map to REAL and the Integer duration to INTEGER; no column except _id has
        // a constraint, so every value column can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EIPFINANCE_PLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APR\" REAL," + // 1: apr
                "\"DURATION_IN_MONTHS\" INTEGER," + // 2: durationInMonths
                "\"MONTHLY_PAYMENT\" REAL," + // 3: monthlyPayment
                "\"FIRST_MONTLY_PAYMENT\" REAL);"); // 4: firstMontlyPayment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EIPFINANCE_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EIPFinancePlan entity) {
        // Clearing makes each null field skipped below go in as SQL NULL rather than a value bound
        // for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double apr = entity.getApr();
        if (apr != null) {
            stmt.bindDouble(2, apr);
        }
 
        Integer durationInMonths = entity.getDurationInMonths();
        if (durationInMonths != null) {
            // The Integer is widened to long for binding and read back with getInt, e.g. 24 months
            // is bound as 24L and read as 24.
            stmt.bindLong(3, durationInMonths);
        }
 
        Double monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindDouble(4, monthlyPayment);
        }
 
        Double firstMontlyPayment = entity.getFirstMontlyPayment();
        if (firstMontlyPayment != null) {
            stmt.bindDouble(5, firstMontlyPayment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EIPFinancePlan entity) {
        // Same indexes and types as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double apr = entity.getApr();
        if (apr != null) {
            stmt.bindDouble(2, apr);
        }
 
        Integer durationInMonths = entity.getDurationInMonths();
        if (durationInMonths != null) {
            stmt.bindLong(3, durationInMonths);
        }
 
        Double monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindDouble(4, monthlyPayment);
        }
 
        Double firstMontlyPayment = entity.getFirstMontlyPayment();
        if (firstMontlyPayment != null) {
            stmt.bindDouble(5, firstMontlyPayment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EIPFinancePlan readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns from offset, e.g. with offset 2 the id comes from column
        // 2 and firstMontlyPayment from column 6; each NULL column becomes a null field rather
        // than 0.
        EIPFinancePlan entity = new EIPFinancePlan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // apr
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // durationInMonths
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // monthlyPayment
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4) // firstMontlyPayment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EIPFinancePlan entity, int offset) {
        // Refreshes an existing instance in place with the same column layout as the readEntity
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApr(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setDurationInMonths(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMonthlyPayment(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setFirstMontlyPayment(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EIPFinancePlan entity, long rowId) {
        // Stores the row id SQLite assigned on insert so the entity can be updated or deleted by
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EIPFinancePlan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EIPFinancePlan entity) {
        // Requires a non-null entity; true once an id is set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; the entity exposes setters, which updateKeyAfterInsert and the in-place
        // readEntity use.
        return true;
    }

}
