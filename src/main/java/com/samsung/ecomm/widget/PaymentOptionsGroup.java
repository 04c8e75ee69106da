/*
 * Fills a caller-supplied LinearLayout with one plain TextView row per payment option and replaces
 * any rows it held before. A row's label is the option's detail title, or the template name when
 * there is no title. Tapping a row clears the selected state on every child, selects that row, and
 * reports its purchase flow template id. When the list is empty the container is hidden.
 */
package com.samsung.ecomm.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSupPriceInfo;

import java.util.List;

/**
 * The product's payment options (full price, financing, ...), one row each in the container; the row
 * tapped is selected and its purchase flow id goes to the listener.
 */
public class PaymentOptionsGroup {

    public interface Listener {
        void onPaymentOptionSelected(String id);
    }

    private final LinearLayout container;
    private final Listener listener;

    public PaymentOptionsGroup(LinearLayout container, Listener listener) {
        this.container = container;
        this.listener = listener;
    }

    /**
     * A null container turns the call into a no-op. The list itself must not be null, because the
     * loop and isEmpty read it without a check.
     */
    public void setSupPriceInfo(List<KryptonProductDetailsSupPriceInfo> supPriceInfo) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for (final KryptonProductDetailsSupPriceInfo info : supPriceInfo) {
            final TextView row = new TextView(container.getContext());
            // If detailText or its title is null, the label falls back to
            // purchaseFlowTemplateName. For example, an option with detailText null and template
            // name "Full price" shows "Full price".
            String title = info.detailText != null && info.detailText.title != null ? info.detailText.title : info.purchaseFlowTemplateName;
            row.setText(title);
            // setPadding takes raw pixels, so this is 16px on every side.
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(v -> {
                // Unselecting every child first keeps at most one row selected, whichever was
                // tapped last.
                for (int i = 0; i < container.getChildCount(); i++) {
                    container.getChildAt(i).setSelected(false);
                }
                row.setSelected(true);
                // An option without a template id still turns selected when tapped, but the
                // listener is not called for it.
                if (listener != null && info.purchaseFlowTemplateId != null) {
                    listener.onPaymentOptionSelected(info.purchaseFlowTemplateId);
                }
            });
            container.addView(row);
        }
        container.setVisibility(supPriceInfo.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
