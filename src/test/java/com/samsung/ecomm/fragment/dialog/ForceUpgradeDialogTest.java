/*
 * Tests ForceUpgradeDialog shown over a bare FragmentActivity. show() attaches the dialog with the
 * given arguments and idles the main looper so that its view exists. The first test checks the
 * default title and body, that the back key is consumed, and that the positive button starts a
 * market: intent for the app's own package while the dialog stays. The second sets
 * forced_upgrade_message in ConfigStore and the V3_UPGRADE argument, and expects that message as
 * the body.
 */
package com.samsung.ecomm.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The minimum-version gate: a prompt that only updates (through the app store) or quits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ForceUpgradeDialogTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The content-services property is set before the activity is built, for every test in the
        // class.
        System.setProperty("contentservices.url", server.url("/api/"));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ForceUpgradeDialog show(Bundle args) {
        ForceUpgradeDialog dialog = new ForceUpgradeDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "upgrade");
        // show() only queues the transaction, so the looper is idled to create the dialog and its
        // view before requireView is called.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void thePromptSendsToTheStoreListingAndIgnoresBack() {
        ForceUpgradeDialog dialog = show(new Bundle());
        View root = dialog.requireView();

        assertEquals("Update required", text(root, R.id.dialog_title));
        assertEquals(activity.getString(R.string.min_version_error_body_v3), text(root, R.id.dialog_body));
        // dispatchKeyEvent returning true means the back key was handled, and the isAdded check
        // further down shows the dialog did not close.
        assertTrue(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog.getPositiveButton().performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void theV3UpgradeShowsTheConfiguredMessage() throws Exception {
        // The message is saved before show, and the V3_UPGRADE argument below makes the body show
        // it instead of the default string.
        ConfigStore.getInstance().saveConfig(new JSONObject().put("forced_upgrade_message", "Version 3 is here: update now."));
        Bundle args = new Bundle();
        args.putBoolean("V3_UPGRADE", true);

        ForceUpgradeDialog dialog = show(args);

        assertEquals("Version 3 is here: update now.", text(dialog.requireView(), R.id.dialog_body));
    }
}
