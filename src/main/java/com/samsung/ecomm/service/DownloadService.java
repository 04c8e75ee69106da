/*
 * Checks on each start command whether the remote asset set has a new version and, if so, requests
 * a download. fetchPwaAssets asks EcomAsyncComponent for the asset list and receives it in
 * LiveData, observed for this service's lifecycle. On success, checkAssetVersion reads the version
 * from the app.js entry and compares it with the version stored in Prefs. On the first run, or
 * when the version changes, it saves the new version and passes the whole list to
 * DownloadAssetsService. When the version changes it first deletes the files of the old version.
 */
package com.samsung.ecomm.service;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;

import com.samsung.ecom.net.ecom.api.model.EcomGetAssetsResponsePayload;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.AssetUtils;
import com.sec.android.milksdk.core.net.ecom.EcomAsyncComponent;
import com.sec.android.milksdk.util.Prefs;

import com.sec.android.milksdk.core.net.ApiResponse;

public class DownloadService extends LifecycleService {
  private final String logTag = DownloadService.class.getSimpleName();

  /**
   * Stops at the first entry that contains the app.js version query and takes the text after its
   * last '=' as the version, so "app.js?versionKey=42" gives 42.
   */
  private void checkAssetVersion(EcomGetAssetsResponsePayload payload) {
    for (String val : payload.resultData) {
      if (val.contains("app.js?versionKey")) {
        String[] assetVersion = val.split("=");
        if (assetVersion.length > 0) {
          String versionCode = assetVersion[assetVersion.length - 1];
          // First run: store the version and download without deleting anything.
          if (!Prefs.contains("com.samsung.ecomm.content.Pref.ASSETS_VERSION")) {
            Prefs.putString("com.samsung.ecomm.content.Pref.ASSETS_VERSION", versionCode);
            Log.v(logTag, "verison saved for first time.  DownLoad assets");
            startAssetDownload(payload, false, "");
          } else {
            String existingVersionCode = Prefs.getString("com.samsung.ecomm.content.Pref.ASSETS_VERSION", "");
            if (existingVersionCode.equals(versionCode)) {
              Log.v(logTag, " versionCodes same");
            } else {
              Log.v(logTag, "new version saved. DownLoad assets");
              // The new version is saved before enqueueing because DownloadAssetsService reads it
              // to build each asset's key.
              Prefs.putString("com.samsung.ecomm.content.Pref.ASSETS_VERSION", versionCode);
              startAssetDownload(payload, true, existingVersionCode);
            }
          }

        }
        break;
      }
    }
  }

  private void startAssetDownload(EcomGetAssetsResponsePayload payload, boolean isNewVersion,
      String existingVersionCode) {
    if (isNewVersion) {
      // Assets stored under the old version are removed before the new set is requested.
      AssetUtils.deleteAssets(this, existingVersionCode);
    }
    StringBuffer fileBuffer = new StringBuffer();
    for (String url : payload.resultData) {
      // Every entry is queued, not only the app.js one; the receiving side drops the trailing
      // comma when it splits.
      fileBuffer.append(url + ",");
    }
    Intent intent = new Intent(this, DownloadAssetsService.class);
    intent.putExtra("new_assets", true);
    intent.putExtra("file_list", fileBuffer.toString());
    DownloadAssetsService.enqueueWork(this, intent);
  }

  private MutableLiveData<ApiResponse<EcomGetAssetsResponsePayload>> fetchPwaAssets() {
    MutableLiveData<ApiResponse<EcomGetAssetsResponsePayload>> data = new MutableLiveData<>();
    EcomAsyncComponent component = new EcomAsyncComponent(this);
    component.getPwaAssets(data);
    return data;
  }

  @Override
  public void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.v(logTag, "onStartCommand");
    MutableLiveData<ApiResponse<EcomGetAssetsResponsePayload>> result = fetchPwaAssets();
    // The observer is tied to this service's lifecycle, and each start command starts a new fetch
    // with a new observer.
    result.observe(this, apiResponse -> {
      // On failure only a log line is written, using the response message when one is present.
      if (apiResponse == null || apiResponse.result == null) {
        String msg = getString(R.string.something_went_wrong_exclamation);
        if (apiResponse != null && apiResponse.getMessage() != null) {
          msg = apiResponse.getMessage();
        }
        Log.v(logTag, msg);
      } else {
        EcomGetAssetsResponsePayload response = apiResponse.result;
        checkAssetVersion(response);
      }
    });
    return super.onStartCommand(intent, flags, startId);
  }
}
