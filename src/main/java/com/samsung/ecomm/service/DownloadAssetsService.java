/*
 * Downloads asset files in the background from work enqueued to this JobIntentService. In asset
 * mode, the new_assets flag comes with a comma-separated file_list whose names are appended to the
 * assets base URL. In single-URL mode, url is used as-is for each name in file_name. Each name is
 * mapped to a version key and prefixed with the stored asset version. The download runs as a
 * DownloadTask on a two-thread executor that calls AssetUtils.downloadAsset. The executor is
 * created on the first work that has something to download and is shut down in onDestroy.
 */
package com.samsung.ecomm.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.samsung.ecom.net.util.EcomFlowGate;
import com.samsung.ecomm.util.AssetKeyMapper;
import com.samsung.ecomm.util.AssetUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Prefs;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadAssetsService extends JobIntentService {

  private final String logTag = DownloadAssetsService.class.getSimpleName();
  Context appContext;
  /**
   * Created lazily by the first onHandleWork that queues a download, and shut down in onDestroy.
   */
  private ThreadPoolExecutor executor;

  /*
   * Enqueues work for this service under job id 2.
   */
  public static void enqueueWork(Context context, Intent intent) {
    // Every request uses the same id, as JobIntentService expects for one service class.
    JobIntentService
        .enqueueWork(context, DownloadAssetsService.class, 2, intent);
  }


  public class DownloadTask implements Runnable {
    String versionKey, sourceUrl;
    Context context;

    public DownloadTask(String versionKey, String sourceUrl, Handler handler, Context context) {
      this.versionKey = versionKey;
      this.sourceUrl = sourceUrl;
      this.context = context;
    }

    @Override
    public void run() {
      AssetUtils.downloadAsset(context, sourceUrl, versionKey);
    }
  }

  @Override
  protected void onHandleWork(Intent intent) {
    Log.e(logTag, "onHandleWork");
    String url = null, filename = null;
    boolean isUrlListProvided = false;
    // Asset mode needs new_assets set to true; without file_list, filename stays null and nothing
    // is queued.
    if (intent != null && intent.hasExtra("new_assets") && intent
        .getBooleanExtra("new_assets", false)) {
      url = AssetUtils.getAssetsUrl(AppUtils.getAssetsPath());
      if (intent.hasExtra("file_list")) {
        filename = intent.getStringExtra("file_list");
      }
      isUrlListProvided = true;
    } else if (intent != null && intent.hasExtra("url")) {
      url = intent.getStringExtra("url");
      if (intent.hasExtra("file_name")) {
        filename = intent.getStringExtra("file_name");
      }
    }

    if (url != null && filename != null) {
      if (executor == null) {
        int noOfCores = Runtime.getRuntime().availableProcessors();
        // Two fixed threads with an unbounded queue, so extra downloads wait instead of being
        // rejected.
        executor = new ThreadPoolExecutor(2 /*corePoolSize*/, 2 /*maxPoolSize*/, 60L /*keepAliveTime*/, TimeUnit.SECONDS /*timeUnit*/,
            new LinkedBlockingQueue<Runnable>());
      }

      String downloadUrl;
      // Example: "a.js,b.css," splits into a.js and b.css, because split drops the trailing empty
      // entry.
      String[] fileList = filename.split(",");
      if (fileList.length > 0) {
        for (String file : fileList) {
          final String versionKey = AssetKeyMapper.getInstance(appContext)
              .getKey(file);
          if (isUrlListProvided) {
            downloadUrl = url + file;
          } else {
            downloadUrl = url;
          }
          if (!EcomFlowGate.isEmpty(downloadUrl)) {
            // The asset version that DownloadService stored is put in front of the mapped key, so
            // version V and key K give V_K.
            executor.execute(new DownloadTask(Prefs.getString("com.samsung.ecomm.content.Pref.ASSETS_VERSION", "") + "_" + versionKey, downloadUrl, /*responseHandler*/
                null, appContext));
          }
        }
      }
    }
  }

  @Override
  public boolean onStopCurrentWork() {
    Log.d(logTag, "onStopCurrentWork");
    return super.onStopCurrentWork();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.d(logTag, "onCreate");
    // Set here because onCreate runs before any work is handled.
    appContext = this;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d(logTag, "onDestroy");
    if (executor != null) {
      executor.shutdown();
    }
  }

}
