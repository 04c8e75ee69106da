/*
 * Maps BillingInfo objects to the seven-column BILLING_INFO table for greenDAO's AbstractDao,
 * which calls bindValues to fill insert and update statements, readKey and readEntity to rebuild
 * objects from cursor rows, and updateKeyAfterInsert to store the new row id. Properties, the
 * CREATE TABLE text, the bind indices and the cursor offsets share one column order, so a schema
 * change must edit all four. Objects loaded by an instance built with a DaoSession receive that
 * session through attachEntity, and the address is held only as a numeric key in
 * BILLING_INFO_BASE_ADDRESS_ID.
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
 * DAO for table "BILLING_INFO".
*/
public class BillingInfoDao extends AbstractDao<BillingInfo, Long> {

    public static final String TABLENAME = "BILLING_INFO";

    /**
     * Properties of entity BillingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 equal the column positions in createTable and the cursor offsets in
         * readEntity; bind indices are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillingInfoBaseAddressId = new Property(1, Long.class, "billingInfoBaseAddressId", false, "BILLING_INFO_BASE_ADDRESS_ID");
        public final static Property BillingInfoEmail = new Property(2, String.class, "billingInfoEmail", false, "BILLING_INFO_EMAIL");
        public final static Property BillingInfoPhone = new Property(3, String.class, "billingInfoPhone", false, "BILLING_INFO_PHONE");
        public final static Property BillingInfoFirstName = new Property(4, String.class, "billingInfoFirstName", false, "BILLING_INFO_FIRST_NAME");
        public final static Property BillingInfoLastName = new Property(5, String.class, "billingInfoLastName", false, "BILLING_INFO_LAST_NAME");
        public final static Property BillingInfoMiddleInitial = new Property(6, String.class, "billingInfoMiddleInitial", false, "BILLING_INFO_MIDDLE_INITIAL");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity then hands null to every
     * entity it attaches.
     */
    private DaoSession daoSession;

    public BillingInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BillingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting with a null id lets
        // SQLite pick the key; BILLING_INFO_BASE_ADDRESS_ID has no REFERENCES clause, so the
        // database does not check that it names an existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"BILLING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BILLING_INFO_BASE_ADDRESS_ID\" INTEGER," + // 1: billingInfoBaseAddressId
                "\"BILLING_INFO_EMAIL\" TEXT," + // 2: billingInfoEmail
                "\"BILLING_INFO_PHONE\" TEXT," + // 3: billingInfoPhone
                "\"BILLING_INFO_FIRST_NAME\" TEXT," + // 4: billingInfoFirstName
                "\"BILLING_INFO_LAST_NAME\" TEXT," + // 5: billingInfoLastName
                "\"BILLING_INFO_MIDDLE_INITIAL\" TEXT);"); // 6: billingInfoMiddleInitial
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILLING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BillingInfo entity) {
        // Resets all seven parameters to NULL so a null field clears its column instead of keeping
        // a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Written as a plain number; the row it names is neither saved nor checked here.
        Long billingInfoBaseAddressId = entity.getBillingInfoBaseAddressId();
        if (billingInfoBaseAddressId != null) {
            stmt.bindLong(2, billingInfoBaseAddressId);
        }
 
        String billingInfoEmail = entity.getBillingInfoEmail();
        if (billingInfoEmail != null) {
            stmt.bindString(3, billingInfoEmail);
        }
 
        String billingInfoPhone = entity.getBillingInfoPhone();
        if (billingInfoPhone != null) {
            stmt.bindString(4, billingInfoPhone);
        }
 
        String billingInfoFirstName = entity.getBillingInfoFirstName();
        if (billingInfoFirstName != null) {
            stmt.bindString(5, billingInfoFirstName);
        }
 
        String billingInfoLastName = entity.getBillingInfoLastName();
        if (billingInfoLastName != null) {
            stmt.bindString(6, billingInfoLastName);
        }
 
        String billingInfoMiddleInitial = entity.getBillingInfoMiddleInitial();
        if (billingInfoMiddleInitial != null) {
            stmt.bindString(7, billingInfoMiddleInitial);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BillingInfo entity) {
        // Same mapping as the DatabaseStatement overload above; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long billingInfoBaseAddressId = entity.getBillingInfoBaseAddressId();
        if (billingInfoBaseAddressId != null) {
            stmt.bindLong(2, billingInfoBaseAddressId);
        }
 
        String billingInfoEmail = entity.getBillingInfoEmail();
        if (billingInfoEmail != null) {
            stmt.bindString(3, billingInfoEmail);
        }
 
        String billingInfoPhone = entity.getBillingInfoPhone();
        if (billingInfoPhone != null) {
            stmt.bindString(4, billingInfoPhone);
        }
 
        String billingInfoFirstName = entity.getBillingInfoFirstName();
        if (billingInfoFirstName != null) {
            stmt.bindString(5, billingInfoFirstName);
        }
 
        String billingInfoLastName = entity.getBillingInfoLastName();
        if (billingInfoLastName != null) {
            stmt.bindString(6, billingInfoLastName);
        }
 
        String billingInfoMiddleInitial = entity.getBillingInfoMiddleInitial();
        if (billingInfoMiddleInitial != null) {
            stmt.bindString(7, billingInfoMiddleInitial);
        }
    }

    @Override
    protected final void attachEntity(BillingInfo entity) {
        // The base-class step runs first, and only then does the entity get the session this DAO
        // holds.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 4 the key is read from column 4, and readEntity reads the other six fields
        // from columns 5 to 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BillingInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order by position; NULL columns become null
        // fields, never 0 or empty strings.
        BillingInfo entity = new BillingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // billingInfoBaseAddressId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // billingInfoEmail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // billingInfoPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // billingInfoFirstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // billingInfoLastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // billingInfoMiddleInitial
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BillingInfo entity, int offset) {
        // Refreshes an existing object in place, setting to null any field whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillingInfoBaseAddressId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBillingInfoEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBillingInfoPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBillingInfoFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBillingInfoLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBillingInfoMiddleInitial(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BillingInfo entity, long rowId) {
        // Keeps the object's key equal to the rowid SQLite assigned, so later updates and deletes
        // reach the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BillingInfo entity) {
        // A null argument gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BillingInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
