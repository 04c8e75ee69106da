/*
 * Holds the coupon section's views, each found once by id: a coupon row, a loading shimmer, the
 * coupon and pitch texts, and labelled actions to redeem, apply or log in, plus an unavailable
 * label and button. setCoupons stores the section model and calls changed(). bindViews leaves
 * every view untouched, so which action or label appears is decided by code that reads these
 * fields.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSection20KCoupons;

/**
 * Binding for layout/component_pdp_20k_advantage: the coupon advantage section. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdp20kAdvantageBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout couponLayout;
    @NonNull
    public final ShimmerFrameLayout loadingView;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final LinearLayout formattedPitchView;
    @NonNull
    public final TextView redeemLabel;
    @NonNull
    public final TextView redeemButton;
    @NonNull
    public final TextView unavailableLabel;
    @NonNull
    public final TextView unavailableButton;
    @NonNull
    public final TextView applyButton;
    @NonNull
    public final TextView loginButton;

    /**
     * The last section set, possibly null; it is read back only through getCoupons.
     */
    @Nullable
    private ProductSection20KCoupons coupons;

    public void setCoupons(@Nullable ProductSection20KCoupons coupons) {
        this.coupons = coupons;
        // Calls the base class's changed() only after the field holds the new value.
        changed();
    }

    @Nullable
    public ProductSection20KCoupons getCoupons() {
        return coupons;
    }

    public ComponentPdp20kAdvantageBinding(@NonNull View root) {
        super(root);
        // Each lookup runs once; a view missing from the layout leaves its field null.
        couponLayout = root.findViewById(R.id.coupon_layout);
        loadingView = root.findViewById(R.id.loading_view);
        couponText = root.findViewById(R.id.coupon_text);
        formattedPitchView = root.findViewById(R.id.formatted_pitch_view);
        redeemLabel = root.findViewById(R.id.redeem_label);
        redeemButton = root.findViewById(R.id.redeem_button);
        unavailableLabel = root.findViewById(R.id.unavailable_label);
        unavailableButton = root.findViewById(R.id.unavailable_button);
        applyButton = root.findViewById(R.id.apply_button);
        loginButton = root.findViewById(R.id.login_button);
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    @NonNull
    public static ComponentPdp20kAdvantageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the root is attached below, and only on
        // request.
        View root = inflater.inflate(R.layout.component_pdp_20k_advantage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdp20kAdvantageBinding(root);
    }

    @NonNull
    public static ComponentPdp20kAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither a parent nor attaching; the caller must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdp20kAdvantageBinding bind(@NonNull View view) {
        // Wraps a root that is already inflated; all ten ids must be found inside it.
        return new ComponentPdp20kAdvantageBinding(view);
    }
}
