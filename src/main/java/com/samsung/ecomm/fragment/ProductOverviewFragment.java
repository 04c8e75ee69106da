package com.samsung.ecomm.fragment;

public class ProductOverviewFragment {

    public interface Listener {}
}
