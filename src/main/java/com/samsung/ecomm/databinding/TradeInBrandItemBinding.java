/*
 * Binds one trade-in brand chip: a title text and the root's selected state. Both come from an
 * ExchangeAccessories item set through setData, the same model type the accessory tile uses. The
 * setter schedules a rebind through SimpleViewDataBinding. bindViews copies the title and the
 * selected flag only when data is non-null.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ExchangeAccessories;

/**
 * Binding for layout/tradein_brand_item: a trade-in brand: its name, selected state. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class TradeInBrandItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView brandTitle;

    @Nullable
    private ExchangeAccessories data;

    /**
     * Null is accepted and schedules a rebind, but bindViews then leaves the chip as it was.
     */
    public void setData(@Nullable ExchangeAccessories data) {
        this.data = data;
        changed();
    }

    @Nullable
    public ExchangeAccessories getData() {
        return data;
    }

    public TradeInBrandItemBinding(@NonNull View root) {
        super(root);
        brandTitle = root.findViewById(R.id.brand_title);
    }

    @Override
    protected void bindViews() {
        if (data != null) {
            brandTitle.setText(data.getTitle());
            // Selection is set on the root, so the whole chip takes the item's isSelected state,
            // and the title does too through dispatch to children.
            getRoot().setSelected(data.isSelected());
        }
    }

    @NonNull
    public static TradeInBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the fields are looked up under the
        // chip's own root and never under parent.
        View root = inflater.inflate(R.layout.tradein_brand_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TradeInBrandItemBinding(root);
    }

    @NonNull
    public static TradeInBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeInBrandItemBinding bind(@NonNull View view) {
        return new TradeInBrandItemBinding(view);
    }
}
