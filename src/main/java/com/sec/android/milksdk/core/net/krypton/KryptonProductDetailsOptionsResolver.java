package com.sec.android.milksdk.core.net.krypton;

import android.util.Log;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFamilyDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to resolve product detail options
 */
public class KryptonProductDetailsOptionsResolver {

    public static final String TAG = KryptonProductDetailsOptionsResolver.class.getName(); 

    /**
     * Map with option name as key and the list of option objects having that option name as value
     */
    private Map<String, List<KryptonProductDetailsOptions>> optionsByOption = new LinkedHashMap<>();

    public KryptonProductDetailsOptionsResolver(KryptonProductDetailsFamilyDetail familyDetail) {
        indexOptions(familyDetail);
    }

    /**
     * Finds the option whose product list contains the id, unlike getOptionValueForTargetProduct,
     * which matches the targetProductId field. The first match in list order wins.
     */
    private String findOptionValueForProduct(String option, String targetProductId) {
        if (!hasOptionGroup(option)) {
            return null;
        }
        if (targetProductId == null) {
            return null;
        }
        List<KryptonProductDetailsOptions> options = optionsByOption.get(option);
        for (KryptonProductDetailsOptions currentOption: options) {
             if (currentOption.product != null && currentOption.product.contains(targetProductId)) {
                 return currentOption.optionValue;
            }

        }
        return null;
    }

    /**
     * Returns the product list of the first option with this value. That list is the option's own
     * list, not a copy, so callers must not mutate it. An unknown group or value gives an empty
     * list.
     */
    private List<String> getProductsForOptionValue(String option, String optionValue) {
        List<KryptonProductDetailsOptions> kryptonProductDetailsOptions = optionsByOption.get(option);
        if (kryptonProductDetailsOptions == null) {
            return new ArrayList<>();
        }
        for (KryptonProductDetailsOptions currentOption:kryptonProductDetailsOptions) {
            // A null optionValue on an option throws a NullPointerException here.
            if (currentOption.optionValue.equals(optionValue) && currentOption.product != null) {
                return currentOption.product;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Groups options by name. A null family or option list leaves the index empty, and every
     * lookup then returns null or empty.
     */
    private void indexOptions(KryptonProductDetailsFamilyDetail familyDetail) {
        if (familyDetail == null) {
            return;
        }
        List<KryptonProductDetailsOptions> options = familyDetail.options;
        if (options == null) {
            return;
        }
        for (KryptonProductDetailsOptions option: options) {
            String optionName = option.option;
            List<KryptonProductDetailsOptions> optionGroup = optionsByOption.get(optionName);
            if (optionGroup == null) {
                optionGroup = new ArrayList<>();
            }
            optionGroup.add(option);

            // Putting the list back is needed only for new groups, but it is harmless for existing
            // ones.
            optionsByOption.put(optionName, optionGroup);

        }
    }

    public String getOptionValueForTargetProduct(String option, String targetProductId) {
        if (!hasOptionGroup(option)) {
            return null;
        }
        if (targetProductId == null) {
            return null;
        }
        List<KryptonProductDetailsOptions> options = optionsByOption.get(option);
        for (KryptonProductDetailsOptions currentOption: options) {
            if (targetProductId.equals(currentOption.targetProductId)) {
                return currentOption.optionValue;
            }
        }
        return null;
    }

    /**
     * Groups with no matching value are left out, so an unknown id yields an empty map.
     */
    public Map<String, String> getOptionValuesForProduct(String targetProductId) {
        Map<String, String> productOptions = new HashMap<>();
        for (String option: optionsByOption.keySet()) {
            String optionValue = findOptionValueForProduct(option, targetProductId);
            if (optionValue != null) {
                productOptions.put(option, optionValue);
            }
        }
        return productOptions;
    }

    /**
     * Resolve the target product id from the selected options
     * @param selectedOptions Selected options
     * @return Target product id for the selected options
     */
    public String resolveTargetProductId(Map<String, String> selectedOptions) {

        // Stays null until some selected option matches a known group. Selections for unknown
        // groups are ignored.
        List<String> possibleProducts = null;

        for (String option: optionsByOption.keySet()) {
            if (!selectedOptions.containsKey(option)) {
                continue;
            }
            List<String> productsForOptionValue = getProductsForOptionValue(option, selectedOptions.get(option));
            if (possibleProducts == null) {
                // we want possibleProducts to have a product list we can mutate
                possibleProducts = new ArrayList<>(productsForOptionValue);
            } else {
                // Intersects the candidate products across groups. For example, color maps to
                // [A,B] and size maps to [B,C], which leaves [B].
                possibleProducts.retainAll(productsForOptionValue);
            }
        }

        // Null when nothing was selected or the intersection is empty. Otherwise the first
        // candidate is returned, so its order comes from the first matched group's list.
        if (possibleProducts != null && possibleProducts.size() > 0) {
            if (possibleProducts.size() != 1) {
                Log.w(TAG, "Multiple target product ids found. Selecting first among " + possibleProducts.toString());
            }
            return possibleProducts.get(0);
        }

        return null;
    }

    /**
     * Get specific option group object by name
     * @param optionGroupName Option group name
     * @return Option group object
     */
    public OptionGroup getOptionGroup(String optionGroupName) {
        List<KryptonProductDetailsOptions> optionGroup = optionsByOption.get(optionGroupName);
        // The group wraps the indexed list itself, so changes through optionList alter the
        // resolver's state.
        return optionGroup != null ? new OptionGroup(optionGroupName, optionGroup) : null;
    }

    /**
     * Get number of option groups
     * @return Number of option groups
     */
    public int getOptionGroupCount() {
        return optionsByOption.size();
    }

    /**
     * Get list of option group names
     * @return List of option group names
     */
    public List<String> getOptionGroupNames() {
        return new ArrayList<>(optionsByOption.keySet());
    }

    /**
     * Check if option group with name is available
     * @param optionGroupName Name to check if option group with that name is available
     * @return true if available, false otherwise
     */
    public boolean hasOptionGroup(String optionGroupName) {
        return optionsByOption.containsKey(optionGroupName);
    }

    public static class OptionGroup implements Serializable {

        public String optionGroupName;
        public List<KryptonProductDetailsOptions> optionList;

        public OptionGroup(String groupName, List<KryptonProductDetailsOptions> optionList) {
            this.optionGroupName = groupName;
            this.optionList = optionList;
        }

    }

}
