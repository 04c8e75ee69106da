/*
 * Maps Configurator entities to the CONFIGURATOR table for greenDAO's AbstractDao and hands each
 * attached entity its session. bindValues writes rows into statements, readKey and readEntity read
 * them back from a cursor, and updateKeyAfterInsert stores the new id after an insert.
 * attachEntity is where the stored DaoSession reaches the entity. That session enables the
 * entity's lazy ConfiguratorPricing lookup and its delete, refresh and update shortcuts.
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
 * DAO for table "CONFIGURATOR".
*/
public class ConfiguratorDao extends AbstractDao<Configurator, Long> {

    public static final String TABLENAME = "CONFIGURATOR";

    /**
     * Properties of entity Configurator.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix the column order shared by createTable, the 1-based bind indexes
         * (ordinal plus one) and the cursor positions in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConfiguratorUrl = new Property(1, String.class, "configuratorUrl", false, "CONFIGURATOR_URL");
        public final static Property PdpConfigurator = new Property(2, Boolean.class, "pdpConfigurator", false, "PDP_CONFIGURATOR");
        public final static Property ConfiguratorPricingId = new Property(3, Long.class, "configuratorPricingId", false, "CONFIGURATOR_PRICING_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and entities attached by this DAO are left without a session.
     */
    private DaoSession daoSession;

    public ConfiguratorDao(DaoConfig config) {
        super(config);
    }
    
    public ConfiguratorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PDP_CONFIGURATOR is INTEGER because SQLite has no boolean type; the flag is kept as 1 or
        // 0. CONFIGURATOR_PRICING_ID has no foreign key, so nothing stops it naming a pricing row
        // that does not exist.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIGURATOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONFIGURATOR_URL\" TEXT," + // 1: configuratorUrl
                "\"PDP_CONFIGURATOR\" INTEGER," + // 2: pdpConfigurator
                "\"CONFIGURATOR_PRICING_ID\" INTEGER);"); // 3: configuratorPricingId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIGURATOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Configurator entity) {
        // Clearing first makes every null field skipped below bind as NULL, not as a value left
        // over from an earlier row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String configuratorUrl = entity.getConfiguratorUrl();
        if (configuratorUrl != null) {
            stmt.bindString(2, configuratorUrl);
        }
 
        Boolean pdpConfigurator = entity.getPdpConfigurator();
        if (pdpConfigurator != null) {
            // true is written as 1L and false as 0L, while a null flag stays NULL instead of
            // turning into false.
            stmt.bindLong(3, pdpConfigurator ? 1L: 0L);
        }
 
        Long configuratorPricingId = entity.getConfiguratorPricingId();
        if (configuratorPricingId != null) {
            stmt.bindLong(4, configuratorPricingId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Configurator entity) {
        // Must bind exactly as the DatabaseStatement overload does, column for column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String configuratorUrl = entity.getConfiguratorUrl();
        if (configuratorUrl != null) {
            stmt.bindString(2, configuratorUrl);
        }
 
        Boolean pdpConfigurator = entity.getPdpConfigurator();
        if (pdpConfigurator != null) {
            stmt.bindLong(3, pdpConfigurator ? 1L: 0L);
        }
 
        Long configuratorPricingId = entity.getConfiguratorPricingId();
        if (configuratorPricingId != null) {
            stmt.bindLong(4, configuratorPricingId);
        }
    }

    @Override
    protected final void attachEntity(Configurator entity) {
        // Runs the base attach first, then passes the session on. With a null daoSession the
        // entity ends up with no DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Configurator readEntity(Cursor cursor, int offset) {
        // Any non-zero flag reads as true: a stored 1 gives true, 0 gives false and NULL stays
        // null. Columns are read from offset onward, so with offset 2 the pricing id comes from
        // column 5.
        Configurator entity = new Configurator( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // configuratorUrl
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // pdpConfigurator
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // configuratorPricingId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Configurator entity, int offset) {
        // Refills an existing entity in place. The cached ConfiguratorPricing is not touched, but
        // a changed configuratorPricingId makes its next lookup reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConfiguratorUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPdpConfigurator(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setConfiguratorPricingId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Configurator entity, long rowId) {
        // Writes the inserted row's id into the entity, which also makes hasKey true from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Configurator entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Configurator entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
