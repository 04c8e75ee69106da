package com.sec.android.milksdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.net.startclient.event.ForceUpgradeEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EcomAuthComponentTest {

    public static class Listener {
        final BlockingQueue<ForceUpgradeEvent> upgrades = new LinkedBlockingQueue<>();

        @Subscribe
        public void onUpgrade(ForceUpgradeEvent event) {
            upgrades.add(event);
        }
    }

    private final Listener listener = new Listener();
    private Application app;
    private EcomAuthComponent component;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        EventBus.getDefault().register(listener);
        component = EcomAuthComponent.getInstance(app);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        AuthManager.getInstance().removeListener(component);
        component.unInitialize();
    }

    private static AuthManager.ApiVersions versions() {
        AuthManager.ApiVersions versions = new AuthManager.ApiVersions();
        versions.ecomVersion = "v3";
        return versions;
    }

    @Test
    public void serverMinimumAboveTheAppVersionForcesAnUpgrade() throws Exception {
        AuthManager.getInstance().notifyApiVersions(versions(), 1000, 1L);

        assertNotNull(listener.upgrades.poll(5, TimeUnit.SECONDS));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals("force_upgrade", broadcasts.get(0).getAction());
        assertTrue(broadcasts.get(0).getBooleanExtra("V3_UPGRADE", false));
    }

    @Test
    public void appAtTheServerMinimumIsNotAskedToUpgrade() throws Exception {
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;

        AuthManager.getInstance().notifyApiVersions(versions(), versionCode, 1L);

        assertNull(listener.upgrades.poll(1, TimeUnit.SECONDS));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
