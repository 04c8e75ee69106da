/*
 * Builds file-system paths for downloaded content. isTestMode always returns false, so getRootDir
 * always returns the internal files path and the download paths sit under it plus
 * "/velvatra/download". createDownloadFile is the only method that touches the disk, and it works
 * under TempPaths' temp directory instead.
 */
package app.network;

import android.text.TextUtils;

import app.download.DownloadInfo;
import app.sdkconfig.SdkApplication;

import com.renvivel.thirdparty.com.google.common.base.Preconditions;

import java.io.File;
import java.net.URI;

public final class StoragePaths {

    public static boolean isTestMode() {
        return false;
    }

    public static String getRootDir() {
        if (isTestMode()) {
            return SdkApplication.getStoragePath();
        } else {
            return SdkApplication.getInternalFilesPath();
        }
    }

    public static String getBackgroundPath() {
        return getDownloadDir() + "/background";
    }

    public static String getDownloadDir() {
        return getRootDir() + "/velvatra/download";
    }

    public static String getDownloadFolderPath(DownloadInfo downloadInfo) {
        // For key k, timestamp 5 and path p this gives ".../velvatra/download/k/5_p".
        return getRootDir() + "/velvatra/download/" + downloadInfo.getKey() + "/" + downloadInfo.getTimestamp() + "_" + downloadInfo.getPath();
    }

    public static String getDownloadFilePath(DownloadInfo downloadInfo) {
        // Adds the last segment of the URL's path: a URL path ending in /files/b.zip gives
        // ".../k/5_p_b.zip"; an invalid URL makes URI.create throw IllegalArgumentException to the
        // caller.
        return getRootDir() + "/velvatra/download/" + downloadInfo.getKey() + "/" + downloadInfo.getTimestamp() + "_" + downloadInfo.getPath() + "_" + new File(URI.create(downloadInfo.getUrl()).getPath()).getName();
    }

    public static String getIdSystemDataPath() {
        return getDownloadDir() + "/id_system_data";
    }

    public static File createDownloadFile(String folderName, URI uri) {
       try {
           // An empty or null folder name throws IllegalArgumentException, which the catch turns
           // into a null return.
           Preconditions.checkArgument(!TextUtils.isEmpty(folderName), "folderName can't be empty");
           File srcFile = new File(uri.getPath());

           String outFileName = TempPaths.getTempDir()
                   + "/velvatra/download"
                   + "/" + folderName
                   + "/" + srcFile.getName();
           File file = new File(outFileName);
           // The mkdirs result is not checked; if the folders are missing, createNewFile throws
           // IOException instead.
           file.getParentFile().mkdirs();
           // Returns false without an error when the file already exists, so the existing file is
           // returned as it is.
           file.createNewFile();
           return file;
       } catch (Throwable throwable) {
           // Every failure, from a bad argument to an I/O error, is reported only as null.
           return null;
       }
    }

    public static String getImageDir() {
        return getDownloadDir() + "/image";
    }

    public static String getInplaceDir() {
        return getDownloadDir() + "/inplace";
    }
}
