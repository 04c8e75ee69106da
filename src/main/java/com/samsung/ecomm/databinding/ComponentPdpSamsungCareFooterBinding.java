/*
 * Holds the title and description views of the care plan terms footer. It stores no model and
 * bindViews writes nothing, so any text comes from the layout or from code that sets the public
 * fields. Both inflate overloads and bind go through the constructor, which finds the two views by
 * id.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;

/**
 * Binding for layout/component_pdp_samsung_care_footer: the terms under the care plans. Written by hand in the place of the generated class.
 */
public class ComponentPdpSamsungCareFooterBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView tncTitle;
    @NonNull
    public final TextView tncDescription;

    public ComponentPdpSamsungCareFooterBinding(@NonNull View root) {
        super(root);
        tncTitle = root.findViewById(R.id.tnc_title);
        tncDescription = root.findViewById(R.id.tnc_description);
    }

    /**
     * Empty because the class holds no field for it to copy into the views.
     */
    @Override
    protected void bindViews() {
    }

    @NonNull
    public static ComponentPdpSamsungCareFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; when attachToParent is true the parent
        // must not be null.
        View root = inflater.inflate(R.layout.component_pdp_samsung_care_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpSamsungCareFooterBinding(root);
    }

    @NonNull
    public static ComponentPdpSamsungCareFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpSamsungCareFooterBinding bind(@NonNull View view) {
        return new ComponentPdpSamsungCareFooterBinding(view);
    }
}
