/*
 * Shows one exchange accessory or trade-in model: its title, its picture and whether it is
 * selected. Two variables of type ExchangeAccessories feed it, accessory and item. bindViews shows
 * accessory when it is set and falls back to item, so one binding serves whichever name a list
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
import com.samsung.shop.data.model.pdp.ExchangeAccessories;

/**
 * Binding for layout/exchange_accessories_item, layout/tradein_model_item: an exchange accessory / model: image, title, selected state. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ExchangeAccessoriesItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final ImageView accessoryImage;
    @NonNull
    public final TextView accessoryTitle;

    @Nullable
    private ExchangeAccessories accessory;

    public void setAccessory(@Nullable ExchangeAccessories accessory) {
        this.accessory = accessory;
        changed();
    }

    @Nullable
    public ExchangeAccessories getAccessory() {
        return accessory;
    }
    /**
     * A second name for the same kind of value. It is shown only while accessory is null.
     */
    @Nullable
    private ExchangeAccessories item;

    public void setItem(@Nullable ExchangeAccessories item) {
        this.item = item;
        changed();
    }

    @Nullable
    public ExchangeAccessories getItem() {
        return item;
    }

    public ExchangeAccessoriesItemBinding(@NonNull View root) {
        super(root);
        accessoryImage = root.findViewById(R.id.accessory_image);
        accessoryTitle = root.findViewById(R.id.accessory_title);
    }

    @Override
    protected void bindViews() {
        // Example: if accessory is null and item is set, item is shown. If both are set, accessory
        // is shown. If both are null, the views keep what they showed before.
        com.samsung.shop.data.model.pdp.ExchangeAccessories shown = accessory != null ? accessory : item;
        if (shown != null) {
            accessoryTitle.setText(shown.getTitle());
            // The selected flag goes on the root view, so the whole row takes the selected state,
            // not only the title.
            getRoot().setSelected(shown.isSelected());
            // A null image skips the loader, so a reused row keeps its previous picture.
            if (shown.getImage() != null) com.samsung.shop.adapters.pdp.AccessoriesAdapter.imageResource(accessoryImage, shown.getImage());
        }
    }

    @NonNull
    public static ExchangeAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only exchange_accessories_item is inflated here. A tradein_model_item view has to be
        // wrapped through bind.
        View root = inflater.inflate(R.layout.exchange_accessories_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExchangeAccessoriesItemBinding(root);
    }

    @NonNull
    public static ExchangeAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeAccessoriesItemBinding bind(@NonNull View view) {
        return new ExchangeAccessoriesItemBinding(view);
    }
}
