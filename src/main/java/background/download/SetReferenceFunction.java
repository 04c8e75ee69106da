/*
 * Bridges metadata and download: for the parsed DownloadItem it calls storeAndDownload, which
 * records the item in the shared AtomicReference and returns the download Single. The reference
 * must be set here, before the download, because UnzipFunction later reads it to learn the guid.
 */
package background.download;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class SetReferenceFunction implements Function {
  public final BackgroundDownloader downloader;
  public final AtomicReference reference;
  public final DownloaderBuilder builder;

  public SetReferenceFunction(BackgroundDownloader downloader, AtomicReference reference, DownloaderBuilder builder) {
    this.downloader = downloader;
    this.reference = reference;
    this.builder = builder;
  }

  public static Function create(BackgroundDownloader downloader, AtomicReference reference, DownloaderBuilder builder) {
    return new SetReferenceFunction(downloader, reference, builder);
  }

  @Override
  public final Object apply(Object input) throws Exception {
    return BackgroundDownloader.storeAndDownload(downloader, reference, builder, (DownloadItem) input);
  }
}
