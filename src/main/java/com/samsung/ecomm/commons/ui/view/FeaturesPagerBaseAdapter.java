/*
 * Counts the product-page pager's tabs from two lists: one tab when the features list is
 * non-empty, and one more when the spec-highlights list is non-empty. Subclasses make the pages.
 * Each list setter refreshes the pager, so the tab count follows the data.
 */
package com.samsung.ecomm.commons.ui.view;

import androidx.fragment.app.FragmentManager;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSpecHighLights;

import java.util.List;

/**
 * The product page's tabs: a product tab while the product has features and a specs tab while it
 * has spec highlights; subclasses make the pages.
 */
public abstract class FeaturesPagerBaseAdapter extends RegisteredFragmentsAdapter {

    protected List<KryptonProductDetailsFeatures> productFeatures;
    protected List<KryptonProductDetailsSpecHighLights> specHighlights;
    protected KryptonProductDetails productDetails;

    public FeaturesPagerBaseAdapter(FragmentManager fm, List<KryptonProductDetailsFeatures> productFeatures) {
        super(fm);
        this.productFeatures = productFeatures;
    }

    /**
     * Only stores the details; it does not notify the pager, so pages made later see them.
     */
    public void setProductDetails(KryptonProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public void setFeatures(List<KryptonProductDetailsFeatures> features) {
        productFeatures = features;
        // The pager recounts its tabs here, so an empty or null list removes the tab at once.
        notifyDataSetChanged();
    }

    public void setSpecHighlights(List<KryptonProductDetailsSpecHighLights> specs) {
        specHighlights = specs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Features non-empty and specs null gives 1; both lists non-empty gives 2; both empty
        // gives 0.
        return (productFeatures == null || productFeatures.isEmpty() ? 0 : 1)
                + (specHighlights == null || specHighlights.isEmpty() ? 0 : 1);
    }
}
