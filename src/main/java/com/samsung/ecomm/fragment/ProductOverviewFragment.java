/*
 * Adds only an empty Listener interface; all behaviour is inherited from FeatureOverviewFragment.
 */
package com.samsung.ecomm.fragment;

/** The product tab of the product page: the product's features (see FeatureOverviewFragment). */
public class ProductOverviewFragment extends FeatureOverviewFragment {

    public interface Listener {}
}
