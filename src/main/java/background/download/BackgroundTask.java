package background.download;

import rx.Completable;

/**
 * A running download whose Completable finishes once the template is stored.
 */
public interface BackgroundTask {
  Completable getResult();
}
