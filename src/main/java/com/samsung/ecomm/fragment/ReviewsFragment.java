package com.samsung.ecomm.fragment;

public class ReviewsFragment {

    public interface Listener {}
}
