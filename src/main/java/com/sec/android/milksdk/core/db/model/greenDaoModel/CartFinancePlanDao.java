/*
 * Maps CartFinancePlan objects to rows of the CART_FINANCE_PLAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The bindValues overloads write an
 * entity into a prepared statement by 1-based parameter index, and readKey and both readEntity
 * forms read it back from a cursor by 0-based column offset. So the order in Properties, the
 * CREATE TABLE text, the bind indexes and the cursor offsets must all stay aligned. After an
 * insert, the generated key is copied back into the entity, and a cached per-thread query lists
 * the plans that belong to one composite cart line item.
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
 * DAO for table "CART_FINANCE_PLAN".
*/
public class CartFinancePlanDao extends AbstractDao<CartFinancePlan, Long> {

    /**
     * Table name used by greenDAO when it builds SQL for this DAO; it must match the quoted name
     * in createTable and dropTable.
     */
    public static final String TABLENAME = "CART_FINANCE_PLAN";

    /**
     * Properties of entity CartFinancePlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which is also the cursor offset used
         * in readEntity. The true flag marks this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Foreign-key style column holding the owning composite cart line item's id; the cached
         * list query filters on it.
         */
        public final static Property CartLineItemCompositeCardId = new Property(1, Long.class, "cartLineItemCompositeCardId", false, "CART_LINE_ITEM_COMPOSITE_CARD_ID");
        public final static Property PlanName = new Property(2, String.class, "planName", false, "PLAN_NAME");
        public final static Property PlanId = new Property(3, String.class, "planId", false, "PLAN_ID");
        public final static Property InstallmentAmount = new Property(4, String.class, "installmentAmount", false, "INSTALLMENT_AMOUNT");
        public final static Property DownPayment = new Property(5, String.class, "downPayment", false, "DOWN_PAYMENT");
        public final static Property InterestRate = new Property(6, String.class, "interestRate", false, "INTEREST_RATE");
        public final static Property TotalAmount = new Property(7, String.class, "totalAmount", false, "TOTAL_AMOUNT");
        /**
         * The only primitive property, so it can never be null: it is stored as INTEGER NOT NULL
         * holding 1 or 0.
         */
        public final static Property IsNoCost = new Property(8, boolean.class, "isNoCost", false, "IS_NO_COST");
        public final static Property MonthlyPayment = new Property(9, String.class, "monthlyPayment", false, "MONTHLY_PAYMENT");
        public final static Property AssuredBuyBack = new Property(10, String.class, "assuredBuyBack", false, "ASSURED_BUY_BACK");
        public final static Property TenureUnit = new Property(11, String.class, "tenureUnit", false, "TENURE_UNIT");
        public final static Property TenureValue = new Property(12, String.class, "tenureValue", false, "TENURE_VALUE");
    }

    /**
     * Built lazily on the first call to _queryCompositeCartLineItem_CartFinancePlanList and reused
     * afterwards; access to it is guarded by synchronizing on this DAO.
     */
    private Query<CartFinancePlan> compositeCartLineItem_CartFinancePlanListQuery;

    public CartFinancePlanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This overload also receives the DaoSession, which greenDAO uses to resolve relations for
     * entities loaded by this DAO.
     */
    public CartFinancePlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and both indexes, so with ifNotExists true a
        // repeated call leaves existing objects in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Monetary and rate values are stored as TEXT, so the database does no numeric comparison
        // or arithmetic on them. Only IS_NO_COST is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_FINANCE_PLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_COMPOSITE_CARD_ID\" INTEGER," + // 1: cartLineItemCompositeCardId
                "\"PLAN_NAME\" TEXT," + // 2: planName
                "\"PLAN_ID\" TEXT," + // 3: planId
                "\"INSTALLMENT_AMOUNT\" TEXT," + // 4: installmentAmount
                "\"DOWN_PAYMENT\" TEXT," + // 5: downPayment
                "\"INTEREST_RATE\" TEXT," + // 6: interestRate
                "\"TOTAL_AMOUNT\" TEXT," + // 7: totalAmount
                "\"IS_NO_COST\" INTEGER NOT NULL ," + // 8: isNoCost
                "\"MONTHLY_PAYMENT\" TEXT," + // 9: monthlyPayment
                "\"ASSURED_BUY_BACK\" TEXT," + // 10: assuredBuyBack
                "\"TENURE_UNIT\" TEXT," + // 11: tenureUnit
                "\"TENURE_VALUE\" TEXT);"); // 12: tenureValue
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_FINANCE_PLAN__id" +
                " ON \"CART_FINANCE_PLAN\"" +
                " (\"_id\" ASC);");
        // This index backs the WHERE clause of the finance plan list query, so lookups by
        // composite cart line item need not scan the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_FINANCE_PLAN_CART_LINE_ITEM_COMPOSITE_CARD_ID" +
                " ON \"CART_FINANCE_PLAN\"" +
                " (\"CART_LINE_ITEM_COMPOSITE_CARD_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail rather than do nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_FINANCE_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartFinancePlan entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is written as SQL NULL and not as a value left over from a previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, and SQLite then assigns a new rowid to the INTEGER
        // PRIMARY KEY column. updateKeyAfterInsert later stores that rowid in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(3, planName);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(4, planId);
        }
 
        String installmentAmount = entity.getInstallmentAmount();
        if (installmentAmount != null) {
            stmt.bindString(5, installmentAmount);
        }
 
        String downPayment = entity.getDownPayment();
        if (downPayment != null) {
            stmt.bindString(6, downPayment);
        }
 
        String interestRate = entity.getInterestRate();
        if (interestRate != null) {
            stmt.bindString(7, interestRate);
        }
 
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(8, totalAmount);
        }
        // Always bound, as 1L for true and 0L for false, which satisfies the NOT NULL constraint
        // on IS_NO_COST.
        stmt.bindLong(9, entity.getIsNoCost() ? 1L: 0L);
 
        String monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindString(10, monthlyPayment);
        }
 
        String assuredBuyBack = entity.getAssuredBuyBack();
        if (assuredBuyBack != null) {
            stmt.bindString(11, assuredBuyBack);
        }
 
        String tenureUnit = entity.getTenureUnit();
        if (tenureUnit != null) {
            stmt.bindString(12, tenureUnit);
        }
 
        String tenureValue = entity.getTenureValue();
        if (tenureValue != null) {
            stmt.bindString(13, tenureValue);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; any
     * change to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartFinancePlan entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(3, planName);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(4, planId);
        }
 
        String installmentAmount = entity.getInstallmentAmount();
        if (installmentAmount != null) {
            stmt.bindString(5, installmentAmount);
        }
 
        String downPayment = entity.getDownPayment();
        if (downPayment != null) {
            stmt.bindString(6, downPayment);
        }
 
        String interestRate = entity.getInterestRate();
        if (interestRate != null) {
            stmt.bindString(7, interestRate);
        }
 
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(8, totalAmount);
        }
        stmt.bindLong(9, entity.getIsNoCost() ? 1L: 0L);
 
        String monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindString(10, monthlyPayment);
        }
 
        String assuredBuyBack = entity.getAssuredBuyBack();
        if (assuredBuyBack != null) {
            stmt.bindString(11, assuredBuyBack);
        }
 
        String tenureUnit = entity.getTenureUnit();
        if (tenureUnit != null) {
            stmt.bindString(12, tenureUnit);
        }
 
        String tenureValue = entity.getTenureValue();
        if (tenureValue != null) {
            stmt.bindString(13, tenureValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row read at this offset; a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartFinancePlan readEntity(Cursor cursor, int offset) {
        // Cursor offsets are one less than the bind indexes. For example, planName is bound at
        // parameter 3 but read at offset + 2. Each nullable column is checked with isNull so it
        // yields null instead of 0 or an empty value.
        CartFinancePlan entity = new CartFinancePlan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartLineItemCompositeCardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // planId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // installmentAmount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downPayment
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // interestRate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // totalAmount
            cursor.getShort(offset + 8) != 0, // isNoCost
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // monthlyPayment
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // assuredBuyBack
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tenureUnit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // tenureValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartFinancePlan entity, int offset) {
        // Fills an existing entity in place from the same column layout as the constructing
        // overload, for example when greenDAO refreshes an entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemCompositeCardId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPlanName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInstallmentAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownPayment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInterestRate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotalAmount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No isNull check is needed because the column is NOT NULL; any nonzero stored value reads
        // as true.
        entity.setIsNoCost(cursor.getShort(offset + 8) != 0);
        entity.setMonthlyPayment(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAssuredBuyBack(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTenureUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTenureValue(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CartFinancePlan entity, long rowId) {
        // Called after an insert with the rowid SQLite returned, which for an INTEGER PRIMARY KEY
        // table is the _id value; storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartFinancePlan entity) {
        // A null entity gives a null key here, whereas hasKey dereferences the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartFinancePlan entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
    /** Internal query to resolve the finance plan list of a composite cart line item. */
    public List<CartFinancePlan> _queryCompositeCartLineItem_CartFinancePlanList(Long cartLineItemCompositeCardId) {
        // The lock ensures that concurrent first callers build the shared query only once; the
        // list itself is fetched outside the lock.
        synchronized (this) {
            if (compositeCartLineItem_CartFinancePlanListQuery == null) {
                QueryBuilder<CartFinancePlan> queryBuilder = queryBuilder();
                // eq(null) only creates the "= ?" placeholder. The real value is supplied per call
                // through setParameter(0, ...).
                queryBuilder.where(Properties.CartLineItemCompositeCardId.eq(null));
                compositeCartLineItem_CartFinancePlanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not disturb the same query running on another thread.
        Query<CartFinancePlan> query = compositeCartLineItem_CartFinancePlanListQuery.forCurrentThread();
        // Parameter 0 is the placeholder created by the where clause above. A null argument gives
        // "= NULL", which SQL never matches, so the result is an empty list.
        query.setParameter(0, cartLineItemCompositeCardId);
        // Runs the query and returns every matching row, loaded through readEntity.
        return query.list();
    }

}
