package com.samsung.ecomm.fragment;

/** The product's specifications page, opened by the main activity under its title. */
public class ProductSpecFragment extends BaseFragment2 {

    public String title = ProductSpecFragment.class.getSimpleName();
}
