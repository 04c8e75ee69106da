/*
 * Wraps another request supplier: each get() takes the delegate's request, fills in missing base
 * parameters through NetworkManager, and puts an "aid" value from UniqueIdProvider2 before
 * returning that request.
 */
package app.network;

import app.common.AppContext;
import app.prefs.HttpRequest2;
import app.uma.UniqueIdProvider2;

import com.renvivel.common.network.ResultSupplier;

public final class ParamsInjectingProvider implements ResultSupplier<HttpRequest2> {

    public ResultSupplier<HttpRequest2> delegate;

    public ParamsInjectingProvider(ResultSupplier<HttpRequest2> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final HttpRequest2 get() {
        final HttpRequest2 request = delegate.get();

        NetworkManager.addMissingParams(request);
        request.put("aid", UniqueIdProvider2.getUmaId(AppContext.getContext()));

        return request;
    }

}
