/*
 * Maps BaseAddress entities to rows of the BASE_ADDRESS table for greenDAO. The static createTable
 * and dropTable methods manage the schema, the two bindValues overloads write an entity's fields
 * into an insert or update statement, and readKey and the readEntity methods rebuild entities from
 * a cursor row. All of them share one column order: Properties ordinals 0 to 7, statement bind
 * indexes 1 to 8 (the ordinal plus one, since SQLite bindings are 1-based), and cursor positions
 * offset+0 to offset+7. Reordering a column in one place without the others silently puts values
 * in the wrong fields. After an insert, updateKeyAfterInsert copies the new row id into the entity
 * so that getKey and hasKey see it.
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
 * DAO for table "BASE_ADDRESS".
 */
public class BaseAddressDao extends AbstractDao<BaseAddress, Long> {

    /**
     * Must match the quoted table name written out by hand in createTable and dropTable, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "BASE_ADDRESS";

    /**
     * Properties of entity BaseAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks Id as the primary key; it maps to column "_id", unlike the
         * other properties, whose column names are the upper-cased field names.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property BaseAddressLine1 = new Property(1, String.class, "baseAddressLine1", false, "BASE_ADDRESS_LINE1");
        public static final Property BaseAddressLine2 = new Property(2, String.class, "baseAddressLine2", false, "BASE_ADDRESS_LINE2");
        public static final Property BaseAddressCity = new Property(3, String.class, "baseAddressCity", false, "BASE_ADDRESS_CITY");
        public static final Property BaseAddressStateOrProvince = new Property(4, String.class, "baseAddressStateOrProvince", false, "BASE_ADDRESS_STATE_OR_PROVINCE");
        public static final Property BaseAddressPostalCode = new Property(5, String.class, "baseAddressPostalCode", false, "BASE_ADDRESS_POSTAL_CODE");
        public static final Property BaseAddressCountry = new Property(6, String.class, "baseAddressCountry", false, "BASE_ADDRESS_COUNTRY");
        public static final Property BaseAddressDOB = new Property(7, String.class, "baseAddressDOB", false, "BASE_ADDRESS_DOB");
    };


    public BaseAddressDao(DaoConfig config) {
        super(config);
    }
    
    public BaseAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so a call with ifNotExists
        // true on an existing schema succeeds instead of failing on either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with a NULL
        // id gets a key assigned by SQLite. That key is the rowId later handed to
        // updateKeyAfterInsert. The trailing comments give each column's ordinal, which the bind
        // and read methods rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BASE_ADDRESS_LINE1\" TEXT," + // 1: baseAddressLine1
                "\"BASE_ADDRESS_LINE2\" TEXT," + // 2: baseAddressLine2
                "\"BASE_ADDRESS_CITY\" TEXT," + // 3: baseAddressCity
                "\"BASE_ADDRESS_STATE_OR_PROVINCE\" TEXT," + // 4: baseAddressStateOrProvince
                "\"BASE_ADDRESS_POSTAL_CODE\" TEXT," + // 5: baseAddressPostalCode
                "\"BASE_ADDRESS_COUNTRY\" TEXT," + // 6: baseAddressCountry
                "\"BASE_ADDRESS_DOB\" TEXT);"); // 7: baseAddressDOB
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BASE_ADDRESS__id ON \"BASE_ADDRESS\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named here; SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_ADDRESS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseAddress entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so clearing first resets every slot to NULL. Without it, a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left as NULL, which lets SQLite choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String baseAddressLine1 = entity.getBaseAddressLine1();
        if (baseAddressLine1 != null) {
            stmt.bindString(2, baseAddressLine1);
        }
 
        String baseAddressLine2 = entity.getBaseAddressLine2();
        if (baseAddressLine2 != null) {
            stmt.bindString(3, baseAddressLine2);
        }
 
        String baseAddressCity = entity.getBaseAddressCity();
        if (baseAddressCity != null) {
            stmt.bindString(4, baseAddressCity);
        }
 
        String baseAddressStateOrProvince = entity.getBaseAddressStateOrProvince();
        if (baseAddressStateOrProvince != null) {
            stmt.bindString(5, baseAddressStateOrProvince);
        }
 
        String baseAddressPostalCode = entity.getBaseAddressPostalCode();
        if (baseAddressPostalCode != null) {
            stmt.bindString(6, baseAddressPostalCode);
        }
 
        String baseAddressCountry = entity.getBaseAddressCountry();
        if (baseAddressCountry != null) {
            stmt.bindString(7, baseAddressCountry);
        }
 
        String baseAddressDOB = entity.getBaseAddressDOB();
        if (baseAddressDOB != null) {
            // Bind index 8 is the DOB property's ordinal 7 plus one.
            stmt.bindString(8, baseAddressDOB);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseAddress entity) {
        // This is the same binding for Android's SQLiteStatement instead of greenDAO's
        // DatabaseStatement, and it must stay identical to the overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String baseAddressLine1 = entity.getBaseAddressLine1();
        if (baseAddressLine1 != null) {
            stmt.bindString(2, baseAddressLine1);
        }
 
        String baseAddressLine2 = entity.getBaseAddressLine2();
        if (baseAddressLine2 != null) {
            stmt.bindString(3, baseAddressLine2);
        }
 
        String baseAddressCity = entity.getBaseAddressCity();
        if (baseAddressCity != null) {
            stmt.bindString(4, baseAddressCity);
        }
 
        String baseAddressStateOrProvince = entity.getBaseAddressStateOrProvince();
        if (baseAddressStateOrProvince != null) {
            stmt.bindString(5, baseAddressStateOrProvince);
        }
 
        String baseAddressPostalCode = entity.getBaseAddressPostalCode();
        if (baseAddressPostalCode != null) {
            stmt.bindString(6, baseAddressPostalCode);
        }
 
        String baseAddressCountry = entity.getBaseAddressCountry();
        if (baseAddressCountry != null) {
            stmt.bindString(7, baseAddressCountry);
        }
 
        String baseAddressDOB = entity.getBaseAddressDOB();
        if (baseAddressDOB != null) {
            stmt.bindString(8, baseAddressDOB);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these columns start partway through a wider cursor row. For example,
        // with offset 3 the key is read from column 3. The isNull check returns null instead of
        // the 0 that getLong gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaseAddress readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order 0 to 7. Each isNull check keeps SQL
        // NULL as Java null rather than 0 or an empty value.
        BaseAddress entity = new BaseAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // baseAddressLine1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // baseAddressLine2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // baseAddressCity
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // baseAddressStateOrProvince
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // baseAddressPostalCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // baseAddressCountry
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // baseAddressDOB
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseAddress entity, int offset) {
        // Overwrites every field of an existing instance, including id, instead of creating a new
        // one. Columns that are NULL in the row set the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBaseAddressLine1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBaseAddressLine2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBaseAddressCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBaseAddressStateOrProvince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBaseAddressPostalCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBaseAddressCountry(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBaseAddressDOB(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaseAddress entity, long rowId) {
        // Because "_id" is the rowid, the rowId returned by the insert is the row's primary key,
        // so it is stored directly as the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaseAddress entity) {
        // A null entity yields null here rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseAddress entity) {
        // Unlike getKey, this dereferences entity with no null check. It is true only once an id
        // has been set or assigned by insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that the DAO may write into BaseAddress objects, as
        // updateKeyAfterInsert does with the id.
        return true;
    }
    
}
