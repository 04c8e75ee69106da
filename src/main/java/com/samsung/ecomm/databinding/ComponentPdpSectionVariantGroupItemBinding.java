/*
 * Shows one variant group: a group name and a recycler of its variants, both filled through static
 * helpers of VariantGroupsAdapter. setGroup and setActionListener store their values and call
 * changed(). bindViews sets the title from the group. Only when a listener exists does it also
 * pass the group's variants and the listener on to fill variantsRecyclerView.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.adapters.pdp.ProductVariantActionListener;
import com.samsung.shop.data.model.pdp.ProductVariantGroup;

/**
 * Binding for layout/component_pdp_section_variant_group_item: a variant group: its name and its variants in a row. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpSectionVariantGroupItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView variantGroupName;
    @NonNull
    public final RecyclerView variantsRecyclerView;

    @Nullable
    private ProductVariantGroup group;

    public void setGroup(@Nullable ProductVariantGroup group) {
        this.group = group;
        changed();
    }

    @Nullable
    public ProductVariantGroup getGroup() {
        return group;
    }
    /**
     * Needed only for the variant list; the title is bound without it.
     */
    @Nullable
    private ProductVariantActionListener actionListener;

    public void setActionListener(@Nullable ProductVariantActionListener actionListener) {
        this.actionListener = actionListener;
        changed();
    }

    @Nullable
    public ProductVariantActionListener getActionListener() {
        return actionListener;
    }

    public ComponentPdpSectionVariantGroupItemBinding(@NonNull View root) {
        super(root);
        variantGroupName = root.findViewById(R.id.variant_group_name);
        variantsRecyclerView = root.findViewById(R.id.variants_recycler_view);
    }

    @Override
    protected void bindViews() {
        // A null group skips both steps, so title and list stay as they were.
        if (group != null) {
            // Does not depend on the listener, so the group name shows even before a listener is
            // set.
            com.samsung.shop.adapters.pdp.VariantGroupsAdapter.setCardTitle(variantGroupName, group.getVariantGroupName());
            // Only the list needs the listener: with a group but no listener, the title updates
            // while the recycler keeps its old items.
            if (actionListener != null) com.samsung.shop.adapters.pdp.VariantGroupsAdapter.setVariantItems(variantsRecyclerView, group.getVariantsList(), actionListener);
        }
    }

    @NonNull
    public static ComponentPdpSectionVariantGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.component_pdp_section_variant_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpSectionVariantGroupItemBinding(root);
    }

    @NonNull
    public static ComponentPdpSectionVariantGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpSectionVariantGroupItemBinding bind(@NonNull View view) {
        return new ComponentPdpSectionVariantGroupItemBinding(view);
    }
}
