/*
 * Holds one row of ORDER_TRADE_IN_STATE: device identifiers (sku, imei, device), a set of boolean
 * condition flags and a classification string, linked to a valuation row through
 * orderTradeInValuationId. OrderTradeInStateDao builds instances with the full constructor when
 * reading rows and reads them back through the getters when binding. The DAO hands its session
 * over through __setDaoSession, and only after that do delete, update and refresh work, since each
 * of them calls the cached myDao. An instance made with new and never inserted or loaded has no
 * session, so those three methods throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_TRADE_IN_STATE".
 */
public class OrderTradeInState {

    /**
     * Null means the entity has no row yet; the DAO's hasKey tests this, and after an insert
     * updateKeyAfterInsert stores the new row id here.
     */
    private Long id;
    /**
     * Nullable link to a valuation row; the DAO creates an index on this column so rows can be
     * looked up by valuation.
     */
    private Long orderTradeInValuationId;
    private String sku;
    private String imei;
    private String device;
    /**
     * Boolean flags are primitives, so they default to false and can never be null; the DAO stores
     * each one as 1 or 0 in an INTEGER NOT NULL column, so a row cannot record "unknown" for a
     * flag.
     */
    private boolean bricked;
    private boolean powersOn;
    private boolean blacklistPass;
    private boolean inspectionPass;
    private boolean physicalDamage;
    private boolean usVersion;
    private boolean dataClean;
    private boolean visualSpotless;
    private boolean crackedScreen;
    private boolean normalWearTear;
    private boolean findMyIPhoneDisabled;
    private boolean hasCrackedCameraLens;
    private boolean isLocksNotDisabled;
    private String classification;

    /**
     * Transient, so it is left out of Java serialization; only __setDaoSession sets it, and a
     * deserialized copy starts detached.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderTradeInStateDao myDao;

    /**
     * Leaves every reference null and every flag false; the entity stays detached until the DAO
     * attaches it.
     */
    public OrderTradeInState() {
    }

    /**
     * Parameter order matches column ordinals 0 to 18, which readEntity relies on; because many
     * neighbouring parameters share a type, swapping two of them would still compile but would
     * silently exchange their values.
     */
    public OrderTradeInState(Long id, Long orderTradeInValuationId, String sku, String imei, String device, boolean bricked, boolean powersOn, boolean blacklistPass, boolean inspectionPass, boolean physicalDamage, boolean usVersion, boolean dataClean, boolean visualSpotless, boolean crackedScreen, boolean normalWearTear, boolean findMyIPhoneDisabled, boolean hasCrackedCameraLens, boolean isLocksNotDisabled, String classification) {
        this.id = id;
        this.orderTradeInValuationId = orderTradeInValuationId;
        this.sku = sku;
        this.imei = imei;
        this.device = device;
        this.bricked = bricked;
        this.powersOn = powersOn;
        this.blacklistPass = blacklistPass;
        this.inspectionPass = inspectionPass;
        this.physicalDamage = physicalDamage;
        this.usVersion = usVersion;
        this.dataClean = dataClean;
        this.visualSpotless = visualSpotless;
        this.crackedScreen = crackedScreen;
        this.normalWearTear = normalWearTear;
        this.findMyIPhoneDisabled = findMyIPhoneDisabled;
        this.hasCrackedCameraLens = hasCrackedCameraLens;
        this.isLocksNotDisabled = isLocksNotDisabled;
        this.classification = classification;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderTradeInStateDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderTradeInValuationId() {
        return orderTradeInValuationId;
    }

    public void setOrderTradeInValuationId(Long orderTradeInValuationId) {
        this.orderTradeInValuationId = orderTradeInValuationId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public boolean getBricked() {
        return bricked;
    }

    public void setBricked(boolean bricked) {
        this.bricked = bricked;
    }

    public boolean getPowersOn() {
        return powersOn;
    }

    public void setPowersOn(boolean powersOn) {
        this.powersOn = powersOn;
    }

    public boolean getBlacklistPass() {
        return blacklistPass;
    }

    public void setBlacklistPass(boolean blacklistPass) {
        this.blacklistPass = blacklistPass;
    }

    public boolean getInspectionPass() {
        return inspectionPass;
    }

    public void setInspectionPass(boolean inspectionPass) {
        this.inspectionPass = inspectionPass;
    }

    public boolean getPhysicalDamage() {
        return physicalDamage;
    }

    public void setPhysicalDamage(boolean physicalDamage) {
        this.physicalDamage = physicalDamage;
    }

    public boolean getUsVersion() {
        return usVersion;
    }

    public void setUsVersion(boolean usVersion) {
        this.usVersion = usVersion;
    }

    public boolean getDataClean() {
        return dataClean;
    }

    public void setDataClean(boolean dataClean) {
        this.dataClean = dataClean;
    }

    public boolean getVisualSpotless() {
        return visualSpotless;
    }

    public void setVisualSpotless(boolean visualSpotless) {
        this.visualSpotless = visualSpotless;
    }

    public boolean getCrackedScreen() {
        return crackedScreen;
    }

    public void setCrackedScreen(boolean crackedScreen) {
        this.crackedScreen = crackedScreen;
    }

    public boolean getNormalWearTear() {
        return normalWearTear;
    }

    public void setNormalWearTear(boolean normalWearTear) {
        this.normalWearTear = normalWearTear;
    }

    public boolean getFindMyIPhoneDisabled() {
        return findMyIPhoneDisabled;
    }

    public void setFindMyIPhoneDisabled(boolean findMyIPhoneDisabled) {
        this.findMyIPhoneDisabled = findMyIPhoneDisabled;
    }

    public boolean getHasCrackedCameraLens() {
        return hasCrackedCameraLens;
    }

    public void setHasCrackedCameraLens(boolean hasCrackedCameraLens) {
        this.hasCrackedCameraLens = hasCrackedCameraLens;
    }

    public boolean getIsLocksNotDisabled() {
        return isLocksNotDisabled;
    }

    public void setIsLocksNotDisabled(boolean isLocksNotDisabled) {
        this.isLocksNotDisabled = isLocksNotDisabled;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // This guard turns use of a detached entity into a clear DaoException instead of a
        // NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO removes the row that matches this entity's id.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every column of this entity to the row with the same id, including flags that
        // were never changed.
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Re-reads the row with this id and overwrites all fields, so any unsaved changes on this
        // instance are lost.
        myDao.refresh(this);
    }

}
