/*
 * Saves a session with AccountManager, makes an account of the SA user type active, launches
 * MainActivity, and waits until the app has taken that account and marked its phone-number linking
 * popup as shown. It then grants READ_PHONE_STATE, adds MyAccountFragment to the launched activity
 * and taps its products row. The newest fragment under the nav host is taken as MyDevicesFragment.
 * close clears the active account and the saved credentials before closing the app.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.util.AccountManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The registered-products screen of a signed-in account, opened from the account screen in MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyDevicesFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
        AccountManager.clearCredentials();
        AppHost.close();
    }

    @Test
    public void aSignedInAccountWithNoProductsIsAskedToRegisterOne() throws Exception {
        AppHost.start(server);
        AccountManager.saveAccount("ann@example.com", "sa-token", "sa-refresh", "guid-ann", "US", null, null, true, true);
        // Id 1, the SA user type and logged in; it is made active before launch so the app starts
        // signed in.
        Accounts account = new Accounts(1L);
        account.setType(com.samsung.shop.utilities.AccountType.ACCOUNT_TYPE_SA_USER.getAccuontType());
        account.setIsAccountLoggedIn(true);
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(account);

        // at its start the app makes the kept session its account and asks once (its login screen) to link a phone
        // number, at a moment of its own; the account screen is opened after that
        AppHost.launch();
        // Polls the activity's live data until the active account exists and has its linking-popup
        // flag set.
        AppHost.waitFor(() -> {
            Accounts active = (Accounts) AppHost.launched().accountsViewModel.getActiveAccountLiveData().getValue();
            return active != null && active.getIsMobileNumberLinkingPopupDisplayed();
        });
        // the account screen's products row opens it in MainActivity (the phone-state permission granted)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Added by class name through the activity's own add.
        AppHost.launched().add(new MyAccountFragment(), MyAccountFragment.class.getSimpleName());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.util.List<androidx.fragment.app.Fragment> shown = AppHost.nav(AppHost.launched()).getChildFragmentManager().getFragments();
        // The last fragment under the nav host is the account screen just added.
        AppHost.view((MyAccountFragment) shown.get(shown.size() - 1), R.id.products_container).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        shown = AppHost.nav(AppHost.launched()).getChildFragmentManager().getFragments();
        // After the tap, the newest fragment under the nav host is the products screen.
        MyDevicesFragment devices = (MyDevicesFragment) shown.get(shown.size() - 1);
        // signed in to the content services, the terms accepted, the account's products asked for: none
        AppHost.waitFor(() -> AppHost.view(devices, R.id.empty_container).getVisibility() == View.VISIBLE);
        // Empty state: the details message and the register row are shown, and the sign-in prompt
        // is hidden because the account is signed in.
        assertEquals(View.VISIBLE, AppHost.view(devices, R.id.empty_device_details).getVisibility());
        assertEquals(View.GONE, AppHost.view(devices, R.id.empty_device_signin).getVisibility());
        assertEquals(View.VISIBLE, AppHost.view(devices, R.id.register_container).getVisibility());
    }
}
