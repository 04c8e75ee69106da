/*
 * Maps NotificationValue entities to the NOTIFICATION_VALUE table and looks up all values for one
 * stored-notification id. bindValues fills slots 1 to 4 from id, storedNotificationId,
 * notificationKey and notificationValue. readKey and readEntity take the same fields from cursor
 * columns offset to offset + 3. updateKeyAfterInsert copies the new row id into the entity. The
 * lookup builds its query once and then runs a per-thread copy of it on each call.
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
 * DAO for table "NOTIFICATION_VALUE".
*/
public class NotificationValueDao extends AbstractDao<NotificationValue, Long> {

    public static final String TABLENAME = "NOTIFICATION_VALUE";

    /**
     * Properties of entity NotificationValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoredNotificationId = new Property(1, Long.class, "storedNotificationId", false, "STORED_NOTIFICATION_ID");
        public final static Property NotificationKey = new Property(2, String.class, "notificationKey", false, "NOTIFICATION_KEY");
        /**
         * The column has the same name as the table, NOTIFICATION_VALUE.
         */
        public final static Property NotificationValue = new Property(3, String.class, "notificationValue", false, "NOTIFICATION_VALUE");
    }

    /**
     * Built lazily by _queryStoredNotification_Values while holding a lock on this DAO, then
     * shared by all threads.
     */
    private Query<NotificationValue> storedNotification_ValuesQuery;

    public NotificationValueDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This DAO stores no session, so entities read through it get none; NotificationValue has no
     * session field to receive one.
     */
    public NotificationValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_VALUE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STORED_NOTIFICATION_ID\" INTEGER," + // 1: storedNotificationId
                "\"NOTIFICATION_KEY\" TEXT," + // 2: notificationKey
                "\"NOTIFICATION_VALUE\" TEXT);"); // 3: notificationValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_VALUE\"";
        db.execSQL(sql);
    }

    /**
     * Bindings are cleared first so a reused statement holds NULL for any null field instead of
     * the previous entity's value. Slots follow the column order in createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationValue entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long storedNotificationId = entity.getStoredNotificationId();
        if (storedNotificationId != null) {
            stmt.bindLong(2, storedNotificationId);
        }
 
        String notificationKey = entity.getNotificationKey();
        // An empty key string is bound as empty text; only null is stored as NULL.
        if (notificationKey != null) {
            stmt.bindString(3, notificationKey);
        }
 
        String notificationValue = entity.getNotificationValue();
        if (notificationValue != null) {
            stmt.bindString(4, notificationValue);
        }
    }

    /**
     * Same as the DatabaseStatement form, for the platform SQLiteStatement; the two must be kept
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationValue entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long storedNotificationId = entity.getStoredNotificationId();
        if (storedNotificationId != null) {
            stmt.bindLong(2, storedNotificationId);
        }
 
        String notificationKey = entity.getNotificationKey();
        if (notificationKey != null) {
            stmt.bindString(3, notificationKey);
        }
 
        String notificationValue = entity.getNotificationValue();
        if (notificationValue != null) {
            stmt.bindString(4, notificationValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Example: with offset 0, the key is read from column 2 and the value from column 3. isNull
     * guards the two Long columns because getLong cannot return null.
     */
    @Override
    public NotificationValue readEntity(Cursor cursor, int offset) {
        NotificationValue entity = new NotificationValue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // storedNotificationId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // notificationKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // notificationValue
        );
        return entity;
    }
     
    /**
     * Overwrites all four fields in place, including id.
     */
    @Override
    public void readEntity(Cursor cursor, NotificationValue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoredNotificationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNotificationKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotificationValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * After an insert, the entity's id equals the row id SQLite gave it.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotificationValue entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationValue entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws for a null entity, whereas getKey returns null.
     */
    @Override
    public boolean hasKey(NotificationValue entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "values" to-many relationship of StoredNotification. */
    public List<NotificationValue> _queryStoredNotification_Values(Long storedNotificationId) {
        // Synchronizing on the DAO makes the query get built only once, even when several threads
        // call at the same time.
        synchronized (this) {
            if (storedNotification_ValuesQuery == null) {
                QueryBuilder<NotificationValue> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.StoredNotificationId.eq(null));
                storedNotification_ValuesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query, so setting the parameter here cannot
        // change another thread's lookup.
        Query<NotificationValue> query = storedNotification_ValuesQuery.forCurrentThread();
        // The id is compared by equality, so a null id matches no rows and the result is an empty
        // list.
        query.setParameter(0, storedNotificationId);
        return query.list();
    }

}
