/*
 * Maps CatalogPricePricing objects to and from the CATALOG_PRICE_PRICING table for greenDAO's
 * AbstractDao, which drives every call here. A row holds an _id key and three nullable INTEGER
 * columns. bindValues writes an entity's fields into a prepared statement by 1-based index, and
 * readEntity reads them back from a cursor by 0-based offset. Both rely on the column order fixed
 * by Properties and createTable. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity, and attachEntity gives loaded or saved entities the shared DaoSession.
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
 * DAO for table "CATALOG_PRICE_PRICING".
*/
public class CatalogPricePricingDao extends AbstractDao<CatalogPricePricing, Long> {

    public static final String TABLENAME = "CATALOG_PRICE_PRICING";

    /**
     * Properties of entity CatalogPricePricing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTable. A property with ordinal n is
         * bound at statement index n+1 and read at cursor offset+n, so SalePriceId (ordinal 2)
         * binds at 3 and reads at offset+2. Id is the only primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatalogPricePricingMsrpPriceId = new Property(1, Long.class, "catalogPricePricingMsrpPriceId", false, "CATALOG_PRICE_PRICING_MSRP_PRICE_ID");
        public final static Property CatalogPricePricingSalePriceId = new Property(2, Long.class, "catalogPricePricingSalePriceId", false, "CATALOG_PRICE_PRICING_SALE_PRICE_ID");
        public final static Property CatalogPricePricingSavingsId = new Property(3, Long.class, "catalogPricePricingSavingsId", false, "CATALOG_PRICE_PRICING_SAVINGS_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;

    public CatalogPricePricingDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogPricePricingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since binding and reading are by
        // position. With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so
        // calling it on an existing table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_PRICING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATALOG_PRICE_PRICING_MSRP_PRICE_ID\" INTEGER," + // 1: catalogPricePricingMsrpPriceId
                "\"CATALOG_PRICE_PRICING_SALE_PRICE_ID\" INTEGER," + // 2: catalogPricePricingSalePriceId
                "\"CATALOG_PRICE_PRICING_SAVINGS_ID\" INTEGER);"); // 3: catalogPricePricingSavingsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_PRICING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPricePricing entity) {
        // Statements are reused across entities, so bindings are cleared first. A null field is
        // then left unbound and SQLite stores NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so on insert SQLite assigns the next row id to the
            // INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        Long catalogPricePricingMsrpPriceId = entity.getCatalogPricePricingMsrpPriceId();
        if (catalogPricePricingMsrpPriceId != null) {
            stmt.bindLong(2, catalogPricePricingMsrpPriceId);
        }
 
        Long catalogPricePricingSalePriceId = entity.getCatalogPricePricingSalePriceId();
        if (catalogPricePricingSalePriceId != null) {
            stmt.bindLong(3, catalogPricePricingSalePriceId);
        }
 
        Long catalogPricePricingSavingsId = entity.getCatalogPricePricingSavingsId();
        if (catalogPricePricingSavingsId != null) {
            stmt.bindLong(4, catalogPricePricingSavingsId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPricePricing entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // the indexes of the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long catalogPricePricingMsrpPriceId = entity.getCatalogPricePricingMsrpPriceId();
        if (catalogPricePricingMsrpPriceId != null) {
            stmt.bindLong(2, catalogPricePricingMsrpPriceId);
        }
 
        Long catalogPricePricingSalePriceId = entity.getCatalogPricePricingSalePriceId();
        if (catalogPricePricingSalePriceId != null) {
            stmt.bindLong(3, catalogPricePricingSalePriceId);
        }
 
        Long catalogPricePricingSavingsId = entity.getCatalogPricePricingSavingsId();
        if (catalogPricePricingSavingsId != null) {
            stmt.bindLong(4, catalogPricePricingSavingsId);
        }
    }

    @Override
    protected final void attachEntity(CatalogPricePricing entity) {
        super.attachEntity(entity);
        // Gives the entity the session so it can reach other DAOs once it is loaded or inserted.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogPricePricing readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the same code can read
        // a row whose columns follow another table's; each NULL column becomes a null Long.
        CatalogPricePricing entity = new CatalogPricePricing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // catalogPricePricingMsrpPriceId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // catalogPricePricingSalePriceId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // catalogPricePricingSavingsId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogPricePricing entity, int offset) {
        // Fills an existing instance in place instead of creating one, using the same offsets as
        // the constructing version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogPricePricingMsrpPriceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCatalogPricePricingSalePriceId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCatalogPricePricingSavingsId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogPricePricing entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later update or delete finds the
        // row. For example, inserting with id null and getting row 12 leaves getId() at 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogPricePricing entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogPricePricing entity) {
        // False when id is null, meaning the entity has no row key yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true for this type, so AbstractDao treats loaded CatalogPricePricing rows as
        // changeable in place.
        return true;
    }

}
