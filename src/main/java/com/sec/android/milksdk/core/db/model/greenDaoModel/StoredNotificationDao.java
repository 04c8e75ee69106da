/*
 * Maps StoredNotification to the STORED_NOTIFICATION table for greenDAO: it creates and drops the
 * table, binds entity fields into insert/update statements, and rebuilds entities from cursor
 * rows. Each Properties ordinal is a cursor offset from the row start, and one more than that
 * ordinal is the statement bind index. attachEntity passes the session to every entity it manages,
 * which is what lets the entity load its children and run its own delete, refresh and update.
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
 * DAO for table "STORED_NOTIFICATION".
*/
public class StoredNotificationDao extends AbstractDao<StoredNotification, Long> {

    public static final String TABLENAME = "STORED_NOTIFICATION";

    /**
     * Properties of entity StoredNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; the last is the column name used in generated
         * SQL and queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsRead = new Property(1, Boolean.class, "isRead", false, "IS_READ");
        public final static Property Peek = new Property(2, Boolean.class, "peek", false, "PEEK");
        public final static Property IsInApp = new Property(3, Boolean.class, "isInApp", false, "IS_IN_APP");
        public final static Property ReceivedTime = new Property(4, Long.class, "receivedTime", false, "RECEIVED_TIME");
    }

    /**
     * Only the two-argument constructor sets this; if the one-argument constructor is used,
     * attached entities get a null session and stay detached.
     */
    private DaoSession daoSession;

    public StoredNotificationDao(DaoConfig config) {
        super(config);
    }
    
    public StoredNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is a no-op on an existing table rather than an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORED_NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_READ\" INTEGER," + // 1: isRead
                "\"PEEK\" INTEGER," + // 2: peek
                "\"IS_IN_APP\" INTEGER," + // 3: isInApp
                "\"RECEIVED_TIME\" INTEGER);"); // 4: receivedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORED_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoredNotification entity) {
        // Clearing is required because the statement is reused: a null field below is skipped, and
        // without this it would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // Booleans are stored as 1 or 0 in an INTEGER column; readEntity maps them back.
            stmt.bindLong(2, isRead ? 1L: 0L);
        }
 
        Boolean peek = entity.getPeek();
        if (peek != null) {
            stmt.bindLong(3, peek ? 1L: 0L);
        }
 
        Boolean isInApp = entity.getIsInApp();
        if (isInApp != null) {
            stmt.bindLong(4, isInApp ? 1L: 0L);
        }
 
        Long receivedTime = entity.getReceivedTime();
        if (receivedTime != null) {
            stmt.bindLong(5, receivedTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoredNotification entity) {
        // Same binding as the DatabaseStatement overload; the column order must be kept identical
        // in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(2, isRead ? 1L: 0L);
        }
 
        Boolean peek = entity.getPeek();
        if (peek != null) {
            stmt.bindLong(3, peek ? 1L: 0L);
        }
 
        Boolean isInApp = entity.getIsInApp();
        if (isInApp != null) {
            stmt.bindLong(4, isInApp ? 1L: 0L);
        }
 
        Long receivedTime = entity.getReceivedTime();
        if (receivedTime != null) {
            stmt.bindLong(5, receivedTime);
        }
    }

    @Override
    protected final void attachEntity(StoredNotification entity) {
        super.attachEntity(entity);
        // The superclass attach runs first, and then the entity receives the session it needs for
        // relations and active operations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoredNotification readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        StoredNotification entity = new StoredNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isRead
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // peek
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isInApp
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // receivedTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoredNotification entity, int offset) {
        // Refills an existing instance in column order, as refresh needs; NULL columns become null
        // fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsRead(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPeek(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsInApp(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setReceivedTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StoredNotification entity, long rowId) {
        // After insert, the generated row id is copied into the entity, so a later update or
        // delete can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StoredNotification entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoredNotification entity) {
        // Expects a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
