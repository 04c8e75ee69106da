/*
 * Binds the form for the old device in an exchange to a ProductSectionExchange. setExchange stores
 * the section and calls changed(). bindViews copies the pincode message and fills the IMEI field
 * unless the user is typing in it. It also rebuilds the variant spinner when the variant list
 * changes, then lets ExchangeFragment.selectVariant choose the spinner position from the section.
 * The loaders, recyclers and submit button are only looked up here.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionExchange;
import com.samsung.shop.ui.productdetail.ExchangeFragment;
import com.samsung.shop.views.CustomEditText;

/**
 * Binding for layout/exchange_fragment: the exchange screen: pincode, IMEI, variant, accessories and screen condition of the old device. Written by hand in the place of the generated class.
 */
public class ExchangeFragmentBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout pinCodeSection;
    @NonNull
    public final CustomEditText pinCodeInput;
    @NonNull
    public final ShimmerFrameLayout pinCodeLoader;
    @NonNull
    public final TextView pinCodeMessage;
    @NonNull
    public final CustomEditText imeiInput;
    @NonNull
    public final TextView detailsHint;
    @NonNull
    public final ShimmerFrameLayout loadingAnimation;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Spinner variantSpinner;
    @NonNull
    public final RecyclerView accessoriesRecycler;
    @NonNull
    public final RecyclerView screenConditionRecycler;
    @NonNull
    public final MaterialButton submitButton;

    /**
     * The section shown on every pass. bindViews reads it only when it is non-null.
     */
    @Nullable
    private ProductSectionExchange exchange;
    /** The variants the spinner lists (after its "none chosen" first item). */
    @Nullable
    private List<String> variants;

    public void setExchange(@Nullable ProductSectionExchange exchange) {
        this.exchange = exchange;
        changed();
    }

    @Nullable
    public ProductSectionExchange getExchange() {
        return exchange;
    }

    public ExchangeFragmentBinding(@NonNull View root) {
        super(root);
        pinCodeSection = root.findViewById(R.id.pin_code_section);
        pinCodeInput = root.findViewById(R.id.pin_code_input);
        pinCodeLoader = root.findViewById(R.id.pin_code_loader);
        pinCodeMessage = root.findViewById(R.id.pin_code_message);
        imeiInput = root.findViewById(R.id.imei_input);
        detailsHint = root.findViewById(R.id.details_hint);
        loadingAnimation = root.findViewById(R.id.loading_animation);
        contentLayout = root.findViewById(R.id.content_layout);
        variantSpinner = root.findViewById(R.id.variant_spinner);
        accessoriesRecycler = root.findViewById(R.id.accessories_recycler);
        screenConditionRecycler = root.findViewById(R.id.screen_condition_recycler);
        submitButton = root.findViewById(R.id.submit_button);
    }

    @Override
    protected void bindViews() {
        // Read once, so every step of this pass works on the same section.
        ProductSectionExchange section = exchange;
        if (section != null) {
            pinCodeMessage.setText(section.getPincodeWithLocation());
            // Skipping a focused field keeps a rebind from overwriting the text the user is
            // typing. A null IMEI leaves the field untouched.
            if (!imeiInput.hasFocus() && section.getExchangeDeviceInfo().getImei() != null) {
                imeiInput.setText(section.getExchangeDeviceInfo().getImei());
            }
            // the device's variants, after the first item that the screen takes for none chosen
            List<String> available = section.getExchangeDeviceInfo().getAvailableVaraints();
            // Comparing by content against the cached list rebuilds the adapter only when the
            // variants really change, so repeated rebinds keep the spinner's adapter. available
            // must be non-null because equals is called on it. variants starts null, so the first
            // pass always builds the adapter.
            if (!available.equals(variants)) {
                variants = available;
                List<String> items = new ArrayList<>();
                // Position 0 is the select-variant prompt, so the variant at index i of available
                // sits at spinner position i + 1. For example, with two variants the spinner has
                // three items and the second variant is at position 2.
                items.add(getRoot().getContext().getString(R.string.pdpfrag_select_variant));
                items.addAll(available);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getRoot().getContext(), android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                variantSpinner.setAdapter(adapter);
            }
            // Called on every pass, not only when the adapter is rebuilt, so the spinner follows
            // the section's current choice. It runs after setAdapter, so positions refer to the
            // new item list.
            ExchangeFragment.selectVariant(variantSpinner, section);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return true; // the exchange is a plain object changed in place when its data comes: the screen rebinds it
    }

    @NonNull
    public static ExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root the parent's layout params.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.exchange_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExchangeFragmentBinding(root);
    }

    @NonNull
    public static ExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeFragmentBinding bind(@NonNull View view) {
        return new ExchangeFragmentBinding(view);
    }
}
