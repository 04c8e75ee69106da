/*
 * Stores and loads GfeWithSfPromoDetails objects in a SQLite table through greenDAO. The table has
 * 25 columns: a Long "_id" primary key, 23 nullable TEXT columns and one NOT NULL INTEGER flag.
 * createTable and dropTable manage the schema. The bindValues pair copies entity fields into
 * statement parameters 1 to 25 in column order, and the readEntity pair and readKey copy cursor
 * columns back starting at a caller-given offset. updateKeyAfterInsert writes the
 * database-assigned row id back into the entity. The Properties ordinals, the column order in
 * createTable, the bind indexes and the cursor offsets must all stay in step, so any added or
 * moved column has to change all of them together.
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
 * The Long key type argument makes getKey, readKey and updateKeyAfterInsert all deal in a boxed
 * Long, so a null id marks an entity that has no row yet.
 */
public class GfeWithSfPromoDetailsDao extends AbstractDao<GfeWithSfPromoDetails, Long> {

    /**
     * createTable and dropTable spell this table name out in their own SQL rather than reading
     * this constant, so a rename must be made in all three places.
     */
    public static final String TABLENAME = "GFE_WITH_SF_PROMO_DETAILS";

    /**
     * Properties of entity GfeWithSfPromoDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset that readEntity uses and is one less than the
         * 1-based bind index. Id is the only property with the primary-key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property ParentSkuId = new Property(2, String.class, "parentSkuId", false, "PARENT_SKU_ID");
        public final static Property ChildSkus = new Property(3, String.class, "childSkus", false, "CHILD_SKUS");
        /**
         * Column names are the field names in upper snake case, for example productCurrentPrince
         * becomes PRODUCT_CURRENT_PRINCE. Query code that names columns has to use this exact
         * spelling.
         */
        public final static Property ProductCurrentPrince = new Property(4, String.class, "productCurrentPrince", false, "PRODUCT_CURRENT_PRINCE");
        public final static Property BuyBackProductValue = new Property(5, String.class, "buyBackProductValue", false, "BUY_BACK_PRODUCT_VALUE");
        public final static Property SfPlusProductValue = new Property(6, String.class, "sfPlusProductValue", false, "SF_PLUS_PRODUCT_VALUE");
        public final static Property MonthlyPayment = new Property(7, String.class, "monthlyPayment", false, "MONTHLY_PAYMENT");
        public final static Property TenureValue = new Property(8, String.class, "tenureValue", false, "TENURE_VALUE");
        public final static Property TenureUnit = new Property(9, String.class, "tenureUnit", false, "TENURE_UNIT");
        public final static Property InterestAmount = new Property(10, String.class, "interestAmount", false, "INTEREST_AMOUNT");
        public final static Property DownPayment = new Property(11, String.class, "downPayment", false, "DOWN_PAYMENT");
        public final static Property TotalDownPayment = new Property(12, String.class, "totalDownPayment", false, "TOTAL_DOWN_PAYMENT");
        public final static Property ProcessingFee = new Property(13, String.class, "processingFee", false, "PROCESSING_FEE");
        public final static Property TradeInExchangePrice = new Property(14, String.class, "tradeInExchangePrice", false, "TRADE_IN_EXCHANGE_PRICE");
        public final static Property InstallmentAmount = new Property(15, String.class, "installmentAmount", false, "INSTALLMENT_AMOUNT");
        public final static Property RetentionMonthlyPayment = new Property(16, String.class, "retentionMonthlyPayment", false, "RETENTION_MONTHLY_PAYMENT");
        public final static Property RetentionTenureValue = new Property(17, String.class, "retentionTenureValue", false, "RETENTION_TENURE_VALUE");
        public final static Property RetentionTenureUnit = new Property(18, String.class, "retentionTenureUnit", false, "RETENTION_TENURE_UNIT");
        public final static Property RetentionDownPayment = new Property(19, String.class, "retentionDownPayment", false, "RETENTION_DOWN_PAYMENT");
        public final static Property RetentionInterestAmount = new Property(20, String.class, "retentionInterestAmount", false, "RETENTION_INTEREST_AMOUNT");
        /**
         * A trailing digit gets no underscore of its own, so salesPitch1 maps to SALES_PITCH1, not
         * SALES_PITCH_1.
         */
        public final static Property SalesPitch1 = new Property(21, String.class, "salesPitch1", false, "SALES_PITCH1");
        public final static Property SalesPitch2 = new Property(22, String.class, "salesPitch2", false, "SALES_PITCH2");
        public final static Property OfferDiscount = new Property(23, String.class, "offerDiscount", false, "OFFER_DISCOUNT");
        /**
         * This is the only primitive property. An int has no null state, so it maps to the NOT
         * NULL INTEGER column, is bound on every write and is read without an isNull check.
         */
        public final static Property IsAppliedToCart = new Property(24, int.class, "isAppliedToCart", false, "IS_APPLIED_TO_CART");
    }


    /**
     * Passes the configuration straight to AbstractDao. The class keeps no instance state of its
     * own; every method works only from its arguments.
     */
    public GfeWithSfPromoDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but it also hands the owning DaoSession to AbstractDao.
     */
    public GfeWithSfPromoDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix is put into the CREATE TABLE and all three CREATE
        // INDEX statements, so repeating the call leaves existing objects alone. When it is false,
        // a second call fails because SQLite rejects creating a table or index that already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid. An
        // insert that leaves parameter 1 unbound therefore gets a generated id, and
        // updateKeyAfterInsert then receives that id.
        db.execSQL("CREATE TABLE " + constraint + "\"GFE_WITH_SF_PROMO_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"PARENT_SKU_ID\" TEXT," + // 2: parentSkuId
                "\"CHILD_SKUS\" TEXT," + // 3: childSkus
                "\"PRODUCT_CURRENT_PRINCE\" TEXT," + // 4: productCurrentPrince
                "\"BUY_BACK_PRODUCT_VALUE\" TEXT," + // 5: buyBackProductValue
                "\"SF_PLUS_PRODUCT_VALUE\" TEXT," + // 6: sfPlusProductValue
                "\"MONTHLY_PAYMENT\" TEXT," + // 7: monthlyPayment
                "\"TENURE_VALUE\" TEXT," + // 8: tenureValue
                "\"TENURE_UNIT\" TEXT," + // 9: tenureUnit
                "\"INTEREST_AMOUNT\" TEXT," + // 10: interestAmount
                "\"DOWN_PAYMENT\" TEXT," + // 11: downPayment
                "\"TOTAL_DOWN_PAYMENT\" TEXT," + // 12: totalDownPayment
                "\"PROCESSING_FEE\" TEXT," + // 13: processingFee
                "\"TRADE_IN_EXCHANGE_PRICE\" TEXT," + // 14: tradeInExchangePrice
                "\"INSTALLMENT_AMOUNT\" TEXT," + // 15: installmentAmount
                "\"RETENTION_MONTHLY_PAYMENT\" TEXT," + // 16: retentionMonthlyPayment
                "\"RETENTION_TENURE_VALUE\" TEXT," + // 17: retentionTenureValue
                "\"RETENTION_TENURE_UNIT\" TEXT," + // 18: retentionTenureUnit
                "\"RETENTION_DOWN_PAYMENT\" TEXT," + // 19: retentionDownPayment
                "\"RETENTION_INTEREST_AMOUNT\" TEXT," + // 20: retentionInterestAmount
                "\"SALES_PITCH1\" TEXT," + // 21: salesPitch1
                "\"SALES_PITCH2\" TEXT," + // 22: salesPitch2
                "\"OFFER_DISCOUNT\" TEXT," + // 23: offerDiscount
                "\"IS_APPLIED_TO_CART\" INTEGER NOT NULL );"); // 24: isAppliedToCart
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_GFE_WITH_SF_PROMO_DETAILS__id" +
                " ON \"GFE_WITH_SF_PROMO_DETAILS\"" +
                " (\"_id\" ASC);");
        // Indexes CARD_ID so queries that filter or sort by that column can avoid a full table
        // scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GFE_WITH_SF_PROMO_DETAILS_CARD_ID" +
                " ON \"GFE_WITH_SF_PROMO_DETAILS\"" +
                " (\"CARD_ID\" ASC);");
        // Indexes PARENT_SKU_ID in the same way, and it also honours the IF NOT EXISTS prefix.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GFE_WITH_SF_PROMO_DETAILS_PARENT_SKU_ID" +
                " ON \"GFE_WITH_SF_PROMO_DETAILS\"" +
                " (\"PARENT_SKU_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises a SQLite error. SQLite removes the
        // three indexes together with the table, so they need no separate drops.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GFE_WITH_SF_PROMO_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GfeWithSfPromoDetails entity) {
        // Clearing first matters because a null field skips its bind. Without the clear, a reused
        // statement would keep the previous entity's value at that index; after the clear, a
        // skipped index is written as NULL.
        stmt.clearBindings();
 
        // If id is null, parameter 1 stays NULL after the clear, and for an insert SQLite then
        // assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            // SQLite parameters are 1-based, so each bind index is the property ordinal plus one:
            // cardId has ordinal 1 and binds at index 2.
            stmt.bindString(2, cardId);
        }
 
        String parentSkuId = entity.getParentSkuId();
        if (parentSkuId != null) {
            stmt.bindString(3, parentSkuId);
        }
 
        String childSkus = entity.getChildSkus();
        if (childSkus != null) {
            stmt.bindString(4, childSkus);
        }
 
        String productCurrentPrince = entity.getProductCurrentPrince();
        if (productCurrentPrince != null) {
            // productCurrentPrince has ordinal 4 and binds at index 5. This is the same plus-one
            // rule that runs through to offerDiscount at ordinal 23 and index 24.
            stmt.bindString(5, productCurrentPrince);
        }
 
        String buyBackProductValue = entity.getBuyBackProductValue();
        if (buyBackProductValue != null) {
            stmt.bindString(6, buyBackProductValue);
        }
 
        String sfPlusProductValue = entity.getSfPlusProductValue();
        if (sfPlusProductValue != null) {
            stmt.bindString(7, sfPlusProductValue);
        }
 
        String monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindString(8, monthlyPayment);
        }
 
        String tenureValue = entity.getTenureValue();
        if (tenureValue != null) {
            stmt.bindString(9, tenureValue);
        }
 
        String tenureUnit = entity.getTenureUnit();
        if (tenureUnit != null) {
            stmt.bindString(10, tenureUnit);
        }
 
        String interestAmount = entity.getInterestAmount();
        if (interestAmount != null) {
            stmt.bindString(11, interestAmount);
        }
 
        String downPayment = entity.getDownPayment();
        if (downPayment != null) {
            stmt.bindString(12, downPayment);
        }
 
        String totalDownPayment = entity.getTotalDownPayment();
        if (totalDownPayment != null) {
            stmt.bindString(13, totalDownPayment);
        }
 
        String processingFee = entity.getProcessingFee();
        if (processingFee != null) {
            stmt.bindString(14, processingFee);
        }
 
        String tradeInExchangePrice = entity.getTradeInExchangePrice();
        if (tradeInExchangePrice != null) {
            stmt.bindString(15, tradeInExchangePrice);
        }
 
        String installmentAmount = entity.getInstallmentAmount();
        if (installmentAmount != null) {
            stmt.bindString(16, installmentAmount);
        }
 
        String retentionMonthlyPayment = entity.getRetentionMonthlyPayment();
        if (retentionMonthlyPayment != null) {
            stmt.bindString(17, retentionMonthlyPayment);
        }
 
        String retentionTenureValue = entity.getRetentionTenureValue();
        if (retentionTenureValue != null) {
            stmt.bindString(18, retentionTenureValue);
        }
 
        String retentionTenureUnit = entity.getRetentionTenureUnit();
        if (retentionTenureUnit != null) {
            stmt.bindString(19, retentionTenureUnit);
        }
 
        String retentionDownPayment = entity.getRetentionDownPayment();
        if (retentionDownPayment != null) {
            stmt.bindString(20, retentionDownPayment);
        }
 
        String retentionInterestAmount = entity.getRetentionInterestAmount();
        if (retentionInterestAmount != null) {
            stmt.bindString(21, retentionInterestAmount);
        }
 
        String salesPitch1 = entity.getSalesPitch1();
        if (salesPitch1 != null) {
            stmt.bindString(22, salesPitch1);
        }
 
        String salesPitch2 = entity.getSalesPitch2();
        if (salesPitch2 != null) {
            stmt.bindString(23, salesPitch2);
        }
 
        String offerDiscount = entity.getOfferDiscount();
        if (offerDiscount != null) {
            stmt.bindString(24, offerDiscount);
        }
        // The int flag is widened to long and bound on every call with no null check, so the NOT
        // NULL constraint on IS_APPLIED_TO_CART is always met.
        stmt.bindLong(25, entity.getIsAppliedToCart());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GfeWithSfPromoDetails entity) {
        // This is the same mapping for the Android SQLiteStatement type. Its indexes and null
        // checks must match the DatabaseStatement version line for line, or the two write paths
        // would store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
 
        String parentSkuId = entity.getParentSkuId();
        if (parentSkuId != null) {
            stmt.bindString(3, parentSkuId);
        }
 
        String childSkus = entity.getChildSkus();
        if (childSkus != null) {
            stmt.bindString(4, childSkus);
        }
 
        String productCurrentPrince = entity.getProductCurrentPrince();
        if (productCurrentPrince != null) {
            stmt.bindString(5, productCurrentPrince);
        }
 
        String buyBackProductValue = entity.getBuyBackProductValue();
        if (buyBackProductValue != null) {
            stmt.bindString(6, buyBackProductValue);
        }
 
        String sfPlusProductValue = entity.getSfPlusProductValue();
        if (sfPlusProductValue != null) {
            stmt.bindString(7, sfPlusProductValue);
        }
 
        String monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            stmt.bindString(8, monthlyPayment);
        }
 
        String tenureValue = entity.getTenureValue();
        if (tenureValue != null) {
            stmt.bindString(9, tenureValue);
        }
 
        String tenureUnit = entity.getTenureUnit();
        if (tenureUnit != null) {
            stmt.bindString(10, tenureUnit);
        }
 
        String interestAmount = entity.getInterestAmount();
        if (interestAmount != null) {
            stmt.bindString(11, interestAmount);
        }
 
        String downPayment = entity.getDownPayment();
        if (downPayment != null) {
            stmt.bindString(12, downPayment);
        }
 
        String totalDownPayment = entity.getTotalDownPayment();
        if (totalDownPayment != null) {
            stmt.bindString(13, totalDownPayment);
        }
 
        String processingFee = entity.getProcessingFee();
        if (processingFee != null) {
            stmt.bindString(14, processingFee);
        }
 
        String tradeInExchangePrice = entity.getTradeInExchangePrice();
        if (tradeInExchangePrice != null) {
            stmt.bindString(15, tradeInExchangePrice);
        }
 
        String installmentAmount = entity.getInstallmentAmount();
        if (installmentAmount != null) {
            stmt.bindString(16, installmentAmount);
        }
 
        String retentionMonthlyPayment = entity.getRetentionMonthlyPayment();
        if (retentionMonthlyPayment != null) {
            stmt.bindString(17, retentionMonthlyPayment);
        }
 
        String retentionTenureValue = entity.getRetentionTenureValue();
        if (retentionTenureValue != null) {
            stmt.bindString(18, retentionTenureValue);
        }
 
        String retentionTenureUnit = entity.getRetentionTenureUnit();
        if (retentionTenureUnit != null) {
            stmt.bindString(19, retentionTenureUnit);
        }
 
        String retentionDownPayment = entity.getRetentionDownPayment();
        if (retentionDownPayment != null) {
            stmt.bindString(20, retentionDownPayment);
        }
 
        String retentionInterestAmount = entity.getRetentionInterestAmount();
        if (retentionInterestAmount != null) {
            stmt.bindString(21, retentionInterestAmount);
        }
 
        String salesPitch1 = entity.getSalesPitch1();
        if (salesPitch1 != null) {
            stmt.bindString(22, salesPitch1);
        }
 
        String salesPitch2 = entity.getSalesPitch2();
        if (salesPitch2 != null) {
            stmt.bindString(23, salesPitch2);
        }
 
        String offerDiscount = entity.getOfferDiscount();
        if (offerDiscount != null) {
            stmt.bindString(24, offerDiscount);
        }
        // As in the other bindValues, the flag at index 25 is bound on every call so that the NOT
        // NULL column is always filled.
        stmt.bindLong(25, entity.getIsAppliedToCart());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's fields begin in the cursor row, so the key is
        // at offset + 0. A NULL column yields a null key rather than a numeric value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public GfeWithSfPromoDetails readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, so for example the value at offset + 4 goes
        // to productCurrentPrince. Every nullable column is checked with isNull first, so a NULL
        // in the table comes back as a Java null instead of whatever the typed getter returns for
        // NULL.
        GfeWithSfPromoDetails entity = new GfeWithSfPromoDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parentSkuId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // childSkus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productCurrentPrince
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // buyBackProductValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sfPlusProductValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // monthlyPayment
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tenureValue
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tenureUnit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // interestAmount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // downPayment
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // totalDownPayment
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // processingFee
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tradeInExchangePrice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // installmentAmount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // retentionMonthlyPayment
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // retentionTenureValue
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // retentionTenureUnit
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // retentionDownPayment
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // retentionInterestAmount
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // salesPitch1
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // salesPitch2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // offerDiscount
            cursor.getInt(offset + 24) // isAppliedToCart
        );
        // Returns a new object that has no link to the cursor, so it stays valid after the cursor
        // moves or closes.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GfeWithSfPromoDetails entity, int offset) {
        // Fills an existing object in place instead of building a new one. Every field is
        // overwritten, including the id, so NULL columns set the matching fields back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentSkuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChildSkus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductCurrentPrince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuyBackProductValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSfPlusProductValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMonthlyPayment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTenureValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTenureUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInterestAmount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownPayment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalDownPayment(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProcessingFee(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTradeInExchangePrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInstallmentAmount(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRetentionMonthlyPayment(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRetentionTenureValue(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRetentionTenureUnit(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRetentionDownPayment(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRetentionInterestAmount(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSalesPitch1(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSalesPitch2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOfferDiscount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The flag column is NOT NULL, so it is read directly with getInt and no isNull guard.
        entity.setIsAppliedToCart(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GfeWithSfPromoDetails entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it in the entity lets later updates
        // and deletes find the row through getKey; the same value is returned boxed.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GfeWithSfPromoDetails entity) {
        // A null entity yields a null key instead of an exception. A non-null entity with no id
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GfeWithSfPromoDetails entity) {
        // Unlike getKey, this dereferences the entity without a check, so the caller must pass a
        // non-null entity. The result is true once an id has been set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements keyed on "_id" for entities of
        // this type.
        return true;
    }
    
}
