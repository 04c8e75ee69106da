/*
 * Each test builds JobSchedulerService and calls onStartJob(null) directly, which must return
 * true. The first test checks for one notification with its title and deep-link data, the counter
 * pref at 1, the job marked finished, and job 1000 pending with a seven-day minimum latency. The
 * second test starts the counter at 2; the run raises it to 3 and leaves no job 1000 pending.
 */
package com.samsung.ecomm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.sec.android.milksdk.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The weekly local deal notification: one notification a run, rescheduled a week on, three at most. */
@RunWith(RobolectricTestRunner.class)
public class JobSchedulerServiceTest {
    /**
     * The pref key that counts the notifications shown so far.
     */
    private static final String COUNT = "com.samsung.ecomm.content.Pref.NUMBER_OF_NOTIFICATIONS";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
    }

    private JobSchedulerService run() {
        JobSchedulerService service = Robolectric.buildService(JobSchedulerService.class).create().get();
        // The job is started with null parameters; true must come back from onStartJob.
        assertTrue(service.onStartJob(null));
        return service;
    }

    @Test
    public void aRunShowsTheDealNotificationAndSchedulesTheNextAWeekOn() {
        JobSchedulerService service = run();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Deals this week", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("samsungestore://opendeallist#category=Local_Notification#localnotification=true",
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getDataString());
        assertEquals(1, Prefs.getInt(COUNT, 0));
        // Robolectric's shadow records whether jobFinished was called on the service.
        assertTrue(shadowOf(service).getIsJobFinished());
        JobInfo next = app.getSystemService(JobScheduler.class).getPendingJob(1000);
        // Seven days is 604,800,000 ms of minimum latency.
        assertEquals(TimeUnit.DAYS.toMillis(7), next.getMinLatencyMillis());
    }

    @Test
    public void theThirdNotificationStopsTheRescheduling() {
        // With 2 already shown, this run shows the third notification and must not reschedule.
        Prefs.putInt(COUNT, 2);

        run();

        assertEquals(3, Prefs.getInt(COUNT, 0));
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(1000));
    }
}
