/*
 * Maps LineItemFinancePlan entities to the LINE_ITEM_FINANCE_PLAN table, which holds an id and a
 * shopping-cart id column, and serves the reverse lookup of plans by that cart id. Writes bind the
 * two fields into slots 1 and 2, reads take them from cursor columns offset and offset + 1, and
 * inserts write the new row id back into the entity. attachEntity passes the DaoSession to each
 * entity so that its relation getter and its delete, refresh and update calls work.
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
 * DAO for table "LINE_ITEM_FINANCE_PLAN".
*/
public class LineItemFinancePlanDao extends AbstractDao<LineItemFinancePlan, Long> {

    public static final String TABLENAME = "LINE_ITEM_FINANCE_PLAN";

    /**
     * Properties of entity LineItemFinancePlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This column is at position 1 in both createTable and the cursor, and is bound at slot 2.
         * It is the column the cart-id query filters on.
         */
        public final static Property LineItemFinancePlanShoppingCart2Id = new Property(1, Long.class, "lineItemFinancePlanShoppingCart2Id", false, "LINE_ITEM_FINANCE_PLAN_SHOPPING_CART2_ID");
    }

    private DaoSession daoSession;

    /**
     * Built on the first call of _queryShoppingCart2_LineItemFinancePlan and reused afterwards.
     * The null check that guards building it runs while synchronized on the DAO.
     */
    private Query<LineItemFinancePlan> shoppingCart2_LineItemFinancePlanQuery;

    public LineItemFinancePlanDao(DaoConfig config) {
        super(config);
    }
    
    public LineItemFinancePlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ITEM_FINANCE_PLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_ITEM_FINANCE_PLAN_SHOPPING_CART2_ID\" INTEGER);"); // 1: lineItemFinancePlanShoppingCart2Id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ITEM_FINANCE_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LineItemFinancePlan entity) {
        // Bindings are reset first so a reused statement does not keep the previous entity's cart
        // id. A null cart id is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lineItemFinancePlanShoppingCart2Id = entity.getLineItemFinancePlanShoppingCart2Id();
        if (lineItemFinancePlanShoppingCart2Id != null) {
            stmt.bindLong(2, lineItemFinancePlanShoppingCart2Id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LineItemFinancePlan entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null, so SQLite assigns the row id that updateKeyAfterInsert later
        // copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lineItemFinancePlanShoppingCart2Id = entity.getLineItemFinancePlanShoppingCart2Id();
        if (lineItemFinancePlanShoppingCart2Id != null) {
            stmt.bindLong(2, lineItemFinancePlanShoppingCart2Id);
        }
    }

    /**
     * Without this step the entity's session stays null, and its getFinancePlans, delete, refresh
     * and update all throw DaoException.
     */
    @Override
    protected final void attachEntity(LineItemFinancePlan entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LineItemFinancePlan readEntity(Cursor cursor, int offset) {
        // The nullable reads keep a NULL cart id as null instead of a primitive zero.
        LineItemFinancePlan entity = new LineItemFinancePlan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // lineItemFinancePlanShoppingCart2Id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LineItemFinancePlan entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineItemFinancePlanShoppingCart2Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LineItemFinancePlan entity, long rowId) {
        // Example: inserting an entity with a null id into an empty table gives rowId 1, which
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LineItemFinancePlan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LineItemFinancePlan entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "lineItemFinancePlan" to-many relationship of ?. */
    public List<LineItemFinancePlan> _queryShoppingCart2_LineItemFinancePlan(Long lineItemFinancePlanShoppingCart2Id) {
        // The lock covers only building the shared query. forCurrentThread then gives each thread
        // its own Query, so setting parameter 0 on one thread does not affect another.
        synchronized (this) {
            if (shoppingCart2_LineItemFinancePlanQuery == null) {
                QueryBuilder<LineItemFinancePlan> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LineItemFinancePlanShoppingCart2Id.eq(null));
                shoppingCart2_LineItemFinancePlanQuery = queryBuilder.build();
            }
        }
        Query<LineItemFinancePlan> query = shoppingCart2_LineItemFinancePlanQuery.forCurrentThread();
        // Parameter 0 is the value compared with LINE_ITEM_FINANCE_PLAN_SHOPPING_CART2_ID. Passing
        // null matches no rows, because an equality test against NULL is never true in SQL.
        query.setParameter(0, lineItemFinancePlanShoppingCart2Id);
        return query.list();
    }

}
