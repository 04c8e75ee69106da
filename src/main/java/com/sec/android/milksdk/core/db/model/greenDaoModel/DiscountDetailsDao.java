/*
 * Maps DiscountDetails objects to rows of the DISCOUNT_DETAILS table, which holds a row key and
 * three nullable integer columns. The greenDAO base class drives it: createTable and dropTable
 * manage the schema, the bindValues overloads copy an entity into a prepared statement for insert
 * or update, readKey and readEntity copy a cursor row back, and updateKeyAfterInsert stores the
 * SQLite row id in the entity. The order of the Properties, the CREATE statement, the bind indexes
 * and the cursor offsets must all agree.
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
 * DAO for table "DISCOUNT_DETAILS".
*/
public class DiscountDetailsDao extends AbstractDao<DiscountDetails, Long> {

    public static final String TABLENAME = "DISCOUNT_DETAILS";

    /**
     * Properties of entity DiscountDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is cursor column offset + 0 and bind index 1, and the other properties follow
         * the same rule, so DiscountDetailsShippingId (ordinal 3) is read at offset + 3 and bound
         * at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DiscountDetailsEppId = new Property(1, Long.class, "discountDetailsEppId", false, "DISCOUNT_DETAILS_EPP_ID");
        public final static Property DiscountDetailsOrderLevelId = new Property(2, Long.class, "discountDetailsOrderLevelId", false, "DISCOUNT_DETAILS_ORDER_LEVEL_ID");
        public final static Property DiscountDetailsShippingId = new Property(3, Long.class, "discountDetailsShippingId", false, "DISCOUNT_DETAILS_SHIPPING_ID");
    }

    /**
     * Set only by the two-argument constructor, so it stays null when the DAO is built from a
     * config alone; attachEntity passes it on to every entity.
     */
    private DaoSession daoSession;

    public DiscountDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public DiscountDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns a value
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOUNT_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISCOUNT_DETAILS_EPP_ID\" INTEGER," + // 1: discountDetailsEppId
                "\"DISCOUNT_DETAILS_ORDER_LEVEL_ID\" INTEGER," + // 2: discountDetailsOrderLevelId
                "\"DISCOUNT_DETAILS_SHIPPING_ID\" INTEGER);"); // 3: discountDetailsShippingId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOUNT_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiscountDetails entity) {
        // Clearing first makes every parameter skipped below for a null field go in as SQL NULL
        // instead of a value left over from an entity bound earlier to the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert stores NULL for _id and SQLite picks
        // the key, which updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long discountDetailsEppId = entity.getDiscountDetailsEppId();
        if (discountDetailsEppId != null) {
            stmt.bindLong(2, discountDetailsEppId);
        }
 
        Long discountDetailsOrderLevelId = entity.getDiscountDetailsOrderLevelId();
        if (discountDetailsOrderLevelId != null) {
            stmt.bindLong(3, discountDetailsOrderLevelId);
        }
 
        Long discountDetailsShippingId = entity.getDiscountDetailsShippingId();
        if (discountDetailsShippingId != null) {
            stmt.bindLong(4, discountDetailsShippingId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiscountDetails entity) {
        // Binds the same values at the same indexes as the DatabaseStatement overload, for the
        // Android statement type; the two overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long discountDetailsEppId = entity.getDiscountDetailsEppId();
        if (discountDetailsEppId != null) {
            stmt.bindLong(2, discountDetailsEppId);
        }
 
        Long discountDetailsOrderLevelId = entity.getDiscountDetailsOrderLevelId();
        if (discountDetailsOrderLevelId != null) {
            stmt.bindLong(3, discountDetailsOrderLevelId);
        }
 
        Long discountDetailsShippingId = entity.getDiscountDetailsShippingId();
        if (discountDetailsShippingId != null) {
            stmt.bindLong(4, discountDetailsShippingId);
        }
    }

    @Override
    protected final void attachEntity(DiscountDetails entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor; a NULL _id comes back as
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DiscountDetails readEntity(Cursor cursor, int offset) {
        // Reads four consecutive columns starting at offset, e.g. with offset 5 the id comes from
        // column 5 and the shipping id from column 8; each NULL column becomes a null field.
        DiscountDetails entity = new DiscountDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // discountDetailsEppId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // discountDetailsOrderLevelId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // discountDetailsShippingId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiscountDetails entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the readEntity
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiscountDetailsEppId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDiscountDetailsOrderLevelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDiscountDetailsShippingId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DiscountDetails entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it in the entity lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiscountDetails entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiscountDetails entity) {
        // Requires a non-null entity; true once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
