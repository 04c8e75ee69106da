/*
 * Rebuilds a linear container of tappable text rows from a list of offers and keeps at most one
 * selected, using the views' own selected state. A tap clears every row, then selects the tapped
 * one unless it was already selected, and reports its sku or null. A null container makes
 * setOffers do nothing, and an empty list hides the container.
 */
package com.samsung.ecomm.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;

import java.util.List;

/**
 * The offers the product comes with (gifts, care plans), one row each in the container; the offer
 * tapped is the one chosen (tapped again: none), and its sku goes to the listener.
 */
public class GiftOptionsGroup {

    public interface Listener {
        void onSelectedOptionChanged(String pendingGiftSku);
    }

    private final LinearLayout container;
    private final Listener listener;

    public GiftOptionsGroup(LinearLayout container, Listener listener) {
        this.container = container;
        this.listener = listener;
    }

    public void setOffers(List<CatalogPriceProductOffer> offers) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for (final CatalogPriceProductOffer offer : offers) {
            final TextView row = new TextView(container.getContext());
            row.setText(offer.getDisplayName());
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(v -> {
                // The state is read before the clearing loop, because once all rows are cleared
                // this row's old state would be lost.
                boolean choose = !row.isSelected();
                for (int i = 0; i < container.getChildCount(); i++) {
                    container.getChildAt(i).setSelected(false);
                }
                row.setSelected(choose);
                if (listener != null) {
                    listener.onSelectedOptionChanged(choose ? offer.getSku() : null);
                }
            });
            container.addView(row);
        }
        container.setVisibility(offers.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
