/*
 * Plain entity linking one subscription id to one subscription order id under its own string id.
 * SubscriptionOrderIdsDao writes it through the getters and rebuilds it through the three-argument
 * constructor or the setters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

public class SubscriptionOrderIds extends DBEntity {
    private String id;
    private String subscriptionId;
    private String subscriptionOrderId;

    public SubscriptionOrderIds(String id, String subscriptionId, String subscriptionOrderId) {
        this.id = id;
        this.subscriptionId = subscriptionId;
        this.subscriptionOrderId = subscriptionOrderId;
    }

    public String getId() {
        return id;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSubscriptionOrderId() {
        return subscriptionOrderId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionOrderId(String subscriptionOrderId) {
        this.subscriptionOrderId = subscriptionOrderId;
    }

    /**
     * Leaves all three fields null; the id must be set before the DAO can store it.
     */
    public SubscriptionOrderIds() {
    }
}
