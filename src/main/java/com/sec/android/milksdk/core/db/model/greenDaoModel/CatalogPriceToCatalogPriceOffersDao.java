/*
 * Maps CatalogPriceToCatalogPriceOffers rows to and from SQLite for greenDAO's AbstractDao. Each
 * row pairs a catalog price id with a catalog price offers id under its own _id. createTable and
 * dropTable manage the schema, bindValues writes an entity into a statement in column order, and
 * readKey and readEntity rebuild an entity from a cursor. After an insert, updateKeyAfterInsert
 * copies the row id back into the entity. The relationship query is built once, cached in a field,
 * and then reused to list every row for one catalog price id.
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
 * DAO for table "CATALOG_PRICE_TO_CATALOG_PRICE_OFFERS".
*/
public class CatalogPriceToCatalogPriceOffersDao extends AbstractDao<CatalogPriceToCatalogPriceOffers, Long> {

    public static final String TABLENAME = "CATALOG_PRICE_TO_CATALOG_PRICE_OFFERS";

    /**
     * Properties of entity CatalogPriceToCatalogPriceOffers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor positions
         * readEntity uses. Statement bind indexes are always ordinal plus one. Changing the order
         * in one place means changing it in all of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatalogPriceId = new Property(1, Long.class, "catalogPriceId", false, "CATALOG_PRICE_ID");
        public final static Property CatalogPriceOffersId = new Property(2, Long.class, "catalogPriceOffersId", false, "CATALOG_PRICE_OFFERS_ID");
    }

    /**
     * Built lazily on the first relationship lookup and then shared by all threads. Each call
     * takes its own per-thread copy before setting the parameter.
     */
    private Query<CatalogPriceToCatalogPriceOffers> catalogPrice_CatalogPriceToCatalogPriceOffersListQuery;

    public CatalogPriceToCatalogPriceOffersDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogPriceToCatalogPriceOffersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert
        // with no id bound lets the database choose one. The two link columns have no foreign key
        // or NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_TO_CATALOG_PRICE_OFFERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATALOG_PRICE_ID\" INTEGER," + // 1: catalogPriceId
                "\"CATALOG_PRICE_OFFERS_ID\" INTEGER);"); // 2: catalogPriceOffersId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_TO_CATALOG_PRICE_OFFERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPriceToCatalogPriceOffers entity) {
        // Clearing first matters because statements are reused. A null field is simply not bound,
        // and clearBindings is what makes it NULL instead of the previous entity's value. For
        // example, an entity with catalogPriceId null and offers id 7 binds only index 3 to 7 and
        // leaves index 2 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long catalogPriceId = entity.getCatalogPriceId();
        if (catalogPriceId != null) {
            stmt.bindLong(2, catalogPriceId);
        }
 
        Long catalogPriceOffersId = entity.getCatalogPriceOffersId();
        if (catalogPriceOffersId != null) {
            stmt.bindLong(3, catalogPriceOffersId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPriceToCatalogPriceOffers entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long catalogPriceId = entity.getCatalogPriceId();
        if (catalogPriceId != null) {
            stmt.bindLong(2, catalogPriceId);
        }
 
        Long catalogPriceOffersId = entity.getCatalogPriceOffersId();
        if (catalogPriceOffersId != null) {
            stmt.bindLong(3, catalogPriceOffersId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogPriceToCatalogPriceOffers readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset so the entity can be read out of a wider row.
        // With offset 4, id comes from column 4 and catalogPriceOffersId from column 6. SQL NULL
        // becomes a null Long rather than 0.
        CatalogPriceToCatalogPriceOffers entity = new CatalogPriceToCatalogPriceOffers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // catalogPriceId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // catalogPriceOffersId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogPriceToCatalogPriceOffers entity, int offset) {
        // Overwrites every field of an existing instance from the row, including setting fields
        // back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogPriceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCatalogPriceOffersId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogPriceToCatalogPriceOffers entity, long rowId) {
        // Stores the row id of the inserted row, so the entity holds its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogPriceToCatalogPriceOffers entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogPriceToCatalogPriceOffers entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null one. A null id means the
        // entity has no key yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "catalogPriceToCatalogPriceOffersList" to-many relationship of ?. */
    public List<CatalogPriceToCatalogPriceOffers> _queryCatalogPrice_CatalogPriceToCatalogPriceOffersList(Long catalogPriceId) {
        // Only the lazy build is locked, so that one Query is created when threads race on the
        // first call.
        synchronized (this) {
            if (catalogPrice_CatalogPriceToCatalogPriceOffersListQuery == null) {
                QueryBuilder<CatalogPriceToCatalogPriceOffers> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the actual id is filled in on each call
                // through setParameter.
                queryBuilder.where(Properties.CatalogPriceId.eq(null));
                catalogPrice_CatalogPriceToCatalogPriceOffersListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy bound to this thread, so setting the parameter here does
        // not disturb the same query running on other threads.
        Query<CatalogPriceToCatalogPriceOffers> query = catalogPrice_CatalogPriceToCatalogPriceOffersListQuery.forCurrentThread();
        query.setParameter(0, catalogPriceId);
        return query.list();
    }

}
