/*
 * Holds one DEVICE_INFO row: an id, a payload foreign key, text and boolean values, and a foreign
 * key to an ImeiEsnMeidModel row. DeviceInfoDao attaches the entity on insert or load by calling
 * __setDaoSession. From then on, getImeiEsnMeidModel loads the linked model through the session
 * and caches it against the key it used, and delete, refresh and update forward to this entity's
 * own DAO. An entity that was never attached throws DaoException from all of these.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DEVICE_INFO".
 */
public class DeviceInfo extends DBEntity {

    private Long id;
    /**
     * DeviceInfoDao._queryShoppingCartSubmissionPayload_DeviceInfos matches on this value to list
     * the device infos of one payload; this side keeps only the raw id.
     */
    private Long deviceInfoShoppingCartSubmissionPayloadId;
    private String deviceInfoIccid;
    private Boolean deviceInfoIsReplacement;
    private String deviceInfoInsuranceContractKey;
    /**
     * Raw foreign key behind getImeiEsnMeidModel; changing it directly makes the next get call
     * reload.
     */
    private Long deviceInfoImeiEsnMeidModelId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceInfoDao myDao;

    private ImeiEsnMeidModel imeiEsnMeidModel;
    /**
     * The foreign key value the cached imeiEsnMeidModel was loaded for. It is transient, so it is
     * not serialized with the entity.
     */
    private transient Long imeiEsnMeidModel__resolvedKey;


    public DeviceInfo() {
    }

    public DeviceInfo(Long id) {
        this.id = id;
    }

    public DeviceInfo(Long id, Long deviceInfoShoppingCartSubmissionPayloadId, String deviceInfoIccid, Boolean deviceInfoIsReplacement, String deviceInfoInsuranceContractKey, Long deviceInfoImeiEsnMeidModelId) {
        this.id = id;
        this.deviceInfoShoppingCartSubmissionPayloadId = deviceInfoShoppingCartSubmissionPayloadId;
        this.deviceInfoIccid = deviceInfoIccid;
        this.deviceInfoIsReplacement = deviceInfoIsReplacement;
        this.deviceInfoInsuranceContractKey = deviceInfoInsuranceContractKey;
        this.deviceInfoImeiEsnMeidModelId = deviceInfoImeiEsnMeidModelId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null too, and later active calls throw.
        myDao = daoSession != null ? daoSession.getDeviceInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDeviceInfoShoppingCartSubmissionPayloadId() {
        return deviceInfoShoppingCartSubmissionPayloadId;
    }

    public void setDeviceInfoShoppingCartSubmissionPayloadId(Long deviceInfoShoppingCartSubmissionPayloadId) {
        this.deviceInfoShoppingCartSubmissionPayloadId = deviceInfoShoppingCartSubmissionPayloadId;
    }

    public String getDeviceInfoIccid() {
        return deviceInfoIccid;
    }

    public void setDeviceInfoIccid(String deviceInfoIccid) {
        this.deviceInfoIccid = deviceInfoIccid;
    }

    public Boolean getDeviceInfoIsReplacement() {
        return deviceInfoIsReplacement;
    }

    public void setDeviceInfoIsReplacement(Boolean deviceInfoIsReplacement) {
        this.deviceInfoIsReplacement = deviceInfoIsReplacement;
    }

    public String getDeviceInfoInsuranceContractKey() {
        return deviceInfoInsuranceContractKey;
    }

    public void setDeviceInfoInsuranceContractKey(String deviceInfoInsuranceContractKey) {
        this.deviceInfoInsuranceContractKey = deviceInfoInsuranceContractKey;
    }

    public Long getDeviceInfoImeiEsnMeidModelId() {
        return deviceInfoImeiEsnMeidModelId;
    }

    public void setDeviceInfoImeiEsnMeidModelId(Long deviceInfoImeiEsnMeidModelId) {
        this.deviceInfoImeiEsnMeidModelId = deviceInfoImeiEsnMeidModelId;
    }

    /** To-one relationship, resolved on first access. */
    public ImeiEsnMeidModel getImeiEsnMeidModel() {
        Long __key = this.deviceInfoImeiEsnMeidModelId;
        // Reloads when nothing has been resolved yet or the key has changed since. For example,
        // after resolving for 5 and then calling setDeviceInfoImeiEsnMeidModelId(7), this call
        // loads row 7. A null key never counts as resolved, so every call loads again, and loading
        // a null key yields null.
        if (imeiEsnMeidModel__resolvedKey == null || !imeiEsnMeidModel__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImeiEsnMeidModelDao targetDao = daoSession.getImeiEsnMeidModelDao();
            // The load runs outside the lock. Only the cached object and its key are swapped
            // together under it, so the setter cannot slip in between the two writes.
            ImeiEsnMeidModel imeiEsnMeidModelNew = targetDao.load(__key);
            synchronized (this) {
                imeiEsnMeidModel = imeiEsnMeidModelNew;
                imeiEsnMeidModel__resolvedKey = __key;
            }
        }
        return imeiEsnMeidModel;
    }

    public void setImeiEsnMeidModel(ImeiEsnMeidModel imeiEsnMeidModel) {
        synchronized (this) {
            this.imeiEsnMeidModel = imeiEsnMeidModel;
            // The foreign key follows the object's id. A model with no id yet leaves the key null,
            // so the next get call queries again instead of returning this object.
            deviceInfoImeiEsnMeidModelId = imeiEsnMeidModel == null ? null : imeiEsnMeidModel.getId();
            imeiEsnMeidModel__resolvedKey = deviceInfoImeiEsnMeidModelId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with a constructor fails
        // here until it has been inserted or loaded through its DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
