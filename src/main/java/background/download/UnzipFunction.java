/*
 * Bridges download and unzip: receives the MD5-checked archive and calls createUnzipSingle, which
 * reads the DownloadItem from the reference set earlier by SetReferenceFunction and returns the
 * Completable for unzip, parse and database write.
 */
package background.download;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class UnzipFunction implements Function {
  public final BackgroundDownloader downloader;
  public final AtomicReference reference;

  public UnzipFunction(BackgroundDownloader downloader, AtomicReference reference) {
    this.downloader = downloader;
    this.reference = reference;
  }

  public static Function create(BackgroundDownloader downloader, AtomicReference reference) {
    return new UnzipFunction(downloader, reference);
  }

  @Override
  public final Object apply(Object input) throws Exception {
    return BackgroundDownloader.createUnzipSingle(downloader, reference, (File) input);
  }
}
