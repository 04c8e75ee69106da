/*
 * Maps PromoCodes to the five-column PROMO_CODES table and answers two relationship queries, each
 * listing the rows that carry a given value in one of the owner-id columns. bindValues copies the
 * getters into parameters 1 to 5 and turns the Boolean flag into 1 or 0. readEntity reads cursor
 * columns offset to offset+4 back and turns a nonzero flag into true. Each query is built once on
 * first use under the DAO's lock, kept in its own field, and copied per thread for every call.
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
 * DAO for table "PROMO_CODES".
*/
public class PromoCodesDao extends AbstractDao<PromoCodes, Long> {

    public static final String TABLENAME = "PROMO_CODES";

    /**
     * Properties of entity PromoCodes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PromoCodeShoppingCart2Id = new Property(1, Long.class, "promoCodeShoppingCart2Id", false, "PROMO_CODE_SHOPPING_CART2_ID");
        public final static Property PromoCodeShoppingCartSubmissoinPayloadId = new Property(2, Long.class, "promoCodeShoppingCartSubmissoinPayloadId", false, "PROMO_CODE_SHOPPING_CART_SUBMISSOIN_PAYLOAD_ID");
        public final static Property PromoCodePromoCode = new Property(3, String.class, "promoCodePromoCode", false, "PROMO_CODE_PROMO_CODE");
        /**
         * A Boolean property stored in an INTEGER column, since SQLite has no boolean type. The
         * conversion is done in bindValues and readEntity.
         */
        public final static Property IsReferralPromoCode = new Property(4, Boolean.class, "isReferralPromoCode", false, "IS_REFERRAL_PROMO_CODE");
    }

    /**
     * Both queries start null and are built lazily. Each is assigned only inside a
     * synchronized(this) block.
     */
    private Query<PromoCodes> shoppingCart2_PromoCodesListQuery;
    private Query<PromoCodes> shoppingCartSubmissionPayload_PromoCodesListQuery;

    public PromoCodesDao(DaoConfig config) {
        super(config);
    }
    
    public PromoCodesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The owner-id and code columns have no foreign-key or uniqueness constraint, so the same
        // code text may appear in many rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_CODES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROMO_CODE_SHOPPING_CART2_ID\" INTEGER," + // 1: promoCodeShoppingCart2Id
                "\"PROMO_CODE_SHOPPING_CART_SUBMISSOIN_PAYLOAD_ID\" INTEGER," + // 2: promoCodeShoppingCartSubmissoinPayloadId
                "\"PROMO_CODE_PROMO_CODE\" TEXT," + // 3: promoCodePromoCode
                "\"IS_REFERRAL_PROMO_CODE\" INTEGER);"); // 4: isReferralPromoCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_CODES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoCodes entity) {
        // Clears old bindings so that each null field below becomes NULL in the row, rather than a
        // value left from the last entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long promoCodeShoppingCart2Id = entity.getPromoCodeShoppingCart2Id();
        if (promoCodeShoppingCart2Id != null) {
            stmt.bindLong(2, promoCodeShoppingCart2Id);
        }
 
        Long promoCodeShoppingCartSubmissoinPayloadId = entity.getPromoCodeShoppingCartSubmissoinPayloadId();
        if (promoCodeShoppingCartSubmissoinPayloadId != null) {
            stmt.bindLong(3, promoCodeShoppingCartSubmissoinPayloadId);
        }
 
        String promoCodePromoCode = entity.getPromoCodePromoCode();
        if (promoCodePromoCode != null) {
            stmt.bindString(4, promoCodePromoCode);
        }
 
        Boolean isReferralPromoCode = entity.getIsReferralPromoCode();
        if (isReferralPromoCode != null) {
            // Booleans bind as integers: true becomes 1 and false 0, while null leaves the
            // parameter NULL, keeping the three states apart.
            stmt.bindLong(5, isReferralPromoCode ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoCodes entity) {
        // Same bindings for a plain Android SQLiteStatement. Change both overloads together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long promoCodeShoppingCart2Id = entity.getPromoCodeShoppingCart2Id();
        if (promoCodeShoppingCart2Id != null) {
            stmt.bindLong(2, promoCodeShoppingCart2Id);
        }
 
        Long promoCodeShoppingCartSubmissoinPayloadId = entity.getPromoCodeShoppingCartSubmissoinPayloadId();
        if (promoCodeShoppingCartSubmissoinPayloadId != null) {
            stmt.bindLong(3, promoCodeShoppingCartSubmissoinPayloadId);
        }
 
        String promoCodePromoCode = entity.getPromoCodePromoCode();
        if (promoCodePromoCode != null) {
            stmt.bindString(4, promoCodePromoCode);
        }
 
        Boolean isReferralPromoCode = entity.getIsReferralPromoCode();
        if (isReferralPromoCode != null) {
            stmt.bindLong(5, isReferralPromoCode ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoCodes readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4 in order. The flag is read as a short and any nonzero
        // value counts as true. For example, row (5, 2, NULL, code, 1) gives a referral code owned
        // only through the first owner column.
        PromoCodes entity = new PromoCodes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // promoCodeShoppingCart2Id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // promoCodeShoppingCartSubmissoinPayloadId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // promoCodePromoCode
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isReferralPromoCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoCodes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromoCodeShoppingCart2Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPromoCodeShoppingCartSubmissoinPayloadId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPromoCodePromoCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Refills an existing instance in place with the same conversions. A NULL in any column
        // sets that field to null.
        entity.setIsReferralPromoCode(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoCodes entity, long rowId) {
        // Copies SQLite's new row id onto the entity, so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoCodes entity) {
        // Returns null for a null entity as well as for one that was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoCodes entity) {
        // The entity is dereferenced directly, so it must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "promoCodesList" to-many relationship of ?. */
    public List<PromoCodes> _queryShoppingCart2_PromoCodesList(Long promoCodeShoppingCart2Id) {
        // Only building and storing the shared query is locked. The per-thread copy and the run
        // below happen outside the lock.
        synchronized (this) {
            if (shoppingCart2_PromoCodesListQuery == null) {
                QueryBuilder<PromoCodes> queryBuilder = queryBuilder();
                // eq(null) holds the place of parameter 0. The owner id is filled in on each call.
                queryBuilder.where(Properties.PromoCodeShoppingCart2Id.eq(null));
                shoppingCart2_PromoCodesListQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy, so concurrent calls with different owner ids do not
        // overwrite each other's parameter.
        Query<PromoCodes> query = shoppingCart2_PromoCodesListQuery.forCurrentThread();
        query.setParameter(0, promoCodeShoppingCart2Id);
        // Returns all rows with the given first owner id, or an empty list if there are none.
        return query.list();
    }
    
    /** Internal query to resolve the "promoCodesList" to-many relationship of ?. */
    public List<PromoCodes> _queryShoppingCartSubmissionPayload_PromoCodesList(Long promoCodeShoppingCartSubmissoinPayloadId) {
        // Same lazy build as the query above, but on the second owner-id column and with its own
        // cached field, so the two queries never share state.
        synchronized (this) {
            if (shoppingCartSubmissionPayload_PromoCodesListQuery == null) {
                QueryBuilder<PromoCodes> queryBuilder = queryBuilder();
                // Placeholder for the second owner id, which is set on each call.
                queryBuilder.where(Properties.PromoCodeShoppingCartSubmissoinPayloadId.eq(null));
                shoppingCartSubmissionPayload_PromoCodesListQuery = queryBuilder.build();
            }
        }
        // Takes a per-thread copy, as in the first query, before parameter 0 is set.
        Query<PromoCodes> query = shoppingCartSubmissionPayload_PromoCodesListQuery.forCurrentThread();
        query.setParameter(0, promoCodeShoppingCartSubmissoinPayloadId);
        // Returns all rows with the given second owner id, or an empty list if there are none.
        return query.list();
    }

}
