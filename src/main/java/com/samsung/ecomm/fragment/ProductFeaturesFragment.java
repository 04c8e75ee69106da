package com.samsung.ecomm.fragment;

/** The product tab of the product page: the product's features (see FeatureOverviewFragment). */
public class ProductFeaturesFragment extends FeatureOverviewFragment {
}
