/*
 * Robolectric tests that build PopupActivity from an intent carrying a call-to-action URI and then
 * click its image view. A resolvable URI must produce a view intent for exactly that URI and leave
 * the activity finishing. An unresolvable URI must start nothing, show a toast and keep the
 * activity open. Both tests go through the shared open helper.
 */
package com.samsung.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The in-app message: its call to action opens the message's link, a bad link is told to the user. */
@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    /**
     * Initializes ApplicationHolder with the test application before building, then runs the
     * activity through create, start and resume with setup(). The intent carries the URI under
     * "inappCTAUri" along with a notification id and a message id.
     */
    private ActivityController<PopupActivity> open(String ctaUri) {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("inappCTAUri", ctaUri)
                .putExtra("notification_id", "n-7").putExtra("id", "m-7");
        return Robolectric.buildActivity(PopupActivity.class, intent).setup();
    }

    @Test
    public void tappingTheImageOpensTheCallToActionAndCloses() {
        PopupActivity activity = open("samsungestore://opencategory#category=tv").get();
        // The image must already hold a drawable after setup, so the click below hits a populated
        // view.
        assertTrue(((ImageView) activity.findViewById(R.id.image)).getDrawable() != null);

        activity.findViewById(R.id.image).performClick();
        // Lets delayed main-looper work run for up to two seconds of simulated time, so a click
        // effect that is posted with a delay has happened before the started intent and the
        // finishing state are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("samsungestore://opencategory#category=tv"), started.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkNoAppOpensIsToldAndTheMessageStays() {
        PopupActivity activity = open("nothing-opens-this:").get();
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // no activity resolves, the same as a device with no app for the scheme. Without it, any
        // intent would simply be recorded as started.
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.findViewById(R.id.image).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast text is the error_in_uri_colon string followed directly by the raw URI, with
        // no separator added.
        assertEquals(activity.getString(R.string.error_in_uri_colon) + "nothing-opens-this:", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
