package com.sec.android.milksdk.core.db.model.greenDaoModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_TRADE_IN_LABEL".
 */
public class OrderTradeInLabel {

    private Long id;
    private Long orderTradeInInfoId;
    private String status;
    private String shipByDate;
    private String shipmentId;
    private String labelGeneratedDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderTradeInLabelDao myDao;

    private List<OrderTradeInLabelToOrderTrackingInfo> orderTradeInLabelToOrderTrackingInfo;

    public OrderTradeInLabel() {
    }

    public OrderTradeInLabel(Long id, Long orderTradeInInfoId, String status, String shipByDate, String shipmentId, String labelGeneratedDate) {
        this.id = id;
        this.orderTradeInInfoId = orderTradeInInfoId;
        this.status = status;
        this.shipByDate = shipByDate;
        this.shipmentId = shipmentId;
        this.labelGeneratedDate = labelGeneratedDate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao, so delete, update and refresh fail fast
        // afterward.
        myDao = daoSession != null ? daoSession.getOrderTradeInLabelDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderTradeInInfoId() {
        return orderTradeInInfoId;
    }

    public void setOrderTradeInInfoId(Long orderTradeInInfoId) {
        this.orderTradeInInfoId = orderTradeInInfoId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShipByDate() {
        return shipByDate;
    }

    public void setShipByDate(String shipByDate) {
        this.shipByDate = shipByDate;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public String getLabelGeneratedDate() {
        return labelGeneratedDate;
    }

    public void setLabelGeneratedDate(String labelGeneratedDate) {
        this.labelGeneratedDate = labelGeneratedDate;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<OrderTradeInLabelToOrderTrackingInfo> getOrderTradeInLabelToOrderTrackingInfo() {
        // Loaded lazily outside the lock, so two threads may both query. Only the first result is
        // kept and later ones are discarded, so all callers see the same list.
        if (orderTradeInLabelToOrderTrackingInfo == null) {
            // A detached entity has no session to query through, so the first access fails instead
            // of returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Looks up rows whose label id equals this entity's id; a null id still runs the query
            // with a null parameter.
            List<OrderTradeInLabelToOrderTrackingInfo> orderTradeInLabelToOrderTrackingInfoNew = daoSession.getOrderTradeInLabelToOrderTrackingInfoDao()._queryOrderTradeInLabel_OrderTradeInLabelToOrderTrackingInfo(id);
            synchronized (this) {
                if(orderTradeInLabelToOrderTrackingInfo == null) {
                    orderTradeInLabelToOrderTrackingInfo = orderTradeInLabelToOrderTrackingInfoNew;
                }
            }
        }
        return orderTradeInLabelToOrderTrackingInfo;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOrderTradeInLabelToOrderTrackingInfo() {
        // Synchronized with the assignment above so the reset cannot be lost while another thread
        // is storing a freshly loaded list.
        orderTradeInLabelToOrderTrackingInfo = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so entities built with a constructor must be
        // attached or inserted first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
