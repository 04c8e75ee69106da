/*
 * Holds a wishlist row's views in public fields and the product data that belongs to the row. The
 * constructor looks up no views, so the fields stay null until the code that builds the row
 * assigns them. bind records only the product.
 */
package com.samsung.ecomm.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.commons.ui.widget.ToggleImageView;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

/** A row of the wishlist: its views and the product it shows. */
public class WishListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Every view field starts null. The code creating the holder must fill these from itemView
     * before any binding uses them.
     */
    public View itemContainer;
    public LinearLayout colorSwatchLayout;
    public ImageView productImage;
    public ContentLoadingProgressBar cartToggleLoading;
    public TextView productTitle;
    public TextView strikethruPrice;
    public TextView price;
    public TextView savings;
    public ToggleImageView cartToggle;
    public TextView stockFlag;
    public View removeButton;

    public Product product;
    /**
     * bind never sets productId or configuratorId, so on a recycled holder they keep whatever was
     * last assigned to them.
     */
    public String productId;
    public Long configuratorId;

    public WishListItemViewHolder(View itemView) {
        super(itemView);
    }

    /** Keeps the product the row shows (a click on the row hands it on). */
    public void bind(Product product) {
        this.product = product;
    }
}
