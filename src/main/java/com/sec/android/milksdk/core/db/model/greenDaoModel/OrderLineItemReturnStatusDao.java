/*
 * Maps OrderLineItemReturnStatus objects to a one-column SQLite table whose only column, _id, is
 * the primary key. The static createTable and dropTable run DDL directly on a Database and must
 * have run before any read or write. The instance methods are callbacks that the greenDAO base
 * class invokes during insert, update and load. On insert, bindValues copies the id into the
 * statement; if the id was null, SQLite picks a row id, which updateKeyAfterInsert stores back
 * into the entity. Reads go through readKey and readEntity, which take columns relative to a
 * cursor offset.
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
 * DAO for table "ORDER_LINE_ITEM_RETURN_STATUS".
*/
public class OrderLineItemReturnStatusDao extends AbstractDao<OrderLineItemReturnStatus, Long> {

    public static final String TABLENAME = "ORDER_LINE_ITEM_RETURN_STATUS";

    /**
     * Properties of entity OrderLineItemReturnStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public OrderLineItemReturnStatusDao(DaoConfig config) {
        super(config);
    }
    
    public OrderLineItemReturnStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, repeated creation does nothing; when it is false, a second
        // call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_LINE_ITEM_RETURN_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_LINE_ITEM_RETURN_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderLineItemReturnStatus entity) {
        // Clearing first matters because a compiled statement may be reused across entities;
        // without it, a null id would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderLineItemReturnStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row where this table's columns do not start at
        // column 0; with offset 2 the id comes from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderLineItemReturnStatus readEntity(Cursor cursor, int offset) {
        OrderLineItemReturnStatus entity = new OrderLineItemReturnStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderLineItemReturnStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderLineItemReturnStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderLineItemReturnStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderLineItemReturnStatus entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
