/*
 * Builds its own EcomUmbrellaTnCRequestPayload from a display string and posts it through
 * getUmbrellaTnC. It answers a list of terms items.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCResponsePayloadItem;

import java.util.List;

import retrofit2.Call;

/**
 * Fetches the umbrella terms and conditions for a display value.
 * <p>POST {version}/tnc/umbrella</p>
 */
public class UmbrellaTnCRequest extends EcomApiRequest<EcomUmbrellaTnCRequestPayload, List<EcomUmbrellaTnCResponsePayloadItem>> {

    public UmbrellaTnCRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, String display) {
        // A new payload is created here, so the caller supplies only the display value.
        super(apiVersion, appId, agent, cookies, userAgent, new EcomUmbrellaTnCRequestPayload());
        // This runs after super so that mInput exists. The display value set here is what the body
        // carries when getRetrofitCall sends mInput.
        mInput.display = display;
    }

    @Override
    protected Call<List<EcomUmbrellaTnCResponsePayloadItem>> getRetrofitCall(EcomService service) {
        return service.getUmbrellaTnC(mApiVersion, getHeaders(), mInput);
    }
}
