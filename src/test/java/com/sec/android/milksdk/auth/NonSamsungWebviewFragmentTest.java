/*
 * Checks the sign-in web-view fragment: the URL it builds for each page type, that an attached
 * fragment loads that URL into its WebView, and what it reports when the sign-in page refuses.
 * setUp initialises ApplicationHolder and ConfigStore before newInstance is called. The URL tests
 * use an unattached fragment; the last two attach it to a real FragmentActivity so that a view and
 * a WebViewClient exist.
 */
package com.sec.android.milksdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.sec.android.milksdk.auth.r.LoginResultEvent;
import com.sec.android.milksdk.auth.r.PasswordCheckEvent;
import com.sec.android.milksdk.core.ecomm.AppResourceIds;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NonSamsungWebviewFragmentTest {

    private NonSamsungWebviewFragment fragment;

    @Before
    public void setUp() {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        // Created against the application context and never attached, so only the URL-building
        // methods are used on it.
        fragment = NonSamsungWebviewFragment.newInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginPageIsTheAccountServersOAuthStart() {
        // LOGIN gives the StartOAuth2 action with an accessToken parameter. The VALIDATION test
        // below gets PasswordCheckOAuth2 with tokenValue instead; country, language and returnType
        // stay the same.
        fragment.setWebviewType(NonSamsungWebviewFragment.WEBVIEW_TYPE.LOGIN);

        assertEquals("https://account.example/mobile/account/check.do?serviceID=YOUR_APP_ID&actionID=StartOAuth2"
                        + "&countryCode=US&languageCode=en&accessToken=Y&returnType=javascript",
                fragment.buildUrl(fragment.getAuthServerUrl()));
    }

    @Test
    public void passwordCheckPageCarriesTheToken() {
        fragment.setWebviewType(NonSamsungWebviewFragment.WEBVIEW_TYPE.VALIDATION);
        // The token set here is copied verbatim into the tokenValue query parameter.
        fragment.setTokenValue("tok123");

        assertEquals("https://account.example/mobile/account/check.do?serviceID=YOUR_APP_ID&actionID=PasswordCheckOAuth2"
                        + "&countryCode=US&languageCode=en&tokenValue=tok123&returnType=javascript",
                fragment.buildUrl(fragment.getAuthServerUrl()));
    }

    @Test
    public void shownFragmentOpensTheSignInPageInItsWebView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NonSamsungWebviewFragment shown = NonSamsungWebviewFragment.newInstance(activity);
        shown.setWebviewType(NonSamsungWebviewFragment.WEBVIEW_TYPE.LOGIN);

        // commitNow attaches the fragment synchronously. Idling the main looper afterwards runs
        // any posted work, so the page load has happened before the checks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = activity.findViewById(AppResourceIds.webview_login_page);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The expected URL comes from buildUrl on the same fragment, so the check holds whatever
        // server URL is configured.
        assertEquals(shown.buildUrl(shown.getAuthServerUrl()), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void refusedSignInIsNotReportedAsAPassedCheck() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NonSamsungWebviewFragment shown = NonSamsungWebviewFragment.newInstance(activity);
        shown.setWebviewType(NonSamsungWebviewFragment.WEBVIEW_TYPE.LOGIN);
        shown.setPopOnFinish(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = activity.findViewById(AppResourceIds.webview_login_page);
        try {
            // Feeds the WebViewClient a nativedata URL whose JSON carries an error, as the page
            // sends on refusal. The fragment must then leave a sticky PasswordCheckEvent whose
            // success flag is false.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "nativedata://{\"error\":\"invalid_grant\"}");

            assertFalse(EventBus.getDefault().getStickyEvent(PasswordCheckEvent.class).isSuccess());
        } finally {
            // Sticky events stay on the default bus after the test ends. Removing both types stops
            // them from reaching later tests in the same process.
            EventBus.getDefault().removeStickyEvent(PasswordCheckEvent.class);
            EventBus.getDefault().removeStickyEvent(LoginResultEvent.class);
        }
    }
}
