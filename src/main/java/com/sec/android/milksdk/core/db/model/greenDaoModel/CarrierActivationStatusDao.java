/*
 * Maps CarrierActivationStatus entities to and from the CARRIER_ACTIVATION_STATUS SQLite table
 * through greenDAO's AbstractDao. The static createTable and dropTable methods manage the schema,
 * while the bindValues, readKey and readEntity overrides convert each entity to and from statement
 * parameters and cursor columns. They share one column order: a field's Properties ordinal is its
 * cursor offset, and its statement bind index is that ordinal plus one. Entities read by the
 * session get the DaoSession through attachEntity. A lazily built, cached query lists the rows
 * that share one DETAILED_STATUS_ID.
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
 * DAO for table "CARRIER_ACTIVATION_STATUS".
 */
public class CarrierActivationStatusDao extends AbstractDao<CarrierActivationStatus, Long> {

    /**
     * Must stay identical to the table name written into the createTable and dropTable SQL, since
     * those statements spell it out rather than using this constant.
     */
    public static final String TABLENAME = "CARRIER_ACTIVATION_STATUS";
    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use by _queryDetailedStatus_CarrierActivationStatus and reused on later
     * calls.
     */
    private Query<CarrierActivationStatus> detailedStatus_CarrierActivationStatusQuery;

    /**
     * properties for the DAO.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by readKey, readEntity and bindValues
         * (bind index = ordinal + 1). The flag true marks this as the primary key, stored in the
         * "_id" column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Application_status = new Property(1, String.class, "application_status", false, "APPLICATION_STATUS");
        public static final Property Activation_status = new Property(2, String.class, "activation_status", false, "ACTIVATION_STATUS");
        public static final Property Key = new Property(3, String.class, "key", false, "KEY");
        /**
         * Column matched by _queryDetailedStatus_CarrierActivationStatus.
         */
        public static final Property DetailedStatusId = new Property(4, Long.class, "detailedStatusId", false, "DETAILED_STATUS_ID");
    }

    public CarrierActivationStatusDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so that attachEntity can hand it to the entities this DAO loads.
     */
    public CarrierActivationStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the three index statements, so calling again with true succeeds
        // even when the table and its indexes already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL(
                "CREATE TABLE "  + constraint + "\"CARRIER_ACTIVATION_STATUS\" (" + // NOSONAR
                        "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                        "\"APPLICATION_STATUS\" TEXT," + // 1: application_status
                        "\"ACTIVATION_STATUS\" TEXT," + // 2: activation_status
                        "\"KEY\" TEXT," + // 3: key
                        "\"DETAILED_STATUS_ID\" INTEGER);" // 4: detailedStatusId
                       );
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CARRIER_ACTIVATION_STATUS__id" +
                " ON \"CARRIER_ACTIVATION_STATUS\" (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CARRIER_ACTIVATION_STATUS_KEY" +
                " ON \"CARRIER_ACTIVATION_STATUS\" (\"KEY\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CARRIER_ACTIVATION_STATUS_DETAILED_STATUS_ID" +
                " ON \"CARRIER_ACTIVATION_STATUS\" (\"DETAILED_STATUS_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes together with the table, so no separate index
        // statements are needed here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARRIER_ACTIVATION_STATUS\""; // NOSONAR
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarrierActivationStatus entity) {
        // The statement is reused across entities, so stale values must be cleared. Without this,
        // a null field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        // A null id is left unbound and so becomes NULL. On insert, SQLite then assigns a new
        // rowid to the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String application_status = entity.getApplication_status();
        if (application_status != null) {
            stmt.bindString(2, application_status);
        }

        String activation_status = entity.getActivation_status();
        if (activation_status != null) {
            stmt.bindString(3, activation_status);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(4, key);
        }

        // Bind indices 1 to 5 are the Properties ordinals 0 to 4 plus one, because SQLite
        // parameters start at 1.
        Long detailedStatusId = entity.getDetailedStatusId();
        if (detailedStatusId != null) {
            stmt.bindLong(5, detailedStatusId);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload and must be changed together
     * with it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarrierActivationStatus entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String application_status = entity.getApplication_status();
        if (application_status != null) {
            stmt.bindString(2, application_status);
        }

        String activation_status = entity.getActivation_status();
        if (activation_status != null) {
            stmt.bindString(3, activation_status);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(4, key);
        }

        Long detailedStatusId = entity.getDetailedStatusId();
        if (detailedStatusId != null) {
            stmt.bindLong(5, detailedStatusId);
        }
    }

    @Override
    protected final void attachEntity(CarrierActivationStatus entity) {
        // The base class attaches the entity first, and then the entity receives the session it
        // needs for __setDaoSession-based access.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public CarrierActivationStatus readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal. For example, with offset 5 (columns from a
        // joined table first), id is read from column 5 and detailedStatusId from column 9. A SQL
        // NULL becomes a null field.
        CarrierActivationStatus entity = new CarrierActivationStatus( //NOSONAR
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // application_status
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activation_status
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // key
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // detailedStatusId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CarrierActivationStatus entity, int offset) {
        // Overwrites every field of an existing instance, including setting fields to null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApplication_status(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivation_status(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetailedStatusId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CarrierActivationStatus entity, long rowId) {
        // Copies the rowid SQLite generated into the entity, so an entity inserted with a null id
        // now carries its key. The returned value is used as the key for the inserted entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarrierActivationStatus entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarrierActivationStatus entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entities as mutable, which matches the setter-based readEntity overload that
        // refills an existing instance.
        return true;
    }
    
    /** Internal query listing the entities that reference the given DETAILED_STATUS_ID. */
    public List<CarrierActivationStatus> _queryDetailedStatus_CarrierActivationStatus(Long detailedStatusId) {
        // The lock only guards the one-time build of the cached query. The eq(null) value is a
        // placeholder that setParameter replaces on each call.
        synchronized (this) {
            if (detailedStatus_CarrierActivationStatusQuery == null) {
                QueryBuilder<CarrierActivationStatus> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DetailedStatusId.eq(null));
                detailedStatus_CarrierActivationStatusQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here does not
        // disturb a concurrent call. For example, 7 lists the rows whose DETAILED_STATUS_ID is 7.
        // A null argument matches no rows, because SQL equality with NULL is never true.
        Query<CarrierActivationStatus> query = detailedStatus_CarrierActivationStatusQuery.forCurrentThread();
        query.setParameter(0, detailedStatusId);
        return query.list();
    }

}
