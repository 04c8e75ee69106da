/*
 * Error hook for the download step that logs the item's guid and the throwable; it only observes,
 * so the error still reaches the pipeline's subscriber.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateDownloadFailureConsumer implements Consumer {
  public final DownloadItem item;

  public CreateDownloadFailureConsumer(DownloadItem item) {
    this.item = item;
  }

  public static Consumer create(DownloadItem item) {
    return new CreateDownloadFailureConsumer(item);
  }

  @Override
  public final void accept(Object error) {
    DownloadItem item = this.item;
    Throwable throwable = (Throwable) error;
    Logger2.error(
        "BackgroundDownloader", "[createDownloadSingle] failed. guid=" + item.guid, throwable);
  }
}
