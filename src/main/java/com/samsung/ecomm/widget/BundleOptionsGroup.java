/*
 * Fills a linear container with one plain text line per bundled offer. A null container makes
 * setOffers do nothing, and an empty list hides the container.
 */
package com.samsung.ecomm.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;

import java.util.List;

/** The free gifts that come in the product's bundle, one line each in the container. */
public class BundleOptionsGroup {

    public interface Listener {}

    private final LinearLayout container;

    public BundleOptionsGroup(LinearLayout container, Listener listener) {
        this.container = container;
    }

    public void setOffers(List<CatalogPriceProductOffer> offers) {
        if (container == null) {
            return;
        }
        // Clearing first lets setOffers run again without stacking old lines.
        container.removeAllViews();
        for (CatalogPriceProductOffer offer : offers) {
            TextView line = new TextView(container.getContext());
            line.setText(offer.getDisplayName());
            // These padding values are in pixels, not density-independent units.
            line.setPadding(16, 8, 16, 8);
            container.addView(line);
        }
        container.setVisibility(offers.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
