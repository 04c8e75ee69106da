/*
 * Turns catalogue row clicks and links into panel changes on a BasePanelHost. handleClick and
 * onItemClick read the row's fields to choose between the sub-category page and the product list.
 * The add and overlay methods pass fragments straight to the host. handleDeepLink parses the link
 * and hands it on.
 */
package com.samsung.ecomm.commons.ui.view;

import android.net.Uri;
import android.os.Bundle;

import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys;
import com.samsung.ecomm.commons.ui.panel.PanelPageKeys;
import com.samsung.ecomm.commons.ui.widget.BaseViewHolder;

/**
 * Opens what a catalogue row names on the panel host: a category that has children (or is typed
 * "Category") opens its sub-categories, any other row the product list of its id; a link goes to
 * the host's deep-link handling.
 */
public class PanelActionHandler implements ActionHandler, ItemClickListener {

    private final BasePanelHost host;

    public PanelActionHandler(BasePanelHost host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BaseViewHolder holder) {
        handleClick(holder);
    }

    @Override
    public void handleClick(BaseViewHolder holder) {
        // The row's title, when the row has one, becomes the new page's toolbar title.
        Bundle args = new Bundle();
        if (holder.title != null) {
            args.putString(BasePanelHost.toolbarTitleKey, String.valueOf(holder.title.getText()));
        }
        // A row with any children, or typed exactly "Category", counts as a category; for example,
        // counts of 0 and 0 with type "Category" still open SUB_CATEGORIES.
        if (holder.productChildrenCount > 0 || holder.childrenCount > 0 || "Category".equals(holder.productType)) {
            // The same productId goes under a different key depending on the page:
            // EXTRA_PRODUCT_ID for sub-categories, CATEGORY_ID_KEY for the product list.
            args.putString(PanelExtraKeys.EXTRA_PRODUCT_ID, holder.productId);
            host.add(BasePanelHost.Page.SUB_CATEGORIES, args);
        } else {
            args.putString(PanelPageKeys.CATEGORY_ID_KEY, holder.productId);
            host.add(BasePanelHost.Page.PRODUCTS, args);
        }
    }

    /** Shows the screen as the next panel of the host. */
    public void add(androidx.fragment.app.Fragment fragment, String tag) {
        host.add(fragment, tag);
    }

    /** Shows the screen (or dialog) over the host's current one. */
    public void overlay(androidx.fragment.app.Fragment fragment, String tag) {
        host.overlay(fragment, tag);
    }

    public androidx.appcompat.widget.Toolbar getToolbar() {
        return host.getToolbar();
    }

    @Override
    public void handleDeepLink(String link) {
        // A null link is ignored; any other text is parsed with Uri.parse.
        if (link != null) {
            host.handleDeepLinkURI(Uri.parse(link));
        }
    }
}
