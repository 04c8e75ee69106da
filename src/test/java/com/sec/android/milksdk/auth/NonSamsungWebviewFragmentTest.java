package com.sec.android.milksdk.auth;

import static org.junit.Assert.assertEquals;

import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NonSamsungWebviewFragmentTest {

    private NonSamsungWebviewFragment fragment;

    @Before
    public void setUp() {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        fragment = NonSamsungWebviewFragment.newInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginPageIsTheAccountServersOAuthStart() {
        fragment.setWebviewType(NonSamsungWebviewFragment.WEBVIEW_TYPE.LOGIN);

        assertEquals("https://account.example/mobile/account/check.do?serviceID=YOUR_APP_ID&actionID=StartOAuth2"
                        + "&countryCode=US&languageCode=en&accessToken=Y&returnType=javascript",
                fragment.buildUrl(fragment.getAuthServerUrl()));
    }

    @Test
    public void passwordCheckPageCarriesTheToken() {
        fragment.setWebviewType(NonSamsungWebviewFragment.WEBVIEW_TYPE.VALIDATION);
        fragment.setTokenValue("tok123");

        assertEquals("https://account.example/mobile/account/check.do?serviceID=YOUR_APP_ID&actionID=PasswordCheckOAuth2"
                        + "&countryCode=US&languageCode=en&tokenValue=tok123&returnType=javascript",
                fragment.buildUrl(fragment.getAuthServerUrl()));
    }
}
