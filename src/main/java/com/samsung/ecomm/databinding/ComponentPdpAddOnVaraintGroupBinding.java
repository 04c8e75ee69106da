/*
 * Binds one variant group of an add-on. The group's name goes to the title. The group's variants,
 * together with a ProductAddOnVariantActionListener, go to
 * AddOnVariantGroupsAdapter.setAddOnVariantItems to fill the nested RecyclerView. The group and
 * the listener are set separately, each followed by changed(), and bindViews reads both. The group
 * decides whether anything is bound at all, and the listener decides whether the variant list is
 * filled.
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
import com.samsung.shop.adapters.pdp.ProductAddOnVariantActionListener;
import com.samsung.shop.data.model.pdp.ProductVariantGroup;

/**
 * Binding for layout/component_pdp_add_on_varaint_group: an add-on variant group: name, picked value, its variants. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpAddOnVaraintGroupBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView variantGroupTitle;
    @NonNull
    public final TextView selectedVariantText;
    @NonNull
    public final RecyclerView addOnVariantsRecyclerView;

    @Nullable
    private ProductVariantGroup variantGroup;

    public void setVariantGroup(@Nullable ProductVariantGroup variantGroup) {
        this.variantGroup = variantGroup;
        changed();
    }

    @Nullable
    public ProductVariantGroup getVariantGroup() {
        return variantGroup;
    }
    /**
     * Passed on unchanged to the nested variant list. It is only read while a group is set.
     */
    @Nullable
    private ProductAddOnVariantActionListener variantActionListener;

    public void setVariantActionListener(@Nullable ProductAddOnVariantActionListener variantActionListener) {
        this.variantActionListener = variantActionListener;
        changed();
    }

    @Nullable
    public ProductAddOnVariantActionListener getVariantActionListener() {
        return variantActionListener;
    }

    public ComponentPdpAddOnVaraintGroupBinding(@NonNull View root) {
        super(root);
        variantGroupTitle = root.findViewById(R.id.variant_group_title);
        selectedVariantText = root.findViewById(R.id.selected_variant_text);
        addOnVariantsRecyclerView = root.findViewById(R.id.add_on_variants_recycler_view);
    }

    @Override
    protected void bindViews() {
        if (variantGroup != null) {
            // The title is rewritten whenever a group is set. A null group leaves both the title
            // and the list untouched.
            variantGroupTitle.setText(variantGroup.getVariantGroupName());
            // Without a listener the nested list is not filled at all. The listener must therefore
            // be in place by the time bindViews runs with a non-null group.
            if (variantActionListener != null) com.samsung.shop.adapters.pdp.AddOnVariantGroupsAdapter.setAddOnVariantItems(addOnVariantsRecyclerView, variantGroup.getVariantsList(), variantActionListener);
        }
    }

    @NonNull
    public static ComponentPdpAddOnVaraintGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.component_pdp_add_on_varaint_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAddOnVaraintGroupBinding(root);
    }

    @NonNull
    public static ComponentPdpAddOnVaraintGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpAddOnVaraintGroupBinding bind(@NonNull View view) {
        return new ComponentPdpAddOnVaraintGroupBinding(view);
    }
}
