/*
 * Starts the parallel init when the Single built by initParallelly is subscribed: subscribe passes
 * all captured state and the new emitter to startParallelRequests, which launches one request per
 * domain. The flag, error list, counter and CompositeDisposable are created once in initParallelly
 * and shared by every per-domain success and error consumer. This sharing lets the first success
 * win and lets errors be counted across all domains.
 */
package sdk.init;

import androidx.annotation.NonNull;

import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.SingleOnSubscribe;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import com.renvivel.common.network.NetworkTaskManager.TaskSubmitter;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ParallelInitAction implements SingleOnSubscribe<Object> {

  @NonNull
  public final TaskSubmitter client;

  @NonNull
  public final Collection domains;

  public final boolean preview;

  /**
   * Set by the first successful domain; later successes find it true and emit nothing.
   */
  @NonNull
  public final AtomicBoolean successFlag;

  /**
   * Collects the Throwables of failed domains; it is a synchronized list because per-domain
   * callbacks can run on different threads.
   */
  @NonNull
  public final List results;

  @NonNull
  public final AtomicInteger errorCount;

  /**
   * The size of the domain collection, counting duplicates, used as the failure threshold.
   */
  public final int totalCount;

  @NonNull
  public final CompositeDisposable disposables;

  public ParallelInitAction(@NonNull final Collection domains, final boolean preview,
                            @NonNull final TaskSubmitter client,
                            @NonNull final AtomicBoolean successFlag,
                            @NonNull final List results,
                            @NonNull final AtomicInteger errorCount, final int totalCount,
                            @NonNull final CompositeDisposable disposables) {
    this.domains     = domains;
    this.preview     = preview;
    this.client      = client;
    this.successFlag = successFlag;
    this.results     = results;
    this.errorCount  = errorCount;
    this.totalCount  = totalCount;
    this.disposables = disposables;
  }

  public static SingleOnSubscribe create(
      @NonNull final Collection domains,
      final boolean preview,
      @NonNull final TaskSubmitter client,
      @NonNull final AtomicBoolean successFlag,
      @NonNull final List results,
      @NonNull final AtomicInteger errorCount, final int totalCount,
      @NonNull final CompositeDisposable disposables) {
    return new ParallelInitAction(domains, preview, client, successFlag, results, errorCount, totalCount, disposables);
  }

  @Override
  public void subscribe(final SingleEmitter emitter) throws Exception {
    SdkInitHandler.startParallelRequests(domains, preview, client, successFlag, results, errorCount, totalCount, disposables, emitter);
  }

}
