/*
 * Turns a product's family options into a flat list of name/value items, marking an item selected
 * when the product's own id is among that option's products.
 */
package com.samsung.ecomm.commons.ui.product.swatch;

import com.sec.android.milksdk.core.db.model.greenDaoModel.FamilyDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Options;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OptionsProduct;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.ArrayList;

/** One option value of a product family (a colour, a size); selected when it is the product's own. */
public class SwatchItem {

    private final String optionName;
    private final String optionValue;
    private final boolean selected;

    public SwatchItem(String optionName, String optionValue, boolean selected) {
        this.optionName = optionName;
        this.optionValue = optionValue;
        this.selected = selected;
    }

    /** The option values of the product's family, or null when it has no family. */
    public static ArrayList<SwatchItem> fromProduct(Product product) {
        FamilyDetail family = product == null ? null : product.getFamilyDetail();
        if (family == null || family.getOptionsList() == null) {
            // Null, not an empty list; an empty list instead means a family whose options were all
            // skipped.
            return null;
        }
        ArrayList<SwatchItem> items = new ArrayList<>();
        for (Options option : family.getOptionsList()) {
            // Options missing a name or a value are left out rather than shown blank.
            if (option.getOptionsOption() == null || option.getOptionsItem() == null) {
                continue;
            }
            boolean own = false;
            if (option.getOptionsProductList() != null) {
                for (OptionsProduct optionProduct : option.getOptionsProductList()) {
                    // E.g. product "P1" and an option Colour/Black whose products are P1 and P2
                    // give ("Colour", "Black", true); a product with a null id is never selected.
                    if (product.getProductId() != null && product.getProductId().equals(optionProduct.getOptionsProductValue())) {
                        own = true;
                        // One match is enough; the rest of the option's products are not checked.
                        break;
                    }
                }
            }
            items.add(new SwatchItem(option.getOptionsOption(), option.getOptionsItem(), own));
        }
        return items;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public boolean isSelected() {
        return selected;
    }
}
