/*
 * Connects a product family's option groups to the fragments that show them. A resolver built from
 * the family details answers which groups exist, which value a product has in each group, and
 * which member matches a set of choices. The selected map collects the chosen value per group,
 * from getSelectedValue() and from picks. onOptionSelected() resolves the whole map to a product
 * id and passes it to the listener. clear() and release() detach the fragments and forget the
 * choices.
 */
package com.samsung.ecomm.commons.ui.widget;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFamilyDetail;
import com.samsung.ecomm.commons.ui.option.OptionGroupFragment;
import com.sec.android.milksdk.core.net.krypton.KryptonProductDetailsOptionsResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The option groups of a product family (colour, storage, carrier, ...): the groups and the values
 * the shown product has, and the option-group fragments showing them. A value picked in a
 * fragment resolves, with the other groups' values, to the family member the listener loads.
 */
public class ProductFamilyOptionsHelper {

    public interface Listener {
        void onFamilySelected(String family, String traceSrcName);
    }

    private Listener listener;
    private final KryptonProductDetailsOptionsResolver resolver;
    private final List<OptionGroupFragment> fragments = new ArrayList<>();
    /**
     * Group name to chosen value; every entry counts when a new pick is resolved, so choices from
     * other groups carry over.
     */
    private final Map<String, String> selected = new HashMap<>();

    public ProductFamilyOptionsHelper(Listener listener, KryptonProductDetailsFamilyDetail familyDetail) {
        this.listener = listener;
        this.resolver = new KryptonProductDetailsOptionsResolver(familyDetail);
    }

    public int getGroupCount() {
        return resolver.getOptionGroupCount();
    }

    public List<String> getGroupNames() {
        return resolver.getOptionGroupNames();
    }

    public KryptonProductDetailsOptionsResolver.OptionGroup getOptionGroup(String groupName) {
        return resolver.getOptionGroup(groupName);
    }

    /** The value of the group the product has; it counts as the group's choice. */
    public String getSelectedValue(String groupName, String productId) {
        // Recording the product's value here makes it the group's choice for later resolution,
        // even when the user never touched this group.
        String value = resolver.getOptionValueForTargetProduct(groupName, productId);
        if (value != null) {
            selected.put(groupName, value);
        }
        return value;
    }

    /** The value chosen in the group, else the one the product has. */
    public String getSelectedOption(String groupName, String productId) {
        String value = selected.get(groupName);
        // A choice made earlier wins over the product's own value; with no choice, the resolver
        // answers for the product.
        return value != null ? value : resolver.getOptionValueForTargetProduct(groupName, productId);
    }

    public void addOptionFragment(OptionGroupFragment fragment) {
        // A fragment is listed once, but setHelper is called on every add, so a re-added fragment
        // is attached again.
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
        fragment.setHelper(this);
    }

    /** A value was picked in a group: the family member with it and the other groups' values is loaded. */
    public void onOptionSelected(String groupName, String value) {
        // For example, with colour=Black recorded, picking storage=256 resolves {colour: Black,
        // storage: 256}.
        selected.put(groupName, value);
        String target = resolver.resolveTargetProductId(selected);
        // When no family member matches, nothing loads, but the new value stays in selected.
        if (target != null && listener != null) {
            listener.onFamilySelected(target, "PRODUCT_DETAIL");
        }
    }

    public void setOptionsEnabled(boolean enabled) {
        for (OptionGroupFragment fragment : fragments) {
            fragment.setSelectionEnabled(enabled);
        }
    }

    /** Forgets the fragments and choices (a new product's groups follow). */
    public void clear() {
        for (OptionGroupFragment fragment : fragments) {
            // Fragments are detached before the list is emptied, so none keeps calling a helper
            // that no longer tracks them.
            fragment.setHelper(null);
        }
        fragments.clear();
        selected.clear();
    }

    public void release() {
        clear();
        // After release, picks still update selected but no longer load anything, because the
        // listener is null.
        listener = null;
    }
}
