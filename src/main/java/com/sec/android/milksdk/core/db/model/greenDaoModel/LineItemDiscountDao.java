/*
 * Maps LineItemDiscount entities to the LINE_ITEM_DISCOUNT SQLite table for greenDAO. It creates
 * and drops the table, binds entity fields to statement parameters for writes, reads cursor rows
 * back into entities and writes generated row ids back after insert. Column order is fixed by the
 * Properties ordinals 0 to 2, and createTable, bindValues and readEntity all follow it. Entities
 * it attaches receive the DaoSession, so they can resolve their child list and run delete, refresh
 * and update themselves. A cached, parameterised query lists the discounts that belong to one
 * applicableDiscountsId.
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
 * DAO for table "LINE_ITEM_DISCOUNT".
*/
public class LineItemDiscountDao extends AbstractDao<LineItemDiscount, Long> {

    public static final String TABLENAME = "LINE_ITEM_DISCOUNT";

    /**
     * Properties of entity LineItemDiscount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key property, flagged true, and it maps to the column _id rather than
         * ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ApplicableDiscountsId = new Property(1, Long.class, "applicableDiscountsId", false, "APPLICABLE_DISCOUNTS_ID");
        public final static Property LineItemDiscountDiscountApplyMode = new Property(2, String.class, "lineItemDiscountDiscountApplyMode", false, "LINE_ITEM_DISCOUNT_DISCOUNT_APPLY_MODE");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then hands entities a
     * null session, which leaves them detached.
     */
    private DaoSession daoSession;

    /**
     * Built once, on the first relation lookup, and reused after that.
     */
    private Query<LineItemDiscount> applicableDiscounts_LineItemDiscountsQuery;

    public LineItemDiscountDao(DaoConfig config) {
        super(config);
    }
    
    public LineItemDiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the row id. An insert with a
        // null id therefore gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ITEM_DISCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPLICABLE_DISCOUNTS_ID\" INTEGER," + // 1: applicableDiscountsId
                "\"LINE_ITEM_DISCOUNT_DISCOUNT_APPLY_MODE\" TEXT);"); // 2: lineItemDiscountDiscountApplyMode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ITEM_DISCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LineItemDiscount entity) {
        // Clearing first matters because a compiled statement may be reused. A null field is
        // skipped below and must read as NULL, not as the value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long applicableDiscountsId = entity.getApplicableDiscountsId();
        if (applicableDiscountsId != null) {
            stmt.bindLong(2, applicableDiscountsId);
        }
 
        String lineItemDiscountDiscountApplyMode = entity.getLineItemDiscountDiscountApplyMode();
        if (lineItemDiscountDiscountApplyMode != null) {
            stmt.bindString(3, lineItemDiscountDiscountApplyMode);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for the platform SQLiteStatement type.
     * Parameter positions 1 to 3 are the property ordinals plus one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LineItemDiscount entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long applicableDiscountsId = entity.getApplicableDiscountsId();
        if (applicableDiscountsId != null) {
            stmt.bindLong(2, applicableDiscountsId);
        }
 
        String lineItemDiscountDiscountApplyMode = entity.getLineItemDiscountDiscountApplyMode();
        if (lineItemDiscountDiscountApplyMode != null) {
            stmt.bindString(3, lineItemDiscountDiscountApplyMode);
        }
    }

    @Override
    protected final void attachEntity(LineItemDiscount entity) {
        // The base class registers the entity first. The entity then gets the session, so its
        // child list and its delete, refresh and update calls can work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets one row carry several entities' columns side by side. With offset 0 the key
        // is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LineItemDiscount readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+2 in property order. For example, with offset 3 the id
        // comes from column 3 and the apply mode from column 5. SQL NULL becomes a Java null, not
        // 0 or an empty string.
        LineItemDiscount entity = new LineItemDiscount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // applicableDiscountsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lineItemDiscountDiscountApplyMode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LineItemDiscount entity, int offset) {
        // Overwrites every field of an existing instance in place. A NULL column sets the field
        // back to null, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApplicableDiscountsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineItemDiscountDiscountApplyMode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LineItemDiscount entity, long rowId) {
        // rowId is the SQLite row id, which is the _id value because of INTEGER PRIMARY KEY. After
        // this the entity's key matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LineItemDiscount entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LineItemDiscount entity) {
        // A null id counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "lineItemDiscounts" to-many relationship of ?. */
    public List<LineItemDiscount> _queryApplicableDiscounts_LineItemDiscounts(Long applicableDiscountsId) {
        // Locks on this DAO so that concurrent first calls build and store the query only once.
        synchronized (this) {
            if (applicableDiscounts_LineItemDiscountsQuery == null) {
                QueryBuilder<LineItemDiscount> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. The real parent id is filled in on each call
                // below.
                queryBuilder.where(Properties.ApplicableDiscountsId.eq(null));
                applicableDiscounts_LineItemDiscountsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here does not
        // disturb another thread running the same query.
        Query<LineItemDiscount> query = applicableDiscounts_LineItemDiscountsQuery.forCurrentThread();
        query.setParameter(0, applicableDiscountsId);
        return query.list();
    }

}
