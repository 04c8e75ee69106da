package com.samsung.ecomm.fragment;

/** The home screen's For You page (shown when the For You feature is on). The tree holds no content of its own for it. */
public class ForYouFragment extends BaseFragment2 {
}
