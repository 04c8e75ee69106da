/*
 * Deferred first step of the pipeline: each call resets progress and issues a new metadata request
 * for the guid through queryMetadata on the io scheduler.
 */
package background.download;

import java.util.concurrent.Callable;

public final class QueryMetadataCallable implements Callable {
  public final BackgroundDownloader downloader;
  public final String guid;

  public QueryMetadataCallable(BackgroundDownloader downloader, String guid) {
    this.downloader = downloader;
    this.guid = guid;
  }

  public static Callable create(BackgroundDownloader downloader, String guid) {
    return new QueryMetadataCallable(downloader, guid);
  }

  @Override
  public final Object call() throws Exception {
    return BackgroundDownloader.queryMetadata(downloader, guid);
  }
}
