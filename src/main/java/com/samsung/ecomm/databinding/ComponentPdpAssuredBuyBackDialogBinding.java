/*
 * Holds the two views of the assured buy-back sheet, the AssuredBuyBackView and its close button,
 * which the constructor looks up once. With no data fields, the binding only gives callers direct
 * access to those views.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.widget.AssuredBuyBackView;

/**
 * Binding for layout/component_pdp_assured_buy_back_dialog: the assured buy-back sheet. Written by
 * hand in the place of the generated class; the layout has no binding expressions.
 */
public class ComponentPdpAssuredBuyBackDialogBinding extends SimpleViewDataBinding {

    @NonNull
    public final AssuredBuyBackView assuredBuyBackView;
    @NonNull
    public final ImageView closeButton;

    public ComponentPdpAssuredBuyBackDialogBinding(@NonNull View root) {
        super(root);
        assuredBuyBackView = root.findViewById(R.id.assured_buy_back_view);
        closeButton = root.findViewById(R.id.close_button);
    }

    /**
     * Empty because no field feeds the views, so binding changes nothing on screen.
     */
    @Override
    protected void bindViews() {
    }

    /**
     * There is no single-argument inflate here, so callers always pass the parent and the attach
     * flag. Passing attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ComponentPdpAssuredBuyBackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_pdp_assured_buy_back_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAssuredBuyBackDialogBinding(root);
    }

    @NonNull
    public static ComponentPdpAssuredBuyBackDialogBinding bind(@NonNull View view) {
        return new ComponentPdpAssuredBuyBackDialogBinding(view);
    }
}
