/*
 * Posts a local notification each time the job with id 1000 runs, then re-arms that job for at
 * least 10080 minutes (seven days) later. A counter persisted in Prefs records how many
 * notifications were posted. Once the counter reaches 3, rescheduleJob stops queueing new runs.
 * onStartJob loads the counter, and showLocalNotification builds and posts a notification that
 * opens a fixed deep link. It then stores the incremented counter, finishes the job, and calls
 * cancelJob and rescheduleJob to replace the pending job.
 */
package com.samsung.ecomm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.util.Prefs;

import java.util.concurrent.TimeUnit;

public class JobSchedulerService  extends JobService {
  public static final String LOG_TAG = JobSchedulerService.class.getSimpleName() + "Tag";
  /**
   * Loaded from Prefs in onStartJob; showLocalNotification stores this value plus one.
   */
  private int notificationCount = 0;

  @Override
  public boolean onStartJob(JobParameters params) {

    Log.d(LOG_TAG, "onStartJob " + notificationCount);
    notificationCount = Prefs.getInt("com.samsung.ecomm.content.Pref.NUMBER_OF_NOTIFICATIONS", 0);
    showLocalNotification(params,this.getApplicationContext());
    // Returning true keeps the job open until jobFinished is called.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    Log.d(LOG_TAG, "onStopJob " + notificationCount);
    // Returning false asks the scheduler not to retry an interrupted run.
    return false;
  }


  private void showLocalNotification(JobParameters params, Context context) {
    if(context != null) {
      Log.d(LOG_TAG, "showLocalNotification ");

      Bitmap icon;
      Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
      notificationIntent.setAction(Intent.ACTION_VIEW);
      notificationIntent.setData(
          Uri.parse("samsungestore://opendeallist#category=Local_Notification#localnotification=true"));
      // Clearing the component leaves resolving the deep-link URI to the system's intent matching.
      notificationIntent.setComponent(null);

      PendingIntent pendingIntent = PendingIntent
          .getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

      icon = BitmapFactory
          .decodeResource(getResources(), R.drawable.default_notifiction);

      NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(
          this, getString(com.samsung.chatbot.R.string.default_channel_id));

      notificationCompatBuilder.setSmallIcon(
          com.samsung.chatbot.R.drawable.icn_pushnotify_text);
      notificationCompatBuilder
          .setContentTitle(getString(com.samsung.chatbot.R.string.notification_title));
      notificationCompatBuilder
          .setContentText(getString(R.string.notification_details));
      notificationCompatBuilder.setLargeIcon(icon);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
      style.bigText(getString(R.string.notification_details));

      notificationCompatBuilder.setStyle(style);
      notificationCompatBuilder
          .setWhen(System.currentTimeMillis());
      notificationCompatBuilder.setContentIntent(pendingIntent);
      notificationCompatBuilder
          .setAutoCancel(true);
      // The current time cast to int serves as the id, so successive notifications do not replace
      // each other.
      int id = (int) System.currentTimeMillis();

      NotificationManager nm = (NotificationManager) this
          .getSystemService(NOTIFICATION_SERVICE);
      if (nm != null) {
        Notification notification = notificationCompatBuilder.build();
        nm.notify(id, notification);
        // The counter advances only when a notification was posted.
        Prefs.putInt("com.samsung.ecomm.content.Pref.NUMBER_OF_NOTIFICATIONS", notificationCount + 1);
        jobFinished(params, false);
      }
      // Cancelling before rescheduling leaves at most one pending job under id 1000.
      cancelJob(getApplicationContext());
      rescheduleJob(getApplicationContext());
    }
  }


  public void rescheduleJob(Context context) {
    Log.d(LOG_TAG, "rescheduleJob " );
    if(context != null) {
      int numberOfNotifications = Prefs.getInt("com.samsung.ecomm.content.Pref.NUMBER_OF_NOTIFICATIONS",0);

      // Example: starting from 0, the counter is 3 after the third post, so no further run is
      // queued.
      if (numberOfNotifications < 3) {
        JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext()
            .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName jobService = new ComponentName(context,
            JobSchedulerService.class);
        // 10080 minutes is seven days; setPersisted keeps the job scheduled across device reboots.
        JobInfo jobInfo = new JobInfo.Builder(1000, jobService)
            .setMinimumLatency(TimeUnit.MINUTES.toMillis(10080))
            .setPersisted(true)
            .build();
        if (jobScheduler != null) {
          Log.d(LOG_TAG, "scheduled " );
          jobScheduler.schedule(jobInfo);
        }
      }
    }
  }


  /**
   * Static, so callers can clear the pending job without an instance; only id 1000 is cancelled.
   */
  public static void cancelJob(Context context){
    if(context != null) {
      Log.d(LOG_TAG, "cancelJobScheduler: ");
      JobScheduler jobScheduler;
      jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      if(jobScheduler != null)
        jobScheduler.cancel(1000);
    }
  }
}
