/*
 * Cleanup run by doFinally after the unzip and rename steps, on success, error or disposal alike;
 * removes the downloaded archive and the temporary folder if it still exists.
 */
package background.download;

import app.prefs.FileUtils;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

import java.io.File;

public final class DeleteTempFilesAction implements Action {
  public final File zipFile;
  public final File tempDir;

  public DeleteTempFilesAction(File zipFile, File tempDir) {
    this.zipFile = zipFile;
    this.tempDir = tempDir;
  }

  public static Action create(File zipFile, File tempDir) {
    return new DeleteTempFilesAction(zipFile, tempDir);
  }

  @Override
  public final void run() {
    File zipFile = this.zipFile;
    File tempDir = this.tempDir;
    FileUtils.deleteQuietly(zipFile);
    FileUtils.deleteQuietly(tempDir);
  }
}
