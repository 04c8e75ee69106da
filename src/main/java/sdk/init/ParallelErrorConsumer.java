/*
 * Error callback for one domain's request in the parallel init. It hands the shared error list,
 * the shared counter, the domain total and the combined Single's emitter to onParallelError, which
 * records the error and fails the combined Single only once every domain has failed.
 */
package sdk.init;

import androidx.annotation.NonNull;

import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ParallelErrorConsumer implements Consumer<Throwable> {

  @NonNull
  public final List errors;

  @NonNull
  public final AtomicInteger errorCount;

  /**
   * Equals the number of domains started, so the shared counter reaches it only when no domain
   * succeeded.
   */
  public final int totalCount;

  @NonNull
  public final SingleEmitter emitter;

  public ParallelErrorConsumer(@NonNull final List errors, @NonNull final AtomicInteger errorCount,
                               final int totalCount, @NonNull final SingleEmitter emitter) {
    this.errors     = errors;
    this.errorCount = errorCount;
    this.totalCount = totalCount;
    this.emitter    = emitter;
  }

  public static Consumer create(
      @NonNull final List errors,
      @NonNull final AtomicInteger errorCount,
      final int totalCount,
      @NonNull final SingleEmitter emitter) {
    return new ParallelErrorConsumer(errors, errorCount, totalCount, emitter);
  }

  @Override
  public void accept(final Throwable error) throws Exception {
    SdkInitHandler.onParallelError(errors, errorCount, totalCount, emitter, error);
  }

}
