/*
 * Binds one add-on product row. A ProductAddOnDetail supplies the selected variant's name and sale
 * price, the row's selected state and its variant groups. A ProductAddOnVariantGroupActionListener
 * is handed on with those groups to fill the nested option-group list. Each setter stores its
 * value and then calls the inherited changed(). bindViews reads the stored detail and listener
 * together, so both must be set for the option groups to be filled. A null detail leaves every
 * view as it was.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.adapters.pdp.ProductAddOnVariantGroupActionListener;
import com.samsung.shop.data.model.pdp.ProductAddOnDetail;

/**
 * Binding for layout/component_pdp_add_on_item: an add-on product: name, price, its variant groups once picked. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpAddOnItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout addOnItemContainer;
    @NonNull
    public final TextView addOnName;
    @NonNull
    public final TextView addOnPrice;
    @NonNull
    public final RecyclerView optionGroupItem;

    @Nullable
    private ProductAddOnDetail addOnDetail;

    public void setAddOnDetail(@Nullable ProductAddOnDetail addOnDetail) {
        this.addOnDetail = addOnDetail;
        changed();
    }

    @Nullable
    public ProductAddOnDetail getAddOnDetail() {
        return addOnDetail;
    }
    private boolean isGift;

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
        changed();
    }

    public boolean getIsGift() {
        return isGift;
    }
    @Nullable
    private ProductAddOnVariantGroupActionListener variantGroupActionListener;

    public void setVariantGroupActionListener(@Nullable ProductAddOnVariantGroupActionListener variantGroupActionListener) {
        this.variantGroupActionListener = variantGroupActionListener;
        changed();
    }

    @Nullable
    public ProductAddOnVariantGroupActionListener getVariantGroupActionListener() {
        return variantGroupActionListener;
    }

    public ComponentPdpAddOnItemBinding(@NonNull View root) {
        super(root);
        addOnItemContainer = root.findViewById(R.id.add_on_item_container);
        addOnName = root.findViewById(R.id.add_on_name);
        addOnPrice = root.findViewById(R.id.add_on_price);
        optionGroupItem = root.findViewById(R.id.option_group_item);
    }

    @Override
    protected void bindViews() {
        if (addOnDetail != null) {
            // Name and price come from the selected variant, not from the detail itself. With no
            // selected variant, both texts are cleared to null.
            com.samsung.shop.data.model.pdp.ProductAddOnVariant selected = addOnDetail.getSelectedVariant();
            addOnName.setText(selected == null ? null : selected.getProductDisplayName());
            // PriceFormatter runs only when a sale price exists. A selected variant with a null
            // sale price gets an empty price text instead of a formatted zero.
            addOnPrice.setText(selected == null || selected.getSalePrice() == null ? null : com.sec.android.milksdk.core.util.PriceFormatter.formatPrice(selected.getSalePrice()));
            // The container's selected state is rewritten on every bind with a non-null detail, so
            // it is cleared as well as set.
            addOnItemContainer.setSelected(addOnDetail.isSelected());
            // The nested list is filled only when both the listener and the family id are
            // non-null. Otherwise optionGroupItem keeps whatever it held from an earlier bind.
            if (variantGroupActionListener != null && addOnDetail.getAddOnfamilyId() != null) com.samsung.shop.adapters.pdp.AddOnItemsAdapter.seAddOnVariantGroupItems(optionGroupItem, addOnDetail.getVariantGroups(), variantGroupActionListener, addOnDetail.getAddOnfamilyId());
        }
    }

    @NonNull
    public static ComponentPdpAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done below, so the returned
        // root is always the inflated row, never the parent.
        View root = inflater.inflate(R.layout.component_pdp_add_on_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAddOnItemBinding(root);
    }

    @NonNull
    public static ComponentPdpAddOnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpAddOnItemBinding bind(@NonNull View view) {
        return new ComponentPdpAddOnItemBinding(view);
    }
}
