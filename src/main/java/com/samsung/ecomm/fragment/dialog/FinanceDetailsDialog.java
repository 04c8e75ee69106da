/*
 * Packs twenty-five finance values into one string-array argument. When shown, it pairs each value
 * with the label at the same index of a string-array resource and skips empty values. The order of
 * the array is the contract: the n-th value always meets the n-th label, so adding or moving a
 * parameter means changing the resource as well.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.samsung.ecomm.global.in.R;

/**
 * The finance details of a product: its price, the plan's payments and totals, the upgrade plan and
 * fees, one labelled line each (lines without a value are left out).
 */
public class FinanceDetailsDialog extends DialogFragment {

    public static final String TAG = FinanceDetailsDialog.class.getSimpleName();
    private static final String ARG_VALUES = "finance_values";
    private static final String ARG_FINANCE_SELECTED = "finance_selected";

    public interface Callback {}

    public interface Listener {}

    private Listener listener;

    public static FinanceDetailsDialog newInstance(String price, String insurancePrice, String buyBackPrice, String downPayment,
            String offerDiscount, String savedAmount, String downPaymentFinal, String interestAmount, String total,
            String salesPitch1, String salesPitch2, String combinedDiscounts, String planInterest, String partPayment,
            String planDownPayment, String paymentTotal, String adjustments, String retentionInterest, String retentionPartPayment,
            String retentionDownPayment, String financeDueTotal, boolean retention, boolean financeSelected,
            String upgradePlanTitle, String upgradePayment, String processingFees, String otherFees) {
        Bundle args = new Bundle();
        // Null entries stay in place so every later value keeps its index; when retention is false
        // the three retention values become null, so their lines drop out.
        args.putStringArray(ARG_VALUES, new String[]{price, insurancePrice, buyBackPrice, downPayment, offerDiscount,
                savedAmount, downPaymentFinal, interestAmount, total, salesPitch1, salesPitch2, combinedDiscounts, planInterest,
                partPayment, planDownPayment, paymentTotal, adjustments, retention ? retentionInterest : null,
                retention ? retentionPartPayment : null, retention ? retentionDownPayment : null, financeDueTotal,
                upgradePlanTitle, upgradePayment, processingFees, otherFees});
        args.putBoolean(ARG_FINANCE_SELECTED, financeSelected);
        FinanceDetailsDialog dialog = new FinanceDetailsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code inside a ScrollView, so a long list of lines can scroll.
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout lines = new LinearLayout(inflater.getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        // Padding is given in pixels, so it looks smaller on denser screens.
        lines.setPadding(32, 32, 32, 32);
        scroll.addView(lines);
        String[] labels = getResources().getStringArray(R.array.finance_details_labels);
        String[] values = requireArguments().getStringArray(ARG_VALUES);
        // Stops at the shorter of the two arrays, so extra values without a label, or extra
        // labels, are ignored.
        for (int i = 0; i < values.length && i < labels.length; i++) {
            // A value that is null or empty skips its line.
            if (TextUtils.isEmpty(values[i])) {
                continue;
            }
            TextView line = new TextView(inflater.getContext());
            // An empty label prints the value alone; otherwise the line reads label, colon, value,
            // so label Total with value 1,200 gives Total: 1,200.
            line.setText(labels[i].isEmpty() ? values[i] : labels[i] + ": " + values[i]);
            lines.addView(line);
        }
        return scroll;
    }
}
