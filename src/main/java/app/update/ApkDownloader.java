/*
 * Downloads an APK from a URL into a local file on an AsyncTask, then hands it to the system
 * installer. start records url and filePath and launches DownloadTask. Its background step streams
 * the response in 1024-byte chunks and posts percentages to the static ProgressHandler.
 * onPostExecute then runs checkAndInstall, which compares the saved file with the reported content
 * length before calling installApk. One process-wide instance comes from getInstance, and the
 * handler, listener, content length and cancel flag are static, so every caller shares them.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.samsung.ecomm.ECommApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {

    /**
     * Keeps start from launching overlapping downloads; set in start, cleared in onPostExecute, or
     * cleared when onPreExecute finds no usable network.
     */
    public boolean downloading;
    public String url;
    public String filePath;
    /**
     * Byte count reported by the response, written in downloadFile and read by checkAndInstall;
     * getContentLength gives -1 when the length is unknown, which checkAndInstall treats as
     * failure.
     */
    public static long contentLength;
    /**
     * Shared by all callers; setListener writes it, and every notify method and handler message
     * skips the call while it is null.
     */
    public static DownloadListener listener;

    public static DownloadTask downloadTask;

    // Stops the download loop once set.
    public static boolean cancelled;

    public static DownloadListener getListener() {
        return listener;
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onError(String err);

        void onDownloadFailed();

        void onInstallFailed();
    }

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile ApkDownloader instance;

    /**
     * Replaced in getInstance whenever a different activity asks, so progress goes to the most
     * recent caller.
     */
    public static ProgressHandler handler;

    /**
     * Creates an empty file and returns 0 when target is missing; otherwise returns available()
     * from a fresh stream at position 0, an int count of unread bytes.
     */
    public static long getFileLength(File target) throws Exception {
        if (target.exists()) {
            try (FileInputStream in = new FileInputStream(target)) {
                return in.available();
            }
        } else {
            target.createNewFile();
        }
        return 0;
    }

    // Message 1001 carries the progress percentage, 1002 signals the end of the download.
    public static class ProgressHandler extends Handler {

        public WeakReference<Activity> activityRef;

        /**
         * Handler's no-argument constructor binds to the calling thread's Looper, so this must be
         * built on a thread that has one, and messages are handled on that thread.
         */
        public ProgressHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // Once the activity has been collected, pending progress messages are dropped instead
            // of reaching the listener.
            if (activity == null) return;

            switch (msg.what) {
                case 1001:
                    int progress = (int) msg.obj;
                    if (getListener() != null) {
                        getListener().onProgress(progress);
                    }
                    break;
                // End of stream always reports 100, whatever the last computed percentage was.
                case 1002:
                    if (getListener() != null) {
                        getListener().onProgress(100);
                    }
                    break;
            }
        }
    }

    public static ApkDownloader getInstance(Activity activity) {
        // Refreshes the cached ConnectivityManager on every call, so DownloadTask.onPreExecute can
        // query it.
        NetworkUtils.init(activity.getApplication());
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader();
                    handler = new ProgressHandler(activity);
                }
            }
        }
        try {
            // Rebinding here stops the first caller's activity from staying the target after
            // another activity takes over.
            if (handler == null || handler.activityRef.get() != activity) {
                handler = new ProgressHandler(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }

    /**
     * Returns "true" when the loop ends, by end of stream or cancellation, without an exception.
     * Returns "false" when external storage is not mounted, which sends no listener call, or when
     * an exception was reported through notifyError.
     */
    public final String downloadFile() {
        boolean downloadStatus = false;
        int progress = 0;
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                URL uri = new URL(url);
                connection = (HttpURLConnection) uri.openConnection();
                connection.connect();

                contentLength = connection.getContentLength();
                is = connection.getInputStream();
                File file = new File(filePath);
                fos = new FileOutputStream(file);

                byte[] data = new byte[1024];
                int nums;
                do {
                    int len = is.read(data);
                    nums = len;
                    progress += nums;

                    Message msg = Message.obtain();
                    msg.what = 1001;
                    // Percentage of bytes read so far; for example, 512000 of 1024000 bytes gives
                    // (float) 512000 / 1024000 * 100 = 50.
                    msg.obj = (int) ((float) progress / contentLength * 100);
                    handler.sendMessage(msg);

                    // read returns -1 at end of stream, so 1002 signals completion and nothing
                    // more is written.
                    if (nums <= 0) {
                        handler.sendEmptyMessage(1002);
                        break;
                    } else {
                        fos.write(data, 0, nums);
                    }

                    // Checked only after a chunk is written, so cancellation takes effect at the
                    // next 1024-byte boundary.
                    if (cancelled){
                        break;
                    }
                } while (true);

                fos.close();
                is.close();

                downloadStatus = true;
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure while connecting, reading or writing leaves downloadStatus false and
            // passes the error text to the listener.
            notifyError("下载失败!");
        }
        return String.valueOf(downloadStatus);
    }

    /**
     * doInBackground runs downloadFile off the main thread, while onPostExecute runs on the main
     * thread.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            // With neither Wi-Fi nor cellular, the task is cancelled and downloading is cleared,
            // so a later start can try again.
            if (!NetworkUtils.isNetworkAvailable()) {
                notifyError("网络不可用，请检查网络设置");
                cancel(true);
                downloading = false;
            } else {
                File target = new File(filePath);
                if (target.exists()) {
                    target.delete();
                }
            }
        }

        @Override
        public String doInBackground(String... strings) {
            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }

            return downloadFile();
        }


        @Override
        public void onPostExecute(String s) {
            // The result string s is not read; checkAndInstall decides success from contentLength
            // and the file on disk.
            downloading = false;
            checkAndInstall();
        }
    }


    /**
     * Installs only when the file length on disk equals contentLength, for example 1048576
     * expected and 1048576 saved. An unknown length, a length mismatch or any exception calls
     * notifyDownloadFailed instead.
     */
    public void checkAndInstall() {
        if (contentLength <= 0) {
            notifyDownloadFailed();
            return;
        }
        File downloadFile = new File(filePath);
        try {
            long fileLen = getFileLength(downloadFile);
            if (!downloadFile.exists() || contentLength != fileLen) {
                notifyDownloadFailed();
            } else {
                installApk(filePath);
            }
        } catch (Exception ex) {
            notifyDownloadFailed();
        }
    }

    /**
     * Ignores null or blank URLs and calls made while a download is running. A blank newFilePath
     * keeps the earlier filePath, so the first call must supply one.
     */
    public void start(String url, String newFilePath) {
        if (TextUtils.isEmpty(url)
                || url.trim().length() == 0) {
            return;
        }
        if (downloading) return;
        downloading = true;

        this.url = url;
        if (!(TextUtils.isEmpty(newFilePath)
                || newFilePath.trim().length() == 0)) {
            this.filePath = newFilePath;
        }


        downloadTask = (DownloadTask) new DownloadTask().execute("");
    }

    /**
     * Hands the file to the package installer through a FileProvider content URI with a read
     * grant. NEW_TASK is required because the intent starts from the application context. A
     * missing file returns silently, and any exception calls notifyInstallFailed.
     */
    public final void installApk(String filePath) {
        try {
            File apkFile = new File(filePath);
            if (!apkFile.exists()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(
                    ECommApp.getInstance(),
                    ECommApp.getInstance().getPackageName() + ".flutter_inappwebview_android.fileprovider",
                    apkFile
            );
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            ECommApp.getInstance().startActivity(intent);
        } catch (Exception e) {
            notifyInstallFailed();
        }
    }

    public void notifyError(String err) {
        if (listener != null) {
            listener.onError(err);
        }
    }

    public void notifyDownloadFailed() {
        if (listener != null) {
            listener.onDownloadFailed();
        }
    }


    public void notifyInstallFailed() {
        if (listener != null) {
            listener.onInstallFailed();
        }
    }

    /**
     * Writes the static field, so the listener set last serves every download.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
