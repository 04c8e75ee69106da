/*
 * Opens HelpAndSupportFragment in the fragments_host of EppFragmentTest's Host after AppHost has
 * started the app against the rule's server. open saves a config with a single service_urls entry,
 * Self_Help_Url, before building the activity, so that is the only configured row. Each test
 * inspects the views through AppHost.view, and close shuts the app after every test.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The help and support screen in the app's frame, as the side menu's "support" opens it, on the store's configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HelpAndSupportFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AppHost.close();
    }

    private EppFragmentTest.Host host;

    private HelpAndSupportFragment open() throws Exception {
        AppHost.start(server);
        // The action is a URL whose url query parameter holds the real target; the click is
        // expected to open that inner URL.
        ConfigStore.getInstance().saveConfig(new JSONObject().put("service_urls", new JSONArray().put(new JSONObject()
                .put("id", "Self_Help_Url").put("display_name", "Self help").put("image_url", "")
                .put("action", "https://shop.example/out?url=https://help.example/self"))));
        // Built only after the config is saved.
        host = Robolectric.buildActivity(EppFragmentTest.Host.class).setup().get();
        HelpAndSupportFragment help = new HelpAndSupportFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragments_host, help).commitNow();
        return help;
    }

    @Test
    public void aConfiguredServiceRowOpensItsTargetAndUnconfiguredRowsAreHidden() throws Exception {
        HelpAndSupportFragment help = open();

        assertEquals("Self help", ((TextView) AppHost.view(help, R.id.self_help_text)).getText().toString());
        // A row with no service_urls entry is GONE.
        assertEquals(View.GONE, AppHost.view(help, R.id.whatsapp_messenger_ll).getVisibility());
        AppHost.view(help, R.id.self_help_ll).performClick();
        // The started intent carries the decoded url parameter, not the configured action.
        assertEquals("https://help.example/self", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLongPressOnTheToolbarShowsTroubleshootingAndTheChoiceIsKept() throws Exception {
        HelpAndSupportFragment help = open();
        // The troubleshooting layout is absent until it is asked for.
        assertNull(AppHost.view(help, R.id.troubleshooting_layout));

        host.getToolbar().performLongClick();
        assertNotNull(AppHost.view(help, R.id.troubleshooting_layout));
        // A new instance that replaces the first still shows it, so the choice outlives the
        // fragment.
        HelpAndSupportFragment again = new HelpAndSupportFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragments_host, again).commitNow();
        assertNotNull(AppHost.view(again, R.id.troubleshooting_layout));
    }
}
