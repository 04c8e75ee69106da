/*
 * Maps SamsungCareTnC entities to the SAMSUNG_CARE_TN_C SQLite table through greenDAO's
 * AbstractDao. Properties fixes each field's ordinal and column. createTable declares the columns
 * in that same order. bindValues writes each field into statement slot ordinal+1, and readEntity
 * reads it back at cursor offset+ordinal, so all three must change together. Inserts write the
 * assigned row id back into the entity, and a cached query lists the rows whose
 * SAMSUNG_CARE_ADD_ON_ID matches a given id.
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
 * DAO for table "SAMSUNG_CARE_TN_C".
*/
public class SamsungCareTnCDao extends AbstractDao<SamsungCareTnC, Long> {

    public static final String TABLENAME = "SAMSUNG_CARE_TN_C";

    /**
     * Properties of entity SamsungCareTnC.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary key flag set: _id is the column that readKey, getKey and
         * updateKeyAfterInsert all work on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SamsungCareAddOnId = new Property(1, Long.class, "samsungCareAddOnId", false, "SAMSUNG_CARE_ADD_ON_ID");
        public final static Property TncId = new Property(2, String.class, "tncId", false, "TNC_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as true for any nonzero value; a
         * null Boolean stays NULL in the column.
         */
        public final static Property IsActive = new Property(4, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property IsRequired = new Property(5, Boolean.class, "isRequired", false, "IS_REQUIRED");
    }

    /**
     * Built lazily on the first relation lookup and reused for every later call; it is only
     * created inside the lock on this DAO.
     */
    private Query<SamsungCareTnC> samsungCareAddOn_SamsungCareTnCListQuery;

    public SamsungCareTnCDao(DaoConfig config) {
        super(config);
    }
    
    public SamsungCareTnCDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column SQLite's row id, so a row inserted without an
        // id is given one.
        db.execSQL("CREATE TABLE " + constraint + "\"SAMSUNG_CARE_TN_C\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SAMSUNG_CARE_ADD_ON_ID\" INTEGER," + // 1: samsungCareAddOnId
                "\"TNC_ID\" TEXT," + // 2: tncId
                "\"CONTENT\" TEXT," + // 3: content
                "\"IS_ACTIVE\" INTEGER," + // 4: isActive
                "\"IS_REQUIRED\" INTEGER);"); // 5: isRequired
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAMSUNG_CARE_TN_C\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SamsungCareTnC entity) {
        // Clearing first means a field that is null now does not carry over a value bound for an
        // earlier entity when the statement is reused; unbound slots are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long samsungCareAddOnId = entity.getSamsungCareAddOnId();
        if (samsungCareAddOnId != null) {
            stmt.bindLong(2, samsungCareAddOnId);
        }
 
        String tncId = entity.getTncId();
        if (tncId != null) {
            stmt.bindString(3, tncId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        Boolean isRequired = entity.getIsRequired();
        if (isRequired != null) {
            stmt.bindLong(6, isRequired ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SamsungCareTnC entity) {
        // Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; slot
        // numbers and null checks in both must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long samsungCareAddOnId = entity.getSamsungCareAddOnId();
        if (samsungCareAddOnId != null) {
            stmt.bindLong(2, samsungCareAddOnId);
        }
 
        String tncId = entity.getTncId();
        if (tncId != null) {
            stmt.bindString(3, tncId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        Boolean isRequired = entity.getIsRequired();
        if (isRequired != null) {
            stmt.bindLong(6, isRequired ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is the first
        // of them; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SamsungCareTnC readEntity(Cursor cursor, int offset) {
        // Arguments follow columns 0 to 5 after offset, in the constructor's parameter order; each
        // NULL column yields null rather than 0 or false.
        SamsungCareTnC entity = new SamsungCareTnC( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // samsungCareAddOnId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tncId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isActive
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isRequired
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SamsungCareTnC entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSamsungCareAddOnId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTncId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsActive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsRequired(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SamsungCareTnC entity, long rowId) {
        // Writes the id SQLite assigned back into the entity; e.g. inserting with a null id into
        // an empty table gives rowId 1, which becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SamsungCareTnC entity) {
        // Returns null for a null entity, whereas hasKey reads the id directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SamsungCareTnC entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "samsungCareTnCList" to-many relationship of ?. */
    public List<SamsungCareTnC> _querySamsungCareAddOn_SamsungCareTnCList(Long samsungCareAddOnId) {
        // The lock covers only building the shared query. Each call then takes a per-thread copy
        // with forCurrentThread, sets samsungCareAddOnId as parameter 0 and runs it, so concurrent
        // callers do not share parameter state.
        synchronized (this) {
            if (samsungCareAddOn_SamsungCareTnCListQuery == null) {
                QueryBuilder<SamsungCareTnC> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SamsungCareAddOnId.eq(null));
                samsungCareAddOn_SamsungCareTnCListQuery = queryBuilder.build();
            }
        }
        Query<SamsungCareTnC> query = samsungCareAddOn_SamsungCareTnCListQuery.forCurrentThread();
        query.setParameter(0, samsungCareAddOnId);
        return query.list();
    }

}
