/*
 * Maps LineItemFinanceInfo entities to the LINE_ITEM_FINANCE_INFO table, which has four nullable
 * INTEGER columns: the primary key and three id columns. On writes, the two bindValues methods
 * copy entity fields into statement slots 1 to 4. On reads, readKey and both readEntity forms take
 * the same four fields from a cursor, starting at an offset the caller gives. After an insert,
 * updateKeyAfterInsert writes the row id back so the entity and its row share one key.
 * attachEntity hands each loaded or stored entity the DaoSession this DAO was built with.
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
 * DAO for table "LINE_ITEM_FINANCE_INFO".
*/
public class LineItemFinanceInfoDao extends AbstractDao<LineItemFinanceInfo, Long> {

    public static final String TABLENAME = "LINE_ITEM_FINANCE_INFO";

    /**
     * Properties of entity LineItemFinanceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the 0-based position used as the cursor offset in readEntity. The
         * bind slot for the same column is that number plus one, so Id is slot 1 and
         * MonthlyPaymentTotalId is slot 4. Only Id is flagged as the primary key, and it maps to
         * the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MonthlyDevicePaymentId = new Property(1, Long.class, "monthlyDevicePaymentId", false, "MONTHLY_DEVICE_PAYMENT_ID");
        public final static Property MonthlyInsurancePaymentId = new Property(2, Long.class, "monthlyInsurancePaymentId", false, "MONTHLY_INSURANCE_PAYMENT_ID");
        public final static Property MonthlyPaymentTotalId = new Property(3, Long.class, "monthlyPaymentTotalId", false, "MONTHLY_PAYMENT_TOTAL_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public LineItemFinanceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LineItemFinanceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and gives an
        // insert with no bound id a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ITEM_FINANCE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MONTHLY_DEVICE_PAYMENT_ID\" INTEGER," + // 1: monthlyDevicePaymentId
                "\"MONTHLY_INSURANCE_PAYMENT_ID\" INTEGER," + // 2: monthlyInsurancePaymentId
                "\"MONTHLY_PAYMENT_TOTAL_ID\" INTEGER);"); // 3: monthlyPaymentTotalId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ITEM_FINANCE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Slot numbers must match the column order in createTable. clearBindings comes first because
     * the statement can be reused across entities. Any null field is then skipped and binds as SQL
     * NULL instead of keeping the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LineItemFinanceInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the row id and updateKeyAfterInsert later
        // copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long monthlyDevicePaymentId = entity.getMonthlyDevicePaymentId();
        if (monthlyDevicePaymentId != null) {
            stmt.bindLong(2, monthlyDevicePaymentId);
        }
 
        Long monthlyInsurancePaymentId = entity.getMonthlyInsurancePaymentId();
        if (monthlyInsurancePaymentId != null) {
            stmt.bindLong(3, monthlyInsurancePaymentId);
        }
 
        Long monthlyPaymentTotalId = entity.getMonthlyPaymentTotalId();
        if (monthlyPaymentTotalId != null) {
            stmt.bindLong(4, monthlyPaymentTotalId);
        }
    }

    /**
     * Same binding as the DatabaseStatement form, for the platform SQLiteStatement. The two must
     * stay in step whenever a column is added or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LineItemFinanceInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long monthlyDevicePaymentId = entity.getMonthlyDevicePaymentId();
        if (monthlyDevicePaymentId != null) {
            stmt.bindLong(2, monthlyDevicePaymentId);
        }
 
        Long monthlyInsurancePaymentId = entity.getMonthlyInsurancePaymentId();
        if (monthlyInsurancePaymentId != null) {
            stmt.bindLong(3, monthlyInsurancePaymentId);
        }
 
        Long monthlyPaymentTotalId = entity.getMonthlyPaymentTotalId();
        if (monthlyPaymentTotalId != null) {
            stmt.bindLong(4, monthlyPaymentTotalId);
        }
    }

    /**
     * Runs the base attach first, then links the entity to the session.
     */
    @Override
    protected final void attachEntity(LineItemFinanceInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * offset is where this entity's columns start in the cursor row; it is nonzero when other
     * columns come before them. A NULL key reads as null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * isNull is checked per column because getLong returns a primitive and cannot give null.
     * Example: with offset 4, monthlyPaymentTotalId is read from cursor column 7.
     */
    @Override
    public LineItemFinanceInfo readEntity(Cursor cursor, int offset) {
        LineItemFinanceInfo entity = new LineItemFinanceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // monthlyDevicePaymentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // monthlyInsurancePaymentId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // monthlyPaymentTotalId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance in place, using the same column order,
     * including its id.
     */
    @Override
    public void readEntity(Cursor cursor, LineItemFinanceInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMonthlyDevicePaymentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMonthlyInsurancePaymentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMonthlyPaymentTotalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /**
     * rowId is the id SQLite reported for the new row; storing it keeps getKey and later updates
     * pointing at that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(LineItemFinanceInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted.
     */
    @Override
    public Long getKey(LineItemFinanceInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this throws NullPointerException for a null entity.
     */
    @Override
    public boolean hasKey(LineItemFinanceInfo entity) {
        return entity.getId() != null;
    }

    /**
     * true lets update be used on these entities.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
