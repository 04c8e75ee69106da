/*
 * Shows the variant section as a list of variant groups. setProductSectionVariant and
 * setProductVariantGroupActionListener each store a value and call changed(). bindViews passes the
 * section's groups and the listener to ProductVariantsViewHolder.setVariantGroupItems, which fills
 * variantGroupsRecyclerView. The recycler is the only view, found by id in the constructor.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.adapters.pdp.ProductVariantGroupActionListener;
import com.samsung.shop.data.model.pdp.ProductSectionVariant;

/**
 * Binding for layout/component_pdp_variants: a row per variant group. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpVariantsBinding extends SimpleViewDataBinding {

    @NonNull
    public final RecyclerView variantGroupsRecyclerView;

    /**
     * Source of the group list, read at bind time; null means no list is filled.
     */
    @Nullable
    private ProductSectionVariant productSectionVariant;

    public void setProductSectionVariant(@Nullable ProductSectionVariant productSectionVariant) {
        this.productSectionVariant = productSectionVariant;
        changed();
    }

    @Nullable
    public ProductSectionVariant getProductSectionVariant() {
        return productSectionVariant;
    }
    /**
     * Handed to the list with the groups; the list is not filled while this is null.
     */
    @Nullable
    private ProductVariantGroupActionListener productVariantGroupActionListener;

    public void setProductVariantGroupActionListener(@Nullable ProductVariantGroupActionListener productVariantGroupActionListener) {
        this.productVariantGroupActionListener = productVariantGroupActionListener;
        changed();
    }

    @Nullable
    public ProductVariantGroupActionListener getProductVariantGroupActionListener() {
        return productVariantGroupActionListener;
    }

    public ComponentPdpVariantsBinding(@NonNull View root) {
        super(root);
        variantGroupsRecyclerView = root.findViewById(R.id.variant_groups_recycler_view);
    }

    @Override
    protected void bindViews() {
        // Fills the list only when both the section and the listener are set. With either one
        // missing, nothing is passed and the recycler keeps its previous groups, which is also why
        // the two setters may be called in either order. Groups are read at bind time, so a
        // changed group list shows only after another rebind.
        if (productSectionVariant != null && productVariantGroupActionListener != null) com.samsung.shop.adapters.pdp.viewholders.ProductVariantsViewHolder.setVariantGroupItems(variantGroupsRecyclerView, productSectionVariant.getProductVariantGroups(), productVariantGroupActionListener);
    }

    @NonNull
    public static ComponentPdpVariantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.component_pdp_variants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpVariantsBinding(root);
    }

    @NonNull
    public static ComponentPdpVariantsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpVariantsBinding bind(@NonNull View view) {
        return new ComponentPdpVariantsBinding(view);
    }
}
