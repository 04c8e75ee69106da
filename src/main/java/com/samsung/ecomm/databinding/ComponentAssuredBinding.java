/*
 * Binds the assured buy-back layout to one ProductGalaxyAssuredSection. The constructor finds the
 * image and the two call-to-action views. setSection stores the section and calls the base class's
 * changed(). bindViews then shows exactly one of the add and remove actions, chosen from the
 * section's selected state.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductGalaxyAssuredSection;

/**
 * Binding for layout/component_pdp_assured_buy_back: the assured buy-back offer with its add / remove buttons. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentAssuredBinding extends SimpleViewDataBinding {

    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView addCta;
    @NonNull
    public final TextView removeCta;

    @Nullable
    private ProductGalaxyAssuredSection section;

    public void setSection(@Nullable ProductGalaxyAssuredSection section) {
        this.section = section;
        // The field is stored first and changed() is called after, so any bind that follows reads
        // the new section.
        changed();
    }

    @Nullable
    public ProductGalaxyAssuredSection getSection() {
        return section;
    }

    public ComponentAssuredBinding(@NonNull View root) {
        super(root);
        productImage = root.findViewById(R.id.product_image);
        addCta = root.findViewById(R.id.add_cta);
        removeCta = root.findViewById(R.id.remove_cta);
    }

    @Override
    protected void bindViews() {
        // With no section, the two actions keep whatever visibility they last had or the layout
        // gave them.
        if (section != null) {
            // Selected hides add and shows remove; unselected does the reverse, so only one action
            // is visible after a bind.
            addCta.setVisibility(section.isSelected() ? View.GONE : View.VISIBLE);
            removeCta.setVisibility(section.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ComponentAssuredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached, so the root can be
        // added by hand below.
        View root = inflater.inflate(R.layout.component_pdp_assured_buy_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentAssuredBinding(root);
    }

    @NonNull
    public static ComponentAssuredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentAssuredBinding bind(@NonNull View view) {
        // No inflation here: the given view must be this layout's root.
        return new ComponentAssuredBinding(view);
    }
}
