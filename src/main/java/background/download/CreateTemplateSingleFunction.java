/*
 * Bridges parsing and the database write: turns each parsed BackgroundInfo into the Completable
 * from createTemplateSingle, so the row is written only after parsing succeeds.
 */
package background.download;

import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class CreateTemplateSingleFunction implements Function {
  public final BackgroundDownloader downloader;

  public CreateTemplateSingleFunction(BackgroundDownloader downloader) {
    this.downloader = downloader;
  }

  public static Function create(BackgroundDownloader downloader) {
    return new CreateTemplateSingleFunction(downloader);
  }

  @Override
  public final Object apply(Object input) {
    return BackgroundDownloader.createTemplateSingle(downloader, (BackgroundInfo) input);
  }
}
