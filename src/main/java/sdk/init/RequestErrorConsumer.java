/*
 * doOnError hook on each domain's request Single that logs the failure with its domain; it only
 * observes, so the error still reaches ParallelErrorConsumer afterwards.
 */
package sdk.init;

import androidx.annotation.NonNull;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import sdk.init.SdkInitHandler.InitRequest;

public final class RequestErrorConsumer implements Consumer<Throwable> {

  @NonNull
  public final InitRequest request;

  public RequestErrorConsumer(@NonNull final InitRequest request) { this.request = request; }

  public static Consumer create(@NonNull final InitRequest request) {
    return new RequestErrorConsumer(request);
  }

  @Override
  public void accept(final Throwable error) throws Exception {
    InitRequest.onInitRequestError(request, error);
  }

}
