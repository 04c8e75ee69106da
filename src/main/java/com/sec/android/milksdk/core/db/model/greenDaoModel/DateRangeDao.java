/*
 * Maps DateRange objects to the DATE_RANGE table through greenDAO's AbstractDao: the id in _id,
 * plus START_DATE and END_DATE as TEXT. bindValues fills insert and update parameters, the
 * readEntity overloads build or refill entities from a cursor, and updateKeyAfterInsert copies
 * SQLite's assigned row id into the entity. attachEntity gives every loaded or inserted entity the
 * session kept by the two-argument constructor, which is what enables DateRange's own delete,
 * refresh and update. The schema, the Properties ordinals, the bind indexes and the cursor offsets
 * share one column order.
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
 * DAO for table "DATE_RANGE".
*/
public class DateRangeDao extends AbstractDao<DateRange, Long> {

    public static final String TABLENAME = "DATE_RANGE";

    /**
     * Properties of entity DateRange.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means bind index 2 and cursor column offset + 1.
         */
        public final static Property StartDate = new Property(1, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(2, String.class, "endDate", false, "END_DATE");
    }

    /**
     * Null when the one-argument constructor is used; entities attached then stay detached, and
     * their active methods throw.
     */
    private DaoSession daoSession;

    public DateRangeDao(DaoConfig config) {
        super(config);
    }
    
    public DateRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are stored as TEXT, so SQL comparisons on these columns compare strings, not
        // dates.
        db.execSQL("CREATE TABLE " + constraint + "\"DATE_RANGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_DATE\" TEXT," + // 1: startDate
                "\"END_DATE\" TEXT);"); // 2: endDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATE_RANGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DateRange entity) {
        // Clearing first makes null dates bind as NULL instead of keeping the previous row's
        // strings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(2, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(3, endDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DateRange entity) {
        // Mirrors the DatabaseStatement overload for the framework statement type; keep the two in
        // step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(2, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(3, endDate);
        }
    }

    @Override
    protected final void attachEntity(DateRange entity) {
        super.attachEntity(entity);
        // Gives the entity its session and DAO; without this, DateRange.delete, refresh and update
        // throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DateRange readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, columns 0, 1 and 2 become id, startDate and endDate, and a NULL
        // END_DATE gives a null endDate.
        DateRange entity = new DateRange( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // endDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DateRange entity, int offset) {
        // Refills an existing instance in place, as when refreshing it; NULL columns reset their
        // fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DateRange entity, long rowId) {
        // Copies the row id SQLite assigned, so an entity inserted with a null id can be updated
        // or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DateRange entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DateRange entity) {
        // The entity must be non-null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
