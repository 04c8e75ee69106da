/*
 * Maps CatalogPricePointOfPromotionToCatalogPriceOffers to a table with the single column _id, an
 * INTEGER PRIMARY KEY that SQLite treats as the rowid. greenDAO calls bindValues to write the id
 * into slot 1 before insert or update. It calls readKey and readEntity to turn column offset + 0
 * back into a Long, and updateKeyAfterInsert to store SQLite's chosen row id in the entity. The
 * DAO stores no session and adds no queries of its own, so rows are fetched by key or through the
 * generic greenDAO query API.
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
 * DAO for table "CATALOG_PRICE_POINT_OF_PROMOTION_TO_CATALOG_PRICE_OFFERS".
*/
public class CatalogPricePointOfPromotionToCatalogPriceOffersDao extends AbstractDao<CatalogPricePointOfPromotionToCatalogPriceOffers, Long> {

    /**
     * The table name must match the quoted name in createTable and dropTable exactly; the three
     * are separate literals.
     */
    public static final String TABLENAME = "CATALOG_PRICE_POINT_OF_PROMOTION_TO_CATALOG_PRICE_OFFERS";

    /**
     * Properties of entity CatalogPricePointOfPromotionToCatalogPriceOffers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CatalogPricePointOfPromotionToCatalogPriceOffersDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogPricePointOfPromotionToCatalogPriceOffersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is only a key column, so an insert with no bound id still adds a row with a new
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_POINT_OF_PROMOTION_TO_CATALOG_PRICE_OFFERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_POINT_OF_PROMOTION_TO_CATALOG_PRICE_OFFERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPricePointOfPromotionToCatalogPriceOffers entity) {
        // Clears the slot so that a null id binds NULL rather than a value left from an earlier
        // use of the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPricePointOfPromotionToCatalogPriceOffers entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds the entity from one column at offset; a NULL _id yields an entity with a null id.
     */
    @Override
    public CatalogPricePointOfPromotionToCatalogPriceOffers readEntity(Cursor cursor, int offset) {
        CatalogPricePointOfPromotionToCatalogPriceOffers entity = new CatalogPricePointOfPromotionToCatalogPriceOffers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogPricePointOfPromotionToCatalogPriceOffers entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /**
     * Since _id aliases the rowid, rowId is the stored key; after this call hasKey returns true
     * for the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(CatalogPricePointOfPromotionToCatalogPriceOffers entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogPricePointOfPromotionToCatalogPriceOffers entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey, which returns null for a null argument.
     */
    @Override
    public boolean hasKey(CatalogPricePointOfPromotionToCatalogPriceOffers entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
