/*
 * Shows the sales pitch as styled text parsed from an HTML string. setProductSection stores the
 * model and calls changed(). bindViews reads the pitch and, when it is present, converts it with
 * HtmlCompat.fromHtml before setting salesPitchText.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionSalesPitch;

/**
 * Binding for layout/component_pdp_sales_pitch: the sales pitch (HTML). Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentSalesPitchBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView salesPitchText;

    @Nullable
    private ProductSectionSalesPitch productSection;

    public void setProductSection(@Nullable ProductSectionSalesPitch productSection) {
        this.productSection = productSection;
        changed();
    }

    @Nullable
    public ProductSectionSalesPitch getProductSection() {
        return productSection;
    }

    public ComponentSalesPitchBinding(@NonNull View root) {
        super(root);
        salesPitchText = root.findViewById(R.id.sales_pitch_text);
    }

    @Override
    protected void bindViews() {
        // A null section leaves the text untouched, while a section with a null pitch clears the
        // view, since fromHtml is called only on a non-null string. Flags 0 is
        // HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block elements such as paragraphs with
        // blank lines.
        if (productSection != null) salesPitchText.setText(productSection.getSalesPitch() == null ? null : androidx.core.text.HtmlCompat.fromHtml(productSection.getSalesPitch(), 0));
    }

    @NonNull
    public static ComponentSalesPitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; when attachToParent is true the parent
        // must not be null.
        View root = inflater.inflate(R.layout.component_pdp_sales_pitch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentSalesPitchBinding(root);
    }

    @NonNull
    public static ComponentSalesPitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentSalesPitchBinding bind(@NonNull View view) {
        return new ComponentSalesPitchBinding(view);
    }
}
