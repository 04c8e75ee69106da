/*
 * Maps FinancePlan objects to rows of the FINANCE_PLAN table, using greenDAO's base DAO for
 * inserts, loads and updates. The Properties ordinals, the column order in createTable, the bind
 * positions in bindValues and the cursor offsets in readEntity all follow one sixteen-column
 * order, so they must change together. Three cached queries return the plans that belong to a
 * FinancingInfo, a LineItemFinancePlan or a ShoppingCart2 parent id. Deep loading builds one
 * SELECT that left-joins the EIP and deferred plan tables and reads the joined columns in that
 * same order. attachEntity and deep loading use daoSession, so they need the two-argument
 * constructor.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FINANCE_PLAN".
 */
public class FinancePlanDao extends AbstractDao<FinancePlan, Long> {

    /**
     * Must match the quoted table name in createTable, dropTable and the FROM clause of
     * getSelectDeep, which spell it out literally.
     */
    public static final String TABLENAME = "FINANCE_PLAN";

    /**
     * Properties of entity FinancePlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" key. Each ordinal is the offset readEntity adds to its base
         * offset and one less than that column's bind position in bindValues, so inserting a
         * column means shifting every later ordinal, bind index and cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FinancePlanId = new Property(1, String.class, "financePlanId", false, "FINANCE_PLAN_ID");
        public final static Property FinancePlanProvider = new Property(2, String.class, "financePlanProvider", false, "FINANCE_PLAN_PROVIDER");
        public final static Property MinimumAmt = new Property(3, Double.class, "minimumAmt", false, "MINIMUM_AMT");
        public final static Property MaximumAmount = new Property(4, Double.class, "maximumAmount", false, "MAXIMUM_AMOUNT");
        /**
         * The only primitive property. Its column is declared NOT NULL, bindValues always binds
         * it, and readEntity reads it without an isNull check.
         */
        public final static Property PlanId = new Property(5, int.class, "planId", false, "PLAN_ID");
        public final static Property PromotionStartDate = new Property(6, String.class, "promotionStartDate", false, "PROMOTION_START_DATE");
        public final static Property PromotionEndDate = new Property(7, String.class, "promotionEndDate", false, "PROMOTION_END_DATE");
        public final static Property CreatedDate = new Property(8, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property ModifiedDate = new Property(9, String.class, "modifiedDate", false, "MODIFIED_DATE");
        public final static Property FinancePlanType = new Property(10, String.class, "financePlanType", false, "FINANCE_PLAN_TYPE");
        /**
         * Foreign key that getSelectDeep joins to EIPFINANCE_PLAN."_id"; a null value leaves the
         * eipFinancePlan reference null after a deep load.
         */
        public final static Property EipFinancePlanId = new Property(11, Long.class, "eipFinancePlanId", false, "EIP_FINANCE_PLAN_ID");
        /**
         * Foreign key joined to DEFFERED_FINANCE_PLAN."_id" by getSelectDeep, read after the EIP
         * columns.
         */
        public final static Property DefferedFinancePlanId = new Property(12, Long.class, "defferedFinancePlanId", false, "DEFFERED_FINANCE_PLAN_ID");
        /**
         * This and the next two columns hold parent ids; each is indexed in createTable and
         * filtered by one of the _query methods.
         */
        public final static Property ShoppingCart2Id = new Property(13, Long.class, "shoppingCart2Id", false, "SHOPPING_CART2_ID");
        public final static Property LineItemFinancePlanId = new Property(14, Long.class, "lineItemFinancePlanId", false, "LINE_ITEM_FINANCE_PLAN_ID");
        public final static Property FinancingInfoId = new Property(15, Long.class, "financingInfoId", false, "FINANCING_INFO_ID");
    }

    /**
     * Set only by the two-argument constructor. attachEntity hands it to every attached entity,
     * and the deep-load methods reach the EIP and deferred plan DAOs through it.
     */
    private DaoSession daoSession;

    /**
     * Each query is built once on first use inside a synchronized block, then reused through
     * per-thread copies.
     */
    private Query<FinancePlan> financingInfo_FinancePlanListQuery;
    private Query<FinancePlan> lineItemFinancePlan_FinancePlansQuery;
    private Query<FinancePlan> shoppingCart2_ApplicableFinancePlansQuery;

    /**
     * Leaves daoSession null, so entities attached through this DAO get a null session and deep
     * loading cannot reach the other DAOs.
     */
    public FinancePlanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity and the deep-load code need the
     * concrete DaoSession getters.
     */
    public FinancePlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the table statement becomes CREATE TABLE IF NOT EXISTS
        // "FINANCE_PLAN" (...), and the same prefix goes on every index, so a repeated call on an
        // existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the order behind the Property ordinals and the positions used
        // by bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"FINANCE_PLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FINANCE_PLAN_ID\" TEXT," + // 1: financePlanId
                "\"FINANCE_PLAN_PROVIDER\" TEXT," + // 2: financePlanProvider
                "\"MINIMUM_AMT\" REAL," + // 3: minimumAmt
                "\"MAXIMUM_AMOUNT\" REAL," + // 4: maximumAmount
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 5: planId
                "\"PROMOTION_START_DATE\" TEXT," + // 6: promotionStartDate
                "\"PROMOTION_END_DATE\" TEXT," + // 7: promotionEndDate
                "\"CREATED_DATE\" TEXT," + // 8: createdDate
                "\"MODIFIED_DATE\" TEXT," + // 9: modifiedDate
                "\"FINANCE_PLAN_TYPE\" TEXT," + // 10: financePlanType
                "\"EIP_FINANCE_PLAN_ID\" INTEGER," + // 11: eipFinancePlanId
                "\"DEFFERED_FINANCE_PLAN_ID\" INTEGER," + // 12: defferedFinancePlanId
                "\"SHOPPING_CART2_ID\" INTEGER," + // 13: shoppingCart2Id
                "\"LINE_ITEM_FINANCE_PLAN_ID\" INTEGER," + // 14: lineItemFinancePlanId
                "\"FINANCING_INFO_ID\" INTEGER);"); // 15: financingInfoId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FINANCE_PLAN__id ON \"FINANCE_PLAN\"" +
                " (\"_id\" ASC);");
        // These three indexes back the equality filters that the _query methods run on the
        // parent-id columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FINANCE_PLAN_SHOPPING_CART2_ID ON \"FINANCE_PLAN\"" +
                " (\"SHOPPING_CART2_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FINANCE_PLAN_LINE_ITEM_FINANCE_PLAN_ID ON \"FINANCE_PLAN\"" +
                " (\"LINE_ITEM_FINANCE_PLAN_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FINANCE_PLAN_FINANCING_INFO_ID ON \"FINANCE_PLAN\"" +
                " (\"FINANCING_INFO_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCE_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FinancePlan entity) {
        // Null fields are skipped rather than bound, so clearing first makes them NULL; without it
        // a reused statement would keep the previous entity's value at that position.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns a rowid to the INTEGER PRIMARY KEY;
        // updateKeyAfterInsert then copies it into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String financePlanId = entity.getFinancePlanId();
        if (financePlanId != null) {
            stmt.bindString(2, financePlanId);
        }
 
        String financePlanProvider = entity.getFinancePlanProvider();
        if (financePlanProvider != null) {
            stmt.bindString(3, financePlanProvider);
        }
 
        Double minimumAmt = entity.getMinimumAmt();
        if (minimumAmt != null) {
            stmt.bindDouble(4, minimumAmt);
        }
 
        Double maximumAmount = entity.getMaximumAmount();
        if (maximumAmount != null) {
            stmt.bindDouble(5, maximumAmount);
        }
        // Bound unconditionally because getPlanId returns a primitive, matching the NOT NULL
        // column.
        stmt.bindLong(6, entity.getPlanId());
 
        String promotionStartDate = entity.getPromotionStartDate();
        if (promotionStartDate != null) {
            stmt.bindString(7, promotionStartDate);
        }
 
        String promotionEndDate = entity.getPromotionEndDate();
        if (promotionEndDate != null) {
            stmt.bindString(8, promotionEndDate);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(9, createdDate);
        }
 
        String modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindString(10, modifiedDate);
        }
 
        String financePlanType = entity.getFinancePlanType();
        if (financePlanType != null) {
            stmt.bindString(11, financePlanType);
        }
 
        // Positions 12 to 16 are the five foreign-key columns, each bound only when its id is set.
        Long eipFinancePlanId = entity.getEipFinancePlanId();
        if (eipFinancePlanId != null) {
            stmt.bindLong(12, eipFinancePlanId);
        }
 
        Long defferedFinancePlanId = entity.getDefferedFinancePlanId();
        if (defferedFinancePlanId != null) {
            stmt.bindLong(13, defferedFinancePlanId);
        }
 
        Long shoppingCart2Id = entity.getShoppingCart2Id();
        if (shoppingCart2Id != null) {
            stmt.bindLong(14, shoppingCart2Id);
        }
 
        Long lineItemFinancePlanId = entity.getLineItemFinancePlanId();
        if (lineItemFinancePlanId != null) {
            stmt.bindLong(15, lineItemFinancePlanId);
        }
 
        Long financingInfoId = entity.getFinancingInfoId();
        if (financingInfoId != null) {
            stmt.bindLong(16, financingInfoId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FinancePlan entity) {
        // Same binding for Android's SQLiteStatement; the two overloads must stay identical, or a
        // row would differ depending on which statement type the base DAO uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String financePlanId = entity.getFinancePlanId();
        if (financePlanId != null) {
            stmt.bindString(2, financePlanId);
        }
 
        String financePlanProvider = entity.getFinancePlanProvider();
        if (financePlanProvider != null) {
            stmt.bindString(3, financePlanProvider);
        }
 
        Double minimumAmt = entity.getMinimumAmt();
        if (minimumAmt != null) {
            stmt.bindDouble(4, minimumAmt);
        }
 
        Double maximumAmount = entity.getMaximumAmount();
        if (maximumAmount != null) {
            stmt.bindDouble(5, maximumAmount);
        }
        stmt.bindLong(6, entity.getPlanId());
 
        String promotionStartDate = entity.getPromotionStartDate();
        if (promotionStartDate != null) {
            stmt.bindString(7, promotionStartDate);
        }
 
        String promotionEndDate = entity.getPromotionEndDate();
        if (promotionEndDate != null) {
            stmt.bindString(8, promotionEndDate);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(9, createdDate);
        }
 
        String modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindString(10, modifiedDate);
        }
 
        String financePlanType = entity.getFinancePlanType();
        if (financePlanType != null) {
            stmt.bindString(11, financePlanType);
        }
 
        Long eipFinancePlanId = entity.getEipFinancePlanId();
        if (eipFinancePlanId != null) {
            stmt.bindLong(12, eipFinancePlanId);
        }
 
        Long defferedFinancePlanId = entity.getDefferedFinancePlanId();
        if (defferedFinancePlanId != null) {
            stmt.bindLong(13, defferedFinancePlanId);
        }
 
        Long shoppingCart2Id = entity.getShoppingCart2Id();
        if (shoppingCart2Id != null) {
            stmt.bindLong(14, shoppingCart2Id);
        }
 
        Long lineItemFinancePlanId = entity.getLineItemFinancePlanId();
        if (lineItemFinancePlanId != null) {
            stmt.bindLong(15, lineItemFinancePlanId);
        }
 
        Long financingInfoId = entity.getFinancingInfoId();
        if (financingInfoId != null) {
            stmt.bindLong(16, financingInfoId);
        }
    }

    @Override
    protected final void attachEntity(FinancePlan entity) {
        // Registers the entity with the base DAO first, then gives it the session so the entity
        // can reach other DAOs for its relations.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment that starts at offset; SQL NULL becomes a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FinancePlan readEntity(Cursor cursor, int offset) {
        // Arguments follow the FinancePlan constructor order. Each nullable column is checked with
        // isNull so SQL NULL stays null instead of becoming 0; planId at offset+5 is read
        // directly.
        FinancePlan entity = new FinancePlan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // financePlanId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // financePlanProvider
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // minimumAmt
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // maximumAmount
            cursor.getInt(offset + 5), // planId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // promotionStartDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // promotionEndDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // modifiedDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // financePlanType
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // eipFinancePlanId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // defferedFinancePlanId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // shoppingCart2Id
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // lineItemFinancePlanId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // financingInfoId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FinancePlan entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFinancePlanId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFinancePlanProvider(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMinimumAmt(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setMaximumAmount(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setPlanId(cursor.getInt(offset + 5));
        entity.setPromotionStartDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPromotionEndDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModifiedDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFinancePlanType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEipFinancePlanId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDefferedFinancePlanId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setShoppingCart2Id(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setLineItemFinancePlanId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setFinancingInfoId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FinancePlan entity, long rowId) {
        // For example, an insert that returns rowId 42 sets the entity's id to 42 and returns 42
        // as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FinancePlan entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FinancePlan entity) {
        // True once an id is present, for example after an insert has run updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO run UPDATE statements for FinancePlan rows.
        return true;
    }
    
    /** Internal query to resolve the "financePlanList" to-many relationship of FinancingInfo. */
    @SuppressWarnings("unchecked")
    public List<FinancePlan> _queryFinancingInfo_FinancePlanList(Long financingInfoId) {
        // Locks on the DAO so concurrent first calls build the query only once. eq(null) only
        // reserves parameter 0, which setParameter fills on each call.
        synchronized (this) {
            if (financingInfo_FinancePlanListQuery == null) {
                QueryBuilder<FinancePlan> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FinancingInfoId.eq(null));
                financingInfo_FinancePlanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb other threads using the shared query.
        Query<FinancePlan> query = financingInfo_FinancePlanListQuery.forCurrentThread();
        query.setParameter(0, financingInfoId);
        // For example, financingInfoId 7 returns every row whose FINANCING_INFO_ID is 7, in no
        // specified order.
        return query.list();
    }

    /** Internal query to resolve the "financePlans" to-many relationship of LineItemFinancePlan. */
    @SuppressWarnings("unchecked")
    public List<FinancePlan> _queryLineItemFinancePlan_FinancePlans(Long lineItemFinancePlanId) {
        // Same lazy build as above, filtering on LINE_ITEM_FINANCE_PLAN_ID.
        synchronized (this) {
            if (lineItemFinancePlan_FinancePlansQuery == null) {
                QueryBuilder<FinancePlan> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LineItemFinancePlanId.eq(null));
                lineItemFinancePlan_FinancePlansQuery = queryBuilder.build();
            }
        }
        // Per-thread copy, so parameter 0 can be set without affecting other callers.
        Query<FinancePlan> query = lineItemFinancePlan_FinancePlansQuery.forCurrentThread();
        query.setParameter(0, lineItemFinancePlanId);
        return query.list();
    }

    /** Internal query to resolve the "applicableFinancePlans" to-many relationship of ShoppingCart2. */
    @SuppressWarnings("unchecked")
    public List<FinancePlan> _queryShoppingCart2_ApplicableFinancePlans(Long shoppingCart2Id) {
        // Same lazy build, filtering on SHOPPING_CART2_ID.
        synchronized (this) {
            if (shoppingCart2_ApplicableFinancePlansQuery == null) {
                QueryBuilder<FinancePlan> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ShoppingCart2Id.eq(null));
                shoppingCart2_ApplicableFinancePlansQuery = queryBuilder.build();
            }
        }
        // Binds the cart id to a thread-local copy of the cached query and returns the matching
        // plans.
        Query<FinancePlan> query = shoppingCart2_ApplicableFinancePlansQuery.forCurrentThread();
        query.setParameter(0, shoppingCart2Id);
        return query.list();
    }

    /**
     * Cached deep SELECT text, built on the first call to getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column order is all FINANCE_PLAN columns as T, then the EIP plan columns as T0, then
            // the deferred plan columns as T1; loadCurrentDeep reads the cursor in exactly this
            // order.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getEIPFinancePlanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getDefferedFinancePlanDao().getAllColumns());
            builder.append(" FROM FINANCE_PLAN T");
            // LEFT JOINs keep a plan whose foreign key is null or unmatched; its T0 or T1 columns
            // then come back NULL.
            builder.append(" LEFT JOIN EIPFINANCE_PLAN T0 ON T.\"EIP_FINANCE_PLAN_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN DEFFERED_FINANCE_PLAN T1 ON T.\"DEFFERED_FINANCE_PLAN_ID\"=T1.\"_id\"");
            // The trailing space lets callers append "WHERE ..." straight onto the cached string.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected FinancePlan loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the plan from offset 0. With the sixteen FINANCE_PLAN columns, the EIP columns
        // start at offset 16 and the deferred columns at 16 plus the EIP DAO's column count.
        FinancePlan entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        EIPFinancePlan eipFinancePlan = loadCurrentOther(daoSession.getEIPFinancePlanDao(), cursor, offset);
        entity.setEipFinancePlan(eipFinancePlan);
        offset += daoSession.getEIPFinancePlanDao().getAllColumns().length;

        DefferedFinancePlan defferedFinancePlan = loadCurrentOther(daoSession.getDefferedFinancePlanDao(), cursor, offset);
        entity.setDefferedFinancePlan(defferedFinancePlan);

        return entity;    
    }

    public FinancePlan loadDeep(Long key) {
        // Requires a single-column primary key. A null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=?, which is filled from the key's decimal string, for example "15".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, more than one row throws IllegalStateException with the row
            // count, and exactly one row is read with lock true.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the exception thrown for a non-unique
            // result.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new FinancePlan objects. */
    public List<FinancePlan> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count. The identity scope is locked once for the whole loop
        // and reserves room for every row, which is why each row is read with lock false. An empty
        // cursor returns an empty list without locking.
        int count = cursor.getCount();
        List<FinancePlan> list = new ArrayList<FinancePlan>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, which leaves the cursor open for the caller, this closes it
     * even if reading fails.
     */
    protected List<FinancePlan> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FinancePlan> queryDeep(String where, String... selectionArg) {
        // The where text is appended as given after the deep SELECT, so it must start with WHERE
        // and use the T, T0 and T1 aliases, for example "WHERE T.\"PLAN_ID\"=?" with the argument
        // "3".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
