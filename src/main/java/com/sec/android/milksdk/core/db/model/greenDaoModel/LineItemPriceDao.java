/*
 * Maps LineItemPrice entities to the LINE_ITEM_PRICE table through greenDAO. The static methods
 * create and drop the table, the bindValues pair writes an entity's seven nullable Long values
 * into a statement, and readEntity and readKey turn a cursor row back into an entity or key. The
 * deep-load path builds one cached SELECT that left-joins five CURRENCY rows and one
 * LINE_ITEM_FINANCE_INFO row. loadCurrentDeep then walks the returned columns in that same order
 * to fill the related objects. Deep loading and attachEntity use the DaoSession given to the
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
 * DAO for table "LINE_ITEM_PRICE".
*/
public class LineItemPriceDao extends AbstractDao<LineItemPrice, Long> {

    public static final String TABLENAME = "LINE_ITEM_PRICE";

    /**
     * Properties of entity LineItemPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 6 are the column positions that readEntity reads at offset plus
         * ordinal, and bindValues uses ordinal plus one because statement bindings start at 1. Any
         * new column must keep all three in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LineItemPriceUnitListPrice = new Property(1, Long.class, "lineItemPriceUnitListPrice", false, "LINE_ITEM_PRICE_UNIT_LIST_PRICE");
        public final static Property LineItemPriceRegularPrice = new Property(2, Long.class, "lineItemPriceRegularPrice", false, "LINE_ITEM_PRICE_REGULAR_PRICE");
        public final static Property LineItemPricePrice = new Property(3, Long.class, "lineItemPricePrice", false, "LINE_ITEM_PRICE_PRICE");
        public final static Property LineItemPriceFinanceInfo = new Property(4, Long.class, "lineItemPriceFinanceInfo", false, "LINE_ITEM_PRICE_FINANCE_INFO");
        public final static Property LineItemPriceTax = new Property(5, Long.class, "lineItemPriceTax", false, "LINE_ITEM_PRICE_TAX");
        public final static Property LineItemTotalPrice = new Property(6, Long.class, "lineItemTotalPrice", false, "LINE_ITEM_TOTAL_PRICE");
    }

    /**
     * Set only by the two-argument constructor and null with the one-argument one. getSelectDeep
     * and loadCurrentDeep dereference it, so the deep methods need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Holds the deep SELECT text, built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public LineItemPriceDao(DaoConfig config) {
        super(config);
    }

    public LineItemPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index get IF NOT EXISTS, so running this
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All seven columns are INTEGER with no NOT NULL constraint. Because _id is an INTEGER
        // PRIMARY KEY, it is SQLite's rowid, so inserting with a null id gets a fresh number.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ITEM_PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_ITEM_PRICE_UNIT_LIST_PRICE\" INTEGER," + // 1: lineItemPriceUnitListPrice
                "\"LINE_ITEM_PRICE_REGULAR_PRICE\" INTEGER," + // 2: lineItemPriceRegularPrice
                "\"LINE_ITEM_PRICE_PRICE\" INTEGER," + // 3: lineItemPricePrice
                "\"LINE_ITEM_PRICE_FINANCE_INFO\" INTEGER," + // 4: lineItemPriceFinanceInfo
                "\"LINE_ITEM_PRICE_TAX\" INTEGER," + // 5: lineItemPriceTax
                "\"LINE_ITEM_TOTAL_PRICE\" INTEGER);"); // 6: lineItemTotalPrice
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_LINE_ITEM_PRICE__id" +
                " ON \"LINE_ITEM_PRICE\"" +
                " (\"_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ITEM_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LineItemPrice entity) {
        // The statement can be reused between entities, so clearing first keeps a value bound for
        // the previous entity from staying in a slot where this entity has null.
        stmt.clearBindings();

        Long id = entity.getId();
        // Null fields are skipped and so go in as SQL NULL after clearBindings. For example, an
        // entity with a null id and tax 5 leaves index 1 unbound and binds 5 at index 6.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long lineItemPriceUnitListPrice = entity.getLineItemPriceUnitListPrice();
        if (lineItemPriceUnitListPrice != null) {
            stmt.bindLong(2, lineItemPriceUnitListPrice);
        }

        Long lineItemPriceRegularPrice = entity.getLineItemPriceRegularPrice();
        if (lineItemPriceRegularPrice != null) {
            stmt.bindLong(3, lineItemPriceRegularPrice);
        }

        Long lineItemPricePrice = entity.getLineItemPricePrice();
        if (lineItemPricePrice != null) {
            stmt.bindLong(4, lineItemPricePrice);
        }

        Long lineItemPriceFinanceInfo = entity.getLineItemPriceFinanceInfo();
        if (lineItemPriceFinanceInfo != null) {
            stmt.bindLong(5, lineItemPriceFinanceInfo);
        }

        Long lineItemPriceTax = entity.getLineItemPriceTax();
        if (lineItemPriceTax != null) {
            stmt.bindLong(6, lineItemPriceTax);
        }

        Long lineItemTotalPrice = entity.getLineItemTotalPrice();
        if (lineItemTotalPrice != null) {
            stmt.bindLong(7, lineItemTotalPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LineItemPrice entity) {
        // Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement, so
        // the two bodies must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long lineItemPriceUnitListPrice = entity.getLineItemPriceUnitListPrice();
        if (lineItemPriceUnitListPrice != null) {
            stmt.bindLong(2, lineItemPriceUnitListPrice);
        }

        Long lineItemPriceRegularPrice = entity.getLineItemPriceRegularPrice();
        if (lineItemPriceRegularPrice != null) {
            stmt.bindLong(3, lineItemPriceRegularPrice);
        }

        Long lineItemPricePrice = entity.getLineItemPricePrice();
        if (lineItemPricePrice != null) {
            stmt.bindLong(4, lineItemPricePrice);
        }

        Long lineItemPriceFinanceInfo = entity.getLineItemPriceFinanceInfo();
        if (lineItemPriceFinanceInfo != null) {
            stmt.bindLong(5, lineItemPriceFinanceInfo);
        }

        Long lineItemPriceTax = entity.getLineItemPriceTax();
        if (lineItemPriceTax != null) {
            stmt.bindLong(6, lineItemPriceTax);
        }

        Long lineItemTotalPrice = entity.getLineItemTotalPrice();
        if (lineItemTotalPrice != null) {
            stmt.bindLong(7, lineItemTotalPrice);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(LineItemPrice entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so an entity inserted with a null
        // id has its key afterwards; rowId 42 makes getId() return 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LineItemPrice entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LineItemPrice entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public LineItemPrice readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before getLong, so an SQL NULL stays a null Long. The
        // offset lets this read an entity whose columns start part-way through a joined row.
        LineItemPrice entity = new LineItemPrice( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineItemPriceUnitListPrice
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lineItemPriceRegularPrice
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lineItemPricePrice
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lineItemPriceFinanceInfo
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lineItemPriceTax
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // lineItemTotalPrice
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LineItemPrice entity, int offset) {
        // Overwrites every field of an existing instance in place, the id included, using the same
        // column order as the constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineItemPriceUnitListPrice(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineItemPriceRegularPrice(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLineItemPricePrice(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLineItemPriceFinanceInfo(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLineItemPriceTax(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLineItemTotalPrice(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected LineItemPrice loadCurrentDeep(Cursor cursor, boolean lock) {
        // The main table's columns come first in the deep SELECT, so it reads from 0. The lock
        // flag is passed on so the caller decides whether loadCurrent locks the identity scope.
        LineItemPrice entity = loadCurrent(cursor, 0, lock);
        // Offsets must advance by each joined table's column count in exactly the order
        // getSelectDeep lists them. This table has 7 columns, so the unit list price Currency
        // starts at 7 and the regular price at 7 plus the Currency column count. Reordering only
        // one of the two methods would read the wrong columns.
        int offset = getAllColumns().length;

        Currency unitListPrice = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setUnitListPrice(unitListPrice);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        Currency regularPrice = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setRegularPrice(regularPrice);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        Currency price = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setPrice(price);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        Currency totalPrice = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setTotalPrice(totalPrice);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        // The finance info block sits fifth, after total price and before tax, matching alias T4
        // in the join.
        LineItemFinanceInfo lineItemFinanceInfo = loadCurrentOther(daoSession.getLineItemFinanceInfoDao(), cursor, offset);
        entity.setLineItemFinanceInfo(lineItemFinanceInfo);
        offset += daoSession.getLineItemFinanceInfoDao().getAllColumns().length;

        // Tax is the last block, so no further offset step is needed.
        Currency tax = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setTax(tax);

        return entity;
    }

    public LineItemPrice loadDeep(Long key) {
        // Keyed deep loading supports only a single-column primary key, which _id is.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a placeholder on alias T's primary key column, which the key
        // string below fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null, and more than one row throws, because a key lookup must match
            // exactly one row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load is not inside a caller-held identity-scope
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the throw for a non-unique result.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new LineItemPrice objects.
     */
    public List<LineItemPrice> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<LineItemPrice> list = new ArrayList<LineItemPrice>(count);

        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and room is reserved for count entries.
            // That is why each loadCurrentDeep call gets false and does not lock again. The
            // finally block unlocks even if a row fails.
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
     * Closes the cursor whether or not loading succeeds, so callers hand over ownership of it.
     */
    protected List<LineItemPrice> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<LineItemPrice> queryDeep(String where, String... selectionArg) {
        // The cached SELECT ends with a space, so where is appended directly. It must be a whole
        // clause, such as a WHERE with ? placeholders filled from selectionArg, and it refers to
        // main-table columns through alias T.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    protected String getSelectDeep() {
        // Built lazily on first use. It relies on the session DAOs' column lists, which is why
        // daoSession must be set.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Aliases T0 to T5 are listed in the same order loadCurrentDeep reads them: unit list,
            // regular, price, total, finance info, tax.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getLineItemFinanceInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getCurrencyDao().getAllColumns());
            builder.append(" FROM LINE_ITEM_PRICE T");

            // LEFT JOIN keeps the price row when a referenced id is null or matches nothing,
            // leaving that joined block's columns NULL.
            builder.append(" LEFT JOIN CURRENCY T0 ON T.\"LINE_ITEM_PRICE_UNIT_LIST_PRICE\"=T0.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T1 ON T.\"LINE_ITEM_PRICE_REGULAR_PRICE\"=T1.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T2 ON T.\"LINE_ITEM_PRICE_PRICE\"=T2.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T3 ON T.\"LINE_ITEM_TOTAL_PRICE\"=T3.\"_id\"");
            builder.append(" LEFT JOIN LINE_ITEM_FINANCE_INFO T4 ON T.\"LINE_ITEM_PRICE_FINANCE_INFO\"=T4.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T5 ON T.\"LINE_ITEM_PRICE_TAX\"=T5.\"_id\"");

            // The trailing space lets queryDeep and loadDeep append their clause without a
            // separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    @Override
    protected final void attachEntity(LineItemPrice entity) {
        // After the base class has attached the entity, this hands it the session it needs to
        // resolve its related objects.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
