/*
 * Deferred factory for the download step: each call creates and enqueues a new DownloadTask
 * through createDownloadSingle, so the task starts only on subscription.
 */
package background.download;

import java.util.concurrent.Callable;

public final class CreateDownloadCallable implements Callable {
  public final BackgroundDownloader downloader;
  public final DownloadItem item;

  public CreateDownloadCallable(BackgroundDownloader downloader, DownloadItem item) {
    this.downloader = downloader;
    this.item = item;
  }

  public static Callable create(BackgroundDownloader downloader, DownloadItem item) {
    return new CreateDownloadCallable(downloader, item);
  }

  @Override
  public final Object call() throws Exception {
    return BackgroundDownloader.createDownloadSingle(downloader, item);
  }
}
