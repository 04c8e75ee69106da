/*
 * Shows a product's features as plain TextViews in a scroll view built in code. setFeatures copies
 * the list and binds at once if the view exists; onCreateView binds whatever was set before it.
 * Either order of calls therefore ends with the current list on screen.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures;
import com.samsung.ecomm.util.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/** A tab of the product page listing the product's features: each one's title and description. */
public class FeatureOverviewFragment extends Fragment {

    /**
     * A copy of the list, so later changes to the caller's list do not appear until setFeatures is
     * called again.
     */
    private final List<KryptonProductDetailsFeatures> features = new ArrayList<>();
    private LinearLayout featureList;

    public void setFeatures(List<KryptonProductDetailsFeatures> productFeatures) {
        features.clear();
        // A null list clears the features and shows an empty page.
        if (productFeatures != null) {
            features.addAll(productFeatures);
        }
        bindFeatures();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        featureList = new LinearLayout(inflater.getContext());
        featureList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(featureList);
        bindFeatures();
        return scroll;
    }

    private void bindFeatures() {
        // Before onCreateView there is no container; the features wait in the list until
        // onCreateView binds them.
        if (featureList == null) {
            return;
        }
        // Old rows are removed first so that repeated binds do not duplicate them.
        featureList.removeAllViews();
        for (KryptonProductDetailsFeatures feature : features) {
            TextView title = new TextView(featureList.getContext());
            title.setText(feature.title);
            featureList.addView(title);
            // A description is added only when it is non-empty and is rendered as HTML through
            // NavigationUtils.fromHtml; titles stay plain text.
            if (!TextUtils.isEmpty(feature.desc)) {
                TextView desc = new TextView(featureList.getContext());
                desc.setText(NavigationUtils.fromHtml(feature.desc));
                featureList.addView(desc);
            }
        }
    }
}
