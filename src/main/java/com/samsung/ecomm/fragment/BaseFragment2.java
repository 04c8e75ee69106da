/*
 * Base for screens that talk to a BasePanelHost activity. onAttach stores it in two fields when
 * the activity implements that interface, and onDetach clears both, so a detached screen holds no
 * reference to the activity.
 */
package com.samsung.ecomm.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.sec.android.milksdk.core.Mediators.MilkEventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

/**
 * Base of the app's screens: knows the activity that hosts it as a panel host and the analytics
 * helper, and lets the screen keep a back press for itself.
 */
public class BaseFragment2 extends Fragment {

    /**
     * Null before attach, after detach, or when the activity is no panel host, so screens must
     * check it before use.
     */
    protected BasePanelHost hostContainer;
    /** The same host, where a screen opens its overlays. */
    protected BasePanelHost catalogCallback;
    protected BaseAnalyticsHelper analyticsHelper = BaseAnalyticsHelper.getInstance();
    public MilkEventMediator milkEventMediator = MilkEventMediator.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BasePanelHost) {
            hostContainer = (BasePanelHost) context;
            catalogCallback = hostContainer;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostContainer = null;
        catalogCallback = null;
    }

    /** @return false when the screen handles the back press itself. */
    public boolean allowBackNavigation() {
        return true;
    }
}
