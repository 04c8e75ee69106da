/*
 * Maps ValueProp objects to the VALUE_PROP table through greenDAO's AbstractDao, which calls
 * bindValues to fill insert and update statements and readKey or readEntity to turn cursor rows
 * back into objects. Properties fixes the column order as _id, product id, then title, and
 * statement parameters use each position plus one. createTable and dropTable are static, so schema
 * setup needs only a Database. _queryProduct_ValuePropList lazily builds one shared query and runs
 * it on each call to list the rows for a given product id.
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
 * DAO for table "VALUE_PROP".
*/
public class ValuePropDao extends AbstractDao<ValueProp, Long> {

    public static final String TABLENAME = "VALUE_PROP";

    /**
     * Properties of entity ValueProp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key column read by readKey and set by
         * updateKeyAfterInsert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ValuePropProductId = new Property(1, Long.class, "valuePropProductId", false, "VALUE_PROP_PRODUCT_ID");
        public final static Property ValuePropTitle = new Property(2, String.class, "valuePropTitle", false, "VALUE_PROP_TITLE");
    }

    /**
     * Null until the first list query; after that it is shared by all callers.
     */
    private Query<ValueProp> product_ValuePropListQuery;

    public ValuePropDao(DaoConfig config) {
        super(config);
    }
    
    public ValuePropDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so repeated setup leaves an existing
        // table in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VALUE_PROP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VALUE_PROP_PRODUCT_ID\" INTEGER," + // 1: valuePropProductId
                "\"VALUE_PROP_TITLE\" TEXT);"); // 2: valuePropTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VALUE_PROP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ValueProp entity) {
        // The statement is reused across entities, and every null field below is skipped. Clearing
        // makes those parameters NULL instead of leaving the last entity's values bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id NULL on insert lets SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long valuePropProductId = entity.getValuePropProductId();
        if (valuePropProductId != null) {
            stmt.bindLong(2, valuePropProductId);
        }
 
        String valuePropTitle = entity.getValuePropTitle();
        if (valuePropTitle != null) {
            // The title binds as text to parameter 3; a null title stays NULL because of the clear
            // above.
            stmt.bindString(3, valuePropTitle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ValueProp entity) {
        // Mirrors the DatabaseStatement version for the Android SQLiteStatement type; keep both in
        // step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long valuePropProductId = entity.getValuePropProductId();
        if (valuePropProductId != null) {
            stmt.bindLong(2, valuePropProductId);
        }
 
        String valuePropTitle = entity.getValuePropTitle();
        if (valuePropTitle != null) {
            stmt.bindString(3, valuePropTitle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's fields start; with offset 0 the key comes
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ValueProp readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so a row (5, 12, NULL) read at offset 0 becomes id 5,
        // product 12 and a null title.
        ValueProp entity = new ValueProp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // valuePropProductId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // valuePropTitle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ValueProp entity, int offset) {
        // Overwrites every field of the given object, setting null where the column is NULL, so no
        // stale value remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValuePropProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setValuePropTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ValueProp entity, long rowId) {
        // Stores the SQLite-assigned row id on the entity, so it counts as keyed after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ValueProp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ValueProp entity) {
        // Unlike getKey, this dereferences entity without a check, so a null entity throws.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "valuePropList" to-many relationship of ?. */
    public List<ValueProp> _queryProduct_ValuePropList(Long valuePropProductId) {
        // The lock covers only the lazy build, so two threads arriving first cannot both build the
        // query and overwrite each other's result.
        synchronized (this) {
            if (product_ValuePropListQuery == null) {
                QueryBuilder<ValueProp> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, filled with the product id on each
                // call.
                queryBuilder.where(Properties.ValuePropProductId.eq(null));
                product_ValuePropListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so the setParameter call below does not
        // race with other threads.
        Query<ValueProp> query = product_ValuePropListQuery.forCurrentThread();
        query.setParameter(0, valuePropProductId);
        return query.list();
    }

}
