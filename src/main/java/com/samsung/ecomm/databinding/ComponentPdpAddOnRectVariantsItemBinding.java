/*
 * Binds one add-on variant shown as text: the variant's value goes into the single TextView. The
 * setter stores the variant and calls the inherited changed(), and bindViews reads it back.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductVariant;

/**
 * Binding for layout/component_pdp_add_on_rect_variants_item: an add-on variant shown by its value. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpAddOnRectVariantsItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView variantItem;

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

    public ComponentPdpAddOnRectVariantsItemBinding(@NonNull View root) {
        super(root);
        variantItem = root.findViewById(R.id.variant_item);
    }

    @Override
    protected void bindViews() {
        // A null variant leaves the text as it was rather than clearing it, so a reused view keeps
        // its previous value until a new variant arrives. A variant whose value is null does clear
        // it.
        if (variant != null) variantItem.setText(variant.getVariantValue());
    }

    @NonNull
    public static ComponentPdpAddOnRectVariantsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is always the inflated item. The parent only
        // supplies layout params until it is added below.
        View root = inflater.inflate(R.layout.component_pdp_add_on_rect_variants_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAddOnRectVariantsItemBinding(root);
    }

    @NonNull
    public static ComponentPdpAddOnRectVariantsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpAddOnRectVariantsItemBinding bind(@NonNull View view) {
        // For a view already inflated from a layout with the variant_item id. Without that id, the
        // lookup finds nothing.
        return new ComponentPdpAddOnRectVariantsItemBinding(view);
    }
}
