/*
 * Success callback for one domain's request in the parallel init. It passes the shared
 * AtomicBoolean and the combined Single's emitter to onParallelSuccess. There a compare-and-set
 * lets only the first domain to succeed emit its (domain, response) pair; later successes are
 * logged and dropped.
 */
package sdk.init;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.renvivel.common.network.RequestTask.Response;

import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import sdk.model.InitResponse;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SuccessConsumer implements Consumer<Pair<String, Response<InitResponse>>> {

  @NonNull
  public final AtomicBoolean successFlag;

  @NonNull
  public final SingleEmitter emitter;

  public SuccessConsumer(@NonNull final AtomicBoolean successFlag, @NonNull final SingleEmitter emitter) {
    this.successFlag = successFlag;
    this.emitter     = emitter;
  }

  public static Consumer create(@NonNull final AtomicBoolean successFlag, @NonNull final SingleEmitter emitter) {
    return new SuccessConsumer(successFlag, emitter);
  }

  @Override
  public void accept(final Pair<String, Response<InitResponse>> pair) throws Exception {
    SdkInitHandler.onParallelSuccess(successFlag, emitter, pair);
  }

}
