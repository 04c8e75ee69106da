package app.remote.fetch;

import java.util.List;

import app.network.NetworkManager;
import app.network.ParamsInjectingProvider;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import app.prefs.HttpRequest2;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.zendevia.gson.reflect.TypeToken;
import remote.RemoteRequests;
import sdk.init.InitSettings;

/**
 * Retrieves the id-system records (patterns, palettes, textures) of the given ids from the backend service.
 */
public final class IdListRequest extends RemoteRequests.AbstractRequest<TemplateHelper.TemplateResult> {

    public final List<String> ids;
    public NetworkTaskManager.Priority priority = NetworkTaskManager.Priority.NORMAL;

    public IdListRequest(List<String> ids) {
        this.ids = ImmutableList.copyOf(ids);
    }

    public IdListRequest setPriority(NetworkTaskManager.Priority priority) {
        this.priority = priority;
        return this;
    }

    public static HttpRequest2 buildRequest(IdListRequest request) {
        HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getIdSystemData());
        NetworkManager.addCommonParams(httpRequest);
        // All ids go in one joined parameter.
        httpRequest.addParam("ids", String.join(",", request.ids));
        return httpRequest;
    }

    @Override
    public final Single<TemplateHelper.TemplateResult> execute() {
        return fetch(new RequestTask.Builder<>(new ParamsInjectingProvider(LookParamsSupplier.of(this)),
                new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TypeToken<TemplateHelper.TemplateResult>() {}))
                .setPriority(priority));
    }
}
