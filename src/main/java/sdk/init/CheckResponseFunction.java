/*
 * Adapts InitRequest.checkResponse to an RxJava Function, so one domain's request Single maps its
 * raw response to a (domain, response) pair or fails that domain with an error.
 */
package sdk.init;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.renvivel.common.network.RequestTask.Response;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import sdk.init.SdkInitHandler.InitRequest;
import sdk.model.InitResponse;

public final class CheckResponseFunction implements Function<Response<InitResponse>, Pair<String, Response<InitResponse>>> {

  @NonNull
  public final InitRequest request;

  public CheckResponseFunction(@NonNull final InitRequest request) { this.request = request; }

  public static Function create(@NonNull final InitRequest request) {
    return new CheckResponseFunction(request);
  }

  @Override
  public Pair<String, Response<InitResponse>> apply(final Response<InitResponse> response) throws Exception {
    // Any exception thrown here becomes an onError for this domain's Single, which the doOnError
    // in startRequest then logs.
    return InitRequest.checkResponse(request, response);
  }

}
