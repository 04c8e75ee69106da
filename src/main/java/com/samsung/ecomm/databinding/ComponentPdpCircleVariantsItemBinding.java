/*
 * Binds one round colour swatch for the main product's variants, where the variant's availability
 * sets the opacity of the whole item. The setter stores the variant and calls the inherited
 * changed(), and bindViews reads it back.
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
 * Binding for layout/component_pdp_circle_variants_item: a colour variant (a round swatch). Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpCircleVariantsItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final FrameLayout optionView;
    @NonNull
    public final View variantColor;

    @Nullable
    private ProductVariant variant;

    public void setVariant(@Nullable ProductVariant variant) {
        this.variant = variant;
        changed();
    }

    @Nullable
    public ProductVariant getVariant() {
        return variant;
    }

    public ComponentPdpCircleVariantsItemBinding(@NonNull View root) {
        super(root);
        optionView = root.findViewById(R.id.option_view);
        variantColor = root.findViewById(R.id.variant_color);
    }

    @Override
    protected void bindViews() {
        // Alpha goes on the root, so the frame and the colour view dim together. It is 1 for an
        // available combination and 0.4, or 40% opacity, otherwise. A null variant leaves the
        // alpha unchanged, so a reused item can stay dimmed from its previous variant.
        if (variant != null) getRoot().setAlpha(variant.isVariantCombinationAvailable() ? 1f : 0.4f);
    }

    @NonNull
    public static ComponentPdpCircleVariantsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. The swatch joins it below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.component_pdp_circle_variants_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpCircleVariantsItemBinding(root);
    }

    @NonNull
    public static ComponentPdpCircleVariantsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpCircleVariantsItemBinding bind(@NonNull View view) {
        return new ComponentPdpCircleVariantsItemBinding(view);
    }
}
