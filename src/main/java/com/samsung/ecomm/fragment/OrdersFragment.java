/*
 * onCreateView builds a plain ListView backed by a string adapter and at once asks the
 * OrderMediator singleton for the orders, passing itself as the callback. When onOrders arrives,
 * the update is posted to the list. It then fills in either one placeholder row or one formatted
 * row per order that include accepts. Subclasses narrow the list by overriding include.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.OrderMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's orders, as the commerce server lists them: one row per order (its number and
 * the date it was placed). Shown where the remote config names no web orders page.
 */
public class OrdersFragment extends Fragment implements OrderMediator.OrdersCallback {

    public static final String TAG = OrdersFragment.class.getSimpleName();

    protected ArrayAdapter<String> adapter;
    protected ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        list.setId(R.id.orders_list);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        OrderMediator.getInstance().fetchOrders(this);
        return list;
    }

    @Override
    public void onOrders(List<EcomOrderContainer> orders, String errorMessage) {
        // A result that comes before any list exists has nowhere to be shown, so it is dropped.
        if (list == null) {
            return;
        }
        list.post(() -> {
            // The fragment may be detached before the posted block runs, and getString needs an
            // attached fragment, so the block stops here.
            if (!isAdded()) {
                return;
            }
            // Clearing first means a second callback replaces the rows instead of appending to
            // them.
            adapter.clear();
            if (orders == null || orders.isEmpty()) {
                // A null list and an empty list are handled alike: the error message is shown if
                // there is one, otherwise the orders_none string.
                adapter.add(TextUtils.isEmpty(errorMessage) ? getString(R.string.orders_none) : errorMessage);
                return;
            }
            for (EcomOrderContainer order : orders) {
                if (include(order)) {
                    adapter.add(getString(R.string.orders_row, order.id, order.createdDate == null ? "" : order.createdDate));
                }
            }
        });
    }

    /** The orders this list shows: all. */
    protected boolean include(EcomOrderContainer order) {
        return order != null;
    }
}
