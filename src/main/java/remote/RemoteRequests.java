/*
 * Subclasses implement execute by calling fetch or fetchResponse with a configured
 * RequestTask.Builder.
 */
package remote;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.Single;

import sdk.init.InitProviders;

/**
 * Base of the content-server requests of app.remote.fetch: each builds its HTTP request and response converter,
 * and the request is sent on the SDK's network client (after the SDK init is done) when the Single is subscribed.
 */
public final class RemoteRequests {

    public abstract static class AbstractRequest<T> {

        public abstract Single<T> execute();

        /** The converted body of the answer. */
        public final <R> Single<R> fetch(RequestTask.Builder<R> builder) {
            // Sends the same request as fetchResponse and keeps only the converted body.
            return fetchResponse(builder).map(RequestTask.Response::getBody);
        }

        /** The whole answer, so that callers can read its status code (304: not modified). */
        public final <R> Single<RequestTask.Response<R>> fetchResponse(RequestTask.Builder<R> builder) {
            // defer runs the lambda on each subscription, so the network client is looked up then
            // and every resubscription sends a new request. singleOrError turns an empty or
            // multi-item stream into an error.
            return Single.defer(() -> builder.startWithResponseWrapper(InitProviders.getNetworkClient(), null).singleOrError());
        }
    }
}
