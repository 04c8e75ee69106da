/*
 * Lists the finance plans stored for one model code as plain text lines in a dialog. newInstance
 * puts the model code into the arguments. onCreateView looks up the catalogue price for that code
 * and writes one line per FinancePlan, or a single none line when the price or any level of its
 * plan data is missing or empty. show places the dialog through the host's overlay rather than
 * through DialogFragment's own show.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancePlan;

/** The finance plans of a product (its stored catalogue price): each plan's provider, type and amount range. */
public class FinanceInfoDialog extends DialogFragment {

    public static final String DIALOG_TAG = FinanceInfoDialog.class.getSimpleName();
    /**
     * Written by newInstance and read in onCreateView.
     */
    private static final String ARG_MODEL_CODE = "model_code";

    public static FinanceInfoDialog newInstance(String modelCode) {
        Bundle args = new Bundle();
        args.putString(ARG_MODEL_CODE, modelCode);
        FinanceInfoDialog dialog = new FinanceInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /** Shows the dialog over the host's current screen. */
    public void show(BasePanelHost host, String tag) {
        // Goes through the panel host's overlay, so the dialog appears like the host's other
        // overlays.
        host.overlay(this, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout lines = new LinearLayout(inflater.getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp.
        lines.setPadding(32, 32, 32, 32);
        // requireArguments throws IllegalStateException if the dialog was not built with
        // arguments, as newInstance builds it.
        CatalogPrice price = CatalogPriceLookup.getInstance().getCatalogPrice(requireArguments().getString(ARG_MODEL_CODE));
        // Each level is checked in turn: no price, no financing info, a null plan list or an empty
        // one all end in the single none line. For example, a price with an empty plan list shows
        // one line.
        if (price == null || price.getFinancingInfo() == null || price.getFinancingInfo().getFinancePlanList() == null
                || price.getFinancingInfo().getFinancePlanList().isEmpty()) {
            TextView none = new TextView(inflater.getContext());
            none.setText(R.string.finance_info_none);
            lines.addView(none);
            return lines;
        }
        for (FinancePlan plan : price.getFinancingInfo().getFinancePlanList()) {
            TextView line = new TextView(inflater.getContext());
            // The plan resource gets four arguments in order: provider, type, minimum and maximum;
            // the amounts become text through String.valueOf, with no currency formatting.
            line.setText(getString(R.string.finance_info_plan, plan.getFinancePlanProvider(), plan.getFinancePlanType(),
                    String.valueOf(plan.getMinimumAmt()), String.valueOf(plan.getMaximumAmount())));
            lines.addView(line);
        }
        return lines;
    }
}
