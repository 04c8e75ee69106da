/*
 * Checks how AndroidUtils reads device identifiers and permissions on a Robolectric application.
 * setUp gives the shadow TelephonyManager an IMEI in slot 0. Each test then grants a chosen set of
 * permissions and, for one case, a configured "deviceid", and asserts which identifier or which
 * missing-permission list comes back.
 */
package com.sec.android.milksdk.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    /**
     * Granted together with READ_PHONE_STATE when a test expects hardware ids to be readable, and
     * left out to show that READ_PHONE_STATE alone yields none.
     */
    private static final String PRIVILEGED = "android.permission.READ_PRIVILEGED_PHONE_STATE";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        ConfigStore.init(app);
        // Slot 0's IMEI is the value getDeviceId is expected to return when no device id is
        // configured.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, "356938035643809");
    }

    @Test
    public void deviceIdIsTheImeiWhenNoneIsConfigured() {
        shadowOf(app).grantPermissions(PRIVILEGED, Manifest.permission.READ_PHONE_STATE);

        assertEquals("356938035643809", AndroidUtils.getDeviceId(app));
    }

    @Test
    public void configuredDeviceIdComesBeforeTheImei() throws Exception {
        shadowOf(app).grantPermissions(PRIVILEGED, Manifest.permission.READ_PHONE_STATE);
        // A "deviceid" key in ConfigStore takes precedence over the IMEI even when reading the
        // IMEI is permitted.
        ConfigStore.getInstance().saveConfig(new JSONObject().put("deviceid", "cfg-device"));

        assertEquals("cfg-device", AndroidUtils.getDeviceId(app));
    }

    @Test
    public void withoutThePrivilegedPermissionNoHardwareIdIsRead() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // With only READ_PHONE_STATE granted, both the IMEI and the serial number come back null.
        assertNull(AndroidUtils.getImei(app));
        assertNull(AndroidUtils.getSerialNumber(app));
    }

    @Test
    public void missingPermissionsAreThePhoneStateAndContactsNotYetGranted() {
        // With nothing granted, both permissions are reported in this order: ReadPhoneState, then
        // Contacts.
        assertEquals(Arrays.asList(AndroidUtils.SystemPermission.ReadPhoneState, AndroidUtils.SystemPermission.Contacts),
                AndroidUtils.getMissingPermissions(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        assertEquals(Arrays.asList(AndroidUtils.SystemPermission.Contacts), AndroidUtils.getMissingPermissions(app));
        // ReadPhoneStateForIMEI is satisfied by READ_PHONE_STATE alone here, even though getImei
        // above returned null with that same grant.
        assertTrue(AndroidUtils.hasPermission(app, AndroidUtils.SystemPermission.ReadPhoneStateForIMEI));
    }
}
