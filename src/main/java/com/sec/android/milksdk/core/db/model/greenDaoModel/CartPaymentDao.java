/*
 * Maps CartPayment entities to and from the CART_PAYMENT table through greenDAO's AbstractDao.
 * Writes go through bindValues, which fills statement parameters from the entity's getters; reads
 * go through readEntity, which rebuilds entities from cursor columns at a given offset. The
 * deep-load path (loadDeep, queryDeep, loadAllDeepFromCursor) runs one SELECT that LEFT JOINs five
 * related tables. loadCurrentDeep then slices each joined row by column offsets into the payment
 * and its related entities. That path needs the DaoSession passed to the two-argument constructor,
 * because the related DAOs are reached through it.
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

public class CartPaymentDao extends AbstractDao<CartPayment, Long> {

    public static final String TABLENAME = "CART_PAYMENT";

    /**
     * Set only by the two-argument constructor and read by getSelectDeep, loadCurrentDeep and
     * attachEntity; with the one-argument constructor it stays null and those methods cannot reach
     * the related DAOs.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity CartPayment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's position in createTable, its cursor offset in
         * readEntity, and its bind index minus one in bindValues, so adding or reordering a column
         * means changing all four together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartPaymentBillingInfoId = new Property(1, Long.class, "cartPaymentBillingInfoId", false, "CART_PAYMENT_BILLING_INFO_ID");
        public final static Property CartPaymentPaymentMethod = new Property(2, String.class, "cartPaymentPaymentMethod", false, "CART_PAYMENT_PAYMENT_METHOD");
        public final static Property CartPaymentBillingRecordId = new Property(3, String.class, "cartPaymentBillingRecordId", false, "CART_PAYMENT_BILLING_RECORD_ID");
        public final static Property CartPaymentCreditCardId = new Property(4, Long.class, "cartPaymentCreditCardId", false, "CART_PAYMENT_CREDIT_CARD_ID");
        public final static Property CartPaymentTdFinancingId = new Property(5, Long.class, "cartPaymentTdFinancingId", false, "CART_PAYMENT_TD_FINANCING_ID");
        public final static Property CartPaymentCartPayPalID = new Property(6, Long.class, "cartPaymentCartPayPalID", false, "CART_PAYMENT_CART_PAY_PAL_ID");
        public final static Property CartPaymentBillingRecordAccountProviderId = new Property(7, String.class, "cartPaymentBillingRecordAccountProviderId", false, "CART_PAYMENT_BILLING_RECORD_ACCOUNT_PROVIDER_ID");
        public final static Property CartPaymentSamsungPayPayload = new Property(8, Long.class, "cartPaymentSamsungPayPayload", false, "CART_PAYMENT_SAMSUNG_PAY_PAYLOAD");
    }

    /**
     * Holds the deep SELECT text; it is built on first use and then reused for every deep query of
     * this DAO instance.
     */
    private String selectDeep;

    /**
     * Builds the column list in a fixed order: this table (alias T), then the joined tables T0
     * through T4. loadCurrentDeep reads the row back in exactly this order, so the two must change
     * together.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getBillingInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCartCreditCardDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCartTdFinancingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCartPayPalDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getSamsungPayPayloadDao().getAllColumns());
            // LEFT JOINs keep a payment row even when a reference column is NULL or points at no
            // row; the joined columns for that table then come back as NULL.
            builder.append(" FROM CART_PAYMENT T");
            builder.append(" LEFT JOIN BILLING_INFO T0 ON T.\"CART_PAYMENT_BILLING_INFO_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN CART_CREDIT_CARD T1 ON T.\"CART_PAYMENT_CREDIT_CARD_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN CART_TD_FINANCING T2 ON T.\"CART_PAYMENT_TD_FINANCING_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN CART_PAY_PAL T3 ON T.\"CART_PAYMENT_CART_PAY_PAL_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN SAMSUNG_PAY_PAYLOAD T4 ON T.\"CART_PAYMENT_SAMSUNG_PAY_PAYLOAD\"=T4.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public CartPaymentDao(DaoConfig config) {
        super(config);
    }

    public CartPaymentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and for every index, so with ifNotExists true,
        // rerunning createTable on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because "_id" is an INTEGER PRIMARY KEY, SQLite uses it as the rowid, which is why an
        // insert with an unbound id still gets a key.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_PAYMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_PAYMENT_BILLING_INFO_ID\" INTEGER," + // 1: cartPaymentBillingInfoId
                "\"CART_PAYMENT_PAYMENT_METHOD\" TEXT," + // 2: cartPaymentPaymentMethod
                "\"CART_PAYMENT_BILLING_RECORD_ID\" TEXT," + // 3: cartPaymentBillingRecordId
                "\"CART_PAYMENT_CREDIT_CARD_ID\" INTEGER," + // 4: cartPaymentCreditCardId
                "\"CART_PAYMENT_TD_FINANCING_ID\" INTEGER," + // 5: cartPaymentTdFinancingId
                "\"CART_PAYMENT_CART_PAY_PAL_ID\" INTEGER," + // 6: cartPaymentCartPayPalID
                "\"CART_PAYMENT_BILLING_RECORD_ACCOUNT_PROVIDER_ID\" TEXT," + // 7: cartPaymentBillingRecordAccountProviderId
                "\"CART_PAYMENT_SAMSUNG_PAY_PAYLOAD\" INTEGER);"); // 8: cartPaymentSamsungPayPayload
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_PAYMENT__id" +
                " ON \"CART_PAYMENT\"" +
                " (\"_id\" ASC);");
        // These indexes cover four of the join columns used by getSelectDeep, plus "_id" above.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_PAYMENT_CART_PAYMENT_BILLING_INFO_ID" +
                " ON \"CART_PAYMENT\"" +
                " (\"CART_PAYMENT_BILLING_INFO_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_PAYMENT_CART_PAYMENT_CREDIT_CARD_ID" +
                " ON \"CART_PAYMENT\"" +
                " (\"CART_PAYMENT_CREDIT_CARD_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_PAYMENT_CART_PAYMENT_TD_FINANCING_ID" +
                " ON \"CART_PAYMENT\"" +
                " (\"CART_PAYMENT_TD_FINANCING_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_PAYMENT_CART_PAYMENT_CART_PAY_PAL_ID" +
                " ON \"CART_PAYMENT\"" +
                " (\"CART_PAYMENT_CART_PAY_PAL_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its indexes, so no separate index drops are
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_PAYMENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CartPayment entity) {
        // The statement is reused across entities, so old bindings are cleared first; any
        // parameter left unbound below is then written as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite assigns the row id; updateKeyAfterInsert
        // then copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bind indexes are 1-based, so each is the Properties ordinal plus one; for example,
        // cartPaymentBillingInfoId has ordinal 1 and binds at 2.
        Long cartPaymentBillingInfoId = entity.getCartPaymentBillingInfoId();
        if (cartPaymentBillingInfoId != null) {
            stmt.bindLong(2, cartPaymentBillingInfoId);
        }

        String cartPaymentPaymentMethod = entity.getCartPaymentPaymentMethod();
        if (cartPaymentPaymentMethod != null) {
            stmt.bindString(3, cartPaymentPaymentMethod);
        }

        String cartPaymentBillingRecordId = entity.getCartPaymentBillingRecordId();
        if (cartPaymentBillingRecordId != null) {
            stmt.bindString(4, cartPaymentBillingRecordId);
        }

        Long cartPaymentCreditCardId = entity.getCartPaymentCreditCardId();
        if (cartPaymentCreditCardId != null) {
            stmt.bindLong(5, cartPaymentCreditCardId);
        }

        Long cartPaymentTdFinancingId = entity.getCartPaymentTdFinancingId();
        if (cartPaymentTdFinancingId != null) {
            stmt.bindLong(6, cartPaymentTdFinancingId);
        }

        Long cartPaymentCartPayPalID = entity.getCartPaymentCartPayPalID();
        if (cartPaymentCartPayPalID != null) {
            stmt.bindLong(7, cartPaymentCartPayPalID);
        }

        String cartPaymentBillingRecordAccountProviderId = entity.getCartPaymentBillingRecordAccountProviderId();
        if (cartPaymentBillingRecordAccountProviderId != null) {
            stmt.bindString(8, cartPaymentBillingRecordAccountProviderId);
        }

        Long cartPaymentSamsungPayPayload = entity.getCartPaymentSamsungPayPayload();
        if (cartPaymentSamsungPayPayload != null) {
            stmt.bindLong(9, cartPaymentSamsungPayPayload);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartPayment entity) {
        // Same mapping as the DatabaseStatement overload above, for the platform SQLiteStatement
        // type; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long cartPaymentBillingInfoId = entity.getCartPaymentBillingInfoId();
        if (cartPaymentBillingInfoId != null) {
            stmt.bindLong(2, cartPaymentBillingInfoId);
        }

        String cartPaymentPaymentMethod = entity.getCartPaymentPaymentMethod();
        if (cartPaymentPaymentMethod != null) {
            stmt.bindString(3, cartPaymentPaymentMethod);
        }

        String cartPaymentBillingRecordId = entity.getCartPaymentBillingRecordId();
        if (cartPaymentBillingRecordId != null) {
            stmt.bindString(4, cartPaymentBillingRecordId);
        }

        Long cartPaymentCreditCardId = entity.getCartPaymentCreditCardId();
        if (cartPaymentCreditCardId != null) {
            stmt.bindLong(5, cartPaymentCreditCardId);
        }

        Long cartPaymentTdFinancingId = entity.getCartPaymentTdFinancingId();
        if (cartPaymentTdFinancingId != null) {
            stmt.bindLong(6, cartPaymentTdFinancingId);
        }

        Long cartPaymentCartPayPalID = entity.getCartPaymentCartPayPalID();
        if (cartPaymentCartPayPalID != null) {
            stmt.bindLong(7, cartPaymentCartPayPalID);
        }

        String cartPaymentBillingRecordAccountProviderId = entity.getCartPaymentBillingRecordAccountProviderId();
        if (cartPaymentBillingRecordAccountProviderId != null) {
            stmt.bindString(8, cartPaymentBillingRecordAccountProviderId);
        }

        Long cartPaymentSamsungPayPayload = entity.getCartPaymentSamsungPayPayload();
        if (cartPaymentSamsungPayPayload != null) {
            stmt.bindLong(9, cartPaymentSamsungPayPayload);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(CartPayment entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity in memory carries the same key as its
        // stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CartPayment entity) {
        // A null entity yields a null key here instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartPayment entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public CartPayment readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, so a NULL in the database comes back as null
        // rather than a default number. Columns are read at offset plus ordinal, which lets the
        // same code read a payment from any position in a joined row.
        CartPayment entity = new CartPayment( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartPaymentBillingInfoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cartPaymentPaymentMethod
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cartPaymentBillingRecordId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // cartPaymentCreditCardId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // cartPaymentTdFinancingId
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // cartPaymentCartPayPalID
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cartPaymentBillingRecordAccountProviderId
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // cartPaymentSamsungPayPayload
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartPayment entity, int offset) {
        // Refreshes an existing instance in place using the same column layout as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartPaymentBillingInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCartPaymentPaymentMethod(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCartPaymentBillingRecordId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCartPaymentCreditCardId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCartPaymentTdFinancingId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCartPaymentCartPayPalID(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCartPaymentBillingRecordAccountProviderId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCartPaymentSamsungPayPayload(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(CartPayment entity) {
        // After the base attach, gives the entity this DAO's session; with the one-argument
        // constructor, this passes null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    public List<CartPayment> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the cursor's row count. An empty cursor fails moveToFirst, so an
        // empty list is returned without locking anything.
        int count = cursor.getCount();
        List<CartPayment> list = new ArrayList<CartPayment>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and made room for count
            // entries, instead of being locked once per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes false because the scope is already locked above.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected CartPayment loadCurrentDeep(Cursor cursor, boolean lock) {
        // The payment's own columns start at offset 0, because getSelectDeep lists alias T first.
        CartPayment entity = loadCurrent(cursor, 0, lock);
        // Each related entity starts where the previous table's columns end. Here the first offset
        // is 9, the number of CartPayment properties. After T1, it advances by 3 for
        // CartTdFinancing's three columns before T3 is read.
        int offset = getAllColumns().length;

        // loadCurrentOther reads the related entity at the given offset through its own DAO and
        // sets the result on the payment, even when the left join found no match.
        BillingInfo billingInfo = loadCurrentOther(daoSession.getBillingInfoDao(), cursor, offset);
        entity.setBillingInfo(billingInfo);
        offset += daoSession.getBillingInfoDao().getAllColumns().length;

        CartCreditCard cartCreditCard = loadCurrentOther(daoSession.getCartCreditCardDao(), cursor, offset);
        entity.setCartCreditCard(cartCreditCard);
        offset += daoSession.getCartCreditCardDao().getAllColumns().length;

        CartTdFinancing cartTdFinancing = loadCurrentOther(daoSession.getCartTdFinancingDao(), cursor, offset);
        entity.setCartTdFinancing(cartTdFinancing);
        offset += daoSession.getCartTdFinancingDao().getAllColumns().length;

        CartPayPal cartPayPal = loadCurrentOther(daoSession.getCartPayPalDao(), cursor, offset);
        entity.setCartPayPal(cartPayPal);
        offset += daoSession.getCartPayPalDao().getAllColumns().length;

        SamsungPayPayload samsungPayPayload = loadCurrentOther(daoSession.getSamsungPayPayloadDao(), cursor, offset);
        // This is the last block in the column list, so the offset is not advanced afterwards.
        entity.setSamsungPayPayload(samsungPayPayload);

        return entity;
    }

    /**
     * Loads an entity by key together with all entities joined by its to-one relations.
     *
     * @param selectionArg
     *     the key Long of the top level entity
     * @return a fully loaded entity or null in case there is no data
     */
    public CartPayment loadDeep(Long selectionArg) {
        // Deep loading by key supports only a single-column primary key; assertSinglePk is called
        // before the null check.
        assertSinglePk();
        // A null key returns null without running a query.
        if (selectionArg == null) {
            return null;
        }

        // Copies the cached SELECT so the WHERE clause is never appended to the shared string.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so the key is passed as a bound argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{selectionArg.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because, unlike loadAllDeepFromCursor, nothing has locked the identity
            // scope for this single row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the empty, duplicate and exception
            // cases.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor as flattened entities (entity and all joined entities pointed by toOne relations) incl. to-one
     * properties and closes the cursor.
     *
     * @return A new list containing the flattened entities matching the cursor
     */
    protected List<CartPayment> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Wrapping the list read in try/finally makes sure the cursor is closed even if
            // reading a row throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments incl. deep to-one joins. Returns a list containing flattened entities
     * (entity and all joined entities pointed by toOne relations) incl. to-one properties
     */
    public List<CartPayment> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT, so it must start with a
        // keyword such as WHERE and refer to this table's columns through the alias T;
        // selectionArg values fill its ? placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
