/*
 * Shows a cart line item with its sub-items and adds them to the cart with one button press. show
 * serialises the CartRequest to JSON with Gson, stores it in the arguments and opens the fragment
 * as an overlay. onCreateView parses the JSON back and lists the main SKU and each sub-item SKU
 * prefixed with a plus sign. The button hands the line item to the app's cart provider. Without a
 * line item, only an empty list is shown.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.fragment.models.CartRequest;
import com.samsung.ecomm.global.in.R;

import java.util.Collections;

/**
 * The home-appliance purchase step of the product page: the product and the add-ons picked with it
 * (installation, haul-away, accessories), added to the cart together in one line.
 */
public class HaConfiguratorFragment extends Fragment {

    public static final String TAG = HaConfiguratorFragment.class.getSimpleName();
    private static final String ARG_CART_REQUEST = "cart_request";

    public static void show(BasePanelHost host, CartRequest cartRequest) {
        Bundle args = new Bundle();
        // Stored as a JSON string so the request fits in the arguments bundle and is restored with
        // it when the fragment is recreated.
        args.putString(ARG_CART_REQUEST, new Gson().toJson(cartRequest));
        HaConfiguratorFragment fragment = new HaConfiguratorFragment();
        fragment.setArguments(args);
        host.overlay(fragment, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Parsed again on every view creation; fields that Gson cannot map stay null.
        final CartRequest request = new Gson().fromJson(requireArguments().getString(ARG_CART_REQUEST), CartRequest.class);
        LinearLayout lines = new LinearLayout(inflater.getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setPadding(32, 32, 32, 32);
        final EcomCartLineItemPayload lineItem = request.lineItem;
        if (lineItem != null) {
            addLine(lines, lineItem.skuId);
            if (lineItem.lineItems != null) {
                for (EcomCartSubLineItemPayload subItem : lineItem.lineItems) {
                    // For example, main SKU A with sub-items B and C shows the lines A, + B and +
                    // C.
                    addLine(lines, "+ " + subItem.skuId);
                }
            }
            TextView addButton = new TextView(inflater.getContext());
            addButton.setText(R.string.add_to_cart);
            addButton.setPadding(0, 32, 0, 0);
            addButton.setOnClickListener(v -> {
                // The button disables itself on the first tap, so repeated taps do not add the
                // line twice; nothing here enables it again.
                v.setEnabled(false);
                // The line item, with its sub-items inside it, goes to addToCart as a one-element
                // list, with the unknown flow template, false and nulls for the other arguments.
                ECommApp.getAppComponent().getCartProvider().addToCart(null, EcomFlowTemplate.unknown,
                        Collections.singletonList(lineItem), null, null, false, null);
            });
            lines.addView(addButton);
        }
        return lines;
    }

    /**
     * Adds one plain TextView holding the text to the end of the list.
     */
    private static void addLine(LinearLayout lines, String text) {
        TextView line = new TextView(lines.getContext());
        line.setText(text);
        lines.addView(line);
    }
}
