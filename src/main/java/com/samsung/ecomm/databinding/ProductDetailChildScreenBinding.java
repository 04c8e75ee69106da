/*
 * Exposes a product page sub-screen's sales pitch text, item list, bottom bar and the bar's button
 * as fields, each found once by id. No model is held and bindViews does nothing, so whoever holds
 * the binding fills these views. It is made by inflate, by bind, or by the product page screens'
 * mapper for this layout.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.samsung.ecomm.global.in.R;

/**
 * Binding for layout/product_detail_child_screen: a product page sub-screen: its list and the bottom bar's button. Written by hand in the place of the generated class.
 */
public class ProductDetailChildScreenBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView careSalesPitch;
    @NonNull
    public final RecyclerView productDetailBottomRecyclerview;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final MaterialButton actionButtonBottom;

    /**
     * bind and the mapper pass in a view inflated elsewhere, so that root must come from this
     * layout for the lookups to match.
     */
    public ProductDetailChildScreenBinding(@NonNull View root) {
        super(root);
        careSalesPitch = root.findViewById(R.id.care_sales_pitch);
        productDetailBottomRecyclerview = root.findViewById(R.id.product_detail_bottom_recyclerview);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        actionButtonBottom = root.findViewById(R.id.action_button_bottom);
    }

    /**
     * Empty because no model is held, so a rebind changes no view.
     */
    @Override
    protected void bindViews() {
    }

    @NonNull
    public static ProductDetailChildScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; it is added to the parent
        // only on request, after inflation.
        View root = inflater.inflate(R.layout.product_detail_child_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProductDetailChildScreenBinding(root);
    }

    @NonNull
    public static ProductDetailChildScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailChildScreenBinding bind(@NonNull View view) {
        return new ProductDetailChildScreenBinding(view);
    }
}
