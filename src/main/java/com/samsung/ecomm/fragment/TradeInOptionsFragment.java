/*
 * Builds the options in code: title and sub-copy lines, then a RadioGroup with one button per sku,
 * labelled with the product name from ProductDbHelper or else the sku itself. The selected sku and
 * the input-enabled state live in fields, so setSelectedSku and setInputEnabled may be called
 * before the view exists and take effect when it is built. A check that changes the selection
 * updates selectedSku and calls the listener, while a check that matches the stored sku is
 * ignored.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.ArrayList;

/**
 * The trade-in (protection) options of the product page: the offer's title and sub-copy, then one
 * choice per sku (arguments "skus", "selected"); a pick goes to the listener.
 */
public class TradeInOptionsFragment extends Fragment implements OptionsChildFragment {

    public static final String TAG = TradeInOptionsFragment.class.getName();
    public static final String FRAGMENT_TAG = TAG;
    /** The terms overlay of these options answers under FRAGMENT_TAG, which the page checks. */
    public static final String DIALOG_TYPE = FRAGMENT_TAG;

    public interface Listener {
        void onTradeInSelected(String tradeInSku);
    }

    private Listener listener;
    private RadioGroup choices;
    /**
     * Kept across view rebuilds, and replaced only when the arguments carry a skus list.
     */
    private final ArrayList<String> skus = new ArrayList<>();
    private String selectedSku;
    private boolean inputEnabled = true;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        addText(root, args.getString(TradeInOfferFragment.KEY_POP_TITLE));
        addText(root, args.getString(TradeInOfferFragment.KEY_POP_SUBCOPY));
        if (args.getStringArrayList("skus") != null) {
            skus.clear();
            skus.addAll(args.getStringArrayList("skus"));
        }
        // A selection already made by code or by the user wins over the selected argument, which
        // only fills an empty field.
        if (selectedSku == null) {
            selectedSku = args.getString("selected");
        }
        choices = new RadioGroup(inflater.getContext());
        for (int i = 0; i < skus.size(); i++) {
            RadioButton choice = new RadioButton(inflater.getContext());
            // RadioGroup checks buttons by id, so each button needs one; the sku is kept in the
            // tag so showSelection can find the button.
            choice.setId(View.generateViewId());
            Product product = ProductDbHelper.getInstance().getProduct(skus.get(i));
            choice.setText(product != null && !TextUtils.isEmpty(product.getProductName()) ? product.getProductName() : skus.get(i));
            choice.setTag(skus.get(i));
            choices.addView(choice);
        }
        // Applied before the change listener is set, so restoring the check here never reaches the
        // listener.
        showSelection();
        choices.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            // checked is null when the group is cleared. A check equal to selectedSku comes from
            // showSelection, which sets the field first, so the listener is not told of it again.
            if (checked == null || checked.getTag().equals(selectedSku)) {
                return;
            }
            selectedSku = (String) checked.getTag();
            if (listener != null) {
                listener.onTradeInSelected(selectedSku);
            }
        });
        // Reapplies a disabled state that was set before the buttons existed.
        setInputEnabled(inputEnabled);
        root.addView(choices);
        return root;
    }

    private static void addText(LinearLayout root, String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(root.getContext());
            view.setText(text);
            root.addView(view);
        }
    }

    /** Checks the sku's choice; null clears the choice. */
    public void setSelectedSku(String sku) {
        selectedSku = sku;
        showSelection();
    }

    private void showSelection() {
        if (choices == null) {
            return;
        }
        // An sku that has no button is treated like null: the check is cleared instead of an old
        // one being left in place.
        View choice = selectedSku == null ? null : choices.findViewWithTag(selectedSku);
        if (choice == null) {
            choices.clearCheck();
        } else {
            choices.check(choice.getId());
        }
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        if (choices != null) {
            // Each button is enabled or disabled on its own, because disabling a ViewGroup does
            // not disable its children.
            for (int i = 0; i < choices.getChildCount(); i++) {
                choices.getChildAt(i).setEnabled(enabled);
            }
        }
    }
}
