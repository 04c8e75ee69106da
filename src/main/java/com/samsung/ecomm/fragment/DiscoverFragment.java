package com.samsung.ecomm.fragment;

/** The home screen's Discover page. The tree holds no content of its own for it. */
public class DiscoverFragment extends BaseFragment2 {
}
