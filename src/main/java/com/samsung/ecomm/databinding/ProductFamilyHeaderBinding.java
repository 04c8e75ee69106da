/*
 * Binds the family header of the product page: a TabLayout of family names between a left and a
 * right arrow image. Setting the ProductSectionFamilyHeader variable schedules a rebind through
 * SimpleViewDataBinding. When the rebind runs, bindViews hands the tab layout, the selected index
 * and the list of names to ProductDetailSectionsAdapter.setTabItem. The arrows are only exposed
 * here, for the holder to wire.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionFamilyHeader;

/**
 * Binding for layout/component_pdp_family_header: a tab per family name, the selected one selected. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ProductFamilyHeaderBinding extends SimpleViewDataBinding {

    @NonNull
    public final TabLayout familyTabHolder;
    @NonNull
    public final ImageView leftArrow;
    @NonNull
    public final ImageView rightArrow;

    @Nullable
    private ProductSectionFamilyHeader section;

    public void setSection(@Nullable ProductSectionFamilyHeader section) {
        this.section = section;
        changed();
    }

    @Nullable
    public ProductSectionFamilyHeader getSection() {
        return section;
    }

    public ProductFamilyHeaderBinding(@NonNull View root) {
        super(root);
        familyTabHolder = root.findViewById(R.id.family_tab_holder);
        leftArrow = root.findViewById(R.id.left_arrow);
        rightArrow = root.findViewById(R.id.right_arrow);
    }

    @Override
    protected void bindViews() {
        // A null section skips the call entirely, so the tab layout keeps whatever tabs it already
        // holds. With a section present, the call repeats on every rebind.
        if (section != null) com.samsung.shop.adapters.pdp.ProductDetailSectionsAdapter.setTabItem(familyTabHolder, section.getSelectedTabIndex(), section.getFamiliyNames());
    }

    @NonNull
    public static ProductFamilyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the binding always wraps the header's
        // own root and never the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.component_pdp_family_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProductFamilyHeaderBinding(root);
    }

    @NonNull
    public static ProductFamilyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductFamilyHeaderBinding bind(@NonNull View view) {
        return new ProductFamilyHeaderBinding(view);
    }
}
