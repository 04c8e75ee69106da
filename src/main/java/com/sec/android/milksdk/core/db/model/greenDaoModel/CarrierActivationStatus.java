/*
 * Holds one CARRIER_ACTIVATION_STATUS row: an id, two status strings, a key string and the
 * detailedStatusId number. When a DaoSession is passed to __setDaoSession, the entity keeps that
 * session's CarrierActivationStatusDao and can delete, refresh or update itself through it. The
 * session and DAO fields are transient, so Java serialization leaves them out. An object made with
 * one of the constructors stays detached until a session is set, and until then the three
 * active-record methods throw.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CARRIER_ACTIVATION_STATUS".
 */
public class CarrierActivationStatus extends DBEntity {

    private Long id;
    private String application_status;
    private String activation_status;
    private String key;
    private Long detailedStatusId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CarrierActivationStatusDao myDao;


    public CarrierActivationStatus() {
    }

    public CarrierActivationStatus(Long id) {
        this.id = id;
    }

    /**
     * Fills every column at once, so a row can be rebuilt without any setter calls; a null id
     * marks an object that has not been stored yet.
     */
    public CarrierActivationStatus(Long id, String application_status, String activation_status, String key, Long detailedStatusId) {
        this.id = id;
        this.application_status = application_status;
        this.activation_status = activation_status;
        this.key = key;
        this.detailedStatusId = detailedStatusId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and delete, refresh and update
        // then throw DaoException instead of reaching the database.
        myDao = daoSession != null ? daoSession.getCarrierActivationStatusDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApplication_status() {
        return application_status;
    }

    public void setApplication_status(String application_status) {
        this.application_status = application_status;
    }

    public String getActivation_status() {
        return activation_status;
    }

    public void setActivation_status(String activation_status) {
        this.activation_status = activation_status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getDetailedStatusId() {
        return detailedStatusId;
    }

    public void setDetailedStatusId(Long detailedStatusId) {
        this.detailedStatusId = detailedStatusId;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // The check turns a call on a detached object into a DaoException with a clear message
        // rather than a NullPointerException on myDao.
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
        // Reloads this object's fields from the stored row with the same id, discarding any
        // changes that have not been saved.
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
        // Writes the current field values to the row that has this object's id; the id has to be
        // set for a row to be matched.
        myDao.update(this);
    }

}
