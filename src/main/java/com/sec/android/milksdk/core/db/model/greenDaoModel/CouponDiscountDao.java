/*
 * Maps CouponDiscount to the COUPON_DISCOUNT table for greenDAO's AbstractDao with a Long _id key,
 * and also answers the DiscountDetails to-many lookup by couponDiscountDiscountDetailsId. Five
 * columns keep one order across the Property ordinals, the CREATE TABLE text, bindValues (index
 * ordinal + 1) and readEntity (column offset + ordinal). attachEntity hands each entity the
 * session from the two-argument constructor, which is what lets CouponDiscount resolve its
 * Currency. The lookup query is built once under this DAO's lock and then taken per thread, so
 * callers on different threads do not share parameter state.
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
 * DAO for table "COUPON_DISCOUNT".
*/
public class CouponDiscountDao extends AbstractDao<CouponDiscount, Long> {

    public static final String TABLENAME = "COUPON_DISCOUNT";

    /**
     * Properties of entity CouponDiscount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is the primary key; its ordinal 0 and column _id are what readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column that _queryDiscountDetails_CouponDiscounts filters on.
         */
        public final static Property CouponDiscountDiscountDetailsId = new Property(1, Long.class, "couponDiscountDiscountDetailsId", false, "COUPON_DISCOUNT_DISCOUNT_DETAILS_ID");
        public final static Property CouponDiscountCouponCode = new Property(2, String.class, "couponDiscountCouponCode", false, "COUPON_DISCOUNT_COUPON_CODE");
        public final static Property CouponDiscountOfferType = new Property(3, String.class, "couponDiscountOfferType", false, "COUPON_DISCOUNT_OFFER_TYPE");
        public final static Property CouponDiscountCurrencyId = new Property(4, Long.class, "couponDiscountCurrencyId", false, "COUPON_DISCOUNT_CURRENCY_ID");
    }

    private DaoSession daoSession;

    /**
     * Built on the first call to _queryDiscountDetails_CouponDiscounts and kept for the DAO's
     * lifetime; the null check and build run under synchronized (this).
     */
    private Query<CouponDiscount> discountDetails_CouponDiscountsQuery;

    public CouponDiscountDao(DaoConfig config) {
        super(config);
    }
    
    public CouponDiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both foreign key columns are plain INTEGER columns with no REFERENCES clause, so the
        // database does not check that the linked rows exist.
        db.execSQL("CREATE TABLE " + constraint + "\"COUPON_DISCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COUPON_DISCOUNT_DISCOUNT_DETAILS_ID\" INTEGER," + // 1: couponDiscountDiscountDetailsId
                "\"COUPON_DISCOUNT_COUPON_CODE\" TEXT," + // 2: couponDiscountCouponCode
                "\"COUPON_DISCOUNT_OFFER_TYPE\" TEXT," + // 3: couponDiscountOfferType
                "\"COUPON_DISCOUNT_CURRENCY_ID\" INTEGER);"); // 4: couponDiscountCurrencyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the DROP fails on a database that lacks the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUPON_DISCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CouponDiscount entity) {
        // Needed because null fields are not bound below; the clear makes them go in as NULL
        // rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is column _id; a null id leaves it NULL, so SQLite assigns a new row id on
            // insert.
            stmt.bindLong(1, id);
        }
 
        Long couponDiscountDiscountDetailsId = entity.getCouponDiscountDiscountDetailsId();
        if (couponDiscountDiscountDetailsId != null) {
            stmt.bindLong(2, couponDiscountDiscountDetailsId);
        }
 
        String couponDiscountCouponCode = entity.getCouponDiscountCouponCode();
        if (couponDiscountCouponCode != null) {
            // Strings bind as TEXT at index 3, the coupon code column.
            stmt.bindString(3, couponDiscountCouponCode);
        }
 
        String couponDiscountOfferType = entity.getCouponDiscountOfferType();
        if (couponDiscountOfferType != null) {
            stmt.bindString(4, couponDiscountOfferType);
        }
 
        Long couponDiscountCurrencyId = entity.getCouponDiscountCurrencyId();
        if (couponDiscountCurrencyId != null) {
            stmt.bindLong(5, couponDiscountCurrencyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CouponDiscount entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; the index
        // mapping must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long couponDiscountDiscountDetailsId = entity.getCouponDiscountDiscountDetailsId();
        if (couponDiscountDiscountDetailsId != null) {
            stmt.bindLong(2, couponDiscountDiscountDetailsId);
        }
 
        String couponDiscountCouponCode = entity.getCouponDiscountCouponCode();
        if (couponDiscountCouponCode != null) {
            stmt.bindString(3, couponDiscountCouponCode);
        }
 
        String couponDiscountOfferType = entity.getCouponDiscountOfferType();
        if (couponDiscountOfferType != null) {
            stmt.bindString(4, couponDiscountOfferType);
        }
 
        Long couponDiscountCurrencyId = entity.getCouponDiscountCurrencyId();
        if (couponDiscountCurrencyId != null) {
            stmt.bindLong(5, couponDiscountCurrencyId);
        }
    }

    @Override
    protected final void attachEntity(CouponDiscount entity) {
        super.attachEntity(entity);
        // The DAO's own session, null when it was built with the one-argument constructor, in
        // which case getCurrency and the entity's delete, refresh and update throw.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CouponDiscount readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset, e.g. with offset 0 the currency id is read from
        // column 4; SQL NULL becomes null, never 0 or an empty string.
        CouponDiscount entity = new CouponDiscount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // couponDiscountDiscountDetailsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // couponDiscountCouponCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // couponDiscountOfferType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // couponDiscountCurrencyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CouponDiscount entity, int offset) {
        // Refresh path: writes all five fields, so a column that became NULL clears the field too.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCouponDiscountDiscountDetailsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCouponDiscountCouponCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCouponDiscountOfferType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCouponDiscountCurrencyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CouponDiscount entity, long rowId) {
        // Copies the SQLite row id into the entity so its key matches the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CouponDiscount entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CouponDiscount entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "couponDiscounts" to-many relationship of DiscountDetails. */
    public List<CouponDiscount> _queryDiscountDetails_CouponDiscounts(Long couponDiscountDiscountDetailsId) {
        synchronized (this) {
            // The check and the build sit inside the lock, so two threads cannot both build the
            // query.
            if (discountDetails_CouponDiscountsQuery == null) {
                QueryBuilder<CouponDiscount> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CouponDiscountDiscountDetailsId.eq(null));
                discountDetails_CouponDiscountsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns the query instance for the calling thread, so setting the
        // parameter here does not disturb other threads.
        Query<CouponDiscount> query = discountDetails_CouponDiscountsQuery.forCurrentThread();
        // Parameter 0 is the value of the single where condition, so the list holds the rows whose
        // COUPON_DISCOUNT_DISCOUNT_DETAILS_ID equals the given id.
        query.setParameter(0, couponDiscountDiscountDetailsId);
        return query.list();
    }

}
