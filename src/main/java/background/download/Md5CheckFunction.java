/*
 * Maps the downloaded file through verifyMd5, passing it on unchanged when the checksum matches or
 * is absent, and failing the chain with IOException on a mismatch or CancellationException after a
 * cancel.
 */
package background.download;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.io.File;

public final class Md5CheckFunction implements Function {
  public final BackgroundDownloader downloader;
  public final DownloadItem item;

  public Md5CheckFunction(BackgroundDownloader downloader, DownloadItem item) {
    this.downloader = downloader;
    this.item = item;
  }

  public static Function create(BackgroundDownloader downloader, DownloadItem item) {
    return new Md5CheckFunction(downloader, item);
  }

  @Override
  public final Object apply(Object input) throws Exception {
    return BackgroundDownloader.verifyMd5(downloader, item, (File) input);
  }
}
