/*
 * Base for screens that reach their activity through interfaces. onAttach stores the activity
 * under several alias fields when it implements HostContainer or BasePanelHost. onViewCreated then
 * calls loadContent, and onResume puts the screen's title on the activity. setLoading shows or
 * hides the progress view, and the add-to-cart callbacks end the loading state. Hooks such as
 * loadContent, reloadData and showError do nothing here until a screen overrides them.
 */
package com.samsung.ecomm.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.HostContainer;
import com.samsung.ecomm.commons.ui.view.PanelActionHandler;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.analytics.tracking.ScreenAnalyticsTracker;

/**
 * Base of the app's older screens: keeps the host that shows them (the activity, when it is a
 * {@link HostContainer}; the screens name it host, hostContainer, panelHost or catalogCallback),
 * shows the screen's title on its activity when it resumes, a
 * loading indicator (the view with id loading_progress in the screen's layout, if it has one), and
 * the content a screen loads once its view is made.
 * <p>The screens name their title under several names (getTitle, getScreenTitle, getDisplayTitle,
 * getPageTitle); each falls back to the next, so whichever a screen overrides is the title.</p>
 */
public class BaseFragment extends Fragment {

    /**
     * The four HostContainer fields always hold the same object; they stay null when the activity
     * is not a HostContainer.
     */
    protected HostContainer host;
    protected HostContainer hostContainer;
    protected HostContainer panelHost;
    protected HostContainer catalogCallback;
    protected BaseAnalyticsHelper analyticsHelper = BaseAnalyticsHelper.getInstance();
    protected ScreenAnalyticsTracker analyticsTracker = new ScreenAnalyticsTracker();
    /**
     * The same helper object as analyticsHelper, under another name.
     */
    protected BaseAnalyticsHelper analytics = analyticsHelper;
    /** The panel host that opens the screens this one starts (the activity, when it is a panel host). */
    protected BasePanelHost fragmentNavigator;
    /** Opens the catalogue rows and links the screen's lists hand on (set when the host is a panel host). */
    protected PanelActionHandler fragmentHost;
    /**
     * The same PanelActionHandler object as fragmentHost.
     */
    protected PanelActionHandler actionHandler;
    /** The activity as the panel host it is (toolbar, overlays); null when it is none. */
    protected BasePanelHost baseActivity;
    /**
     * Tracks the last value given to setLoading, even when no progress view exists.
     */
    private boolean loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HostContainer) {
            host = (HostContainer) context;
            hostContainer = host;
            panelHost = host;
            catalogCallback = host;
        }
        if (context instanceof BasePanelHost) {
            baseActivity = (BasePanelHost) context;
            // A new handler is made on every attach, so after a re-attach it wraps the current
            // activity.
            fragmentHost = new PanelActionHandler((BasePanelHost) context);
            fragmentNavigator = (BasePanelHost) context;
            actionHandler = fragmentHost;
        }
    }

    protected String getTitle() {
        return getScreenTitle();
    }

    protected String getScreenTitle() {
        return getDisplayTitle();
    }

    protected String getDisplayTitle() {
        return getPageTitle();
    }

    /**
     * Null by default, which makes onResume leave the activity title as it is.
     */
    protected String getPageTitle() {
        return null;
    }

    /** The name the screen is tracked under in analytics. */
    String getScreenName() {
        return getClass().getSimpleName();
    }

    public String getTrackingName() {
        return getScreenName();
    }

    /** Loads the screen's content; called once its view is made. */
    protected void loadContent() {
    }

    /** Records the category the screen shows, as it loads its content. */
    protected void loadCategoryContent(String title, String productId) {
        BaseAnalyticsHelper.getInstance().logCategoryChanged(title, productId);
    }

    /** Loads the screen's data again (after a sign-in or out). */
    public void reloadData() {
    }

    /** Shows the message of a call that failed; hideError takes it away. */
    public void showError(String errorText) {
    }

    public void hideError() {
    }

    protected boolean isLoading() {
        return loading;
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
        // Before the view exists, or when the layout lacks loading_progress, only the flag
        // changes.
        View progress = getView() == null ? null : getView().findViewById(R.id.loading_progress);
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** A cart call ended: the screen stops loading. */
    public void onAddToCartSuccess(Long taskId, String cartId) {
        setLoading(false);
    }

    public void onAddToCartError(Long taskId, String skuItemId, String errorMessage, String errorDescription, int errorCode) {
        setLoading(false);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super each time the view is created, so a screen returning from the back
        // stack with a new view loads its content again.
        loadContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getTitle();
        // Skipped while detached, when getActivity is null, and for screens with no title.
        if (title != null && getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
