/*
 * Maps CatalogPriceRewardsInfo objects to the CATALOG_PRICE_REWARDS_INFO table for greenDAO's
 * AbstractDao. The three columns are created, bound and read in the order Properties gives, with
 * statement indexes one higher than cursor offsets. This DAO keeps no DaoSession and does not
 * override attachEntity, since the entity has no relations or methods that act on itself. After an
 * insert, the assigned row id is copied into the entity's id.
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
 * DAO for table "CATALOG_PRICE_REWARDS_INFO".
*/
public class CatalogPriceRewardsInfoDao extends AbstractDao<CatalogPriceRewardsInfo, Long> {

    public static final String TABLENAME = "CATALOG_PRICE_REWARDS_INFO";

    /**
     * Properties of entity CatalogPriceRewardsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer property: binding widens it to long and reading narrows it back with getInt.
         * Ordinal 1 means bind index 2 and cursor offset+1.
         */
        public final static Property CatalogPriceRewardsPoints = new Property(1, Integer.class, "catalogPriceRewardsPoints", false, "CATALOG_PRICE_REWARDS_POINTS");
        public final static Property CatalogPriceRewardsDisclaimerText = new Property(2, String.class, "catalogPriceRewardsDisclaimerText", false, "CATALOG_PRICE_REWARDS_DISCLAIMER_TEXT");
    }

    public CatalogPriceRewardsInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; no field here keeps it.
     */
    public CatalogPriceRewardsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, because binding and reading are by
        // position.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_REWARDS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATALOG_PRICE_REWARDS_POINTS\" INTEGER," + // 1: catalogPriceRewardsPoints
                "\"CATALOG_PRICE_REWARDS_DISCLAIMER_TEXT\" TEXT);"); // 2: catalogPriceRewardsDisclaimerText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_REWARDS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPriceRewardsInfo entity) {
        // Cleared first so a null field reaches SQLite as NULL instead of keeping a value from the
        // entity previously bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer catalogPriceRewardsPoints = entity.getCatalogPriceRewardsPoints();
        if (catalogPriceRewardsPoints != null) {
            // The Integer widens to long, so 250 binds as 250L.
            stmt.bindLong(2, catalogPriceRewardsPoints);
        }

        String catalogPriceRewardsDisclaimerText = entity.getCatalogPriceRewardsDisclaimerText();
        if (catalogPriceRewardsDisclaimerText != null) {
            stmt.bindString(3, catalogPriceRewardsDisclaimerText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPriceRewardsInfo entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer catalogPriceRewardsPoints = entity.getCatalogPriceRewardsPoints();
        if (catalogPriceRewardsPoints != null) {
            stmt.bindLong(2, catalogPriceRewardsPoints);
        }

        String catalogPriceRewardsDisclaimerText = entity.getCatalogPriceRewardsDisclaimerText();
        if (catalogPriceRewardsDisclaimerText != null) {
            stmt.bindString(3, catalogPriceRewardsDisclaimerText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogPriceRewardsInfo readEntity(Cursor cursor, int offset) {
        // The constructor takes only id and points, so the disclaimer at offset+2 is set through
        // its setter after construction.
        CatalogPriceRewardsInfo entity = new CatalogPriceRewardsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // catalogPriceRewardsPoints
        );
        entity.setCatalogPriceRewardsDisclaimerText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogPriceRewardsInfo entity, int offset) {
        // Refills an existing instance in place with the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogPriceRewardsPoints(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCatalogPriceRewardsDisclaimerText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogPriceRewardsInfo entity, long rowId) {
        // Copies SQLite's row id into the entity; inserting with id null and getting row 3 leaves
        // getId() at 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogPriceRewardsInfo entity) {
        // A null entity returns a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogPriceRewardsInfo entity) {
        // False while the entity has no id, that is, before an insert assigns one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
