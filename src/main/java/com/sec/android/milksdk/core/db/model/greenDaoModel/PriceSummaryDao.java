/*
 * Maps PriceSummary objects to rows of the PRICE_SUMMARY table and back. Each row holds its own
 * _id plus nine nullable Long ids that point at rows of other tables. Writes go through bindValues
 * and reads through readEntity, both in one fixed column order that matches the Properties
 * ordinals. Deep loading builds one LEFT JOIN query once and caches it in selectDeep.
 * loadCurrentDeep then cuts each joined row into column blocks in the same order as the joins and
 * attaches the related objects. The deep path needs the DaoSession passed to the two-argument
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
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Keyed by the Long _id column; the base class does the generic insert, update and query work and
 * calls back into the overrides below.
 */
public class PriceSummaryDao extends AbstractDao<PriceSummary, Long> {

    public static final String TABLENAME = "PRICE_SUMMARY";

    /**
     * Properties of entity PriceSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal equals the cursor offset read in readEntity
         * and is one less than the bind position in bindValues, so all three must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This and the following properties are plain nullable INTEGER columns; for example TcsId
         * has ordinal 9, is read at offset 9 and is bound at position 10.
         */
        public final static Property PriceSummarySubTotalId = new Property(1, Long.class, "priceSummarySubTotalId", false, "PRICE_SUMMARY_SUB_TOTAL_ID");
        public final static Property PriceSummaryTaxId = new Property(2, Long.class, "priceSummaryTaxId", false, "PRICE_SUMMARY_TAX_ID");
        public final static Property PriceSummaryDiscountId = new Property(3, Long.class, "priceSummaryDiscountId", false, "PRICE_SUMMARY_DISCOUNT_ID");
        public final static Property PriceSummaryShippingId = new Property(4, Long.class, "priceSummaryShippingId", false, "PRICE_SUMMARY_SHIPPING_ID");
        public final static Property PriceSummaryTotalId = new Property(5, Long.class, "priceSummaryTotalId", false, "PRICE_SUMMARY_TOTAL_ID");
        public final static Property PriceSummaryFinanceInfoId = new Property(6, Long.class, "priceSummaryFinanceInfoId", false, "PRICE_SUMMARY_FINANCE_INFO_ID");
        public final static Property PriceSummaryEWasteId = new Property(7, Long.class, "priceSummaryEWasteId", false, "PRICE_SUMMARY_EWASTE_ID");
        public final static Property ProcessingFeeId = new Property(8, Long.class, "processingFeeId", false, "PROCESSING_FEE_ID");
        public final static Property TcsId = new Property(9, Long.class, "tcsId", false, "TCS_ID");
    }

    /**
     * Stays null when the one-argument constructor is used; getSelectDeep, loadCurrentDeep and
     * attachEntity all read it.
     */
    private DaoSession daoSession;

    /**
     * Lazily built SELECT ... FROM ... LEFT JOIN prefix, shared by loadDeep and queryDeep.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so the deep-load methods cannot be used on an instance built this
     * way.
     */
    public PriceSummaryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own copy of the session because the deep-load code and attachEntity need the
     * related DAOs.
     */
    public PriceSummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and every index, so calling with true is harmless
        // when the schema already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so inserting with no id bound gets a
        // generated key. No column is NOT NULL, so every reference id may be empty.
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_SUMMARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRICE_SUMMARY_SUB_TOTAL_ID\" INTEGER," + // 1: priceSummarySubTotalId
                "\"PRICE_SUMMARY_TAX_ID\" INTEGER," + // 2: priceSummaryTaxId
                "\"PRICE_SUMMARY_DISCOUNT_ID\" INTEGER," + // 3: priceSummaryDiscountId
                "\"PRICE_SUMMARY_SHIPPING_ID\" INTEGER," + // 4: priceSummaryShippingId
                "\"PRICE_SUMMARY_TOTAL_ID\" INTEGER," + // 5: priceSummaryTotalId
                "\"PRICE_SUMMARY_FINANCE_INFO_ID\" INTEGER," + // 6: priceSummaryFinanceInfoId
                "\"PRICE_SUMMARY_EWASTE_ID\" INTEGER," + // 7: priceSummaryEWasteId
                "\"PROCESSING_FEE_ID\" INTEGER," + // 8: processingFeeId
                "\"TCS_ID\" INTEGER);"); // 9: tcsId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY__id ON \"PRICE_SUMMARY\"" +
                " (\"_id\" ASC);");
        // Each reference column gets an ascending index, so the joins in getSelectDeep and lookups
        // by a referenced id can use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PRICE_SUMMARY_SUB_TOTAL_ID ON \"PRICE_SUMMARY\"" +
                " (\"PRICE_SUMMARY_SUB_TOTAL_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PRICE_SUMMARY_TAX_ID ON \"PRICE_SUMMARY\"" +
                " (\"PRICE_SUMMARY_TAX_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PRICE_SUMMARY_DISCOUNT_ID ON \"PRICE_SUMMARY\"" +
                " (\"PRICE_SUMMARY_DISCOUNT_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PRICE_SUMMARY_SHIPPING_ID ON \"PRICE_SUMMARY\"" +
                " (\"PRICE_SUMMARY_SHIPPING_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PRICE_SUMMARY_TOTAL_ID ON \"PRICE_SUMMARY\"" +
                " (\"PRICE_SUMMARY_TOTAL_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PRICE_SUMMARY_FINANCE_INFO_ID ON \"PRICE_SUMMARY\"" +
                " (\"PRICE_SUMMARY_FINANCE_INFO_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PRICE_SUMMARY_EWASTE_ID ON \"PRICE_SUMMARY\"" +
                " (\"PRICE_SUMMARY_EWASTE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_PROCESSING_FEE_ID ON \"PRICE_SUMMARY\"" +
                " (\"PROCESSING_FEE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SUMMARY_TCS_ID ON \"PRICE_SUMMARY\"" +
                " (\"TCS_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_SUMMARY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PriceSummary entity) {
        // Null fields are skipped rather than bound, so the reused statement must be cleared
        // first. If entity A has tax id 7 and entity B has none, B would otherwise be written with
        // 7; a cleared slot is written as NULL.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, which lets SQLite assign the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long priceSummarySubTotalId = entity.getPriceSummarySubTotalId();
        if (priceSummarySubTotalId != null) {
            stmt.bindLong(2, priceSummarySubTotalId);
        }

        Long priceSummaryTaxId = entity.getPriceSummaryTaxId();
        if (priceSummaryTaxId != null) {
            stmt.bindLong(3, priceSummaryTaxId);
        }

        Long priceSummaryDiscountId = entity.getPriceSummaryDiscountId();
        if (priceSummaryDiscountId != null) {
            stmt.bindLong(4, priceSummaryDiscountId);
        }

        Long priceSummaryShippingId = entity.getPriceSummaryShippingId();
        if (priceSummaryShippingId != null) {
            stmt.bindLong(5, priceSummaryShippingId);
        }

        Long priceSummaryTotalId = entity.getPriceSummaryTotalId();
        if (priceSummaryTotalId != null) {
            stmt.bindLong(6, priceSummaryTotalId);
        }

        Long priceSummaryFinanceInfoId = entity.getPriceSummaryFinanceInfoId();
        if (priceSummaryFinanceInfoId != null) {
            stmt.bindLong(7, priceSummaryFinanceInfoId);
        }

        Long priceSummaryEWasteId = entity.getPriceSummaryEWasteId();
        if (priceSummaryEWasteId != null) {
            stmt.bindLong(8, priceSummaryEWasteId);
        }

        Long processingFeeId = entity.getProcessingFeeId();
        if (processingFeeId != null) {
            stmt.bindLong(9, processingFeeId);
        }

        Long tcsId = entity.getTcsId();
        if (tcsId != null) {
            stmt.bindLong(10, tcsId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; keep the
     * positions in both identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PriceSummary entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long priceSummarySubTotalId = entity.getPriceSummarySubTotalId();
        if (priceSummarySubTotalId != null) {
            stmt.bindLong(2, priceSummarySubTotalId);
        }

        Long priceSummaryTaxId = entity.getPriceSummaryTaxId();
        if (priceSummaryTaxId != null) {
            stmt.bindLong(3, priceSummaryTaxId);
        }

        Long priceSummaryDiscountId = entity.getPriceSummaryDiscountId();
        if (priceSummaryDiscountId != null) {
            stmt.bindLong(4, priceSummaryDiscountId);
        }

        Long priceSummaryShippingId = entity.getPriceSummaryShippingId();
        if (priceSummaryShippingId != null) {
            stmt.bindLong(5, priceSummaryShippingId);
        }

        Long priceSummaryTotalId = entity.getPriceSummaryTotalId();
        if (priceSummaryTotalId != null) {
            stmt.bindLong(6, priceSummaryTotalId);
        }

        Long priceSummaryFinanceInfoId = entity.getPriceSummaryFinanceInfoId();
        if (priceSummaryFinanceInfoId != null) {
            stmt.bindLong(7, priceSummaryFinanceInfoId);
        }

        Long priceSummaryEWasteId = entity.getPriceSummaryEWasteId();
        if (priceSummaryEWasteId != null) {
            stmt.bindLong(8, priceSummaryEWasteId);
        }

        Long processingFeeId = entity.getProcessingFeeId();
        if (processingFeeId != null) {
            stmt.bindLong(9, processingFeeId);
        }

        Long tcsId = entity.getTcsId();
        if (tcsId != null) {
            stmt.bindLong(10, tcsId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates for this entity.
        return true;
    }    

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PriceSummary readEntity(Cursor cursor, int offset) {
        // The offset lets this read an entity that starts anywhere in a row, which the joined
        // query needs. Each column is checked with isNull first so a SQL NULL becomes a null
        // field, not a number.
        PriceSummary entity = new PriceSummary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // priceSummarySubTotalId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // priceSummaryTaxId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // priceSummaryDiscountId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // priceSummaryShippingId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // priceSummaryTotalId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // priceSummaryFinanceInfoId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // priceSummaryEWasteId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // processingFeeId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // tcsId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PriceSummary entity, int offset) {
        // Refreshes an existing instance in place with the same offset and null rules as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPriceSummarySubTotalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPriceSummaryTaxId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPriceSummaryDiscountId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPriceSummaryShippingId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPriceSummaryTotalId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPriceSummaryFinanceInfoId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPriceSummaryEWasteId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setProcessingFeeId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTcsId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PriceSummary entity, long rowId) {
        // The rowId produced by the insert becomes the entity's id, so an entity inserted with a
        // null id comes back holding its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PriceSummary entity) {
        // Accepts null and returns null, while hasKey below dereferences the entity and so needs a
        // non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PriceSummary entity) {
        return entity.getId() != null;
    }

    @Override
    protected final void attachEntity(PriceSummary entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, and hands it this DAO's session; that
        // session is null when the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** Reads all available relations using deep loads (create and fill related objects). */    
    public PriceSummary loadDeep(Long key) {
        // Checks that the table has exactly one primary key column, since a single key value is
        // bound below.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary key equality against alias T with a ? placeholder, which the key
        // string below fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[1];
        keyArray[0] = key.toString();
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null and more than one row throws. For example, two matching rows make
            // moveToFirst true and isLast false, so the message reports count 2.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this is a single load, so the identity scope is locked just
            // for this row.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available relations using deep loads (create and fill related objects). */ 
    protected List<PriceSummary> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The finally closes the cursor even if reading a row throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
     

    /** Reads all available relations using deep loads (create and fill related objects). */ 
    public List<PriceSummary> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front; an empty cursor skips the loop and returns
        // an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<PriceSummary> list = new ArrayList<PriceSummary>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and room is reserved for every
            // row. Each row is then loaded with lock false, and the finally always releases the
            // lock, even on error.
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
    
  
    /** Reads all available relations using deep loads (create and fill related objects). */ 
    protected PriceSummary loadCurrentDeep(Cursor cursor, boolean lock) {
        // The main entity occupies the first block of columns starting at 0. Each related block
        // follows, and the offset moves forward by that DAO's column count after each one.
        PriceSummary entity = loadCurrent(cursor, 0, lock);
        // PRICE_SUMMARY has ten columns, so the first Currency block starts at 10. If Currency has
        // c columns, tax starts at 10 + c and discount at 10 + 2c.
        int offset = getAllColumns().length;

        // Blocks must be read in exactly the join order of getSelectDeep: T0 subtotal, T1 tax, T2
        // discount, T3 shipping, T4 processing fee, T5 tcs, T6 total, T7 finance info, T8 e-waste.
        // Any other order shifts every later block.
        Currency subtotal = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setSubtotal(subtotal);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        Currency tax = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setTax(tax);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        Discount discount = loadCurrentOther(daoSession.getDiscountDao(), cursor, offset);
        entity.setDiscount(discount);
        offset += daoSession.getDiscountDao().getAllColumns().length;

        Currency shipping = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setShipping(shipping);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        Currency processingFee = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setProcessingFee(processingFee);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        Currency tcs = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setTcs(tcs);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        // Total is read seventh, after tcs, because its join is T6, even though its property
        // ordinal is 5.
        Currency total = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setTotal(total);
        offset += daoSession.getCurrencyDao().getAllColumns().length;

        FinanceSummaryInfo financeSummaryInfo = loadCurrentOther(daoSession.getFinanceSummaryInfoDao(), cursor, offset);
        entity.setFinanceSummaryInfo(financeSummaryInfo);
        offset += daoSession.getFinanceSummaryInfoDao().getAllColumns().length;

        // The offset is not advanced after this last block because nothing follows it. Adding a
        // relation means advancing it here and appending the matching join and column list at the
        // end of getSelectDeep.
        Currency eWaste = loadCurrentOther(daoSession.getCurrencyDao(), cursor, offset);
        entity.setEWaste(eWaste);

        return entity;    
    }


    /** Reads all available relations with a single joined query. */
    public List<PriceSummary> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the cached prefix, so it must start with WHERE
        // (or another clause), refer to the main table as T and use ? placeholders. For example,
        // "WHERE T.\"TCS_ID\"=?" with argument "5" works.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
    protected String getSelectDeep() {
        // Built on first use and reused afterwards. It reads daoSession, so the session must be
        // set before the first deep query.
        if (selectDeep == null) {
            // The main columns come first, then T0 to T8. The aliases tell apart the seven joins
            // on the same CURRENCY table, and this order sets the offsets used in loadCurrentDeep.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getDiscountDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getCurrencyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getFinanceSummaryInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T8", daoSession.getCurrencyDao().getAllColumns());
            builder.append(" FROM PRICE_SUMMARY T");
            // LEFT JOIN keeps the price summary row even when a reference id is null or points at
            // no row; that block's columns are then NULL.
            builder.append(" LEFT JOIN CURRENCY T0 ON T.\"PRICE_SUMMARY_SUB_TOTAL_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T1 ON T.\"PRICE_SUMMARY_TAX_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN DISCOUNT T2 ON T.\"PRICE_SUMMARY_DISCOUNT_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T3 ON T.\"PRICE_SUMMARY_SHIPPING_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T4 ON T.\"PROCESSING_FEE_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T5 ON T.\"TCS_ID\"=T5.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T6 ON T.\"PRICE_SUMMARY_TOTAL_ID\"=T6.\"_id\"");
            builder.append(" LEFT JOIN FINANCE_SUMMARY_INFO T7 ON T.\"PRICE_SUMMARY_FINANCE_INFO_ID\"=T7.\"_id\"");
            builder.append(" LEFT JOIN CURRENCY T8 ON T.\"PRICE_SUMMARY_EWASTE_ID\"=T8.\"_id\"");
            // The trailing space lets loadDeep's WHERE and the caller's clause in queryDeep be
            // appended without a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

}
