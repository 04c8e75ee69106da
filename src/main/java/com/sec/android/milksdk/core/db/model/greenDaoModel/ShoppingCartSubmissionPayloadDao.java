/*
 * Maps ShoppingCartSubmissionPayload objects to and from the SHOPPING_CART_SUBMISSION_PAYLOAD
 * SQLite table through greenDAO's AbstractDao, which calls the hooks overridden here to bind
 * statement parameters, read cursor rows and manage the primary key. Column position is the shared
 * contract: the CREATE TABLE order, the 1-based bind indices, the 0-based cursor offsets and the
 * Properties ordinals all line up, so column k is bind index k+1 and cursor offset k. A deep-load
 * path builds one cached SELECT that LEFT JOINs twelve related tables. It then walks each joined
 * row from left to right, filling the entity and its related objects in the same order the column
 * groups were appended. The deep methods and attachEntity rely on the DaoSession given to the
 * two-argument constructor.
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
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Long is the key type, matching the INTEGER PRIMARY KEY column "_id" at position 0.
 */
public class ShoppingCartSubmissionPayloadDao extends AbstractDao<ShoppingCartSubmissionPayload, Long> {
    /**
     * Holds the text of the deep SELECT. It stays null until getSelectDeep first builds it, and
     * every deep query after that reuses the same string.
     */
    private String selectDeep;

    /**
     * The SQL statements below spell this table name out literally instead of using the constant,
     * so renaming the table means changing both.
     */
    public static final String TABLENAME = "SHOPPING_CART_SUBMISSION_PAYLOAD";

    /**
     * Leaves daoSession null. attachEntity then hands null to each entity, and getSelectDeep and
     * loadCurrentDeep, which call methods on daoSession, would throw NullPointerException.
     */
    public ShoppingCartSubmissionPayloadDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session in a typed field because getSelectDeep, loadCurrentDeep and attachEntity
     * call its getters for the related DAOs.
     */
    public ShoppingCartSubmissionPayloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    private DaoSession daoSession;

    /**
     * Creates the table and four ascending indexes. With ifNotExists true, each statement carries
     * IF NOT EXISTS, so a repeat call on an existing schema does nothing. With false, a second
     * call fails because the table already exists. "_id" is INTEGER PRIMARY KEY, which in SQLite
     * aliases the rowid, so an insert without an id gets one assigned.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART_SUBMISSION_PAYLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_ID\" TEXT," + // 1: CartId
                "\"PURCHASE_FLOW_ID\" INTEGER," + // 2: PurchaseFlowId
                "\"COST_ID\" INTEGER," + // 3: CostId
                "\"SHIPPING_METHOD_ID\" INTEGER," + // 4: ShippingMethodId
                "\"PAYMENT_ID\" INTEGER," + // 5: PaymentId
                "\"VISITOR_ID\" TEXT," + // 6: VisitorId
                "\"GUEST_ID\" TEXT," + // 7: GuestId
                "\"IDENTITY_ID\" TEXT," + // 8: IdentityId
                "\"SUBMISSION_DATE\" TEXT," + // 9: submissionDate
                "\"SHOPPING_CART_SUB_SUBMISSION_PAYLOAD_ID\" TEXT," + // 10: ShoppingCartSubSubmissionPayloadId
                "\"SHIPPING_INFO_ID\" INTEGER," + // 11: ShippingInfoId
                "\"DRORDER_INFO_ID\" INTEGER," + // 12: DROrderInfoId
                "\"SAMSUNG_PROFILE_ID\" INTEGER," + // 13: SamsungProfileId
                "\"STATUS\" TEXT," + // 14: Status
                "\"APPLIED_PLAN_ID\" INTEGER," + // 15: appliedPlanId
                "\"PURCHASE_PLAN_INCENTIVE_TOTAL\" TEXT," + // 16: purchasePlanIncentiveTotal
                "\"DETAILS_STATUS_ID\" INTEGER," + // 17: DetailsStatusId
                "\"IS_CANCELLABLE\" INTEGER," + // 18: IsCancellable
                "\"PO_ID\" TEXT," + // 19: poId
                "\"TOTAL_REWARD_POINTS\" INTEGER," + // 20: totalRewardPoints
                "\"ORDER_SHOPPING_CART_OPTIONS_ID\" INTEGER," + // 21: orderShoppingCartOptionsId
                "\"APPLICABLE_DISCOUNT_ID\" INTEGER," + // 22: applicableDiscountId
                "\"PAYBACK_DISCOUNTS_ID\" INTEGER);"); // 23: paybackDiscountsId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOPPING_CART_SUBMISSION_PAYLOAD__id" +
                " ON \"SHOPPING_CART_SUBMISSION_PAYLOAD\"" +
                " (\"_id\" ASC);");
        // DETAILS_STATUS_ID, APPLICABLE_DISCOUNT_ID and PAYBACK_DISCOUNTS_ID get indexes. The
        // other id columns that getSelectDeep joins on get none here.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOPPING_CART_SUBMISSION_PAYLOAD_DETAILS_STATUS_ID" +
                " ON \"SHOPPING_CART_SUBMISSION_PAYLOAD\"" +
                " (\"DETAILS_STATUS_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOPPING_CART_SUBMISSION_PAYLOAD_APPLICABLE_DISCOUNT_ID" +
                " ON \"SHOPPING_CART_SUBMISSION_PAYLOAD\"" +
                " (\"APPLICABLE_DISCOUNT_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOPPING_CART_SUBMISSION_PAYLOAD_PAYBACK_DISCOUNTS_ID" +
                " ON \"SHOPPING_CART_SUBMISSION_PAYLOAD\"" +
                " (\"PAYBACK_DISCOUNTS_ID\" ASC);");
    }

    /**
     * With ifExists false, execSQL throws when the table is missing. SQLite drops the table's
     * indexes together with it.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CART_SUBMISSION_PAYLOAD\"";
        db.execSQL(sql);
    }

    /**
     * Binds all 24 fields by position for the insert and update statements greenDAO prepares. Bind
     * index n here matches column n-1 in createTable and in Properties.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCartSubmissionPayload entity) {
        // The statement is reused across entities, so clearing comes first. A field skipped below
        // because it is null must end up NULL rather than keep the previous entity's value, and
        // SQLite treats an unbound parameter as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL. On insert into the INTEGER PRIMARY KEY, SQLite then
        // chooses the rowid, which updateKeyAfterInsert copies back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String CartId = entity.getCartId();
        if (CartId != null) {
            stmt.bindString(2, CartId);
        }

        Long PurchaseFlowId = entity.getPurchaseFlowId();
        if (PurchaseFlowId != null) {
            stmt.bindLong(3, PurchaseFlowId);
        }

        Long CostId = entity.getCostId();
        if (CostId != null) {
            stmt.bindLong(4, CostId);
        }

        Long ShippingMethodId = entity.getShippingMethodId();
        if (ShippingMethodId != null) {
            stmt.bindLong(5, ShippingMethodId);
        }

        Long PaymentId = entity.getPaymentId();
        if (PaymentId != null) {
            stmt.bindLong(6, PaymentId);
        }

        String VisitorId = entity.getVisitorId();
        if (VisitorId != null) {
            stmt.bindString(7, VisitorId);
        }

        String GuestId = entity.getGuestId();
        if (GuestId != null) {
            stmt.bindString(8, GuestId);
        }

        String IdentityId = entity.getIdentityId();
        if (IdentityId != null) {
            stmt.bindString(9, IdentityId);
        }

        String submissionDate = entity.getSubmissionDate();
        if (submissionDate != null) {
            stmt.bindString(10, submissionDate);
        }

        String ShoppingCartSubSubmissionPayloadId = entity.getShoppingCartSubSubmissionPayloadId();
        if (ShoppingCartSubSubmissionPayloadId != null) {
            stmt.bindString(11, ShoppingCartSubSubmissionPayloadId);
        }

        Long ShippingInfoId = entity.getShippingInfoId();
        if (ShippingInfoId != null) {
            stmt.bindLong(12, ShippingInfoId);
        }

        Long DROrderInfoId = entity.getDROrderInfoId();
        if (DROrderInfoId != null) {
            stmt.bindLong(13, DROrderInfoId);
        }

        Long SamsungProfileId = entity.getSamsungProfileId();
        if (SamsungProfileId != null) {
            stmt.bindLong(14, SamsungProfileId);
        }

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(15, Status);
        }

        Long appliedPlanId = entity.getAppliedPlanId();
        if (appliedPlanId != null) {
            stmt.bindLong(16, appliedPlanId);
        }

        String purchasePlanIncentiveTotal = entity.getPurchasePlanIncentiveTotal();
        if (purchasePlanIncentiveTotal != null) {
            stmt.bindString(17, purchasePlanIncentiveTotal);
        }

        Long DetailsStatusId = entity.getDetailsStatusId();
        if (DetailsStatusId != null) {
            stmt.bindLong(18, DetailsStatusId);
        }

        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays NULL.
        // readEntity turns them back into booleans with getShort != 0.
        Boolean IsCancellable = entity.getIsCancellable();
        if (IsCancellable != null) {
            stmt.bindLong(19, IsCancellable ? 1L : 0L);
        }

        String poId = entity.getPoId();
        if (poId != null) {
            stmt.bindString(20, poId);
        }

        // The Integer is widened to long for binding and read back with getInt, so any int value
        // survives the round trip unchanged.
        Integer totalRewardPoints = entity.getTotalRewardPoints();
        if (totalRewardPoints != null) {
            stmt.bindLong(21, totalRewardPoints);
        }

        Long orderShoppingCartOptionsId = entity.getOrderShoppingCartOptionsId();
        if (orderShoppingCartOptionsId != null) {
            stmt.bindLong(22, orderShoppingCartOptionsId);
        }

        Long applicableDiscountId = entity.getApplicableDiscountId();
        if (applicableDiscountId != null) {
            stmt.bindLong(23, applicableDiscountId);
        }

        Long paybackDiscountsId = entity.getPaybackDiscountsId();
        if (paybackDiscountsId != null) {
            stmt.bindLong(24, paybackDiscountsId);
        }
    }

    /**
     * Same 24 bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
     * Both overloads must change together, or the two statement paths would write different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCartSubmissionPayload entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String CartId = entity.getCartId();
        if (CartId != null) {
            stmt.bindString(2, CartId);
        }

        Long PurchaseFlowId = entity.getPurchaseFlowId();
        if (PurchaseFlowId != null) {
            stmt.bindLong(3, PurchaseFlowId);
        }

        Long CostId = entity.getCostId();
        if (CostId != null) {
            stmt.bindLong(4, CostId);
        }

        Long ShippingMethodId = entity.getShippingMethodId();
        if (ShippingMethodId != null) {
            stmt.bindLong(5, ShippingMethodId);
        }

        Long PaymentId = entity.getPaymentId();
        if (PaymentId != null) {
            stmt.bindLong(6, PaymentId);
        }

        String VisitorId = entity.getVisitorId();
        if (VisitorId != null) {
            stmt.bindString(7, VisitorId);
        }

        String GuestId = entity.getGuestId();
        if (GuestId != null) {
            stmt.bindString(8, GuestId);
        }

        String IdentityId = entity.getIdentityId();
        if (IdentityId != null) {
            stmt.bindString(9, IdentityId);
        }

        String submissionDate = entity.getSubmissionDate();
        if (submissionDate != null) {
            stmt.bindString(10, submissionDate);
        }

        String ShoppingCartSubSubmissionPayloadId = entity.getShoppingCartSubSubmissionPayloadId();
        if (ShoppingCartSubSubmissionPayloadId != null) {
            stmt.bindString(11, ShoppingCartSubSubmissionPayloadId);
        }

        Long ShippingInfoId = entity.getShippingInfoId();
        if (ShippingInfoId != null) {
            stmt.bindLong(12, ShippingInfoId);
        }

        Long DROrderInfoId = entity.getDROrderInfoId();
        if (DROrderInfoId != null) {
            stmt.bindLong(13, DROrderInfoId);
        }

        Long SamsungProfileId = entity.getSamsungProfileId();
        if (SamsungProfileId != null) {
            stmt.bindLong(14, SamsungProfileId);
        }

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(15, Status);
        }

        Long appliedPlanId = entity.getAppliedPlanId();
        if (appliedPlanId != null) {
            stmt.bindLong(16, appliedPlanId);
        }

        String purchasePlanIncentiveTotal = entity.getPurchasePlanIncentiveTotal();
        if (purchasePlanIncentiveTotal != null) {
            stmt.bindString(17, purchasePlanIncentiveTotal);
        }

        Long DetailsStatusId = entity.getDetailsStatusId();
        if (DetailsStatusId != null) {
            stmt.bindLong(18, DetailsStatusId);
        }

        Boolean IsCancellable = entity.getIsCancellable();
        if (IsCancellable != null) {
            stmt.bindLong(19, IsCancellable ? 1L : 0L);
        }

        String poId = entity.getPoId();
        if (poId != null) {
            stmt.bindString(20, poId);
        }

        Integer totalRewardPoints = entity.getTotalRewardPoints();
        if (totalRewardPoints != null) {
            stmt.bindLong(21, totalRewardPoints);
        }

        Long orderShoppingCartOptionsId = entity.getOrderShoppingCartOptionsId();
        if (orderShoppingCartOptionsId != null) {
            stmt.bindLong(22, orderShoppingCartOptionsId);
        }

        Long applicableDiscountId = entity.getApplicableDiscountId();
        if (applicableDiscountId != null) {
            stmt.bindLong(23, applicableDiscountId);
        }

        Long paybackDiscountsId = entity.getPaybackDiscountsId();
        if (paybackDiscountsId != null) {
            stmt.bindLong(24, paybackDiscountsId);
        }
    }

    /**
     * Runs the base attach step, then gives the entity this DAO's session. With the one-argument
     * constructor, the session passed is null.
     */
    @Override
    protected final void attachEntity(ShoppingCartSubmissionPayload entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the column at offset + 0. isNull is checked first, so a NULL "_id" yields null
     * instead of whatever getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity by passing every column to the constructor in column order, so the
     * argument order must match the constructor's parameter order exactly. offset lets the same
     * code read this entity when its columns start later in a wider joined row. Each isNull test
     * turns SQL NULL into Java null for the boxed field types.
     */
    @Override
    public ShoppingCartSubmissionPayload readEntity(Cursor cursor, int offset) {
        // IsCancellable treats any nonzero stored value as true, so stored 1 and stored 2 both
        // read back as true, and stored 0 reads back as false.
        ShoppingCartSubmissionPayload entity = new ShoppingCartSubmissionPayload( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CartId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // PurchaseFlowId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // CostId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ShippingMethodId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // PaymentId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // VisitorId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // GuestId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IdentityId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // submissionDate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ShoppingCartSubSubmissionPayloadId
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // ShippingInfoId
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // DROrderInfoId
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // SamsungProfileId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Status
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // appliedPlanId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // purchasePlanIncentiveTotal
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // DetailsStatusId
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // IsCancellable
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // poId
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // totalRewardPoints
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // orderShoppingCartOptionsId
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // applicableDiscountId
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23) // paybackDiscountsId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance in place, including id, using the same column
     * mapping as the constructor version. A column that is NULL in the row sets the matching field
     * to null.
     */
    @Override
    public void readEntity(Cursor cursor, ShoppingCartSubmissionPayload entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPurchaseFlowId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCostId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setShippingMethodId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPaymentId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setVisitorId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGuestId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdentityId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubmissionDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShoppingCartSubSubmissionPayloadId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShippingInfoId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDROrderInfoId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setSamsungProfileId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAppliedPlanId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPurchasePlanIncentiveTotal(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDetailsStatusId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIsCancellable(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setPoId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // totalRewardPoints is read as an int, the counterpart of the widening bindLong used when
        // the value was written.
        entity.setTotalRewardPoints(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setOrderShoppingCartOptionsId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setApplicableDiscountId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setPaybackDiscountsId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
    }

    /**
     * rowId is the SQLite rowid of the row just inserted, and "_id" aliases it. For example,
     * inserting an entity whose id is null into a table whose largest "_id" is 7 typically returns
     * 8, which becomes the entity's id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ShoppingCartSubmissionPayload entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public Long getKey(ShoppingCartSubmissionPayload entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so entity must not be null here. It reports false while the id is
     * still null, for example before the first insert has assigned one.
     */
    @Override
    public boolean hasKey(ShoppingCartSubmissionPayload entity) {
        return entity.getId() != null;
    }

    /**
     * Signals to AbstractDao that an existing instance may be refreshed through the in-place
     * readEntity overload.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds the deep SELECT on first use and caches it. This table is aliased T and the joined
     * tables T0 to T11. Column groups are appended in the exact order in which loadCurrentDeep
     * advances its offset. Reordering one side without the other shifts every related object onto
     * the wrong columns.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Each group is prefixed with its alias, so columns with the same name in several
            // tables, such as "_id", stay distinct.
            SqlUtils.appendColumns(builder, "T0", daoSession.getFinancePlanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getApplicableDiscountsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPaybackDiscountsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getShoppingCartOptionsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getDROrderInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getSamsungProfileDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getBillingInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getPurchaseFlowDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T8", daoSession.getShippingMethodDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T9", daoSession.getCartPaymentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T10", daoSession.getPriceSummaryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T11", daoSession.getDetailedStatusDao().getAllColumns());
            // LEFT JOIN keeps a payload row even when a referenced id is NULL or matches no row.
            // In that case all of the joined table's columns come back NULL for that row.
            builder.append(" FROM SHOPPING_CART_SUBMISSION_PAYLOAD T");
            builder.append(" LEFT JOIN FINANCE_PLAN T0 ON T.\"APPLIED_PLAN_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN APPLICABLE_DISCOUNTS T1 ON T.\"APPLICABLE_DISCOUNT_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN PAYBACK_DISCOUNTS T2 ON T.\"PAYBACK_DISCOUNTS_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN SHOPPING_CART_OPTIONS T3 ON T.\"ORDER_SHOPPING_CART_OPTIONS_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN DRORDER_INFO T4 ON T.\"DRORDER_INFO_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN SAMSUNG_PROFILE T5 ON T.\"SAMSUNG_PROFILE_ID\"=T5.\"_id\"");
            // SHIPPING_INFO_ID joins BILLING_INFO. loadCurrentDeep reads that group with the
            // BillingInfo DAO and stores it through setShippingInfoPayload.
            builder.append(" LEFT JOIN BILLING_INFO T6 ON T.\"SHIPPING_INFO_ID\"=T6.\"_id\"");
            builder.append(" LEFT JOIN PURCHASE_FLOW T7 ON T.\"PURCHASE_FLOW_ID\"=T7.\"_id\"");
            builder.append(" LEFT JOIN SHIPPING_METHOD T8 ON T.\"SHIPPING_METHOD_ID\"=T8.\"_id\"");
            builder.append(" LEFT JOIN CART_PAYMENT T9 ON T.\"PAYMENT_ID\"=T9.\"_id\"");
            builder.append(" LEFT JOIN PRICE_SUMMARY T10 ON T.\"COST_ID\"=T10.\"_id\"");
            builder.append(" LEFT JOIN DETAILED_STATUS T11 ON T.\"DETAILS_STATUS_ID\"=T11.\"_id\"");
            // The trailing space lets callers append a clause such as "WHERE ..." directly, as
            // loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /** Reads all available rows from the given cursor and returns a list of new ShoppingCartSubmissionPayload objects. */
    public List<ShoppingCartSubmissionPayload> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and the identity scope up front. For an empty cursor,
        // moveToFirst returns false, so an empty list comes back and the scope is never locked.
        int count = cursor.getCount();
        List<ShoppingCartSubmissionPayload> list = new ArrayList<ShoppingCartSubmissionPayload>(count);

        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch, so each row loads with lock false. The
            // finally block releases the lock even if reading a row throws.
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
     * Reads the payload from offset 0, then reads each related entity from the next slice of the
     * row. The payload has 24 columns (Properties 0 to 23), so the FinancePlan group starts at
     * column 24. If FinancePlan had 5 columns, the ApplicableDiscounts group would start at 29.
     */
    protected ShoppingCartSubmissionPayload loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is passed through: true for a single load, false inside loadAllDeepFromCursor,
        // which already holds the scope.
        ShoppingCartSubmissionPayload entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        FinancePlan appliedPlan = loadCurrentOther(daoSession.getFinancePlanDao(), cursor, offset);
        entity.setAppliedPlan(appliedPlan);
        offset += daoSession.getFinancePlanDao().getAllColumns().length;

        ApplicableDiscounts applicableDiscounts = loadCurrentOther(daoSession.getApplicableDiscountsDao(), cursor, offset);
        entity.setApplicableDiscounts(applicableDiscounts);
        offset += daoSession.getApplicableDiscountsDao().getAllColumns().length;

        PaybackDiscounts paybackDiscounts = loadCurrentOther(daoSession.getPaybackDiscountsDao(), cursor, offset);
        entity.setPaybackDiscounts(paybackDiscounts);
        offset += daoSession.getPaybackDiscountsDao().getAllColumns().length;

        ShoppingCartOptions options = loadCurrentOther(daoSession.getShoppingCartOptionsDao(), cursor, offset);
        entity.setOptions(options);
        offset += daoSession.getShoppingCartOptionsDao().getAllColumns().length;

        DROrderInfo DROrderInfo = loadCurrentOther(daoSession.getDROrderInfoDao(), cursor, offset);
        entity.setDROrderInfo(DROrderInfo);
        offset += daoSession.getDROrderInfoDao().getAllColumns().length;

        SamsungProfile SamsungProfile = loadCurrentOther(daoSession.getSamsungProfileDao(), cursor, offset);
        entity.setSamsungProfile(SamsungProfile);
        offset += daoSession.getSamsungProfileDao().getAllColumns().length;

        BillingInfo shippingInfoPayload = loadCurrentOther(daoSession.getBillingInfoDao(), cursor, offset);
        entity.setShippingInfoPayload(shippingInfoPayload);
        offset += daoSession.getBillingInfoDao().getAllColumns().length;

        PurchaseFlow purchaseFlow = loadCurrentOther(daoSession.getPurchaseFlowDao(), cursor, offset);
        entity.setPurchaseFlow(purchaseFlow);
        offset += daoSession.getPurchaseFlowDao().getAllColumns().length;

        ShippingMethod shippingMethod = loadCurrentOther(daoSession.getShippingMethodDao(), cursor, offset);
        entity.setShippingMethod(shippingMethod);
        offset += daoSession.getShippingMethodDao().getAllColumns().length;

        CartPayment cartPayment = loadCurrentOther(daoSession.getCartPaymentDao(), cursor, offset);
        entity.setCartPayment(cartPayment);
        offset += daoSession.getCartPaymentDao().getAllColumns().length;

        PriceSummary priceSummary = loadCurrentOther(daoSession.getPriceSummaryDao(), cursor, offset);
        entity.setPriceSummary(priceSummary);
        offset += daoSession.getPriceSummaryDao().getAllColumns().length;

        // This is the last group, so the offset no longer needs advancing.
        DetailedStatus detailedStatus = loadCurrentOther(daoSession.getDetailedStatusDao(), cursor, offset);
        entity.setDetailedStatus(detailedStatus);

        return entity;
    }

    /**
     * Loads one payload with all twelve relations. It returns null for a null key or when no row
     * matches, and throws if the key matches more than one row.
     */
    public ShoppingCartSubmissionPayload loadDeep(Long key) {
        // assertSinglePk is a greenDAO check that the primary key is a single column; here it is
        // "_id".
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // For key 42, the query becomes the cached SELECT followed by WHERE T."_id"=? with the
        // single argument "42".
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a string argument rather than spliced into the SQL. SQLite applies
        // the INTEGER column's affinity when comparing, so "42" still matches _id 42.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no batch lock is held on this path.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the early return of null and the
            // exception.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor, closes the cursor, and returns a list of new
     * ShoppingCartSubmissionPayload objects.
     */
    protected List<ShoppingCartSubmissionPayload> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The finally block closes the cursor even when loading a row throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ShoppingCartSubmissionPayload> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space with no keyword added. The caller must
        // supply "WHERE" and qualify columns with T., because joined tables share names like
        // "_id". For example, pass "WHERE T.\"CART_ID\"=?" with one argument. where is raw SQL, so
        // values belong in selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * Properties of entity ShoppingCartSubmissionPayload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 23 equal the cursor offsets used in readEntity. Id is the only property
         * with the primary-key flag (fourth argument) set to true.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartId = new Property(1, String.class, "CartId", false, "CART_ID");
        public final static Property PurchaseFlowId = new Property(2, Long.class, "PurchaseFlowId", false, "PURCHASE_FLOW_ID");
        public final static Property CostId = new Property(3, Long.class, "CostId", false, "COST_ID");
        public final static Property ShippingMethodId = new Property(4, Long.class, "ShippingMethodId", false, "SHIPPING_METHOD_ID");
        public final static Property PaymentId = new Property(5, Long.class, "PaymentId", false, "PAYMENT_ID");
        public final static Property VisitorId = new Property(6, String.class, "VisitorId", false, "VISITOR_ID");
        public final static Property GuestId = new Property(7, String.class, "GuestId", false, "GUEST_ID");
        public final static Property IdentityId = new Property(8, String.class, "IdentityId", false, "IDENTITY_ID");
        public final static Property SubmissionDate = new Property(9, String.class, "submissionDate", false, "SUBMISSION_DATE");
        public final static Property ShoppingCartSubSubmissionPayloadId = new Property(10, String.class, "ShoppingCartSubSubmissionPayloadId", false, "SHOPPING_CART_SUB_SUBMISSION_PAYLOAD_ID");
        public final static Property ShippingInfoId = new Property(11, Long.class, "ShippingInfoId", false, "SHIPPING_INFO_ID");
        public final static Property DROrderInfoId = new Property(12, Long.class, "DROrderInfoId", false, "DRORDER_INFO_ID");
        public final static Property SamsungProfileId = new Property(13, Long.class, "SamsungProfileId", false, "SAMSUNG_PROFILE_ID");
        public final static Property Status = new Property(14, String.class, "Status", false, "STATUS");
        public final static Property AppliedPlanId = new Property(15, Long.class, "appliedPlanId", false, "APPLIED_PLAN_ID");
        public final static Property PurchasePlanIncentiveTotal = new Property(16, String.class, "purchasePlanIncentiveTotal", false, "PURCHASE_PLAN_INCENTIVE_TOTAL");
        public final static Property DetailsStatusId = new Property(17, Long.class, "DetailsStatusId", false, "DETAILS_STATUS_ID");
        /**
         * Declared Boolean but stored in an INTEGER column as 1 or 0, as bindValues writes it.
         */
        public final static Property IsCancellable = new Property(18, Boolean.class, "IsCancellable", false, "IS_CANCELLABLE");
        public final static Property PoId = new Property(19, String.class, "poId", false, "PO_ID");
        public final static Property TotalRewardPoints = new Property(20, Integer.class, "totalRewardPoints", false, "TOTAL_REWARD_POINTS");
        public final static Property OrderShoppingCartOptionsId = new Property(21, Long.class, "orderShoppingCartOptionsId", false, "ORDER_SHOPPING_CART_OPTIONS_ID");
        public final static Property ApplicableDiscountId = new Property(22, Long.class, "applicableDiscountId", false, "APPLICABLE_DISCOUNT_ID");
        public final static Property PaybackDiscountsId = new Property(23, Long.class, "paybackDiscountsId", false, "PAYBACK_DISCOUNTS_ID");
    }

    ;

}
