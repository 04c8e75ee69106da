/*
 * Builds a PopupActivity without extras, sends the CLOSE_ALL_ACTION broadcast from it, and checks
 * that the activity is finishing afterwards. This proves the receiver registered during setup
 * reacts to the broadcast.
 */
package com.samsung.ecomm.commons.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.ecomm.PopupActivity;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's "close all" broadcast (the main screen sends it on back at home) closes its open screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void theCloseAllBroadcastClosesAnOpenScreen() {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        PopupActivity screen = Robolectric.buildActivity(PopupActivity.class).setup().get();
        assertFalse(screen.isFinishing());

        screen.sendBroadcast(new Intent(BaseActivity.CLOSE_ALL_ACTION));
        // The broadcast is delivered on the main looper, so finishing is only visible after idle()
        // runs the pending delivery.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }
}
