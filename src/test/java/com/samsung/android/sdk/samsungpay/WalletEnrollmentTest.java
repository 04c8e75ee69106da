/*
 * Drives the wallet check in SSamsungPay.initialize and an EnrollmentManager session against a
 * wallet package installed into Robolectric's package manager. AppToAppService is bound in-process
 * for the wallet's service intent. Both listeners append strings to one event list, so the order
 * and content of callbacks are asserted together. Every test starts with the manufacturer set in
 * samsungDevice, and installWallet must run before initialize or start. Without it, initialize
 * throws SsdkUnsupportedException, whose type is 1 with no wallet installed and 0 once the
 * manufacturer is changed.
 */
package com.samsung.android.sdk.samsungpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.samsungpay.enrollment.EnrollmentManager;
import com.samsung.android.spay.sdk.service.AppToAppService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

/** The wallet check, and a card enrollment through the wallet app's enrollment service. */
@RunWith(RobolectricTestRunner.class)
public class WalletEnrollmentTest {
    private static final String WALLET = "com.samsung.android.spay";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by both listeners so that status and card callbacks are recorded in one sequence.
     */
    private final List<String> events = new ArrayList<>();
    private final EnrollmentManager.StatusListener status = new EnrollmentManager.StatusListener() {
        // The detail JSON follows the "ready " prefix so the test can parse it back.
        @Override public void onReady(JSONObject detailInfo) { events.add("ready " + detailInfo); }
        @Override public void onFailed(int errorCode, String errorMsg) { events.add("failed " + errorCode + " " + errorMsg); }
    };
    private final EnrollmentManager.CardRegistrationListener cards = new EnrollmentManager.CardRegistrationListener() {
        @Override public void onRegistered() { events.add("registered"); }
        @Override public void onFailed(int errorCode) { events.add("card failed"); }
    };

    @Before
    public void samsungDevice() {
        ShadowBuild.setManufacturer("samsung");
    }

    private void installWallet() {
        PackageInfo info = new PackageInfo();
        info.packageName = WALLET;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A bindService call with this action and package receives the binder of the locally
        // created AppToAppService, so the session talks to it in-process.
        Intent intent = new Intent("com.samsung.android.spay.sdk.service.AppToAppService").setPackage(WALLET);
        AppToAppService service = Robolectric.setupService(AppToAppService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(WALLET, AppToAppService.class.getName()), service.onBind(intent));
    }

    @Test
    public void walletPresentEnrollsACard() throws Exception {
        installWallet();
        new SSamsungPay().initialize(app);
        assertTrue(SSamsungPay.isInitialized());

        EnrollmentManager manager = new EnrollmentManager(app, "partner-7", cards, status);
        manager.start();
        // Runs the binding and callback work start() queued on the main looper, so the ready
        // status arrives before the card is registered.
        shadowOf(Looper.getMainLooper()).idle();
        manager.registerCard("shop");
        shadowOf(Looper.getMainLooper()).idle();
        manager.finish();

        // Exactly two events are expected: the ready status, then the registration. Any failure
        // callback would change the count or the entries.
        assertEquals(2, events.size());
        // Strips the "ready " prefix to recover the JSON the service reported; it echoes the
        // partner id given to the manager.
        JSONObject detail = new JSONObject(events.get(0).substring("ready ".length()));
        assertEquals("partner-7", detail.getString("pid"));
        assertEquals("1.0.03", detail.getString("sdkVersion"));
        assertEquals("registered", events.get(1));
    }

    @Test
    public void sessionWithoutPartnerIdFails() {
        installWallet();
        // A null partner id fails the session through the status listener once the looper runs,
        // and no card call is made.
        new EnrollmentManager(app, null, cards, status).start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals("failed " + SSamsungPay.ERROR_INITIATION_FAIL + " No partner id", events.get(0));
    }

    @Test
    public void walletAbsentOrOtherDeviceIsReported() {
        assertUnsupported(1);
        // Only the manufacturer changes, and no wallet is installed, so the exception type moves
        // from 1 to 0.
        ShadowBuild.setManufacturer("other");
        assertUnsupported(0);
    }

    private void assertUnsupported(int type) {
        try {
            new SSamsungPay().initialize(app);
            fail("initialized without the wallet");
        } catch (SsdkUnsupportedException e) {
            assertEquals(type, e.getType());
        }
    }
}
