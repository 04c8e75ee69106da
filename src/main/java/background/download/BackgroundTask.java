/*
 * Contract for a background job whose outcome is exposed as a Completable.
 */
package background.download;

import com.renvivel.thirdparty.io.reactivex.Completable;

public interface BackgroundTask {
  Completable getResult();
}
