/*
 * Deferred parse step: each call runs parseTemplate on the unzipped folder, so a missing file, bad
 * JSON, missing stickers or thumbnail, or a cancel becomes the Single's error.
 */
package background.download;

import java.io.File;
import java.util.concurrent.Callable;

public final class ParseTemplateCallable implements Callable {
  public final BackgroundDownloader downloader;
  public final DownloadItem item;
  public final File file;

  public ParseTemplateCallable(BackgroundDownloader downloader, DownloadItem item, File file) {
    this.downloader = downloader;
    this.item = item;
    this.file = file;
  }

  public static Callable create(BackgroundDownloader downloader, DownloadItem item, File file) {
    return new ParseTemplateCallable(downloader, item, file);
  }

  @Override
  public final Object call() throws Exception {
    return BackgroundDownloader.parseTemplate(downloader, item, file);
  }
}
