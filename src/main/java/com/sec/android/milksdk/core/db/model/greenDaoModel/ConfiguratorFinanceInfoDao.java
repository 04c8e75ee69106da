/*
 * Stores and loads ConfiguratorFinanceInfo entities in the CONFIGURATOR_FINANCE_INFO table through
 * greenDAO's AbstractDao. createTable fixes six columns in the same order as the Properties
 * ordinals. The two bindValues overloads write fields into statements at ordinal plus one, and the
 * readEntity overloads read them back from offset plus ordinal. Null fields become SQL NULL on the
 * way in and come back as null, never as zero. After an insert, updateKeyAfterInsert gives the
 * entity the row id, and getKey and hasKey report it.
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
 * DAO for table "CONFIGURATOR_FINANCE_INFO".
*/
public class ConfiguratorFinanceInfoDao extends AbstractDao<ConfiguratorFinanceInfo, Long> {

    public static final String TABLENAME = "CONFIGURATOR_FINANCE_INFO";

    /**
     * Properties of entity ConfiguratorFinanceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are shared by createTable, the bind indexes (ordinal plus one, so
         * MonthlyPayment binds at 6) and the cursor columns (offset plus ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FinancePlanType = new Property(1, String.class, "financePlanType", false, "FINANCE_PLAN_TYPE");
        public final static Property Apr = new Property(2, Double.class, "apr", false, "APR");
        public final static Property DurationInMonths = new Property(3, Integer.class, "durationInMonths", false, "DURATION_IN_MONTHS");
        public final static Property FirstMonthlyPayment = new Property(4, Double.class, "firstMonthlyPayment", false, "FIRST_MONTHLY_PAYMENT");
        public final static Property MonthlyPayment = new Property(5, Double.class, "monthlyPayment", false, "MONTHLY_PAYMENT");
    }

    public ConfiguratorFinanceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ConfiguratorFinanceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string when ifNotExists is false, so creating an existing table then fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The Double fields go into REAL columns and durationInMonths into INTEGER. _id is INTEGER
        // PRIMARY KEY, SQLite's row id, so an insert with no id bound gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIGURATOR_FINANCE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FINANCE_PLAN_TYPE\" TEXT," + // 1: financePlanType
                "\"APR\" REAL," + // 2: apr
                "\"DURATION_IN_MONTHS\" INTEGER," + // 3: durationInMonths
                "\"FIRST_MONTHLY_PAYMENT\" REAL," + // 4: firstMonthlyPayment
                "\"MONTHLY_PAYMENT\" REAL);"); // 5: monthlyPayment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIGURATOR_FINANCE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfiguratorFinanceInfo entity) {
        // Statements are reused, so clearing first is what turns every skipped null field into
        // NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String financePlanType = entity.getFinancePlanType();
        if (financePlanType != null) {
            stmt.bindString(2, financePlanType);
        }
 
        Double apr = entity.getApr();
        if (apr != null) {
            stmt.bindDouble(3, apr);
        }
 
        Integer durationInMonths = entity.getDurationInMonths();
        if (durationInMonths != null) {
            // The Integer widens to long for binding. With durationInMonths 24 this binds 24 at
            // index 4, while null leaves index 4 NULL.
            stmt.bindLong(4, durationInMonths);
        }
 
        Double firstMonthlyPayment = entity.getFirstMonthlyPayment();
        if (firstMonthlyPayment != null) {
            stmt.bindDouble(5, firstMonthlyPayment);
        }
 
        Double monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindDouble(6, monthlyPayment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfiguratorFinanceInfo entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the two must
        // bind the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String financePlanType = entity.getFinancePlanType();
        if (financePlanType != null) {
            stmt.bindString(2, financePlanType);
        }
 
        Double apr = entity.getApr();
        if (apr != null) {
            stmt.bindDouble(3, apr);
        }
 
        Integer durationInMonths = entity.getDurationInMonths();
        if (durationInMonths != null) {
            stmt.bindLong(4, durationInMonths);
        }
 
        Double firstMonthlyPayment = entity.getFirstMonthlyPayment();
        if (firstMonthlyPayment != null) {
            stmt.bindDouble(5, firstMonthlyPayment);
        }
 
        Double monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindDouble(6, monthlyPayment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConfiguratorFinanceInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before reading, because getDouble and getInt would
        // otherwise turn NULL into 0 and lose the difference between zero and missing. With offset
        // 0, monthlyPayment is read from column 5.
        ConfiguratorFinanceInfo entity = new ConfiguratorFinanceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // financePlanType
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // apr
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // durationInMonths
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // firstMonthlyPayment
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5) // monthlyPayment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfiguratorFinanceInfo entity, int offset) {
        // Overwrites all six fields of an existing instance, including resetting them to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFinancePlanType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApr(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setDurationInMonths(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFirstMonthlyPayment(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setMonthlyPayment(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConfiguratorFinanceInfo entity, long rowId) {
        // Gives the entity the id of the inserted row and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConfiguratorFinanceInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfiguratorFinanceInfo entity) {
        // Dereferences entity without a null check, while getKey returns null for a null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks rows of this entity as updatable for AbstractDao.
        return true;
    }

}
