package com.samsung.sdkcontentservices.ui.framework;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The base class for all other fragments. BaseFragment allows fast retrieval and manipulation of views in slide.
 */
public class BaseFragment extends Fragment {

    /**
     * Generic wrapper so callers get the view type inferred without a cast.
     */
    protected <T extends View> T findViewById(View rootView, int viewId) {
        return rootView.findViewById(viewId);
    }
}
