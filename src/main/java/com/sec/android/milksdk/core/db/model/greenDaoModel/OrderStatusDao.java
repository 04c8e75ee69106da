/*
 * Maps OrderStatus objects to the single-column ORDER_STATUS table, keyed by _id. createTable and
 * dropTable issue the DDL, and the table must exist before the greenDAO base class calls the
 * instance callbacks here. Writes pass through bindValues, and when the id was null,
 * updateKeyAfterInsert stores the row id that SQLite chose. Reads pass through readKey and the two
 * readEntity forms.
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
 * DAO for table "ORDER_STATUS".
*/
public class OrderStatusDao extends AbstractDao<OrderStatus, Long> {

    public static final String TABLENAME = "ORDER_STATUS";

    /**
     * Properties of entity OrderStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public OrderStatusDao(DaoConfig config) {
        super(config);
    }
    
    public OrderStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, which is why an unbound id
        // gets a fresh value on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderStatus entity) {
        // Resetting the bindings first keeps a reused statement from carrying the previous
        // entity's id when this one has none; a null id then inserts as NULL and SQLite assigns
        // the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderStatus readEntity(Cursor cursor, int offset) {
        OrderStatus entity = new OrderStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderStatus entity, int offset) {
        // Refills an existing instance in place instead of constructing a new one; a NULL at
        // column offset+0 becomes a null id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderStatus entity) {
        // A null entity yields a null key; otherwise the key is whatever id the entity holds,
        // which may be null before its first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderStatus entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
