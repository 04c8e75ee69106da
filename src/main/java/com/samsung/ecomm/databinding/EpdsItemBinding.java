/*
 * Holds the views of one coupon row: the picture, name, model number, quantity, the price columns,
 * status, expiry and the cart button. An EpdsDataModel can be stored through setModel and read
 * back with getModel. executeBindings writes nothing, so the views show only what callers put in
 * them. inflate maps the epds_item layout through DataBindingUtil, and bind wraps an existing row
 * view with the default component.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.adapters.epds.EpdsDataModel;

/** Binding of one coupon row (layout epds_item). */
public class EpdsItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView epdsItemImage;
    @NonNull
    public final TextView epdsItemName;
    @NonNull
    public final TextView epdsItemModelNumber;
    @NonNull
    public final TextView epdsItemQuantity;
    @NonNull
    public final TextView epdsItemRegularPrice;
    @NonNull
    public final TextView epdsItemStrikeText;
    @NonNull
    public final TextView epdsItemDiscount;
    @NonNull
    public final TextView epdsItemTotalPrice;
    @NonNull
    public final TextView epdsItemStatus;
    @NonNull
    public final TextView epdsItemExpiryLabel;
    @NonNull
    public final TextView epdsItemExpiryTime;
    @NonNull
    public final Button epdsItemCartButton;

    /**
     * Protected, so a subclass can read it. setModel is the only writer here, and it accepts null.
     */
    @Nullable
    protected EpdsDataModel mModel;

    protected EpdsItemBinding(Object bindingComponent, View root) {
        // No observable fields are registered, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.epdsItemImage = root.findViewById(R.id.epds_item_image);
        this.epdsItemName = root.findViewById(R.id.epds_item_name);
        this.epdsItemModelNumber = root.findViewById(R.id.epds_item_model_number);
        this.epdsItemQuantity = root.findViewById(R.id.epds_item_quantity);
        this.epdsItemRegularPrice = root.findViewById(R.id.epds_item_regular_price);
        this.epdsItemStrikeText = root.findViewById(R.id.epds_item_strike_text);
        this.epdsItemDiscount = root.findViewById(R.id.epds_item_discount);
        this.epdsItemTotalPrice = root.findViewById(R.id.epds_item_total_price);
        this.epdsItemStatus = root.findViewById(R.id.epds_item_status);
        this.epdsItemExpiryLabel = root.findViewById(R.id.epds_item_expiry_label);
        this.epdsItemExpiryTime = root.findViewById(R.id.epds_item_expiry_time);
        // Each lookup depends on the id being present in the inflated layout. A missing id leaves
        // that field null, although it is annotated NonNull.
        this.epdsItemCartButton = root.findViewById(R.id.epds_item_cart_button);
    }

    @NonNull
    public static EpdsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.epds_item, root, attachToRoot);
    }

    @NonNull
    public static EpdsItemBinding bind(@NonNull View view) {
        return new EpdsItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Stores the model and asks for a rebind. A null model is stored as it is, and getModel then
     * returns null.
     */
    public void setModel(@Nullable EpdsDataModel model) {
        this.mModel = model;
        requestRebind();
    }

    @Nullable
    public EpdsDataModel getModel() {
        return mModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the framework that no variable matched. The model can therefore be
        // set only through setModel, not through a generic setVariable call.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With false here, ViewDataBinding does not call executeBindings after requestRebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
