package com.samsung.ecomm.fragment;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/** The host activity as the screens it shows call it: overlays and its toolbar. */
public interface FragmentHost {

    void overlay(Fragment fragment, String tag);

    Toolbar getToolbar();

    void setToolbarTitle(CharSequence title);
}
