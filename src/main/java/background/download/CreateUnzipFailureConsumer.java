/*
 * Error hook for the unzip, cancel check and rename steps: logs the guid and deletes the final
 * target folder, so a failed or cancelled unzip does not leave a partial folder in place.
 */
package background.download;

import app.prefs.FileUtils;
import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

import java.io.File;

public final class CreateUnzipFailureConsumer implements Consumer {
  public final String guid;
  public final File targetDir;

  public CreateUnzipFailureConsumer(String guid, File targetDir) {
    this.guid = guid;
    this.targetDir = targetDir;
  }

  public static Consumer create(String guid, File targetDir) {
    return new CreateUnzipFailureConsumer(guid, targetDir);
  }

  @Override
  public final void accept(Object error) {
    String guid = this.guid;
    File dir = this.targetDir;
    Throwable e = (Throwable) error;
    Logger2.error("BackgroundDownloader", "[createUnzipSingle] failed. guid=" + guid, e);
    FileUtils.deleteQuietly(dir);
  }
}
