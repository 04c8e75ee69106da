/*
 * Maps RmaInfoShipping rows to and from one SQLite table through greenDAO's AbstractDao, keyed by
 * a long _id. The base DAO calls createTable during schema setup. On each write it fills a
 * prepared statement through bindValues, and after an insert it copies the new row id back with
 * updateKeyAfterInsert. Reads go through readKey and readEntity at a cursor offset. Properties,
 * the CREATE TABLE text, the bind indexes and the cursor indexes all share one column order, so a
 * new column must go in at the same position in all four. One cached query lists every row with a
 * given parent id.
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
 * DAO for table "RMA_INFO_SHIPPING".
*/
public class RmaInfoShippingDao extends AbstractDao<RmaInfoShipping, Long> {

    public static final String TABLENAME = "RMA_INFO_SHIPPING";

    /**
     * Properties of entity RmaInfoShipping.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks _id as the primary key. Each ordinal is the cursor
         * offset that readEntity uses, and it is one less than the bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RmaInfoShippingRmaInfoId = new Property(1, Long.class, "rmaInfoShippingRmaInfoId", false, "RMA_INFO_SHIPPING_RMA_INFO_ID");
        public final static Property RmaInfoShippingShipmentId = new Property(2, String.class, "rmaInfoShippingShipmentId", false, "RMA_INFO_SHIPPING_SHIPMENT_ID");
    }

    /**
     * Null until the first call to _queryRmaInfo_RmaInfoShippingList builds it; every later call
     * reuses it.
     */
    private Query<RmaInfoShipping> rmaInfo_RmaInfoShippingListQuery;

    public RmaInfoShippingDao(DaoConfig config) {
        super(config);
    }
    
    public RmaInfoShippingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert that binds
        // no id gets a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"RMA_INFO_SHIPPING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RMA_INFO_SHIPPING_RMA_INFO_ID\" INTEGER," + // 1: rmaInfoShippingRmaInfoId
                "\"RMA_INFO_SHIPPING_SHIPMENT_ID\" TEXT);"); // 2: rmaInfoShippingShipmentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RMA_INFO_SHIPPING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RmaInfoShipping entity) {
        // A statement may be reused for several entities. Clearing first stops a previous entity's
        // value from staying in a slot this entity leaves null; unbound slots reach SQLite as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 and ordinals at 0, so ordinal n binds at n + 1. A null id
            // leaves _id unbound, which lets an insert take a fresh row id.
            stmt.bindLong(1, id);
        }
 
        Long rmaInfoShippingRmaInfoId = entity.getRmaInfoShippingRmaInfoId();
        if (rmaInfoShippingRmaInfoId != null) {
            stmt.bindLong(2, rmaInfoShippingRmaInfoId);
        }
 
        String rmaInfoShippingShipmentId = entity.getRmaInfoShippingShipmentId();
        if (rmaInfoShippingShipmentId != null) {
            stmt.bindString(3, rmaInfoShippingShipmentId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RmaInfoShipping entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Both overloads must bind the same fields at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rmaInfoShippingRmaInfoId = entity.getRmaInfoShippingRmaInfoId();
        if (rmaInfoShippingRmaInfoId != null) {
            stmt.bindLong(2, rmaInfoShippingRmaInfoId);
        }
 
        String rmaInfoShippingShipmentId = entity.getRmaInfoShippingShipmentId();
        if (rmaInfoShippingShipmentId != null) {
            stmt.bindString(3, rmaInfoShippingShipmentId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. isNull is checked first so
        // that a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RmaInfoShipping readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns starting at offset. With offset 4, id comes from column
        // 4, the parent id from column 5 and the shipment id from column 6.
        RmaInfoShipping entity = new RmaInfoShipping( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rmaInfoShippingRmaInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // rmaInfoShippingShipmentId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RmaInfoShipping entity, int offset) {
        // Overwrites every field of an existing entity in place; a NULL column sets its field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRmaInfoShippingRmaInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRmaInfoShippingShipmentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RmaInfoShipping entity, long rowId) {
        // An entity inserted with a null id that SQLite stores as row 12 afterwards reports
        // getId() 12, so later updates and deletes can find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RmaInfoShipping entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RmaInfoShipping entity) {
        // The entity must not be null. The result is false only while the id is still null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "rmaInfoShippingList" to-many relationship of RmaInfo. */
    public List<RmaInfoShipping> _queryRmaInfo_RmaInfoShippingList(Long rmaInfoShippingRmaInfoId) {
        // The lock guards only the one-time build of the cached query. The eq(null) value is a
        // placeholder that setParameter replaces on every call.
        synchronized (this) {
            if (rmaInfo_RmaInfoShippingListQuery == null) {
                QueryBuilder<RmaInfoShipping> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RmaInfoShippingRmaInfoId.eq(null));
                rmaInfo_RmaInfoShippingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so the parameter set below
        // does not change what another thread runs.
        Query<RmaInfoShipping> query = rmaInfo_RmaInfoShippingListQuery.forCurrentThread();
        query.setParameter(0, rmaInfoShippingRmaInfoId);
        // For parent id 3, this returns every row whose RMA_INFO_SHIPPING_RMA_INFO_ID is 3; it
        // returns an empty list when no row matches.
        return query.list();
    }

}
