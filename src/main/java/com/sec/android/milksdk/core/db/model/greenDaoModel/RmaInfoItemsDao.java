/*
 * Maps RmaInfoItems entities to the SQLite table RMA_INFO_ITEMS for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy the four fields into statement
 * parameters, and the two readEntity overloads rebuild an entity from a cursor row. The Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indices and the cursor offsets must
 * stay aligned. attachEntity gives each entity the session it needs to load its RmaInfo parent.
 * _queryRmaInfo_RmaInfoItemsList returns the items whose RMA_INFO_ITEM_RMA_INFO_ID equals a given
 * RmaInfo id, which is how RmaInfo.getRmaInfoItemsList fills its list.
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
 * DAO for table "RMA_INFO_ITEMS".
*/
public class RmaInfoItemsDao extends AbstractDao<RmaInfoItems, Long> {

    public static final String TABLENAME = "RMA_INFO_ITEMS";

    /**
     * Properties of entity RmaInfoItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag is the Long key used by load, readKey and
         * updateKeyAfterInsert; it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The foreign key column that the relationship query below filters on.
         */
        public final static Property RmaInfoItemRmaInfoId = new Property(1, Long.class, "rmaInfoItemRmaInfoId", false, "RMA_INFO_ITEM_RMA_INFO_ID");
        public final static Property RmaInfoItemLineItemId = new Property(2, String.class, "rmaInfoItemLineItemId", false, "RMA_INFO_ITEM_LINE_ITEM_ID");
        /**
         * Declared as Integer, but stored in an INTEGER column and bound with bindLong, then read
         * back with getInt.
         */
        public final static Property RmaInfoItemQuantity = new Property(3, Integer.class, "rmaInfoItemQuantity", false, "RMA_INFO_ITEM_QUANTITY");
    }

    /**
     * Null after the one-argument constructor, and attachEntity then gives entities a null
     * session, so their getRmaInfo throws when it has to load.
     */
    private DaoSession daoSession;

    /**
     * Built on first use under this DAO's lock and shared by all later calls.
     */
    private Query<RmaInfoItems> rmaInfo_RmaInfoItemsListQuery;

    public RmaInfoItemsDao(DaoConfig config) {
        super(config);
    }
    
    public RmaInfoItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes table creation a no-op when RMA_INFO_ITEMS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RMA_INFO_ITEMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RMA_INFO_ITEM_RMA_INFO_ID\" INTEGER," + // 1: rmaInfoItemRmaInfoId
                "\"RMA_INFO_ITEM_LINE_ITEM_ID\" TEXT," + // 2: rmaInfoItemLineItemId
                "\"RMA_INFO_ITEM_QUANTITY\" INTEGER);"); // 3: rmaInfoItemQuantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RMA_INFO_ITEMS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RmaInfoItems entity) {
        // The statement is reused, so clearing first turns every skipped null field into NULL
        // rather than into a value from the previous row.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so SQLite generates the row id and updateKeyAfterInsert
        // stores it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rmaInfoItemRmaInfoId = entity.getRmaInfoItemRmaInfoId();
        if (rmaInfoItemRmaInfoId != null) {
            stmt.bindLong(2, rmaInfoItemRmaInfoId);
        }
 
        String rmaInfoItemLineItemId = entity.getRmaInfoItemLineItemId();
        if (rmaInfoItemLineItemId != null) {
            stmt.bindString(3, rmaInfoItemLineItemId);
        }
 
        Integer rmaInfoItemQuantity = entity.getRmaInfoItemQuantity();
        if (rmaInfoItemQuantity != null) {
            // The Integer quantity widens to long for binding; for example, a quantity of 3 is
            // bound as 3L at index 4.
            stmt.bindLong(4, rmaInfoItemQuantity);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RmaInfoItems entity) {
        // Does the same binding as the DatabaseStatement overload, for the SQLiteStatement type;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rmaInfoItemRmaInfoId = entity.getRmaInfoItemRmaInfoId();
        if (rmaInfoItemRmaInfoId != null) {
            stmt.bindLong(2, rmaInfoItemRmaInfoId);
        }
 
        String rmaInfoItemLineItemId = entity.getRmaInfoItemLineItemId();
        if (rmaInfoItemLineItemId != null) {
            stmt.bindString(3, rmaInfoItemLineItemId);
        }
 
        Integer rmaInfoItemQuantity = entity.getRmaInfoItemQuantity();
        if (rmaInfoItemQuantity != null) {
            stmt.bindLong(4, rmaInfoItemQuantity);
        }
    }

    @Override
    protected final void attachEntity(RmaInfoItems entity) {
        super.attachEntity(entity);
        // Passing the session here is what lets getRmaInfo, delete, refresh and update work on
        // loaded items.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RmaInfoItems readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal after a NULL check; quantity uses getInt to
        // match the Integer field.
        RmaInfoItems entity = new RmaInfoItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rmaInfoItemRmaInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rmaInfoItemLineItemId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // rmaInfoItemQuantity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RmaInfoItems entity, int offset) {
        // Overwrites every field of an existing instance from the row, so no value set earlier
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRmaInfoItemRmaInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRmaInfoItemLineItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRmaInfoItemQuantity(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RmaInfoItems entity, long rowId) {
        // Example: an item inserted without an id and stored as row 8 gets id 8, and 8 is returned
        // as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RmaInfoItems entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RmaInfoItems entity) {
        // False for items that have not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh on these rows.
        return true;
    }
    
    /** Internal query to resolve the "rmaInfoItemsList" to-many relationship of RmaInfo. */
    public List<RmaInfoItems> _queryRmaInfo_RmaInfoItemsList(Long rmaInfoItemRmaInfoId) {
        // Only the first caller builds the query; the lock stops two threads from building it at
        // the same time.
        synchronized (this) {
            if (rmaInfo_RmaInfoItemsListQuery == null) {
                QueryBuilder<RmaInfoItems> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RmaInfoItemRmaInfoId.eq(null));
                rmaInfo_RmaInfoItemsListQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets each thread set its own parameter without disturbing the
        // others.
        Query<RmaInfoItems> query = rmaInfo_RmaInfoItemsListQuery.forCurrentThread();
        // Parameter 0 is the foreign key condition, so one query serves every RmaInfo id.
        query.setParameter(0, rmaInfoItemRmaInfoId);
        return query.list();
    }

}
