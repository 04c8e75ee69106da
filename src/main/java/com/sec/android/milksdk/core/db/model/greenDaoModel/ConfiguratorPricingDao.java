/*
 * Maps ConfiguratorPricing to the CONFIGURATOR_PRICING SQLite table for greenDAO's AbstractDao,
 * keyed by the Long _id column. Column order is fixed in several places that must agree: the
 * Property ordinals, the CREATE TABLE column list, the bind indexes (ordinal + 1) and the cursor
 * columns (offset + ordinal). Writes go through bindValues and reads go through readEntity.
 * attachEntity hands each entity it attaches the session it needs for its relation and for its own
 * delete, refresh and update.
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
 * DAO for table "CONFIGURATOR_PRICING".
*/
public class ConfiguratorPricingDao extends AbstractDao<ConfiguratorPricing, Long> {

    public static final String TABLENAME = "CONFIGURATOR_PRICING";

    /**
     * Properties of entity ConfiguratorPricing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 maps field id to column _id and is the only primary key; the other ordinals
         * give the column positions readEntity expects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartingPriceOffset = new Property(1, Float.class, "startingPriceOffset", false, "STARTING_PRICE_OFFSET");
        public final static Property ConfiguratorFinanceInfoId = new Property(2, Long.class, "configuratorFinanceInfoId", false, "CONFIGURATOR_FINANCE_INFO_ID");
        public final static Property StartingPriceSubText = new Property(3, String.class, "startingPriceSubText", false, "STARTING_PRICE_SUB_TEXT");
    }

    private DaoSession daoSession;

    public ConfiguratorPricingDao(DaoConfig config) {
        super(config);
    }
    
    public ConfiguratorPricingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert
        // with a null id gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIGURATOR_PRICING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STARTING_PRICE_OFFSET\" REAL," + // 1: startingPriceOffset
                "\"CONFIGURATOR_FINANCE_INFO_ID\" INTEGER," + // 2: configuratorFinanceInfoId
                "\"STARTING_PRICE_SUB_TEXT\" TEXT);"); // 3: startingPriceSubText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIGURATOR_PRICING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfiguratorPricing entity) {
        // The clear is needed because null fields below are skipped; without it a reused statement
        // would keep the value bound for the previous entity instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float startingPriceOffset = entity.getStartingPriceOffset();
        if (startingPriceOffset != null) {
            // Bind indexes start at 1, one above the Property ordinal; the Float is widened to
            // double for the REAL column, e.g. 2.5f binds as 2.5.
            stmt.bindDouble(2, startingPriceOffset);
        }
 
        Long configuratorFinanceInfoId = entity.getConfiguratorFinanceInfoId();
        if (configuratorFinanceInfoId != null) {
            stmt.bindLong(3, configuratorFinanceInfoId);
        }
 
        String startingPriceSubText = entity.getStartingPriceSubText();
        if (startingPriceSubText != null) {
            stmt.bindString(4, startingPriceSubText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfiguratorPricing entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement
        // type; both must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float startingPriceOffset = entity.getStartingPriceOffset();
        if (startingPriceOffset != null) {
            stmt.bindDouble(2, startingPriceOffset);
        }
 
        Long configuratorFinanceInfoId = entity.getConfiguratorFinanceInfoId();
        if (configuratorFinanceInfoId != null) {
            stmt.bindLong(3, configuratorFinanceInfoId);
        }
 
        String startingPriceSubText = entity.getStartingPriceSubText();
        if (startingPriceSubText != null) {
            stmt.bindString(4, startingPriceSubText);
        }
    }

    @Override
    protected final void attachEntity(ConfiguratorPricing entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so its relation getter and its delete, refresh and
        // update work; with the one-argument constructor the session is null and those calls
        // throw.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is at offset + 0;
        // a NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConfiguratorPricing readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+2 through the constructor, then offset+3 for the sub
        // text, which the constructor does not take; with offset 4, for example, the sub text
        // comes from column 7.
        ConfiguratorPricing entity = new ConfiguratorPricing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // startingPriceOffset
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // configuratorFinanceInfoId
        );
        entity.setStartingPriceSubText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfiguratorPricing entity, int offset) {
        // Overwrites every field of an existing entity, nulls included, so no stale value survives
        // a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartingPriceOffset(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setConfiguratorFinanceInfoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartingPriceSubText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConfiguratorPricing entity, long rowId) {
        // rowId is the id SQLite assigned on insert; copying it into the entity lets later update
        // and delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConfiguratorPricing entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfiguratorPricing entity) {
        // False for an entity that was never inserted and has no id set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
