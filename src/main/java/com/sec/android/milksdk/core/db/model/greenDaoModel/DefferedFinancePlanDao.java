/*
 * Maps DefferedFinancePlan objects to the seven-column DEFFERED_FINANCE_PLAN table through
 * greenDAO's AbstractDao. bindValues copies the id, two rates, two month counts and two payments
 * into statement parameters 1 to 7, and the readEntity overloads read them back from cursor
 * columns offset to offset + 6. updateKeyAfterInsert stores SQLite's assigned row id in the
 * entity. The schema, the Properties ordinals, the bind indexes and the cursor offsets must keep
 * one shared order. The session goes only to the base class and entities are never given one, so
 * all access goes through this DAO.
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
 * DAO for table "DEFFERED_FINANCE_PLAN".
*/
public class DefferedFinancePlanDao extends AbstractDao<DefferedFinancePlan, Long> {

    public static final String TABLENAME = "DEFFERED_FINANCE_PLAN";

    /**
     * Properties of entity DefferedFinancePlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0, which readKey and getKey use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AprAfterDeferredPeriod = new Property(1, Double.class, "aprAfterDeferredPeriod", false, "APR_AFTER_DEFERRED_PERIOD");
        public final static Property AprForDeferredPeriod = new Property(2, Double.class, "aprForDeferredPeriod", false, "APR_FOR_DEFERRED_PERIOD");
        /**
         * Integer property in an INTEGER column: written with bindLong, which widens it, and read
         * with getInt.
         */
        public final static Property DeferredPeriodDurationInMonths = new Property(3, Integer.class, "deferredPeriodDurationInMonths", false, "DEFERRED_PERIOD_DURATION_IN_MONTHS");
        public final static Property PostDeferredPeriodDurationInMonths = new Property(4, Integer.class, "postDeferredPeriodDurationInMonths", false, "POST_DEFERRED_PERIOD_DURATION_IN_MONTHS");
        public final static Property FirstMonthlyPayment = new Property(5, Double.class, "firstMonthlyPayment", false, "FIRST_MONTHLY_PAYMENT");
        /**
         * Last ordinal, 6, so bind index 7 and cursor column offset + 6.
         */
        public final static Property MonthlyPayment = new Property(6, Double.class, "monthlyPayment", false, "MONTHLY_PAYMENT");
    }

    public DefferedFinancePlanDao(DaoConfig config) {
        super(config);
    }
    
    public DefferedFinancePlanDao(DaoConfig config, DaoSession daoSession) {
        // Does not keep daoSession, and attachEntity is not overridden, so entities get no
        // session.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets a repeated create call pass when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the order readEntity expects: 0 id, 1 and 2 the rates, 3 and 4
        // the durations, 5 and 6 the payments.
        db.execSQL("CREATE TABLE " + constraint + "\"DEFFERED_FINANCE_PLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APR_AFTER_DEFERRED_PERIOD\" REAL," + // 1: aprAfterDeferredPeriod
                "\"APR_FOR_DEFERRED_PERIOD\" REAL," + // 2: aprForDeferredPeriod
                "\"DEFERRED_PERIOD_DURATION_IN_MONTHS\" INTEGER," + // 3: deferredPeriodDurationInMonths
                "\"POST_DEFERRED_PERIOD_DURATION_IN_MONTHS\" INTEGER," + // 4: postDeferredPeriodDurationInMonths
                "\"FIRST_MONTHLY_PAYMENT\" REAL," + // 5: firstMonthlyPayment
                "\"MONTHLY_PAYMENT\" REAL);"); // 6: monthlyPayment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEFFERED_FINANCE_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefferedFinancePlan entity) {
        // Clearing first makes each null field skipped below bind as NULL rather than keep the
        // value from the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }
 
        Double aprAfterDeferredPeriod = entity.getAprAfterDeferredPeriod();
        if (aprAfterDeferredPeriod != null) {
            stmt.bindDouble(2, aprAfterDeferredPeriod);
        }
 
        Double aprForDeferredPeriod = entity.getAprForDeferredPeriod();
        if (aprForDeferredPeriod != null) {
            stmt.bindDouble(3, aprForDeferredPeriod);
        }
 
        Integer deferredPeriodDurationInMonths = entity.getDeferredPeriodDurationInMonths();
        if (deferredPeriodDurationInMonths != null) {
            // Example: a 12-month period binds as long 12 at index 4, while a null duration is
            // skipped and stored as NULL.
            stmt.bindLong(4, deferredPeriodDurationInMonths);
        }
 
        Integer postDeferredPeriodDurationInMonths = entity.getPostDeferredPeriodDurationInMonths();
        if (postDeferredPeriodDurationInMonths != null) {
            stmt.bindLong(5, postDeferredPeriodDurationInMonths);
        }
 
        Double firstMonthlyPayment = entity.getFirstMonthlyPayment();
        if (firstMonthlyPayment != null) {
            stmt.bindDouble(6, firstMonthlyPayment);
        }
 
        Double monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindDouble(7, monthlyPayment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DefferedFinancePlan entity) {
        // Same bindings as the DatabaseStatement overload, for the framework statement type; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double aprAfterDeferredPeriod = entity.getAprAfterDeferredPeriod();
        if (aprAfterDeferredPeriod != null) {
            stmt.bindDouble(2, aprAfterDeferredPeriod);
        }
 
        Double aprForDeferredPeriod = entity.getAprForDeferredPeriod();
        if (aprForDeferredPeriod != null) {
            stmt.bindDouble(3, aprForDeferredPeriod);
        }
 
        Integer deferredPeriodDurationInMonths = entity.getDeferredPeriodDurationInMonths();
        if (deferredPeriodDurationInMonths != null) {
            stmt.bindLong(4, deferredPeriodDurationInMonths);
        }
 
        Integer postDeferredPeriodDurationInMonths = entity.getPostDeferredPeriodDurationInMonths();
        if (postDeferredPeriodDurationInMonths != null) {
            stmt.bindLong(5, postDeferredPeriodDurationInMonths);
        }
 
        Double firstMonthlyPayment = entity.getFirstMonthlyPayment();
        if (firstMonthlyPayment != null) {
            stmt.bindDouble(6, firstMonthlyPayment);
        }
 
        Double monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindDouble(7, monthlyPayment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DefferedFinancePlan readEntity(Cursor cursor, int offset) {
        // getDouble and getInt cannot return null, so each column is checked for NULL first to
        // keep a missing value null instead of turning it into a number.
        DefferedFinancePlan entity = new DefferedFinancePlan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // aprAfterDeferredPeriod
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // aprForDeferredPeriod
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // deferredPeriodDurationInMonths
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // postDeferredPeriodDurationInMonths
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // firstMonthlyPayment
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // monthlyPayment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DefferedFinancePlan entity, int offset) {
        // Overwrites all seven fields of an existing instance in place, setting any field whose
        // column is NULL back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAprAfterDeferredPeriod(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setAprForDeferredPeriod(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setDeferredPeriodDurationInMonths(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPostDeferredPeriodDurationInMonths(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFirstMonthlyPayment(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setMonthlyPayment(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DefferedFinancePlan entity, long rowId) {
        // Example: when SQLite assigns row id 7, the entity's id becomes 7 and 7 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DefferedFinancePlan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DefferedFinancePlan entity) {
        // Needs a non-null entity; a null id marks a plan that has not been inserted.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
