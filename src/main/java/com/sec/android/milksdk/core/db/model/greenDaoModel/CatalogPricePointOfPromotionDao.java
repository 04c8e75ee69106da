/*
 * Maps CatalogPricePointOfPromotion to a two-column table: the rowid key _id and the nullable
 * integer CATALOG_PRICE_ID. It adds one lookup that lists every row with a given CATALOG_PRICE_ID.
 * Binding, reading and key handling follow the greenDAO pattern of 1-based bind slots, 0-based
 * cursor columns from an offset, and the rowid copied back after insert. The lookup query is built
 * once, shared, and copied per thread before its parameter is set, so concurrent callers do not
 * overwrite each other's parameter.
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
 * DAO for table "CATALOG_PRICE_POINT_OF_PROMOTION".
*/
public class CatalogPricePointOfPromotionDao extends AbstractDao<CatalogPricePointOfPromotion, Long> {

    public static final String TABLENAME = "CATALOG_PRICE_POINT_OF_PROMOTION";

    /**
     * Properties of entity CatalogPricePointOfPromotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatalogPriceId = new Property(1, Long.class, "catalogPriceId", false, "CATALOG_PRICE_ID");
    }

    /**
     * Template for the parent lookup, built lazily; it is null until the first call, and its
     * creation is guarded by synchronizing on the DAO.
     */
    private Query<CatalogPricePointOfPromotion> catalogPrice_CatalogPricePointOfPromotionListQuery;

    public CatalogPricePointOfPromotionDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogPricePointOfPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATALOG_PRICE_ID has no foreign-key or index clause, so the lookup scans the table and
        // the schema accepts a value that matches no parent row.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_POINT_OF_PROMOTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATALOG_PRICE_ID\" INTEGER);"); // 1: catalogPriceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_POINT_OF_PROMOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPricePointOfPromotion entity) {
        // Clearing matters because the statement is reused; an unbound slot then means NULL rather
        // than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Left unbound when null, so the stored column is NULL, and that row never matches the
        // lookup query, whose = comparison is never true for NULL.
        Long catalogPriceId = entity.getCatalogPriceId();
        if (catalogPriceId != null) {
            stmt.bindLong(2, catalogPriceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPricePointOfPromotion entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long catalogPriceId = entity.getCatalogPriceId();
        if (catalogPriceId != null) {
            stmt.bindLong(2, catalogPriceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads id from offset and catalogPriceId from offset + 1; with offset 0, a row (7, 3) becomes
     * an entity with id 7 and catalogPriceId 3.
     */
    @Override
    public CatalogPricePointOfPromotion readEntity(Cursor cursor, int offset) {
        CatalogPricePointOfPromotion entity = new CatalogPricePointOfPromotion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // catalogPriceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogPricePointOfPromotion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogPriceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /**
     * _id aliases the rowid, so the insert's rowId is the stored key, and it is written into the
     * entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(CatalogPricePointOfPromotion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogPricePointOfPromotion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; returns false while the id is null.
     */
    @Override
    public boolean hasKey(CatalogPricePointOfPromotion entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "catalogPricePointOfPromotionList" to-many relationship of ?. */
    public List<CatalogPricePointOfPromotion> _queryCatalogPrice_CatalogPricePointOfPromotionList(Long catalogPriceId) {
        // Locks so that only one thread builds and assigns the shared template.
        synchronized (this) {
            if (catalogPrice_CatalogPricePointOfPromotionListQuery == null) {
                QueryBuilder<CatalogPricePointOfPromotion> queryBuilder = queryBuilder();
                // The eq(null) only reserves parameter slot 0 in WHERE CATALOG_PRICE_ID = ?; the
                // real value is supplied on each call below.
                queryBuilder.where(Properties.CatalogPriceId.eq(null));
                catalogPrice_CatalogPricePointOfPromotionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here does not change what another thread's copy runs.
        Query<CatalogPricePointOfPromotion> query = catalogPrice_CatalogPricePointOfPromotionListQuery.forCurrentThread();
        // Passing null gives CATALOG_PRICE_ID = NULL, which matches no row, so the result is an
        // empty list. With rows (1, 5), (2, 5) and (3, 6), passing 5 returns the entities with ids
        // 1 and 2.
        query.setParameter(0, catalogPriceId);
        return query.list();
    }

}
