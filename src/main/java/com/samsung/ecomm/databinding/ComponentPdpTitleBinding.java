/*
 * Shows the product title section: a title text and a price text. setProductSectionTitle stores
 * the model and calls changed(), and bindViews copies the product display name into
 * productTitleText. priceText is exposed as a field and not written here, so its content comes
 * from the layout or from callers.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionTitle;

/**
 * Binding for layout/component_pdp_title: the product name and its price line. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpTitleBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView productTitleText;
    @NonNull
    public final TextView priceText;

    @Nullable
    private ProductSectionTitle productSectionTitle;

    public void setProductSectionTitle(@Nullable ProductSectionTitle productSectionTitle) {
        this.productSectionTitle = productSectionTitle;
        changed();
    }

    @Nullable
    public ProductSectionTitle getProductSectionTitle() {
        return productSectionTitle;
    }

    public ComponentPdpTitleBinding(@NonNull View root) {
        super(root);
        productTitleText = root.findViewById(R.id.product_title_text);
        priceText = root.findViewById(R.id.price_text);
    }

    @Override
    protected void bindViews() {
        // A null model skips the write, so the previous title stays. A non-null model always
        // replaces it, even with a null name, which leaves the view empty.
        if (productSectionTitle != null) productTitleText.setText(productSectionTitle.getProductDisplayName());
    }

    @NonNull
    public static ComponentPdpTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; when attachToParent is true the parent
        // must not be null.
        View root = inflater.inflate(R.layout.component_pdp_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpTitleBinding(root);
    }

    @NonNull
    public static ComponentPdpTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpTitleBinding bind(@NonNull View view) {
        // Wraps an inflated view; both text views must be found under it by id.
        return new ComponentPdpTitleBinding(view);
    }
}
