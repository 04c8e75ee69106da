package com.samsung.ecomm.util;

import android.content.Context;

import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * The web app's assets kept on the device, in the folder pwa_assets of the app's files: one file an asset, named
 * by its version key ("<assets version>_<asset key>").
 */
public final class AssetUtils {
    private static final String TAG = "AssetUtils";

    private AssetUtils() {
    }

    private static File dir(Context context) {
        return new File(context.getFilesDir(), "pwa_assets");
    }

    /** The assets' base URL: the given path against the address of the assets list; null without a path. */
    public static String getAssetsUrl(String path) {
        String list = AppUtils.getPwaAssetsUrl();
        if (path == null || list == null) {
            return path;
        }
        return URI.create(list).resolve(path).toString();
    }

    /** Fetches one asset and keeps it under its version key; a failed fetch keeps nothing. */
    public static void downloadAsset(Context context, String sourceUrl, String versionKey) {
        File target = new File(dir(context), versionKey);
        File part = new File(dir(context), versionKey + ".part");
        HttpURLConnection connection = null;
        try {
            dir(context).mkdirs();
            connection = (HttpURLConnection) new URL(sourceUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.e(TAG, "asset " + sourceUrl + ": HTTP " + connection.getResponseCode());
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                in.transferTo(out);
            }
            if (!part.renameTo(target)) {
                Logger.e(TAG, "asset " + versionKey + " not kept");
            }
        } catch (IOException e) {
            Logger.error(TAG, "asset " + sourceUrl + " not fetched", e);
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Removes the assets kept for the given version. */
    public static void deleteAssets(Context context, String version) {
        File[] files = dir(context).listFiles((folder, name) -> name.startsWith(version + "_"));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
