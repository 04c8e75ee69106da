/*
 * Holds the views of the product detail page, each looked up once by id under one root, plus one
 * ProductDetail variable. Setting the variable calls changed() in SimpleViewDataBinding, which
 * marks the binding dirty and requests a rebind. When that rebind runs, executeBindings clears the
 * flag and calls bindViews, which copies the item's buy-now text into its button. The title
 * section gets its own binding object, built over the view with that id. Instances come only from
 * the static inflate and bind factories.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductDetail;

/**
 * Binding for layout/product_detail_framgnet: the product detail page: the loading shimmer, the title and price block, the sections list, the buy bar and the error view. Written by hand in the place of the generated class.
 */
public class ProductDetailFragmentBinding extends SimpleViewDataBinding {

    @NonNull
    public final RecyclerView productDetailRecyclerView;
    @NonNull
    public final FloatingActionButton scrollToTopButton;
    @NonNull
    public final MaterialButton buyNowAction;
    @NonNull
    public final PdpTitleSectionBinding productTitleSection;

    @Nullable
    private ProductDetail productDetail;

    /**
     * Accepts null. With null, bindViews skips its write, so the button keeps whatever text it
     * last had instead of being cleared.
     */
    public void setProductDetail(@Nullable ProductDetail productDetail) {
        this.productDetail = productDetail;
        changed();
    }

    @Nullable
    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public ProductDetailFragmentBinding(@NonNull View root) {
        super(root);
        productDetailRecyclerView = root.findViewById(R.id.product_detail_recyclerView);
        scrollToTopButton = root.findViewById(R.id.scroll_to_top_button);
        buyNowAction = root.findViewById(R.id.buy_now_action);
        productTitleSection = new PdpTitleSectionBinding(root.findViewById(R.id.product_title_section));
    }

    @Override
    protected void bindViews() {
        // Reads the field into a local once, so the null check and the call below see the same
        // object even if the setter runs in between.
        ProductDetail detail = productDetail;
        if (detail != null) {
            // The text comes from the model, which is given the root's Context. It is written
            // again on every rebind, not only when the value has changed.
            buyNowAction.setText(detail.getBuyNowText(getRoot().getContext()));
        }
    }

    @NonNull
    public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards. With attach true,
        // LayoutInflater.inflate returns parent rather than the layout's own root, and the binding
        // must be built over the layout root.
        View root = inflater.inflate(R.layout.product_detail_framgnet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProductDetailFragmentBinding(root);
    }

    @NonNull
    public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailFragmentBinding bind(@NonNull View view) {
        return new ProductDetailFragmentBinding(view);
    }
}
