/*
 * Binds the banner layout. Only its title text is looked up, and the section model set through
 * setSection is held for callers while bindViews leaves every view alone.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductGalaxyForeverSection;

/**
 * Binding for layout/component_pdp_galaxy_forever_back: the Galaxy Forever banner. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentGfeBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView gfeTitle;

    @Nullable
    private ProductGalaxyForeverSection section;

    public void setSection(@Nullable ProductGalaxyForeverSection section) {
        this.section = section;
        // Stores the section before calling the base class's changed().
        changed();
    }

    @Nullable
    public ProductGalaxyForeverSection getSection() {
        return section;
    }

    public ComponentGfeBinding(@NonNull View root) {
        super(root);
        // The only view this binding references; the layout's other views are not reachable
        // through it.
        gfeTitle = root.findViewById(R.id.gfe_title);
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    @NonNull
    public static ComponentGfeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is added below when attachToParent is
        // set.
        View root = inflater.inflate(R.layout.component_pdp_galaxy_forever_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentGfeBinding(root);
    }

    @NonNull
    public static ComponentGfeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentGfeBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it must contain the title id.
        return new ComponentGfeBinding(view);
    }
}
