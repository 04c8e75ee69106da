/*
 * Maps Details objects to and from the DETAILS SQLite table through greenDAO's AbstractDao, with
 * the key being the Long "_id" column. createTable and dropTable manage the schema, and the two
 * bindValues overloads copy entity fields into statement parameters for writes. The readEntity and
 * readKey methods turn cursor columns back into objects. The deep-load methods build one LEFT JOIN
 * query over DETAILS, IMAGES and PRICE and split each joined row into a Details plus its Images
 * and Price, using the DaoSession kept by the two-argument constructor. A column's Property
 * ordinal, its position in createTable, its bind index minus one and its cursor offset are all the
 * same number, so a column change must be made in every method.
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

/**
 * DAO for table "DETAILS".
*/
public class DetailsDao extends AbstractDao<Details, Long> {

    /**
     * createTable and dropTable write the table name as a literal rather than using this constant,
     * so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "DETAILS";

    /**
     * Properties of entity Details.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * The first Property argument is the ordinal, which is also the column's cursor offset in
         * readEntity; true marks the primary key, and "_id" is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DetailsName = new Property(1, String.class, "detailsName", false, "DETAILS_NAME");
        public final static Property DetailsModelName = new Property(2, String.class, "detailsModelName", false, "DETAILS_MODEL_NAME");
        public final static Property DetailsModelCode = new Property(3, String.class, "detailsModelCode", false, "DETAILS_MODEL_CODE");
        public final static Property DetailsProductLaunchDate = new Property(4, String.class, "detailsProductLaunchDate", false, "DETAILS_PRODUCT_LAUNCH_DATE");
        public final static Property DetailsNumberOfReviews = new Property(5, String.class, "detailsNumberOfReviews", false, "DETAILS_NUMBER_OF_REVIEWS");
        /**
         * The rating is a Float held in a REAL column, so it is widened to double on write and
         * read back with getFloat.
         */
        public final static Property DetailsReviewRating = new Property(6, Float.class, "detailsReviewRating", false, "DETAILS_REVIEW_RATING");
        public final static Property DetailsProductDisplayName = new Property(7, String.class, "detailsProductDisplayName", false, "DETAILS_PRODUCT_DISPLAY_NAME");
        /**
         * Boolean properties are kept in INTEGER columns as 1 or 0 and come back as true for any
         * nonzero value.
         */
        public final static Property DetailsEcomFlag = new Property(8, Boolean.class, "detailsEcomFlag", false, "DETAILS_ECOM_FLAG");
        public final static Property DetailsStockFlag = new Property(9, String.class, "detailsStockFlag", false, "DETAILS_STOCK_FLAG");
        public final static Property DetailsUiFlag = new Property(10, String.class, "detailsUiFlag", false, "DETAILS_UI_FLAG");
        public final static Property DetailsIsFutureDeal = new Property(11, Boolean.class, "detailsIsFutureDeal", false, "DETAILS_IS_FUTURE_DEAL");
        public final static Property DetailsIsAccessory = new Property(12, Boolean.class, "detailsIsAccessory", false, "DETAILS_IS_ACCESSORY");
        public final static Property DetailsConsumerUrl = new Property(13, String.class, "detailsConsumerUrl", false, "DETAILS_CONSUMER_URL");
        public final static Property DetailsIsHAProduct = new Property(14, Boolean.class, "detailsIsHAProduct", false, "DETAILS_IS_HAPRODUCT");
        public final static Property DetailsIsUpgradeEligible = new Property(15, Boolean.class, "detailsIsUpgradeEligible", false, "DETAILS_IS_UPGRADE_ELIGIBLE");
        /**
         * This column and DETAILS_PRICE_ID hold the "_id" of the related IMAGES and PRICE rows;
         * they are indexed and are the join conditions in getSelectDeep.
         */
        public final static Property DetailsImagesId = new Property(16, Long.class, "detailsImagesId", false, "DETAILS_IMAGES_ID");
        public final static Property DetailsPriceId = new Property(17, Long.class, "detailsPriceId", false, "DETAILS_PRICE_ID");
        /**
         * This Long is stored but not joined by getSelectDeep, so deep loads leave it as a plain
         * number.
         */
        public final static Property DetailsExtra = new Property(18, Long.class, "detailsExtra", false, "DETAILS_EXTRA");
        public final static Property BizProductFamily = new Property(19, String.class, "bizProductFamily", false, "BIZ_PRODUCT_FAMILY");
    }

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * all read it.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession unset, so entities attached by this instance get a null session and the
     * deep-query methods can't be used.
     */
    public DetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is also passed to the superclass, and this DAO keeps its own copy to reach the
     * Images and Price DAOs.
     */
    public DetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on all three indexes, so a call with true can run
        // again on an existing schema without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals; "_id" as INTEGER PRIMARY KEY makes
        // it the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DETAILS_NAME\" TEXT," + // 1: detailsName
                "\"DETAILS_MODEL_NAME\" TEXT," + // 2: detailsModelName
                "\"DETAILS_MODEL_CODE\" TEXT," + // 3: detailsModelCode
                "\"DETAILS_PRODUCT_LAUNCH_DATE\" TEXT," + // 4: detailsProductLaunchDate
                "\"DETAILS_NUMBER_OF_REVIEWS\" TEXT," + // 5: detailsNumberOfReviews
                "\"DETAILS_REVIEW_RATING\" REAL," + // 6: detailsReviewRating
                "\"DETAILS_PRODUCT_DISPLAY_NAME\" TEXT," + // 7: detailsProductDisplayName
                "\"DETAILS_ECOM_FLAG\" INTEGER," + // 8: detailsEcomFlag
                "\"DETAILS_STOCK_FLAG\" TEXT," + // 9: detailsStockFlag
                "\"DETAILS_UI_FLAG\" TEXT," + // 10: detailsUiFlag
                "\"DETAILS_IS_FUTURE_DEAL\" INTEGER," + // 11: detailsIsFutureDeal
                "\"DETAILS_IS_ACCESSORY\" INTEGER," + // 12: detailsIsAccessory
                "\"DETAILS_CONSUMER_URL\" TEXT," + // 13: detailsConsumerUrl
                "\"DETAILS_IS_HAPRODUCT\" INTEGER," + // 14: detailsIsHAProduct
                "\"DETAILS_IS_UPGRADE_ELIGIBLE\" INTEGER," + // 15: detailsIsUpgradeEligible
                "\"DETAILS_IMAGES_ID\" INTEGER," + // 16: detailsImagesId
                "\"DETAILS_PRICE_ID\" INTEGER," + // 17: detailsPriceId
                "\"DETAILS_EXTRA\" INTEGER," + // 18: detailsExtra
                "\"BIZ_PRODUCT_FAMILY\" TEXT);"); // 19: bizProductFamily
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DETAILS__id" +
                " ON \"DETAILS\"" +
                " (\"_id\" ASC);");
        // This index and the next one cover the two columns used in the LEFT JOIN conditions of
        // getSelectDeep.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DETAILS_DETAILS_IMAGES_ID" +
                " ON \"DETAILS\"" +
                " (\"DETAILS_IMAGES_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DETAILS_DETAILS_PRICE_ID" +
                " ON \"DETAILS\"" +
                " (\"DETAILS_PRICE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Details entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // without the clear it would keep the previous entity's value instead of binding SQL NULL.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so each field binds at its Property ordinal plus one; for
        // example detailsName, ordinal 1, binds at index 2.
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so an insert writes NULL into the INTEGER PRIMARY KEY and
            // SQLite assigns a new rowid, which updateKeyAfterInsert then stores back on the
            // entity.
            stmt.bindLong(1, id);
        }
 
        String detailsName = entity.getDetailsName();
        if (detailsName != null) {
            stmt.bindString(2, detailsName);
        }
 
        String detailsModelName = entity.getDetailsModelName();
        if (detailsModelName != null) {
            stmt.bindString(3, detailsModelName);
        }
 
        String detailsModelCode = entity.getDetailsModelCode();
        if (detailsModelCode != null) {
            stmt.bindString(4, detailsModelCode);
        }
 
        String detailsProductLaunchDate = entity.getDetailsProductLaunchDate();
        if (detailsProductLaunchDate != null) {
            stmt.bindString(5, detailsProductLaunchDate);
        }
 
        String detailsNumberOfReviews = entity.getDetailsNumberOfReviews();
        if (detailsNumberOfReviews != null) {
            stmt.bindString(6, detailsNumberOfReviews);
        }
 
        Float detailsReviewRating = entity.getDetailsReviewRating();
        if (detailsReviewRating != null) {
            // The Float is auto-unboxed and widened to double, since there is no float bind call.
            stmt.bindDouble(7, detailsReviewRating);
        }
 
        String detailsProductDisplayName = entity.getDetailsProductDisplayName();
        if (detailsProductDisplayName != null) {
            stmt.bindString(8, detailsProductDisplayName);
        }
 
        Boolean detailsEcomFlag = entity.getDetailsEcomFlag();
        if (detailsEcomFlag != null) {
            // true is stored as 1 and false as 0; a null Boolean stays unbound and so becomes SQL
            // NULL.
            stmt.bindLong(9, detailsEcomFlag ? 1L: 0L);
        }
 
        String detailsStockFlag = entity.getDetailsStockFlag();
        if (detailsStockFlag != null) {
            stmt.bindString(10, detailsStockFlag);
        }
 
        String detailsUiFlag = entity.getDetailsUiFlag();
        if (detailsUiFlag != null) {
            stmt.bindString(11, detailsUiFlag);
        }
 
        Boolean detailsIsFutureDeal = entity.getDetailsIsFutureDeal();
        if (detailsIsFutureDeal != null) {
            stmt.bindLong(12, detailsIsFutureDeal ? 1L: 0L);
        }
 
        Boolean detailsIsAccessory = entity.getDetailsIsAccessory();
        if (detailsIsAccessory != null) {
            stmt.bindLong(13, detailsIsAccessory ? 1L: 0L);
        }
 
        String detailsConsumerUrl = entity.getDetailsConsumerUrl();
        if (detailsConsumerUrl != null) {
            stmt.bindString(14, detailsConsumerUrl);
        }
 
        Boolean detailsIsHAProduct = entity.getDetailsIsHAProduct();
        if (detailsIsHAProduct != null) {
            stmt.bindLong(15, detailsIsHAProduct ? 1L: 0L);
        }
 
        Boolean detailsIsUpgradeEligible = entity.getDetailsIsUpgradeEligible();
        if (detailsIsUpgradeEligible != null) {
            stmt.bindLong(16, detailsIsUpgradeEligible ? 1L: 0L);
        }
 
        Long detailsImagesId = entity.getDetailsImagesId();
        if (detailsImagesId != null) {
            stmt.bindLong(17, detailsImagesId);
        }
 
        Long detailsPriceId = entity.getDetailsPriceId();
        if (detailsPriceId != null) {
            stmt.bindLong(18, detailsPriceId);
        }
 
        Long detailsExtra = entity.getDetailsExtra();
        if (detailsExtra != null) {
            stmt.bindLong(19, detailsExtra);
        }
 
        String bizProductFamily = entity.getBizProductFamily();
        if (bizProductFamily != null) {
            stmt.bindString(20, bizProductFamily);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, but for the Android SQLiteStatement
     * type; any change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Details entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String detailsName = entity.getDetailsName();
        if (detailsName != null) {
            stmt.bindString(2, detailsName);
        }
 
        String detailsModelName = entity.getDetailsModelName();
        if (detailsModelName != null) {
            stmt.bindString(3, detailsModelName);
        }
 
        String detailsModelCode = entity.getDetailsModelCode();
        if (detailsModelCode != null) {
            stmt.bindString(4, detailsModelCode);
        }
 
        String detailsProductLaunchDate = entity.getDetailsProductLaunchDate();
        if (detailsProductLaunchDate != null) {
            stmt.bindString(5, detailsProductLaunchDate);
        }
 
        String detailsNumberOfReviews = entity.getDetailsNumberOfReviews();
        if (detailsNumberOfReviews != null) {
            stmt.bindString(6, detailsNumberOfReviews);
        }
 
        Float detailsReviewRating = entity.getDetailsReviewRating();
        if (detailsReviewRating != null) {
            stmt.bindDouble(7, detailsReviewRating);
        }
 
        String detailsProductDisplayName = entity.getDetailsProductDisplayName();
        if (detailsProductDisplayName != null) {
            stmt.bindString(8, detailsProductDisplayName);
        }
 
        Boolean detailsEcomFlag = entity.getDetailsEcomFlag();
        if (detailsEcomFlag != null) {
            stmt.bindLong(9, detailsEcomFlag ? 1L: 0L);
        }
 
        String detailsStockFlag = entity.getDetailsStockFlag();
        if (detailsStockFlag != null) {
            stmt.bindString(10, detailsStockFlag);
        }
 
        String detailsUiFlag = entity.getDetailsUiFlag();
        if (detailsUiFlag != null) {
            stmt.bindString(11, detailsUiFlag);
        }
 
        Boolean detailsIsFutureDeal = entity.getDetailsIsFutureDeal();
        if (detailsIsFutureDeal != null) {
            stmt.bindLong(12, detailsIsFutureDeal ? 1L: 0L);
        }
 
        Boolean detailsIsAccessory = entity.getDetailsIsAccessory();
        if (detailsIsAccessory != null) {
            stmt.bindLong(13, detailsIsAccessory ? 1L: 0L);
        }
 
        String detailsConsumerUrl = entity.getDetailsConsumerUrl();
        if (detailsConsumerUrl != null) {
            stmt.bindString(14, detailsConsumerUrl);
        }
 
        Boolean detailsIsHAProduct = entity.getDetailsIsHAProduct();
        if (detailsIsHAProduct != null) {
            stmt.bindLong(15, detailsIsHAProduct ? 1L: 0L);
        }
 
        Boolean detailsIsUpgradeEligible = entity.getDetailsIsUpgradeEligible();
        if (detailsIsUpgradeEligible != null) {
            stmt.bindLong(16, detailsIsUpgradeEligible ? 1L: 0L);
        }
 
        Long detailsImagesId = entity.getDetailsImagesId();
        if (detailsImagesId != null) {
            stmt.bindLong(17, detailsImagesId);
        }
 
        Long detailsPriceId = entity.getDetailsPriceId();
        if (detailsPriceId != null) {
            stmt.bindLong(18, detailsPriceId);
        }
 
        Long detailsExtra = entity.getDetailsExtra();
        if (detailsExtra != null) {
            stmt.bindLong(19, detailsExtra);
        }
 
        String bizProductFamily = entity.getBizProductFamily();
        if (bizProductFamily != null) {
            stmt.bindString(20, bizProductFamily);
        }
    }

    @Override
    protected final void attachEntity(Details entity) {
        super.attachEntity(entity);
        // Runs after the superclass attach so the entity receives the same session this DAO was
        // built with; with the one-argument constructor that session is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a wider row, such as a joined one in which DETAILS
        // columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Details readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and each null column stays null instead of becoming 0 or
        // false; booleans use getShort != 0, so a stored 1 reads true and 0 reads false.
        Details entity = new Details( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // detailsName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // detailsModelName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detailsModelCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // detailsProductLaunchDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detailsNumberOfReviews
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // detailsReviewRating
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // detailsProductDisplayName
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // detailsEcomFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // detailsStockFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // detailsUiFlag
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // detailsIsFutureDeal
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // detailsIsAccessory
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // detailsConsumerUrl
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // detailsIsHAProduct
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // detailsIsUpgradeEligible
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // detailsImagesId
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // detailsPriceId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // detailsExtra
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // bizProductFamily
        );
        // Returns a new object on every call; reuse of instances is left to the superclass's
        // identity handling.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Details entity, int offset) {
        // Overwrites every field of an existing instance, including id, so a NULL column clears a
        // field that was set before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDetailsName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetailsModelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetailsModelCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetailsProductLaunchDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetailsNumberOfReviews(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailsReviewRating(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setDetailsProductDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDetailsEcomFlag(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setDetailsStockFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDetailsUiFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDetailsIsFutureDeal(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setDetailsIsAccessory(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setDetailsConsumerUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDetailsIsHAProduct(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setDetailsIsUpgradeEligible(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setDetailsImagesId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setDetailsPriceId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setDetailsExtra(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBizProductFamily(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Details entity, long rowId) {
        // Because "_id" is an INTEGER PRIMARY KEY and so aliases the rowid, the rowId from the
        // insert is the entity's key, and it is written back to it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Details entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Details entity) {
        // True once the entity has an id, either set by the caller or written back after insert;
        // the entity itself must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the superclass that Details rows may be updated in place, not only
        // inserted.
        return true;
    }
    
    /**
     * Cached deep SELECT prefix, built on the first getSelectDeep call and reused after that.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Aliases T, T0 and T1 mark the DETAILS, IMAGES and PRICE columns, and their order in
            // the select list is the order loadCurrentDeep reads them back in.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getImagesDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPriceDao().getAllColumns());
            builder.append(" FROM DETAILS T");
            // A LEFT JOIN keeps Details rows whose image or price id is null or has no match;
            // those rows just carry NULL in the joined columns.
            builder.append(" LEFT JOIN IMAGES T0 ON T.\"DETAILS_IMAGES_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PRICE T1 ON T.\"DETAILS_PRICE_ID\"=T1.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Details loadCurrentDeep(Cursor cursor, boolean lock) {
        // Details columns fill positions 0 to 19, so with 20 columns the Images columns start at
        // offset 20 and the Price columns at 20 plus the Images column count.
        Details entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Images images = loadCurrentOther(daoSession.getImagesDao(), cursor, offset);
        entity.setImages(images);
        // The offset must grow by the Images column count before the Price read, or Price would be
        // built from the Images columns.
        offset += daoSession.getImagesDao().getAllColumns().length;

        Price price = loadCurrentOther(daoSession.getPriceDao(), cursor, offset);
        entity.setPrice(price);

        return entity;    
    }

    public Details loadDeep(Long key) {
        // Deep loading by key works only when the entity has exactly one primary-key column.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        // Adds a condition on T's key columns to the cached prefix, with the key passed as a
        // string argument for its placeholder.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null, and more than one row throws, so success means exactly one
            // joined row was found.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not already hold the identity-scope lock,
            // unlike the list load below.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path: after a result, after a null return and after
            // the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Details objects. */
    public List<Details> loadAllDeepFromCursor(Cursor cursor) {
        // The list is pre-sized to the row count; an empty cursor skips the loop and returns an
        // empty list without locking.
        int count = cursor.getCount();
        List<Details> list = new ArrayList<Details>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and made room for, which is why
            // each row is loaded with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally frees the scope even when building a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor stays open here; the caller owns it, unlike loadDeepAllAndCloseCursor.
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor so the cursor is closed even if loading throws.
     */
    protected List<Details> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Details> queryDeep(String where, String... selectionArg) {
        // The text of where is appended straight after the prefix's trailing space, so it must
        // start with its own keyword such as WHERE, refer to columns through the aliases T, T0 and
        // T1, and use ? placeholders filled from selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
