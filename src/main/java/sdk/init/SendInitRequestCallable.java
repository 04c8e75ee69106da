/*
 * Deferred step of one domain's request. Single.defer calls it per subscription on an io thread,
 * and sendInitRequest builds a new task from the captured builder, submits it and returns the
 * submission future as a Single.
 */
package sdk.init;

import androidx.annotation.NonNull;

import com.renvivel.common.network.NetworkTaskManager.TaskSubmitter;
import com.renvivel.common.network.RequestTask.Builder;

import sdk.init.SdkInitHandler.InitRequest;
import sdk.model.InitResponse;

import java.util.concurrent.Callable;

public final class SendInitRequestCallable implements Callable {

  @NonNull
  public final InitRequest request;

  @NonNull
  public final Builder<InitResponse> builder;

  /**
   * The TaskSubmitter passed down from execute; sendInitRequest submits the built task to it.
   */
  @NonNull
  public final TaskSubmitter config;

  public SendInitRequestCallable(@NonNull final InitRequest request, @NonNull final Builder<InitResponse> builder,
                                 @NonNull final TaskSubmitter config){
    this.request = request;
    this.builder = builder;
    this.config  = config;
  }

  public static Callable create(
      @NonNull final InitRequest request,
      @NonNull final Builder<InitResponse> builder,
      @NonNull final TaskSubmitter config) {
    return new SendInitRequestCallable(request, builder, config);
  }

  @Override
  public Object call() throws Exception {
    return InitRequest.sendInitRequest(request, builder, config);
  }

}
