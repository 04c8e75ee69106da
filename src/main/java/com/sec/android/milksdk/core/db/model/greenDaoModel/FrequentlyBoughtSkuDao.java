/*
 * Maps FrequentlyBoughtSku to FREQUENTLY_BOUGHT_SKU, which has two columns, _id and
 * CATALOG_PRICE_ID, and lists the rows that share a given catalogPriceId. No session is kept and
 * no attachEntity override exists, so loaded entities are plain data. The list query is built once
 * under the DAO's lock on first use; each call then takes a thread-local copy, binds the key and
 * runs it.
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
 * DAO for table "FREQUENTLY_BOUGHT_SKU".
*/
public class FrequentlyBoughtSkuDao extends AbstractDao<FrequentlyBoughtSku, Long> {

    public static final String TABLENAME = "FREQUENTLY_BOUGHT_SKU";

    /**
     * Properties of entity FrequentlyBoughtSku.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means bind index 2 and cursor column offset + 1; the CREATE TABLE, bindValues
         * and readEntity code all assume this order.
         */
        public final static Property CatalogPriceId = new Property(1, Long.class, "catalogPriceId", false, "CATALOG_PRICE_ID");
    }

    /**
     * Lazily built and shared across threads, so it is reached only through forCurrentThread.
     */
    private Query<FrequentlyBoughtSku> catalogPrice_CatalogPriceFrequentlyBoughtSkusQuery;

    public FrequentlyBoughtSkuDao(DaoConfig config) {
        super(config);
    }
    
    public FrequentlyBoughtSkuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATALOG_PRICE_ID is a bare INTEGER with no REFERENCES clause, so SQLite accepts any
        // value, including NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FREQUENTLY_BOUGHT_SKU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATALOG_PRICE_ID\" INTEGER);"); // 1: catalogPriceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREQUENTLY_BOUGHT_SKU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FrequentlyBoughtSku entity) {
        // Clearing first makes a null field bind NULL instead of the previous row's value. For id
        // null and catalogPriceId 8, index 1 stays NULL, so SQLite assigns the rowid, and index 2
        // gets 8.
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

    /**
     * Platform-statement version of the same binding; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FrequentlyBoughtSku entity) {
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

    @Override
    public FrequentlyBoughtSku readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 gives the id and column 1 gives catalogPriceId, and a NULL
        // column becomes a null field rather than 0.
        FrequentlyBoughtSku entity = new FrequentlyBoughtSku( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // catalogPriceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FrequentlyBoughtSku entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogPriceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FrequentlyBoughtSku entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FrequentlyBoughtSku entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FrequentlyBoughtSku entity) {
        // Needs a non-null entity; getKey is the form that tolerates null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "catalogPriceFrequentlyBoughtSkus" to-many relationship of ?. */
    public List<FrequentlyBoughtSku> _queryCatalogPrice_CatalogPriceFrequentlyBoughtSkus(Long catalogPriceId) {
        synchronized (this) {
            if (catalogPrice_CatalogPriceFrequentlyBoughtSkusQuery == null) {
                QueryBuilder<FrequentlyBoughtSku> queryBuilder = queryBuilder();
                // The null only reserves parameter 0; each call replaces it with the requested
                // catalogPriceId.
                queryBuilder.where(Properties.CatalogPriceId.eq(null));
                catalogPrice_CatalogPriceFrequentlyBoughtSkusQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps one thread's setParameter from changing the key another thread
        // is querying with.
        Query<FrequentlyBoughtSku> query = catalogPrice_CatalogPriceFrequentlyBoughtSkusQuery.forCurrentThread();
        query.setParameter(0, catalogPriceId);
        return query.list();
    }

}
