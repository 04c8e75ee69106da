/*
 * Builds a padded TextView in code and fills it from the ARG_TITLE argument; with no arguments the
 * text is set to null and the view stays empty.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The product's full title, laid over the page (the page's title button). */
public class ProductTitleFragment extends Fragment {

    public static final String ARG_TITLE = ProductTitleFragment.class.getName() + ".TITLE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        // The padding is in raw pixels, not density-independent units, so it looks smaller on
        // denser screens.
        title.setPadding(32, 32, 32, 32);
        title.setText(getArguments() != null ? getArguments().getString(ARG_TITLE) : null);
        return title;
    }
}
