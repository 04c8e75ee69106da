/*
 * Maps LineItemDiscountItem entities to the LINE_ITEM_DISCOUNT_ITEM SQLite table for greenDAO. It
 * creates and drops the table, binds entity fields for writes, turns cursor rows back into
 * entities and stores generated row ids after insert. Every method keeps the three columns in the
 * order of the Properties ordinals 0 to 2. It keeps no DaoSession and attaches none to entities.
 * Its one cached query returns the items whose parent column equals a given LineItemDiscount id,
 * and LineItemDiscount uses that query to fill its lazily loaded list.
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
 * DAO for table "LINE_ITEM_DISCOUNT_ITEM".
*/
public class LineItemDiscountItemDao extends AbstractDao<LineItemDiscountItem, Long> {

    public static final String TABLENAME = "LINE_ITEM_DISCOUNT_ITEM";

    /**
     * Properties of entity LineItemDiscountItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds the parent LineItemDiscount id. The relation query filters on this column.
         */
        public final static Property LineItemDiscountItemLineItemDiscountId = new Property(1, Long.class, "lineItemDiscountItemLineItemDiscountId", false, "LINE_ITEM_DISCOUNT_ITEM_LINE_ITEM_DISCOUNT_ID");
        public final static Property LineItemDiscountItemId = new Property(2, String.class, "lineItemDiscountItemId", false, "LINE_ITEM_DISCOUNT_ITEM_ID");
    }

    /**
     * Null until the first relation lookup builds it; all threads share it after that.
     */
    private Query<LineItemDiscountItem> lineItemDiscount_LineItemDiscountItemsQuery;

    public LineItemDiscountItemDao(DaoConfig config) {
        super(config);
    }
    
    public LineItemDiscountItemDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class. Unlike LineItemDiscountDao, this DAO keeps no
        // reference to it and does not override attachEntity, which fits an entity type with no
        // session fields.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ITEM_DISCOUNT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_ITEM_DISCOUNT_ITEM_LINE_ITEM_DISCOUNT_ID\" INTEGER," + // 1: lineItemDiscountItemLineItemDiscountId
                "\"LINE_ITEM_DISCOUNT_ITEM_ID\" TEXT);"); // 2: lineItemDiscountItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, the drop fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ITEM_DISCOUNT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LineItemDiscountItem entity) {
        // Clears earlier values so that a skipped null field is stored as NULL, not as a value
        // left over from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lineItemDiscountItemLineItemDiscountId = entity.getLineItemDiscountItemLineItemDiscountId();
        if (lineItemDiscountItemLineItemDiscountId != null) {
            stmt.bindLong(2, lineItemDiscountItemLineItemDiscountId);
        }
 
        String lineItemDiscountItemId = entity.getLineItemDiscountItemId();
        if (lineItemDiscountItemId != null) {
            stmt.bindString(3, lineItemDiscountItemId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LineItemDiscountItem entity) {
        // Same positions as the DatabaseStatement version: ordinal n binds to parameter n+1. So
        // the parent id goes to parameter 2 and the item id string to parameter 3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lineItemDiscountItemLineItemDiscountId = entity.getLineItemDiscountItemLineItemDiscountId();
        if (lineItemDiscountItemLineItemDiscountId != null) {
            stmt.bindLong(2, lineItemDiscountItemLineItemDiscountId);
        }
 
        String lineItemDiscountItemId = entity.getLineItemDiscountItemId();
        if (lineItemDiscountItemId != null) {
            stmt.bindString(3, lineItemDiscountItemId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LineItemDiscountItem readEntity(Cursor cursor, int offset) {
        // Column offset+n feeds property n. With offset 0, column 1 gives the parent id and column
        // 2 the item id, and each is null wherever SQL has NULL.
        LineItemDiscountItem entity = new LineItemDiscountItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineItemDiscountItemLineItemDiscountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lineItemDiscountItemId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LineItemDiscountItem entity, int offset) {
        // Refills an existing instance instead of creating a new one. Every field is overwritten,
        // so null columns clear stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineItemDiscountItemLineItemDiscountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineItemDiscountItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LineItemDiscountItem entity, long rowId) {
        // Copies SQLite's row id into the entity. A freshly inserted item then has a non-null id,
        // and hasKey returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LineItemDiscountItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LineItemDiscountItem entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "lineItemDiscountItems" to-many relationship of LineItemDiscount. */
    public List<LineItemDiscountItem> _queryLineItemDiscount_LineItemDiscountItems(Long lineItemDiscountItemLineItemDiscountId) {
        // Synchronizes on the DAO so that only one thread builds and stores the query.
        synchronized (this) {
            if (lineItemDiscount_LineItemDiscountItemsQuery == null) {
                QueryBuilder<LineItemDiscountItem> queryBuilder = queryBuilder();
                // The eq(null) condition is a placeholder at parameter index 0, and it is replaced
                // on every call.
                queryBuilder.where(Properties.LineItemDiscountItemLineItemDiscountId.eq(null));
                lineItemDiscount_LineItemDiscountItemsQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own query instance, so the setParameter call below cannot race
        // with another thread's lookup.
        Query<LineItemDiscountItem> query = lineItemDiscount_LineItemDiscountItemsQuery.forCurrentThread();
        query.setParameter(0, lineItemDiscountItemLineItemDiscountId);
        // LineItemDiscount keeps the returned list as its own cache, so this runs once per parent
        // until that cache is reset.
        return query.list();
    }

}
