/*
 * Maps ShippingAddress entities to the SHIPPING_ADDRESS table, with the row id as a Long key. It
 * binds entity fields to statement positions 1 to 10 and reads them back from cursor columns
 * offset to offset+9. createTable, both bindValues overloads, both readEntity overloads and
 * Properties all share one column order, so a change to that order has to be made in each of them.
 * A "deep" query left-joins BILLING_INFO so that every loaded address already carries its
 * BillingInfo. loadDeep fetches one address by key, and queryDeep appends a caller's WHERE clause
 * to the same join.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "SHIPPING_ADDRESS".
 */
public class ShippingAddressDao extends AbstractDao<ShippingAddress, Long> {

    public static final String TABLENAME = "SHIPPING_ADDRESS";
    /**
     * Needed by attachEntity and by every deep-loading method, which reach the BillingInfoDao
     * through it. Only the two-argument constructor sets it.
     */
    private DaoSession daoSession;

    public ShippingAddressDao(DaoConfig config) {
        super(config);
    }

    public ShippingAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement, so both tolerate
        // an existing schema when ifNotExists is true.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, an INTEGER PRIMARY KEY column is the rowid, so inserting a null _id assigns a
        // new one. SHIPPING_ADDRESS_ID is UNIQUE, so a second row with the same non-null value
        // fails with a constraint error. The three Boolean fields are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"SHIPPING_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SHIPPING_ADDRESS_BILLINGINFO_ID\" INTEGER," + // 1: shippingAddressBillinginfoId
                "\"SHIPPING_ADDRESS_HASH\" TEXT," + // 2: shippingAddressHash
                "\"SHIPPING_ADDRESS_ID\" TEXT UNIQUE ," + // 3: shippingAddressId
                "\"SHIPPING_ADDRESS_CREATED_DATE\" TEXT," + // 4: shippingAddressCreatedDate
                "\"SHIPPING_ADDRESS_MODIFIED_DATE\" TEXT," + // 5: shippingAddressModifiedDate
                "\"SHIPPING_ADDRESS_IDENTITY_ID\" TEXT," + // 6: shippingAddressIdentityId
                "\"SHIPPING_ADDRESS_IS_DEFAULT\" INTEGER," + // 7: shippingAddressIsDefault
                "\"SHIPPING_ADDRESS_IS_LAST_USED\" INTEGER," + // 8: shippingAddressIsLastUsed
                "\"SHIPPING_ADDRESS_OVERRIDE_SUGGESTION\" INTEGER);"); // 9: shippingAddressOverrideSuggestion
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHIPPING_ADDRESS__id" +
                " ON \"SHIPPING_ADDRESS\"" +
                " (\"_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHIPPING_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShippingAddress entity) {
        // Null fields are skipped rather than bound, and an unbound parameter is NULL. Clearing
        // first keeps a reused statement from carrying the previous entity's value into a position
        // this entity leaves null.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound inserts NULL into _id, so SQLite picks the rowid;
        // updateKeyAfterInsert then copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long shippingAddressBillinginfoId = entity.getShippingAddressBillinginfoId();
        if (shippingAddressBillinginfoId != null) {
            stmt.bindLong(2, shippingAddressBillinginfoId);
        }

        String shippingAddressHash = entity.getShippingAddressHash();
        if (shippingAddressHash != null) {
            stmt.bindString(3, shippingAddressHash);
        }

        String shippingAddressId = entity.getShippingAddressId();
        if (shippingAddressId != null) {
            stmt.bindString(4, shippingAddressId);
        }

        String shippingAddressCreatedDate = entity.getShippingAddressCreatedDate();
        if (shippingAddressCreatedDate != null) {
            stmt.bindString(5, shippingAddressCreatedDate);
        }

        String shippingAddressModifiedDate = entity.getShippingAddressModifiedDate();
        if (shippingAddressModifiedDate != null) {
            stmt.bindString(6, shippingAddressModifiedDate);
        }

        String shippingAddressIdentityId = entity.getShippingAddressIdentityId();
        if (shippingAddressIdentityId != null) {
            stmt.bindString(7, shippingAddressIdentityId);
        }

        Boolean shippingAddressIsDefault = entity.getShippingAddressIsDefault();
        if (shippingAddressIsDefault != null) {
            // true is stored as 1 and false as 0; a null flag stays NULL.
            stmt.bindLong(8, shippingAddressIsDefault ? 1L: 0L);
        }

        Boolean shippingAddressIsLastUsed = entity.getShippingAddressIsLastUsed();
        if (shippingAddressIsLastUsed != null) {
            stmt.bindLong(9, shippingAddressIsLastUsed ? 1L: 0L);
        }

        Boolean shippingAddressOverrideSuggestion = entity.getShippingAddressOverrideSuggestion();
        if (shippingAddressOverrideSuggestion != null) {
            stmt.bindLong(10, shippingAddressOverrideSuggestion ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShippingAddress entity) {
        // This overload mirrors the DatabaseStatement version position for position, so both must
        // change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long shippingAddressBillinginfoId = entity.getShippingAddressBillinginfoId();
        if (shippingAddressBillinginfoId != null) {
            stmt.bindLong(2, shippingAddressBillinginfoId);
        }

        String shippingAddressHash = entity.getShippingAddressHash();
        if (shippingAddressHash != null) {
            stmt.bindString(3, shippingAddressHash);
        }

        String shippingAddressId = entity.getShippingAddressId();
        if (shippingAddressId != null) {
            stmt.bindString(4, shippingAddressId);
        }

        String shippingAddressCreatedDate = entity.getShippingAddressCreatedDate();
        if (shippingAddressCreatedDate != null) {
            stmt.bindString(5, shippingAddressCreatedDate);
        }

        String shippingAddressModifiedDate = entity.getShippingAddressModifiedDate();
        if (shippingAddressModifiedDate != null) {
            stmt.bindString(6, shippingAddressModifiedDate);
        }

        String shippingAddressIdentityId = entity.getShippingAddressIdentityId();
        if (shippingAddressIdentityId != null) {
            stmt.bindString(7, shippingAddressIdentityId);
        }

        Boolean shippingAddressIsDefault = entity.getShippingAddressIsDefault();
        if (shippingAddressIsDefault != null) {
            stmt.bindLong(8, shippingAddressIsDefault ? 1L: 0L);
        }

        Boolean shippingAddressIsLastUsed = entity.getShippingAddressIsLastUsed();
        if (shippingAddressIsLastUsed != null) {
            stmt.bindLong(9, shippingAddressIsLastUsed ? 1L: 0L);
        }

        Boolean shippingAddressOverrideSuggestion = entity.getShippingAddressOverrideSuggestion();
        if (shippingAddressOverrideSuggestion != null) {
            stmt.bindLong(10, shippingAddressOverrideSuggestion ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(ShippingAddress entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column 0, the _id, relative to the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShippingAddress readEntity(Cursor cursor, int offset) {
        // Booleans are read with getShort(...) != 0, so any non-zero value, for example 2, reads
        // as true, and NULL reads as null.
        ShippingAddress entity = new ShippingAddress( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // shippingAddressBillinginfoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shippingAddressHash
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shippingAddressId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shippingAddressCreatedDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shippingAddressModifiedDate
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shippingAddressIdentityId
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // shippingAddressIsDefault
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // shippingAddressIsLastUsed
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // shippingAddressOverrideSuggestion
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShippingAddress entity, int offset) {
        // Overwrites every field of an existing instance in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Updating the foreign key here leaves the cached BillingInfo in the entity, but
        // getBillingInfo reloads it on its next call if the key changed.
        entity.setShippingAddressBillinginfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShippingAddressHash(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShippingAddressId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShippingAddressCreatedDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShippingAddressModifiedDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShippingAddressIdentityId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShippingAddressIsDefault(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setShippingAddressIsLastUsed(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setShippingAddressOverrideSuggestion(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ShippingAddress entity, long rowId) {
        // The row id returned by the insert becomes the entity's id; for example, rowId 42 sets id
        // to 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShippingAddress entity) {
        // Returns null for a null entity as well as for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShippingAddress entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity ShippingAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with true as the primary-key flag, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShippingAddressBillinginfoId = new Property(1, Long.class, "shippingAddressBillinginfoId", false, "SHIPPING_ADDRESS_BILLINGINFO_ID");
        public final static Property ShippingAddressHash = new Property(2, String.class, "shippingAddressHash", false, "SHIPPING_ADDRESS_HASH");
        public final static Property ShippingAddressId = new Property(3, String.class, "shippingAddressId", false, "SHIPPING_ADDRESS_ID");
        public final static Property ShippingAddressCreatedDate = new Property(4, String.class, "shippingAddressCreatedDate", false, "SHIPPING_ADDRESS_CREATED_DATE");
        public final static Property ShippingAddressModifiedDate = new Property(5, String.class, "shippingAddressModifiedDate", false, "SHIPPING_ADDRESS_MODIFIED_DATE");
        public final static Property ShippingAddressIdentityId = new Property(6, String.class, "shippingAddressIdentityId", false, "SHIPPING_ADDRESS_IDENTITY_ID");
        public final static Property ShippingAddressIsDefault = new Property(7, Boolean.class, "shippingAddressIsDefault", false, "SHIPPING_ADDRESS_IS_DEFAULT");
        public final static Property ShippingAddressIsLastUsed = new Property(8, Boolean.class, "shippingAddressIsLastUsed", false, "SHIPPING_ADDRESS_IS_LAST_USED");
        public final static Property ShippingAddressOverrideSuggestion = new Property(9, Boolean.class, "shippingAddressOverrideSuggestion", false, "SHIPPING_ADDRESS_OVERRIDE_SUGGESTION");
    }

    /**
     * The deep SELECT text, built on first use and reused afterwards.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Builds "SELECT T.<address columns>,T0.<billing columns> FROM SHIPPING_ADDRESS T LEFT
            // JOIN BILLING_INFO T0 ON ...", ending in a space so that a WHERE clause can be
            // appended directly. With LEFT JOIN, addresses with no matching billing row are still
            // returned, with NULL in the T0 columns.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getBillingInfoDao().getAllColumns());
            builder.append(" FROM SHIPPING_ADDRESS T");
            builder.append(" LEFT JOIN BILLING_INFO T0 ON T.\"SHIPPING_ADDRESS_BILLINGINFO_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected ShippingAddress loadCurrentDeep(Cursor cursor, boolean lock) {
        // The address columns come first in the deep SELECT, so the BillingInfo columns start at
        // index getAllColumns().length, which is 10.
        ShippingAddress entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        BillingInfo billingInfo = loadCurrentOther(daoSession.getBillingInfoDao(), cursor, offset);
        // setBillingInfo also replaces shippingAddressBillinginfoId with the loaded BillingInfo's
        // id and marks it as resolved. If billingInfo is null, the foreign-key field becomes null
        // too.
        entity.setBillingInfo(billingInfo);

        return entity;    
    }

    public ShippingAddress loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a ? placeholder on each primary-key column; here the only one
        // is T."_id".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument, for example 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null. More than one row throws, and the message includes the cursor's
            // row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because only this one row is loaded, unlike the list loader, which locks
            // the identity scope once for all rows.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ShippingAddress objects. */
    public List<ShippingAddress> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count. An empty cursor fails moveToFirst and returns an
        // empty list without touching the identity scope.
        int count = cursor.getCount();
        List<ShippingAddress> list = new ArrayList<ShippingAddress>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once around the whole loop and sized for all rows, which is why
            // each row is loaded with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception in the middle of the loop from leaving
                // the identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, which leaves the cursor open for the caller, this closes it
     * even if loading fails.
     */
    protected List<ShippingAddress> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ShippingAddress> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the join, so it must include the WHERE keyword
        // and refer to columns through the aliases T and T0. For example, queryDeep("WHERE
        // T.\"SHIPPING_ADDRESS_IS_DEFAULT\"=?", "1") returns default addresses together with their
        // BillingInfo.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
