/*
 * Holds one row of the fulfillment-status table: the id primary key, twelve integer status flags,
 * an optional text key and an optional link id. Plain getters and setters carry the fields. The
 * full constructor takes the fields in the table's column order, and the DAO's readEntity relies
 * on that order. After a DAO passes in a session through __setDaoSession, delete, update and
 * refresh forward to that session's OrderLineItemFulfillmentStatusDao. Before that, or when the
 * session is null, these three methods throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_LINE_ITEM_FULFILLMENT_STATUS".
 */
public class OrderLineItemFulfillmentStatus extends DBEntity{

    /**
     * Null until the entity is inserted; the DAO then writes the assigned rowid here.
     */
    private Long id;
    /**
     * Each flag is stored in a NOT NULL INTEGER column, so it starts at 0 on a new entity and
     * never reads back as null.
     */
    private int delivered;
    private int inTransit;
    private int shipped;
    private int labelGenerated;
    private int backOrdered;
    private int preorder;
    private int refused;
    private int installed;
    private int atHub;
    private int outForDelivery;
    private int partiallyDelivered;
    private int replacementInitiated;
    private String key;
    /**
     * Nullable link id; the DAO's relationship query returns all rows that share the same value.
     */
    private Long detailedStatusId;

    /** Session this entity is attached to. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderLineItemFulfillmentStatusDao myDao;

    /**
     * Leaves id, key and detailedStatusId null and every flag at 0. The entity is also detached
     * until a DAO attaches it.
     */
    public OrderLineItemFulfillmentStatus() {
    }

    /**
     * The parameter order is the column order used by the DAO's readEntity, so adding a field
     * means changing both together.
     */
    public OrderLineItemFulfillmentStatus(Long id, int delivered, int inTransit, int shipped, int labelGenerated, int backOrdered, int preorder, int refused, int installed, int atHub, int outForDelivery, int partiallyDelivered, int replacementInitiated, String key, Long detailedStatusId) {
        this.id = id;
        this.delivered = delivered;
        this.inTransit = inTransit;
        this.shipped = shipped;
        this.labelGenerated = labelGenerated;
        this.backOrdered = backOrdered;
        this.preorder = preorder;
        this.refused = refused;
        this.installed = installed;
        this.atHub = atHub;
        this.outForDelivery = outForDelivery;
        this.partiallyDelivered = partiallyDelivered;
        this.replacementInitiated = replacementInitiated;
        this.key = key;
        this.detailedStatusId = detailedStatusId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which returns the entity to the detached state that
        // delete, update and refresh reject.
        myDao = daoSession != null ? daoSession.getOrderLineItemFulfillmentStatusDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDelivered() {
        return delivered;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public int getInTransit() {
        return inTransit;
    }

    public void setInTransit(int inTransit) {
        this.inTransit = inTransit;
    }

    public int getShipped() {
        return shipped;
    }

    public void setShipped(int shipped) {
        this.shipped = shipped;
    }

    public int getLabelGenerated() {
        return labelGenerated;
    }

    public void setLabelGenerated(int labelGenerated) {
        this.labelGenerated = labelGenerated;
    }

    public int getBackOrdered() {
        return backOrdered;
    }

    public void setBackOrdered(int backOrdered) {
        this.backOrdered = backOrdered;
    }

    public int getPreorder() {
        return preorder;
    }

    public void setPreorder(int preorder) {
        this.preorder = preorder;
    }

    public int getRefused() {
        return refused;
    }

    public void setRefused(int refused) {
        this.refused = refused;
    }

    public int getInstalled() {
        return installed;
    }

    public void setInstalled(int installed) {
        this.installed = installed;
    }

    public int getAtHub() {
        return atHub;
    }

    public void setAtHub(int atHub) {
        this.atHub = atHub;
    }

    public int getOutForDelivery() {
        return outForDelivery;
    }

    public void setOutForDelivery(int outForDelivery) {
        this.outForDelivery = outForDelivery;
    }

    public int getPartiallyDelivered() {
        return partiallyDelivered;
    }

    public void setPartiallyDelivered(int partiallyDelivered) {
        this.partiallyDelivered = partiallyDelivered;
    }

    public int getReplacementInitiated() {
        return replacementInitiated;
    }

    public void setReplacementInitiated(int replacementInitiated) {
        this.replacementInitiated = replacementInitiated;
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

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity created with new that was never
        // inserted or loaded through a DAO with a session is rejected here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every field back to the row whose _id equals this entity's id.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every field from the row with this id, overwriting any changes made in memory.
        myDao.refresh(this);
    }

}
