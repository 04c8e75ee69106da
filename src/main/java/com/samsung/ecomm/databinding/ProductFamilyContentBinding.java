/*
 * Holds the views of one family content section of the product page: the image pager, its dot
 * indicator, the share and wish list icons and the live demo entry, each looked up once by id. It
 * keeps one ProductSectionFamilyContent variable. Setting it marks the binding dirty and requests
 * a rebind through SimpleViewDataBinding, but bindViews writes nothing, so a rebind only clears
 * the dirty flag. Instances come from the static inflate or bind factories.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionFamilyContent;

/**
 * Binding for layout/component_pdp_family_content: the gallery pager with its dots, share, wish list and live demo. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ProductFamilyContentBinding extends SimpleViewDataBinding {

    @NonNull
    public final ConstraintLayout pdpFamilyContentConstraintLayout;
    @NonNull
    public final ViewPager gallery;
    @NonNull
    public final TabLayout pdpFamilyImageIndicator;
    @NonNull
    public final ImageView productFamilyShare;
    @NonNull
    public final ImageView productFamilyWishList;
    @NonNull
    public final LinearLayout liveDemoView;
    @NonNull
    public final ImageView liveDemoImage;

    @Nullable
    private ProductSectionFamilyContent section;

    /**
     * Any value, null included, schedules a rebind. Because bindViews is empty, the views look the
     * same afterwards, and the value can be read back through getSection.
     */
    public void setSection(@Nullable ProductSectionFamilyContent section) {
        this.section = section;
        changed();
    }

    @Nullable
    public ProductSectionFamilyContent getSection() {
        return section;
    }

    /**
     * Each view is looked up once under root, and the fields are final. A binding therefore stays
     * tied to the views it was built over, even if the hierarchy changes later.
     */
    public ProductFamilyContentBinding(@NonNull View root) {
        super(root);
        pdpFamilyContentConstraintLayout = root.findViewById(R.id.pdp_family_content_constraint_layout);
        gallery = root.findViewById(R.id.gallery);
        pdpFamilyImageIndicator = root.findViewById(R.id.pdp_family_image_indicator);
        productFamilyShare = root.findViewById(R.id.product_family_share);
        productFamilyWishList = root.findViewById(R.id.product_family_wish_list);
        liveDemoView = root.findViewById(R.id.live_demo_view);
        liveDemoImage = root.findViewById(R.id.live_demo_image);
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    @NonNull
    public static ProductFamilyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the view itself. With attach true, inflate would hand
        // back parent instead of this layout's root, and the fields would be looked up under the
        // wrong view.
        View root = inflater.inflate(R.layout.component_pdp_family_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProductFamilyContentBinding(root);
    }

    @NonNull
    public static ProductFamilyContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and is not attached, so the
        // caller must add it to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductFamilyContentBinding bind(@NonNull View view) {
        return new ProductFamilyContentBinding(view);
    }
}
