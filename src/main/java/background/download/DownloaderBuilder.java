/*
 * Collects the options for one background download, a required key and guid plus a priority that
 * defaults to NORMAL, and build() turns them into a downloader whose pipeline is assembled but not
 * yet started.
 */
package background.download;

import com.renvivel.common.network.DownloadTask.DownloadKey;
import com.renvivel.common.network.NetworkTaskManager.Priority;

import java.util.Objects;

public class DownloaderBuilder {
  public Priority mode = Priority.NORMAL;
  public final DownloadKey client;
  public final String guid;
  public final DownloadItem item;
  public boolean ignoreCache;

  /**
   * A null key or guid throws NullPointerException at construction.
   */
  public DownloaderBuilder(DownloadKey client, String guid) {
    Objects.requireNonNull(client);
    this.client = client;
    Objects.requireNonNull(guid);
    this.guid = guid;
    this.item = null;
  }

  public static final DownloadKey getClient(DownloaderBuilder builder) {
    return builder.client;
  }

  public static final Priority getMode(DownloaderBuilder builder) {
    return builder.mode;
  }

  public static final String getGuid(DownloaderBuilder builder) {
    return builder.guid;
  }

  public final DownloaderBuilder enableIgnoreCache() {
    this.ignoreCache = true;
    return this;
  }

  public final DownloaderBuilder setMode(Priority mode) {
    Objects.requireNonNull(mode);
    this.mode = mode;
    return this;
  }

  /**
   * Each call creates a new downloader with its own cached result, so two builds run two separate
   * downloads once both are subscribed.
   */
  public final BackgroundTask build() {
    return new BackgroundDownloader(this);
  }
}
