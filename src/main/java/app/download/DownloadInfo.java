/*
 * Getters for a download's key, path, URL and timestamp.
 */
package app.download;

public interface DownloadInfo {
    String getKey();
    String getPath();
    String getUrl();
    long getTimestamp();
}
