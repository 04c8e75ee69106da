/*
 * Serves as the doOnDispose action of the combined Single built by initParallelly, disposing the
 * shared CompositeDisposable and with it every per-domain request subscription that
 * startParallelRequests added.
 */
package sdk.init;

import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class DisposeAction implements Action {

  public final CompositeDisposable disposables;

  public DisposeAction(final CompositeDisposable disposables) { this.disposables = disposables; }

  public static Action create(final CompositeDisposable disposables) {
    return new DisposeAction(disposables);
  }

  @Override
  public void run() {
    disposables.dispose();
  }

}
