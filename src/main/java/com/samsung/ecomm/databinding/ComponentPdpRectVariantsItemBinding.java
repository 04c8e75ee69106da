/*
 * Shows one variant as a text option and fades it when isVariantCombinationAvailable is false.
 * setVariant stores a ProductVariant and calls changed(). bindViews writes the variant value into
 * optionView and sets the alpha of the whole root. The single view is found by id in the
 * constructor.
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
 * Binding for layout/component_pdp_rect_variants_item: a variant shown by its value. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpRectVariantsItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView optionView;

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

    public ComponentPdpRectVariantsItemBinding(@NonNull View root) {
        super(root);
        optionView = root.findViewById(R.id.option_view);
    }

    @Override
    protected void bindViews() {
        // A null variant skips both writes, so text and alpha stay as they were.
        if (variant != null) {
            optionView.setText(variant.getVariantValue());
            // Alpha goes on the root so the whole option fades, not just its text. An available
            // combination gives 1f, fully opaque; an unavailable one gives 0.4f, so it draws at
            // 40% opacity.
            getRoot().setAlpha(variant.isVariantCombinationAvailable() ? 1f : 0.4f);
        }
    }

    @NonNull
    public static ComponentPdpRectVariantsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.component_pdp_rect_variants_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpRectVariantsItemBinding(root);
    }

    @NonNull
    public static ComponentPdpRectVariantsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpRectVariantsItemBinding bind(@NonNull View view) {
        return new ComponentPdpRectVariantsItemBinding(view);
    }
}
