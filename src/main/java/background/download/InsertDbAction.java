/*
 * Deferred database step: running it calls insertToDb, which writes the parsed template row and
 * sets progress to 1.0; any exception it throws becomes the Completable's error.
 */
package background.download;

import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class InsertDbAction implements Action {
  public final BackgroundDownloader downloader;
  public final BackgroundInfo template;

  public InsertDbAction(BackgroundDownloader downloader, BackgroundInfo template) {
    this.downloader = downloader;
    this.template = template;
  }

  public static Action create(BackgroundDownloader downloader, BackgroundInfo template) {
    return new InsertDbAction(downloader, template);
  }

  @Override
  public final void run() throws Exception {
    BackgroundDownloader.insertToDb(downloader, template);
  }
}
