/*
 * Maps CatalogPriceProductOffer objects to the CATALOG_PRICE_PRODUCT_OFFER table for greenDAO's
 * AbstractDao. createTable fixes five columns; bindValues writes an entity into a statement by
 * 1-based index, and readEntity rebuilds it from a cursor by 0-based offset, both in the order
 * Properties gives. Inserts without an id get SQLite's row id copied back by updateKeyAfterInsert,
 * and attachEntity hands each entity the DaoSession it needs for its pricing relation and its own
 * delete, refresh and update. The DAO also lists all offers sharing one CATALOG_PRICE_OFFER_ID,
 * through a query built once and reused on every thread.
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
 * DAO for table "CATALOG_PRICE_PRODUCT_OFFER".
*/
public class CatalogPriceProductOfferDao extends AbstractDao<CatalogPriceProductOffer, Long> {

    public static final String TABLENAME = "CATALOG_PRICE_PRODUCT_OFFER";

    /**
     * Properties of entity CatalogPriceProductOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n maps to bind index n+1 and cursor offset+n, so Sku (ordinal 2) binds at 3 and
         * reads at offset+2 as a String. CatalogPriceOfferId is the column the to-many query
         * filters on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatalogPriceOfferId = new Property(1, Long.class, "catalogPriceOfferId", false, "CATALOG_PRICE_OFFER_ID");
        public final static Property Sku = new Property(2, String.class, "sku", false, "SKU");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property CatalogPriceProductOfferPricingId = new Property(4, Long.class, "catalogPriceProductOfferPricingId", false, "CATALOG_PRICE_PRODUCT_OFFER_PRICING_ID");
    }

    /**
     * Null when the one-argument constructor is used; attached entities then get no session, and
     * their relation getter throws when it needs to load.
     */
    private DaoSession daoSession;

    /**
     * Built on the first to-many lookup and shared by all later ones.
     */
    private Query<CatalogPriceProductOffer> catalogPriceOffer_CatalogPriceProductOfferListQuery;

    public CatalogPriceProductOfferDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogPriceProductOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the cursor offsets below. SKU and
        // DISPLAY_NAME are TEXT; the rest are INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_PRODUCT_OFFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATALOG_PRICE_OFFER_ID\" INTEGER," + // 1: catalogPriceOfferId
                "\"SKU\" TEXT," + // 2: sku
                "\"DISPLAY_NAME\" TEXT," + // 3: displayName
                "\"CATALOG_PRICE_PRODUCT_OFFER_PRICING_ID\" INTEGER);"); // 4: catalogPriceProductOfferPricingId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_PRODUCT_OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPriceProductOffer entity) {
        // Clearing first lets null fields, which stay unbound, reach SQLite as NULL instead of
        // values left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long catalogPriceOfferId = entity.getCatalogPriceOfferId();
        if (catalogPriceOfferId != null) {
            stmt.bindLong(2, catalogPriceOfferId);
        }
 
        String sku = entity.getSku();
        if (sku != null) {
            // Strings bind as text; a null sku or display name is left unbound and stored as NULL.
            stmt.bindString(3, sku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }
 
        Long catalogPriceProductOfferPricingId = entity.getCatalogPriceProductOfferPricingId();
        if (catalogPriceProductOfferPricingId != null) {
            stmt.bindLong(5, catalogPriceProductOfferPricingId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPriceProductOffer entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the indexes of
        // the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long catalogPriceOfferId = entity.getCatalogPriceOfferId();
        if (catalogPriceOfferId != null) {
            stmt.bindLong(2, catalogPriceOfferId);
        }
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }
 
        Long catalogPriceProductOfferPricingId = entity.getCatalogPriceProductOfferPricingId();
        if (catalogPriceProductOfferPricingId != null) {
            stmt.bindLong(5, catalogPriceProductOfferPricingId);
        }
    }

    @Override
    protected final void attachEntity(CatalogPriceProductOffer entity) {
        super.attachEntity(entity);
        // Without this, getCatalogPricePricing, delete, refresh and update on the entity throw
        // DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogPriceProductOffer readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so a row that also holds other tables' columns can
        // be read; each NULL column becomes null.
        CatalogPriceProductOffer entity = new CatalogPriceProductOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // catalogPriceOfferId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sku
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // catalogPriceProductOfferPricingId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogPriceProductOffer entity, int offset) {
        // Overwrites every field of an existing instance, including the pricing id, so a changed
        // id makes the entity reload its pricing on next access.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogPriceOfferId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatalogPriceProductOfferPricingId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogPriceProductOffer entity, long rowId) {
        // Stores SQLite's assigned row id as the entity's key, so later update and delete address
        // the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogPriceProductOffer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogPriceProductOffer entity) {
        // True once the entity has a key, whether set by the caller or copied in after insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "catalogPriceProductOfferList" to-many relationship of ?. */
    public List<CatalogPriceProductOffer> _queryCatalogPriceOffer_CatalogPriceProductOfferList(Long catalogPriceOfferId) {
        // The lock lets only one thread build the shared query; later calls skip the build.
        synchronized (this) {
            if (catalogPriceOffer_CatalogPriceProductOfferListQuery == null) {
                QueryBuilder<CatalogPriceProductOffer> queryBuilder = queryBuilder();
                // setParameter(0, ...) on each call sets the value of this first condition.
                queryBuilder.where(Properties.CatalogPriceOfferId.eq(null));
                catalogPriceOffer_CatalogPriceProductOfferListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter does not
        // disturb other threads using the same query. Example: catalogPriceOfferId 5 lists every
        // row whose CATALOG_PRICE_OFFER_ID is 5, or an empty list if there are none.
        Query<CatalogPriceProductOffer> query = catalogPriceOffer_CatalogPriceProductOfferListQuery.forCurrentThread();
        query.setParameter(0, catalogPriceOfferId);
        return query.list();
    }

}
