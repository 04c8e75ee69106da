/*
 * Binds one trade-in accessory tile: an image and a title, with the root's selected state
 * following the item. Setting an ExchangeAccessories through setData marks the binding dirty
 * through SimpleViewDataBinding. On the next rebind, bindViews copies the title and the selected
 * flag. When the item has an image, bindViews also passes the image view and that image to
 * TradeInAdapters.imageResource.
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
 * Binding for layout/tradein_accessories_item: a trade-in accessory: image, title, selected state. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class TradeInAccessoriesItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final ImageView accessoryImage;
    @NonNull
    public final TextView accessoryTitle;

    @Nullable
    private ExchangeAccessories data;

    /**
     * Any call, null included, schedules a rebind, and the new item is shown on the next frame or
     * on executePendingBindings.
     */
    public void setData(@Nullable ExchangeAccessories data) {
        this.data = data;
        changed();
    }

    @Nullable
    public ExchangeAccessories getData() {
        return data;
    }

    public TradeInAccessoriesItemBinding(@NonNull View root) {
        super(root);
        accessoryImage = root.findViewById(R.id.accessory_image);
        accessoryTitle = root.findViewById(R.id.accessory_title);
    }

    @Override
    protected void bindViews() {
        // Null data writes nothing, so all three views keep what they last showed.
        if (data != null) {
            accessoryTitle.setText(data.getTitle());
            // Sets the selected state on the root. A ViewGroup passes setSelected on to its
            // children, so selector drawables on the tile and on its title switch together.
            getRoot().setSelected(data.isSelected());
            // A null image skips the call, so the image view keeps its current drawable.
            if (data.getImage() != null) com.samsung.shop.adapters.TradeInAdapters.imageResource(accessoryImage, data.getImage());
        }
    }

    @NonNull
    public static TradeInAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the binding always wraps the tile's
        // own root and never the parent.
        View root = inflater.inflate(R.layout.tradein_accessories_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TradeInAccessoriesItemBinding(root);
    }

    @NonNull
    public static TradeInAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeInAccessoriesItemBinding bind(@NonNull View view) {
        return new TradeInAccessoriesItemBinding(view);
    }
}
