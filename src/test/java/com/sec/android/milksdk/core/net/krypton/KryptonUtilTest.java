/*
 * Tests KryptonUtil.buildTargetingInfo. It assembles targeting data from four sources: the account
 * posted on the event bus, the segment list in Prefs, the referral-enrollment list in Prefs, and
 * the site and carrier in ConfigStore. setUp initializes those stores, saves a config with site_id
 * and carrier, and removes any sticky AccountStore, so a test sees a guest unless it posts an
 * account.
 */
package com.sec.android.milksdk.core.net.krypton;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.samsung.ecomm.api.krypton.model.base.KryptonTargetingInfo;
import com.sec.android.milksdk.auth.store.AccountStore;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KryptonUtilTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        Prefs.init(app);
        ConfigStore.init(app);
        // The config is saved afresh each test, so siteId is always "site-1".
        ConfigStore.getInstance().saveConfig(new JSONObject().put("site_id", "site-1").put("carrier", "Carrier One"));
        // Sticky events stay on the default bus across tests, so this removal keeps one test's
        // account from leaking into the next.
        EventBus.getDefault().removeStickyEvent(AccountStore.class);
    }

    @Test
    public void targetingInfoDescribesTheSignedInUserDeviceAndPrograms() {
        AccountStore.State state = new AccountStore.State();
        state.email = "a@b.example";
        // This posted account makes the user "registered" and supplies the email.
        new EventBus2().post(new AccountStore(state));
        // Segments are stored as a JSON array. The referral-enrollment value is a bracketed list
        // without quotes, and it is still expected to come back as p1 and p2.
        Prefs.putString("segments", "[\"vip\",\"early\"]");
        Prefs.putString("com.samsung.ecomm.content.Pref.KEY_REFERRAL_ENROLLMENT", "[p1,p2]");

        KryptonTargetingInfo info = KryptonUtil.buildTargetingInfo(app);

        assertEquals("registered", info.user);
        assertEquals("a@b.example", info.email);
        assertEquals(Arrays.asList("vip", "early"), info.segments);
        assertEquals(Arrays.asList("p1", "p2"), info.user_programs);
        // A category of "Phone" is expected for the Robolectric application.
        assertEquals("Phone", info.deviceCategory);
        assertEquals("site-1", info.siteId);
    }

    @Test
    public void guestWithUnreadableSegmentsGetsTheDefaultSegment() {
        // The value cannot be parsed as JSON, so segments are expected to fall back to the single
        // entry "Default".
        Prefs.putString("segments", "not json");

        // A null context and no account give "guest". The carrier is expected to be null even
        // though the saved config names one.
        KryptonTargetingInfo info = KryptonUtil.buildTargetingInfo(null);

        assertEquals("guest", info.user);
        assertEquals(Collections.singletonList("Default"), info.segments);
        assertEquals(null, info.carrier);
    }
}
