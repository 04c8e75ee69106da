/*
 * Completion hook for the database write; logs the template guid once insertToDb has returned
 * without error, the end of a successful download.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class InsertDbSuccessAction implements Action {
  public final BackgroundInfo template;

  public InsertDbSuccessAction(BackgroundInfo template) {
    this.template = template;
  }

  public static Action create(BackgroundInfo template) {
    return new InsertDbSuccessAction(template);
  }

  @Override
  public final void run() {
    Logger2.info("BackgroundDownloader", "[insertToDb] succeeded. guid=" + this.template.guid);
  }
}
