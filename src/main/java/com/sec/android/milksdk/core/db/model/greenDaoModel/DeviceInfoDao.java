/*
 * Moves DeviceInfo entities between objects and rows of the six-column DEVICE_INFO table for the
 * greenDAO base class. bindValues writes the fields to a statement in column order, and readEntity
 * reads them back by cursor offset. The Properties ordinals keep both sides in step with
 * createTable. Each entity handled is attached to the DAO's session so its lazy relation and
 * active calls work. A separate, lazily built query lists the rows that share one shopping cart
 * submission payload id, for the payload side of that relation.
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
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: it equals the offset read in
         * readEntity and is one less than the bind index in bindValues. A new column must keep
         * these, createTable and the entity constructor in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceInfoShoppingCartSubmissionPayloadId = new Property(1, Long.class, "deviceInfoShoppingCartSubmissionPayloadId", false, "DEVICE_INFO_SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
        public final static Property DeviceInfoIccid = new Property(2, String.class, "deviceInfoIccid", false, "DEVICE_INFO_ICCID");
        public final static Property DeviceInfoIsReplacement = new Property(3, Boolean.class, "deviceInfoIsReplacement", false, "DEVICE_INFO_IS_REPLACEMENT");
        public final static Property DeviceInfoInsuranceContractKey = new Property(4, String.class, "deviceInfoInsuranceContractKey", false, "DEVICE_INFO_INSURANCE_CONTRACT_KEY");
        public final static Property DeviceInfoImeiEsnMeidModelId = new Property(5, Long.class, "deviceInfoImeiEsnMeidModelId", false, "DEVICE_INFO_IMEI_ESN_MEID_MODEL_ID");
    }

    private DaoSession daoSession;

    /**
     * Built on first use and then reused for every payload id. Its creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<DeviceInfo> shoppingCartSubmissionPayload_DeviceInfosQuery;

    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER, and both id links are plain INTEGER columns with no
        // declared constraint; the entities resolve them in code.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_INFO_SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER," + // 1: deviceInfoShoppingCartSubmissionPayloadId
                "\"DEVICE_INFO_ICCID\" TEXT," + // 2: deviceInfoIccid
                "\"DEVICE_INFO_IS_REPLACEMENT\" INTEGER," + // 3: deviceInfoIsReplacement
                "\"DEVICE_INFO_INSURANCE_CONTRACT_KEY\" TEXT," + // 4: deviceInfoInsuranceContractKey
                "\"DEVICE_INFO_IMEI_ESN_MEID_MODEL_ID\" INTEGER);"); // 5: deviceInfoImeiEsnMeidModelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Clearing first makes every null field an unbound, and so NULL, parameter instead of a
        // value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long deviceInfoShoppingCartSubmissionPayloadId = entity.getDeviceInfoShoppingCartSubmissionPayloadId();
        if (deviceInfoShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(2, deviceInfoShoppingCartSubmissionPayloadId);
        }
 
        String deviceInfoIccid = entity.getDeviceInfoIccid();
        if (deviceInfoIccid != null) {
            stmt.bindString(3, deviceInfoIccid);
        }
 
        Boolean deviceInfoIsReplacement = entity.getDeviceInfoIsReplacement();
        if (deviceInfoIsReplacement != null) {
            // SQLite has no boolean type, so true and false are written as 1 and 0. A null Boolean
            // stays NULL, so all three states survive the round trip.
            stmt.bindLong(4, deviceInfoIsReplacement ? 1L: 0L);
        }
 
        String deviceInfoInsuranceContractKey = entity.getDeviceInfoInsuranceContractKey();
        if (deviceInfoInsuranceContractKey != null) {
            stmt.bindString(5, deviceInfoInsuranceContractKey);
        }
 
        Long deviceInfoImeiEsnMeidModelId = entity.getDeviceInfoImeiEsnMeidModelId();
        if (deviceInfoImeiEsnMeidModelId != null) {
            stmt.bindLong(6, deviceInfoImeiEsnMeidModelId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Binds the same columns for the platform statement type. Both overloads must change
        // together when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long deviceInfoShoppingCartSubmissionPayloadId = entity.getDeviceInfoShoppingCartSubmissionPayloadId();
        if (deviceInfoShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(2, deviceInfoShoppingCartSubmissionPayloadId);
        }
 
        String deviceInfoIccid = entity.getDeviceInfoIccid();
        if (deviceInfoIccid != null) {
            stmt.bindString(3, deviceInfoIccid);
        }
 
        Boolean deviceInfoIsReplacement = entity.getDeviceInfoIsReplacement();
        if (deviceInfoIsReplacement != null) {
            stmt.bindLong(4, deviceInfoIsReplacement ? 1L: 0L);
        }
 
        String deviceInfoInsuranceContractKey = entity.getDeviceInfoInsuranceContractKey();
        if (deviceInfoInsuranceContractKey != null) {
            stmt.bindString(5, deviceInfoInsuranceContractKey);
        }
 
        Long deviceInfoImeiEsnMeidModelId = entity.getDeviceInfoImeiEsnMeidModelId();
        if (deviceInfoImeiEsnMeidModelId != null) {
            stmt.bindLong(6, deviceInfoImeiEsnMeidModelId);
        }
    }

    @Override
    protected final void attachEntity(DeviceInfo entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so getImeiEsnMeidModel and delete, refresh and
        // update can reach the database.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row; the key is always the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deviceInfoShoppingCartSubmissionPayloadId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceInfoIccid
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // deviceInfoIsReplacement
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceInfoInsuranceContractKey
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // deviceInfoImeiEsnMeidModelId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field in place, setting null wherever the column is NULL. This lets an
        // existing object be reloaded without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceInfoShoppingCartSubmissionPayloadId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDeviceInfoIccid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceInfoIsReplacement(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDeviceInfoInsuranceContractKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceInfoImeiEsnMeidModelId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Because _id aliases the row id, the insert's row id is the entity's key and is written
        // back onto it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type can be written in place, as updateKeyAfterInsert and
        // the three-argument readEntity do.
        return true;
    }
    
    /** Internal query to resolve the "deviceInfos" to-many relationship of ?. */
    public List<DeviceInfo> _queryShoppingCartSubmissionPayload_DeviceInfos(Long deviceInfoShoppingCartSubmissionPayloadId) {
        synchronized (this) {
            // Building inside the lock ensures two threads arriving together build the query only
            // once.
            if (shoppingCartSubmissionPayload_DeviceInfosQuery == null) {
                QueryBuilder<DeviceInfo> queryBuilder = queryBuilder();
                // The null only reserves parameter 0; each call supplies the real payload id.
                queryBuilder.where(Properties.DeviceInfoShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_DeviceInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // cannot change the value another thread is querying with.
        Query<DeviceInfo> query = shoppingCartSubmissionPayload_DeviceInfosQuery.forCurrentThread();
        query.setParameter(0, deviceInfoShoppingCartSubmissionPayloadId);
        // For payload id 3 this lists every row whose payload column is 3. A null id matches no
        // rows, because a comparison with NULL is never true in SQL.
        return query.list();
    }

}
