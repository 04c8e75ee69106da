/*
 * Maps ValuePropBanner objects to the VALUE_PROP_BANNER table through greenDAO's AbstractDao,
 * which calls bindValues to write rows and readKey or readEntity to turn cursor rows back into
 * objects. Properties fixes the column positions: 0 is _id and 1 is the product id, and statement
 * parameter indices are those positions plus one. createTable and dropTable are static, so schema
 * setup can run with just a Database. A lazily built, cached query returns all banners for one
 * product id.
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
 * DAO for table "VALUE_PROP_BANNER".
*/
public class ValuePropBannerDao extends AbstractDao<ValuePropBanner, Long> {

    public static final String TABLENAME = "VALUE_PROP_BANNER";

    /**
     * Properties of entity ValuePropBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the key column that readKey and getKey work
         * with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ValuePropBannerProductId = new Property(1, Long.class, "valuePropBannerProductId", false, "VALUE_PROP_BANNER_PRODUCT_ID");
    }

    /**
     * Built once on first use under the DAO's lock and then shared; each thread runs its own copy
     * through forCurrentThread.
     */
    private Query<ValuePropBanner> product_ValuePropBannerListQuery;

    public ValuePropBannerDao(DaoConfig config) {
        super(config);
    }
    
    public ValuePropBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running setup again
        // does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VALUE_PROP_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VALUE_PROP_BANNER_PRODUCT_ID\" INTEGER);"); // 1: valuePropBannerProductId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VALUE_PROP_BANNER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ValuePropBanner entity) {
        // A reused statement would otherwise keep the previous entity's value for any field
        // skipped below as null; clearing leaves those parameters NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a new row id to the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long valuePropBannerProductId = entity.getValuePropBannerProductId();
        if (valuePropBannerProductId != null) {
            stmt.bindLong(2, valuePropBannerProductId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ValuePropBanner entity) {
        // Same binding as the DatabaseStatement version, for the Android SQLiteStatement type; the
        // two bodies must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long valuePropBannerProductId = entity.getValuePropBannerProductId();
        if (valuePropBannerProductId != null) {
            stmt.bindLong(2, valuePropBannerProductId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so the key can be read
        // from a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ValuePropBanner readEntity(Cursor cursor, int offset) {
        ValuePropBanner entity = new ValuePropBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // valuePropBannerProductId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ValuePropBanner entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValuePropBannerProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ValuePropBanner entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes on this
        // object reach the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ValuePropBanner entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ValuePropBanner entity) {
        // Unlike getKey, there is no null check here, so a null entity throws.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "valuePropBannerList" to-many relationship of ?. */
    public List<ValuePropBanner> _queryProduct_ValuePropBannerList(Long valuePropBannerProductId) {
        synchronized (this) {
            if (product_ValuePropBannerListQuery == null) {
                QueryBuilder<ValuePropBanner> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0; the actual product id is set on
                // each call below.
                queryBuilder.where(Properties.ValuePropBannerProductId.eq(null));
                product_ValuePropBannerListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread query instance, so setting its parameter does not
        // interfere with other threads using the cached query.
        Query<ValuePropBanner> query = product_ValuePropBannerListQuery.forCurrentThread();
        query.setParameter(0, valuePropBannerProductId);
        return query.list();
    }

}
