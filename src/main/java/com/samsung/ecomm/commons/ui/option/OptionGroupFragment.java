/*
 * Renders one option group in views built in code: a label line and a row of tappable values.
 * State comes from the arguments in onCreate or from the setters, and every change goes through
 * bindViews, which rebuilds the value row from scratch. A tap updates selectedValue locally first
 * and then tells the helper; the controller only decides whether values can be picked.
 */
package com.samsung.ecomm.commons.ui.option;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsOptions;
import com.samsung.ecomm.commons.ui.widget.ProductFamilyOptionsHelper;
import com.samsung.ecomm.commons.ui.widget.ProductOptionsController;
import com.sec.android.milksdk.core.net.krypton.KryptonProductDetailsOptionsResolver;

/**
 * One option group of a product family (its name and values); the value tapped goes to the
 * family's options helper, which loads the matching product. Under a configurator the values are
 * shown but not picked here.
 */
public class OptionGroupFragment extends Fragment {

    public static final String TAG_PREFIX = OptionGroupFragment.class.getName() + ".FRAGMENT_TAG.";
    /**
     * The same string as TAG_PREFIX.
     */
    public static final String FRAGMENT_TAG_PREFIX = TAG_PREFIX;
    public static final String EXTRA_SELECTED_OPTION_VALUE = OptionGroupFragment.class.getName() + ".SELECTED_OPTION_VALUE";
    public static final String EXTRA_OPTION_GROUP_OBJECT = OptionGroupFragment.class.getName() + ".OPTION_GROUP_OBJECT";
    public static final String EXTRA_IS_SINGLE_OPTION_GROUP = OptionGroupFragment.class.getName() + ".IS_SINGLE_OPTION_GROUP";

    private KryptonProductDetailsOptionsResolver.OptionGroup optionGroup;
    private String selectedValue;
    private ProductOptionsController controller;
    private ProductFamilyOptionsHelper helper;
    private boolean selectionEnabled = true;
    private TextView labelText;
    private LinearLayout valuesLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Values already set through the setters win over the arguments, so a setSelectedValue
            // call made before the fragment is created is not undone here.
            if (selectedValue == null) {
                selectedValue = args.getString(EXTRA_SELECTED_OPTION_VALUE);
            }
            if (optionGroup == null) {
                // The group is read back by deserialisation, so it must have been stored as a
                // Serializable.
                optionGroup = (KryptonProductDetailsOptionsResolver.OptionGroup) args.getSerializable(EXTRA_OPTION_GROUP_OBJECT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        labelText = new TextView(inflater.getContext());
        valuesLayout = new LinearLayout(inflater.getContext());
        valuesLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(labelText);
        root.addView(valuesLayout);
        // The first bind that can do anything: until now labelText was null and every setter's
        // bindViews returned at once.
        bindViews();
        return root;
    }

    public void setOptionGroup(KryptonProductDetailsOptionsResolver.OptionGroup optionGroup) {
        this.optionGroup = optionGroup;
        bindViews();
    }

    public void setSelectedValue(String value) {
        selectedValue = value;
        bindViews();
    }

    public void setController(ProductOptionsController controller) {
        this.controller = controller;
        bindViews();
    }

    public void setHelper(ProductFamilyOptionsHelper helper) {
        // No rebind: the helper is only read when a value is tapped.
        this.helper = helper;
    }

    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        bindViews();
    }

    private void bindViews() {
        if (labelText == null || optionGroup == null) {
            return;
        }
        // E.g. group "Colour" with "Black" chosen shows "Colour: Black"; with nothing chosen it
        // shows just "Colour".
        labelText.setText(optionGroup.optionGroupName + (selectedValue != null ? ": " + selectedValue : ""));
        // Cleared first so each bind replaces the row instead of adding a second set of values.
        valuesLayout.removeAllViews();
        if (optionGroup.optionList == null) {
            return;
        }
        // Values can be picked only when selection is enabled and there is either no controller or
        // one that is not on a configurator page.
        boolean pickable = selectionEnabled && (controller == null || !controller.isPdpConfigurator());
        for (final KryptonProductDetailsOptions option : optionGroup.optionList) {
            TextView valueView = new TextView(labelText.getContext());
            valueView.setText(option.optionValue);
            // A null value is never shown as chosen.
            valueView.setSelected(option.optionValue != null && option.optionValue.equals(selectedValue));
            // Disabled views take no taps, so the click listener below only runs while values are
            // pickable.
            valueView.setEnabled(pickable);
            // In pixels, not dp.
            valueView.setPadding(16, 8, 16, 8);
            valueView.setOnClickListener(v -> {
                // Tapping a null value or the one already chosen does nothing, so the helper is
                // told only of real changes.
                if (option.optionValue == null || option.optionValue.equals(selectedValue)) {
                    return;
                }
                selectedValue = option.optionValue;
                // Rebuilds the row, replacing the tapped view, before the helper is told.
                bindViews();
                if (helper != null) {
                    // Without a helper, the choice only changes this fragment's display.
                    helper.onOptionSelected(optionGroup.optionGroupName, option.optionValue);
                }
            });
            valuesLayout.addView(valueView);
        }
    }
}
