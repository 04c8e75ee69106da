/*
 * Wraps a sequential download loop in a Single that runs only when subscribed, writing each URL's
 * body into the image folder given by StoragePaths. Each file is named from the URL's hash in hex
 * plus the last path segment, so the same URL always maps to the same file and a later download
 * overwrites it. Any IO failure or non-200 response ends the whole Single with that error. Files
 * already written stay on disk.
 */
package download;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.network.StoragePaths;

/**
 * Downloads plain files (tag and thumbnail images) into the SDK's image folder, one after the other, and hands
 * back the files in the order of the requests. A canceled task stops before the next file.
 */
public final class FileDownloader {

    public static final class Request {
        public final String url;

        public Request(String url) {
            this.url = url;
        }
    }

    private FileDownloader() {
    }

    public static Single<List<File>> download(List<Request> requests, NetworkTaskManager.Priority priority,
            DownloadTaskCancelable task) {
        return Single.fromCallable(() -> {
            List<File> files = new ArrayList<>();
            for (Request request : requests) {
                // Checked before each file, so cancelling stops the loop between downloads, not in
                // the middle of one.
                task.throwIfCanceled();
                files.add(downloadOne(request.url));
            }
            return files;
        });
    }

    private static File downloadOne(String url) throws IOException {
        File dir = new File(StoragePaths.getImageDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        // For example, a URL whose path ends in /img/a.png and whose hashCode is 255 becomes
        // ff_a.png. A negative hash gives an eight-digit hex prefix.
        String name = Integer.toHexString(url.hashCode()) + "_" + new File(new URL(url).getPath()).getName();
        File target = new File(dir, name);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        return target;
    }
}
