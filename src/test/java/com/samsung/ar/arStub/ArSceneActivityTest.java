/*
 * Opens ArSceneActivity with product extras and checks the ordered messages the activity sends
 * through UnityPlayer and where the player's view ends up. It also checks how the activity
 * finishes when MarkerBasedARFragment's static callbacks report a purchase request or missing AR
 * support. setUp rebuilds the app state the activity reads: the application holder, a database
 * helper, and ECommApp's static component, which is set by reflection. It also clears the player's
 * recorded messages and the UnityPlayerManager singleton, so each test sees only its own
 * activity's messages and a new player.
 */
package com.samsung.ar.arStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.samsung.ar.arStub.fragments.MarkerBasedARFragment;
import com.samsung.ar.arStub.unity.UnityPlayerManager;
import com.samsung.ecomm.DaggerAppComponent;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.components.SdkComponent;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.ecomm.global.in.R;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The AR screen opens with a product, hands it to the engine (the stand-in player records
 * the messages) and handles the engine's answers (buy now, AR not supported).
 */
@RunWith(RobolectricTestRunner.class)
public class ArSceneActivityTest {

    @Before
    public void appComponent() throws Exception {
        // the database and component ECommApp.onCreate makes (the app's start stops at the content-services gate after them)
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        new DatabaseHelper(app, "ar-test.db", null);
        // appComponent is a private static field, so it is made accessible and set with a null
        // target.
        Field component = ECommApp.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        // The component is built on the test application, so injected dependencies resolve against
        // it.
        component.set(null, DaggerAppComponent.builder().addSdkModule(new SDKComponentModule(app, SdkComponent.class))
                .applicationModule(new ApplicationModule(app, null)).componentModule(new ComponentModule()).build());
        UnityPlayer.clearMessages();
        // Cleared so the activity creates a new manager and player instead of reusing one from an
        // earlier test.
        UnityPlayerManager.INSTANCE = null;
    }

    private ActivityController<ArSceneActivity> open() {
        // The prices are string extras and reach the updateJsonDetails message unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArSceneActivity.class)
                .putExtra(ArSceneActivity.ARG_DISPLAY, "Frame TV 55")
                .putExtra(ArSceneActivity.ARG_SKU, "QN55LS03")
                .putExtra(ArSceneActivity.ARG_MSRP, "1499.99")
                .putExtra(ArSceneActivity.ARG_CURPRICE, "1299.99")
                .putExtra(ArSceneActivity.ARG_BASEURL, "http://127.0.0.1:18090/ar/");
        // setup() runs create, start, postCreate, resume and visible, so every message has been
        // sent before the test reads them.
        return Robolectric.buildActivity(ArSceneActivity.class, intent).setup();
    }

    @Test
    public void opensWithTheProductAndBuysWhatTheEngineAsksFor() {
        ArSceneActivity activity = open().get();

        List<String> sent = UnityPlayer.sentMessages();
        // The order is asserted as well as the content. The details message joins SKU, MSRP and
        // current price with semicolons, followed by false: "QN55LS03;1499.99;1299.99;false".
        assertEquals(Arrays.asList(
                "UnityInterface.setupAndroidUnityInterface(" + MarkerBasedARFragment.class.getCanonicalName() + ")",
                "UnityInterface.setUpUI(TV)",
                "UnityInterface.setBaseURL(http://127.0.0.1:18090/ar/)",
                "UnityInterface.setSKU(QN55LS03)",
                "UnityInterface.updateJsonDetails(QN55LS03;1499.99;1299.99;false)",
                "UnityInterface.setSkuSet(QN55LS03)"), sent);
        ViewGroup container = activity.findViewById(R.id.unity_scene_container);
        // The player's view must be the first child of the scene container.
        assertSame(UnityPlayerManager.INSTANCE.getUnityPlayer(), container.getChildAt(0));
        // The cart must already be set when setup() returns.
        assertNotNull(activity.mCart);

        // The result is checked only after the main looper idles, since the buy-now handling takes
        // effect there.
        MarkerBasedARFragment.initiateBuyNow("QN55LS03");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        // The request code constant comes back as the result code, and the result intent carries
        // the SKU under "sku".
        assertEquals(ArSceneActivity.AR_VIEW_REQUEST_CODE, shadow.getResultCode());
        assertEquals("QN55LS03", shadow.getResultIntent().getStringExtra("sku"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void engineWithoutArSupportEndsTheScreen() {
        ArSceneActivity activity = open().get();

        MarkerBasedARFragment.arCoreNotSupported();
        shadowOf(Looper.getMainLooper()).idle();

        // The result intent uses the same text as both extra name and value.
        assertEquals("AR NOT SUPPORTED", shadowOf(activity).getResultIntent().getStringExtra("AR NOT SUPPORTED"));
        assertTrue(activity.isFinishing());
    }
}
