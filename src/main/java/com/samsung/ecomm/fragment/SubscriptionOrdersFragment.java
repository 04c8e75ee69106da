/*
 * Narrows OrdersFragment's rows by overriding include. The parent order ids of all stored
 * subscriptions are loaded from the database once, on the first include call, and then reused for
 * the rest of the fragment's life.
 */
package com.samsung.ecomm.fragment;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Subscription;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's orders that started a subscription (the subscriptions the app stored name their parent
 * order), where the remote config turns order subscriptions on.
 */
public class SubscriptionOrdersFragment extends OrdersFragment {

    public static final String TAG = SubscriptionOrdersFragment.class.getSimpleName();

    private Set<String> subscribedOrders;

    @Override
    protected boolean include(EcomOrderContainer order) {
        // Loaded lazily and only once, so subscriptions stored later are not seen by this
        // instance; an order id matches only if some subscription names it as parent.
        if (subscribedOrders == null) {
            subscribedOrders = new HashSet<>();
            for (Subscription subscription : DatabaseHelper.getDaoSession().getSubscriptionDao().loadAll()) {
                subscribedOrders.add(subscription.getParentOrderId());
            }
        }
        return order != null && subscribedOrders.contains(order.id);
    }
}
