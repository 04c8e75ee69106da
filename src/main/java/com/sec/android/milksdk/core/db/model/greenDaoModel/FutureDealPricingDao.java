/*
 * Maps FutureDealPricing to FUTURE_DEAL_PRICING, which has three INTEGER columns: the id and two
 * Currency keys. AbstractDao calls bindValues when writing, readEntity when loading and
 * attachEntity for entities it tracks, and attachEntity passes the DAO's session on so the
 * entity's Currency getters and self-operations work. The Properties ordinals, the bind indices
 * (ordinal + 1) and the cursor offsets must stay aligned.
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
 * DAO for table "FUTURE_DEAL_PRICING".
*/
public class FutureDealPricingDao extends AbstractDao<FutureDealPricing, Long> {

    public static final String TABLENAME = "FUTURE_DEAL_PRICING";

    /**
     * Properties of entity FutureDealPricing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FutureDealPricingMsrpPriceId = new Property(1, Long.class, "futureDealPricingMsrpPriceId", false, "FUTURE_DEAL_PRICING_MSRP_PRICE_ID");
        /**
         * Ordinal 2 gives bind index 3 and cursor column offset + 2.
         */
        public final static Property FutureDealPricingSalePriceWithQuantityId = new Property(2, Long.class, "futureDealPricingSalePriceWithQuantityId", false, "FUTURE_DEAL_PRICING_SALE_PRICE_WITH_QUANTITY_ID");
    }

    /**
     * Null when the one-argument constructor is used, and entities attached by such a DAO cannot
     * resolve their Currency relations.
     */
    private DaoSession daoSession;

    public FutureDealPricingDao(DaoConfig config) {
        super(config);
    }
    
    public FutureDealPricingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither key column declares a REFERENCES clause, so SQLite does not check that it
        // matches a Currency row.
        db.execSQL("CREATE TABLE " + constraint + "\"FUTURE_DEAL_PRICING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FUTURE_DEAL_PRICING_MSRP_PRICE_ID\" INTEGER," + // 1: futureDealPricingMsrpPriceId
                "\"FUTURE_DEAL_PRICING_SALE_PRICE_WITH_QUANTITY_ID\" INTEGER);"); // 2: futureDealPricingSalePriceWithQuantityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUTURE_DEAL_PRICING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FutureDealPricing entity) {
        // Example: for id null, MSRP key 7 and sale key null, index 2 gets 7 while indices 1 and 3
        // stay NULL after clearing, so SQLite picks the rowid and the sale column is stored as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long futureDealPricingMsrpPriceId = entity.getFutureDealPricingMsrpPriceId();
        if (futureDealPricingMsrpPriceId != null) {
            stmt.bindLong(2, futureDealPricingMsrpPriceId);
        }
 
        Long futureDealPricingSalePriceWithQuantityId = entity.getFutureDealPricingSalePriceWithQuantityId();
        if (futureDealPricingSalePriceWithQuantityId != null) {
            stmt.bindLong(3, futureDealPricingSalePriceWithQuantityId);
        }
    }

    /**
     * Platform-statement twin of the binding above; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FutureDealPricing entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long futureDealPricingMsrpPriceId = entity.getFutureDealPricingMsrpPriceId();
        if (futureDealPricingMsrpPriceId != null) {
            stmt.bindLong(2, futureDealPricingMsrpPriceId);
        }
 
        Long futureDealPricingSalePriceWithQuantityId = entity.getFutureDealPricingSalePriceWithQuantityId();
        if (futureDealPricingSalePriceWithQuantityId != null) {
            stmt.bindLong(3, futureDealPricingSalePriceWithQuantityId);
        }
    }

    @Override
    protected final void attachEntity(FutureDealPricing entity) {
        // Keeps the base behaviour, then gives the entity this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FutureDealPricing readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read as 0 id, 1 MSRP key and 2 sale key, and a joined
        // cursor shifts all three by the same amount.
        FutureDealPricing entity = new FutureDealPricing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // futureDealPricingMsrpPriceId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // futureDealPricingSalePriceWithQuantityId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FutureDealPricing entity, int offset) {
        // Overwrites all three ids in place, and a NULL column sets a null id. Cached Currency
        // objects are not touched, but the getters reload them when the new ids differ from the
        // resolved keys.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFutureDealPricingMsrpPriceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFutureDealPricingSalePriceWithQuantityId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FutureDealPricing entity, long rowId) {
        // Copies the SQLite rowid into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FutureDealPricing entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FutureDealPricing entity) {
        // Dereferences the entity, so it must not be null; getKey is the form that accepts null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
