/*
 * Resolver.resolve prefers the path of a downloaded file when the image source is FILE, and
 * otherwise falls back to the URL.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImage;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;

import java.util.List;

/**
 * Where an image the catalogue names is read from: with {@link Configuration.ImageSource#FILE} the file downloaded
 * for its URL (when there is one), else the URL itself.
 */
final class ImageUrls {

    private ImageUrls() {
    }

    static final class Resolver {

        private Resolver() {
        }

        static String resolve(Configuration.ImageSource imageSource, String url) {
            // Any other image source, or an empty or null URL, skips the database query and
            // returns the URL as given, null included.
            if (imageSource == Configuration.ImageSource.FILE && !TextUtils.isEmpty(url)) {
                List<DownloadImage> images = DownloadImageDao.INSTANCE.queryByUrl(YMKDatabase.getReadableDatabase(), url);
                // Only the first matching row counts, and a row with an empty path falls back too.
                // For example, FILE with no download recorded yet yields the URL.
                if (!images.isEmpty() && !TextUtils.isEmpty(images.get(0).getPath())) {
                    return images.get(0).getPath();
                }
            }
            return url;
        }
    }
}
