/*
 * Shows one line of what a care plan covers or leaves out: an icon and a text. Only the text is
 * bound. setItemText stores a string and calls changed(), and bindViews copies that string into
 * itemTextView. The icon is never written here, so it shows whatever the layout or the caller
 * sets.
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
import java.lang.String;

/**
 * Binding for layout/component_pdp_samsung_care_included_excluded_item: one thing a care plan covers or not. Written by hand in the place of the generated class.
 */
public class ComponentPdpSamsungCareIncludedExcludedItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final TextView itemTextView;

    /**
     * A plain string, so it goes through no formatting step; null is a valid value.
     */
    @Nullable
    private String itemText;

    public void setItemText(@Nullable String itemText) {
        this.itemText = itemText;
        changed();
    }

    @Nullable
    public String getItemText() {
        return itemText;
    }

    public ComponentPdpSamsungCareIncludedExcludedItemBinding(@NonNull View root) {
        super(root);
        itemIcon = root.findViewById(R.id.item_icon);
        itemTextView = root.findViewById(R.id.item_text_view);
    }

    @Override
    protected void bindViews() {
        // Writes even a null string, which TextView shows as empty text, so a reused row is
        // cleared when given null instead of keeping its old line.
        itemTextView.setText(itemText);
    }

    @NonNull
    public static ComponentPdpSamsungCareIncludedExcludedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.component_pdp_samsung_care_included_excluded_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpSamsungCareIncludedExcludedItemBinding(root);
    }

    @NonNull
    public static ComponentPdpSamsungCareIncludedExcludedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpSamsungCareIncludedExcludedItemBinding bind(@NonNull View view) {
        return new ComponentPdpSamsungCareIncludedExcludedItemBinding(view);
    }
}
