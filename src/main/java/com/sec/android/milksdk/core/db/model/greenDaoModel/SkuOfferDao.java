/*
 * Maps SkuOffer objects to the SKU_OFFER table for greenDAO's AbstractDao and lists the offers
 * that belong to one DiscountDetails row. bindValues writes the five fields into statement slots 1
 * to 5, and readEntity reads cursor columns offset to offset+4, both following the column order of
 * createTable and the indices in Properties. After a load or insert, attachEntity gives the entity
 * the session it needs for its lazy Currency lookup and its own delete, refresh and update. The
 * parent-key query is built once, then copied per thread and filled with a new parent id on each
 * call.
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
 * DAO for table "SKU_OFFER".
*/
public class SkuOfferDao extends AbstractDao<SkuOffer, Long> {

    public static final String TABLENAME = "SKU_OFFER";

    /**
     * Properties of entity SkuOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each index equals the bind slot minus one and the cursor column minus offset, so all
         * three orders must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DiscountDetailsSkuOffersId = new Property(1, Long.class, "discountDetailsSkuOffersId", false, "DISCOUNT_DETAILS_SKU_OFFERS_ID");
        public final static Property OfferId = new Property(2, String.class, "offerId", false, "OFFER_ID");
        public final static Property OfferType = new Property(3, String.class, "offerType", false, "OFFER_TYPE");
        public final static Property SkuOfferCurrencyBaseId = new Property(4, Long.class, "skuOfferCurrencyBaseId", false, "SKU_OFFER_CURRENCY_BASE_ID");
    }

    /**
     * Passed to every attached entity; it stays null with the one-argument constructor, which
     * leaves entities detached.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryDiscountDetails_SkuOffers and then reused for every parent
     * id.
     */
    private Query<SkuOffer> discountDetails_SkuOffersQuery;

    public SkuOfferDao(DaoConfig config) {
        super(config);
    }
    
    public SkuOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false, a
        // second create fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY becomes the SQLite row id and is assigned automatically when
        // NULL is inserted; the two key columns carry no constraint, so the database does not
        // check them.
        db.execSQL("CREATE TABLE " + constraint + "\"SKU_OFFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISCOUNT_DETAILS_SKU_OFFERS_ID\" INTEGER," + // 1: discountDetailsSkuOffersId
                "\"OFFER_ID\" TEXT," + // 2: offerId
                "\"OFFER_TYPE\" TEXT," + // 3: offerType
                "\"SKU_OFFER_CURRENCY_BASE_ID\" INTEGER);"); // 4: skuOfferCurrencyBaseId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKU_OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SkuOffer entity) {
        // Clearing matters because the statement is reused: a slot skipped for a null field must
        // read as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // For a new entity the id is null, slot 1 stays unbound, and SQLite chooses the row id
        // that updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long discountDetailsSkuOffersId = entity.getDiscountDetailsSkuOffersId();
        if (discountDetailsSkuOffersId != null) {
            stmt.bindLong(2, discountDetailsSkuOffersId);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(3, offerId);
        }
 
        String offerType = entity.getOfferType();
        if (offerType != null) {
            stmt.bindString(4, offerType);
        }
 
        Long skuOfferCurrencyBaseId = entity.getSkuOfferCurrencyBaseId();
        // A null currency key stores NULL, which getCurrencyBase later resolves to a null
        // Currency.
        if (skuOfferCurrencyBaseId != null) {
            stmt.bindLong(5, skuOfferCurrencyBaseId);
        }
    }

    /**
     * Same slot layout as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SkuOffer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long discountDetailsSkuOffersId = entity.getDiscountDetailsSkuOffersId();
        if (discountDetailsSkuOffersId != null) {
            stmt.bindLong(2, discountDetailsSkuOffersId);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(3, offerId);
        }
 
        String offerType = entity.getOfferType();
        if (offerType != null) {
            stmt.bindString(4, offerType);
        }
 
        Long skuOfferCurrencyBaseId = entity.getSkuOfferCurrencyBaseId();
        if (skuOfferCurrencyBaseId != null) {
            stmt.bindLong(5, skuOfferCurrencyBaseId);
        }
    }

    @Override
    protected final void attachEntity(SkuOffer entity) {
        // The base attach runs first, and then the entity receives the session it needs for its
        // Currency lookup and active-record calls.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SkuOffer readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns starting at offset; for example, offset 2 reads _id from
        // column 2 and the currency key from column 6.
        SkuOffer entity = new SkuOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // discountDetailsSkuOffersId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // offerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // offerType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // skuOfferCurrencyBaseId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SkuOffer entity, int offset) {
        // Overwrites all five fields in place; because the currency key may change here, the
        // entity's getter compares keys and reloads the Currency if needed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiscountDetailsSkuOffersId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOfferId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOfferType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuOfferCurrencyBaseId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SkuOffer entity, long rowId) {
        // Stores the assigned row id in the entity so later update and delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SkuOffer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SkuOffer entity) {
        // A null id marks the entity as not yet inserted; the argument itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "skuOffers" to-many relationship of DiscountDetails. */
    public List<SkuOffer> _queryDiscountDetails_SkuOffers(Long discountDetailsSkuOffersId) {
        // The lock only prevents two threads from building the shared query at once; running it
        // happens outside the lock.
        synchronized (this) {
            if (discountDetails_SkuOffersQuery == null) {
                QueryBuilder<SkuOffer> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; each call sets the real
                // parent id.
                queryBuilder.where(Properties.DiscountDetailsSkuOffersId.eq(null));
                discountDetails_SkuOffersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting the parameter here cannot change
        // the query another thread is running.
        Query<SkuOffer> query = discountDetails_SkuOffersQuery.forCurrentThread();
        query.setParameter(0, discountDetailsSkuOffersId);
        // Runs the query at once and returns every offer with that parent key, or an empty list
        // when none match.
        return query.list();
    }

}
