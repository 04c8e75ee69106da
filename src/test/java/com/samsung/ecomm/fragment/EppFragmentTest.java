/*
 * Opens the EPP sign-in overlay for an invitation token made on the StubServerRule server, then
 * checks the server's employee list to see whether the signed-in account was registered. Before
 * showing the overlay, open registers a company domain and creates an invitation for an address in
 * it. It also sets an auth token from the server's /v4/auth answer and an active account with the
 * given e-mail. close resets the auth token and the active account that open set.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The EPP sign-in overlay, opened from an employer's invitation as showEppFragment opens it, against the stand-in
 * server: the invitation's company is looked up and the signed-in employee registered, or refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EppFragmentTest {
    /** The app's frame, whose overlays go over its screens (DecoratorsActivity's overlay). */
    public static class Host extends EppWebViewFragmentTest.Host {
        @Override
        public void overlay(Fragment fragment, String tag) {
            // commitNow adds the overlay at once into the screens' container, so a lookup by tag
            // straight after the call finds it.
            getSupportFragmentManager().beginTransaction().add(R.id.fragments_host, fragment, tag).commitNow();
        }
    }

    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AppHost.close();
        AuthMediator.getInstance().setAuthToken(null);
        ActiveAccountHolder.setActiveAccount(null);
    }

    /** The employee signed in with the account e-mail, then the overlay opened for an invitation to ann@acme.example. */
    private Host open(String accountEmail) throws Exception {
        AppHost.start(server);
        ConfigStore.getInstance().saveConfig(server.config());
        server.call("POST", "/stub/epp-companies", "{\"domain\":\"acme.example\"}", null);
        String token = new JSONObject(server.call("POST", "/stub/epp-invites", "{\"email\":\"ann@acme.example\"}", null)).getString("token");
        AuthMediator.getInstance().setAuthToken(new JSONObject(server.call("POST", "/v4/auth",
                "{\"access_token\":\"at\",\"user_id\":\"ann\"}", null)).getString("jwt"));
        // The account e-mail is the only argument the two tests vary; every other field is the
        // same in both.
        ActiveAccountHolder.setActiveAccount(new Accounts(1L, "SamsungAccount", "0", "Public", true, accountEmail, null, null,
                null, null, null, false, null, null, null, System.currentTimeMillis(), true, false, false, null));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EppFragment.showEppFragment(host, token);
        return host;
    }

    @Test
    public void theInvitedEmployeeIsRegisteredAndTheOverlayCloses() throws Exception {
        // This e-mail differs from the invited address only in letter case, yet the test expects
        // it to be registered and listed by the server in lower case.
        Host host = open("Ann@Acme.example");
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(EppFragment.FRAGMENT_TAG).isAdded());

        // Success is awaited as the overlay's tag disappearing from the fragment manager, after
        // which the server must list exactly the invited address.
        AppHost.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(EppFragment.FRAGMENT_TAG) == null);
        assertEquals("[\"ann@acme.example\"]",
                new JSONObject(server.call("GET", "/stub/epp-employees", null, null)).getJSONArray("employees").toString());
    }

    @Test
    public void anAccountOfAnotherCompanyIsNotRecognizedAndNotRegistered() throws Exception {
        Host host = open("ann@other.example");

        AppHost.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("EppAccountNotRecognizedDialog.FRAGMENT_TAG") != null);
        // On refusal the not-recognized dialog is shown while the overlay itself stays added, and
        // the server lists no employees.
        assertFalse(host.getSupportFragmentManager().findFragmentByTag(EppFragment.FRAGMENT_TAG) == null);
        assertEquals(0, new JSONObject(server.call("GET", "/stub/epp-employees", null, null)).getJSONArray("employees").length());
    }
}
