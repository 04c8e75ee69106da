/*
 * Holds one catalogue row's views, plus the public product fields that a click hands to
 * PanelActionHandler. viewType is fixed when the row is made. The product and child fields are
 * plain mutable fields that the binding code fills and a click reads.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the catalogue lists (a category, a product, a story): its views and the product fields
 * that a click on it hands on (which product, of which type and category, where it links to, and
 * for a category with one child, that child).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set once at construction; the one-argument constructor uses 0.
     */
    public final int viewType;
    public String kind;

    public TextView title;
    public ImageView image;
    public View containerLayout;
    public View subContainerLayout;

    public String productId;
    public String productType;
    public String productTag;
    public String productLink;
    public String productPath;
    public String productCategory;
    /**
     * PanelActionHandler opens sub-categories when this or childrenCount is above 0.
     */
    public int productChildrenCount;

    public int childrenCount;
    /**
     * The child* fields describe the row's child item, apart from the row's own product fields.
     */
    public String childProductId;
    public String childProductName;
    public Long childConfiguratorId;
    public String parentProductId;

    public BaseViewHolder(int viewType, View itemView) {
        super(itemView);
        this.viewType = viewType;
    }

    /** A row that is of one kind only (viewType 0). */
    public BaseViewHolder(View itemView) {
        this(0, itemView);
    }
}
