/*
 * Wraps the round-swatch layout for one add-on variant. The constructor looks up the indicator
 * frame and the colour view once, and the static inflate and bind factories are the only ways to
 * build it. The variant can be stored and read back, but bindViews writes nothing, so both views
 * keep their inflated state unless a caller changes them through the public fields.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductVariant;

/**
 * Binding for layout/component_pdp_add_on_circle_variants_item: an add-on colour variant (a round swatch). Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpAddOnCircleVariantsItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final FrameLayout colorIndicator;
    @NonNull
    public final View variantColor;

    @Nullable
    private ProductVariant variant;

    /**
     * Stores the variant, null included, and only then calls the inherited changed(), so the new
     * value is already in the field when changed() runs.
     */
    public void setVariant(@Nullable ProductVariant variant) {
        this.variant = variant;
        changed();
    }

    @Nullable
    public ProductVariant getVariant() {
        return variant;
    }

    public ComponentPdpAddOnCircleVariantsItemBinding(@NonNull View root) {
        super(root);
        colorIndicator = root.findViewById(R.id.color_indicator);
        variantColor = root.findViewById(R.id.variant_color);
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    /**
     * Inflates with attachToRoot false, so a given parent only supplies layout params. The root is
     * added to the parent by hand when attachToParent is true, which means attachToParent true
     * needs a non-null parent.
     */
    @NonNull
    public static ComponentPdpAddOnCircleVariantsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_pdp_add_on_circle_variants_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAddOnCircleVariantsItemBinding(root);
    }

    @NonNull
    public static ComponentPdpAddOnCircleVariantsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from this layout. The constructor's lookups need the
     * color_indicator and variant_color ids under it.
     */
    @NonNull
    public static ComponentPdpAddOnCircleVariantsItemBinding bind(@NonNull View view) {
        return new ComponentPdpAddOnCircleVariantsItemBinding(view);
    }
}
