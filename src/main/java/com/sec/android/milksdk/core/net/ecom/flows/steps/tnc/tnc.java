/*
 * Builds an umbrella terms payload from the input's display value, wraps it in an anonymous
 * EcomApiRequest whose Retrofit call posts to the version-prefixed tnc/umbrella path, sends it and
 * returns the parsed list. The constructor only stores the app id, agent strings, cookies and
 * input; perform does all the work each time it is called. perform saves the request's response
 * code in a field that getCode reads, so getCode is meaningful only after a perform call. The code
 * and the result are both read straight after send returns.
 */
package com.sec.android.milksdk.core.net.ecom.flows.steps.tnc;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCRequestPayload;
import com.samsung.ecom.net.ecom.api.request.EcomApiRequest;
import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.core.net.ecom.event.EciUmbrellaTnCInput;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Fetches the terms for the input's display value (the umbrella terms call, read as add-on terms
 * for the add-on flows). The response code of the call is kept for getCode.
 */
public class tnc {

    /** The umbrella terms call, answered as add-on terms documents. */
    interface TncService {
        /**
         * The {version} segment is filled with the request's mApiVersion, which perform sets from
         * EcomAPIVersion.API_VERSION_1.
         */
        @POST("{version}/tnc/umbrella")
        Call<List<EcomSamsungCarePremiumCareTnc>> getTnc(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomUmbrellaTnCRequestPayload payload);
    }

    private String agent;
    private String userAgent;
    private String cookies;
    private String appId;
    private RetroResponseCode code;
    /**
     * Only its display field is read, in perform.
     */
    private EciUmbrellaTnCInput input;

    /**
     * perform hands these to EcomApiRequest in the order appId, agent, cookies, userAgent, which
     * differs from this constructor's order, so keep both call sites in step when changing either.
     */
    public tnc(String appId, String agent, String userAgent, String cookies, EciUmbrellaTnCInput input) {
        this.appId = appId;
        this.agent = agent;
        this.userAgent = userAgent;
        this.cookies = cookies;
        this.input = input;
    }

    /**
     * Null until perform has run.
     */
    public RetroResponseCode getCode() {
        return code;
    }

    /** The terms, or null when the call failed. */
    public List<EcomSamsungCarePremiumCareTnc> perform() {
        // Only display is copied from the input; every other payload field keeps its default.
        EcomUmbrellaTnCRequestPayload payload = new EcomUmbrellaTnCRequestPayload();
        payload.display = input.display;
        EcomApiRequest<EcomUmbrellaTnCRequestPayload, List<EcomSamsungCarePremiumCareTnc>> request =
                new EcomApiRequest<EcomUmbrellaTnCRequestPayload, List<EcomSamsungCarePremiumCareTnc>>(EcomAPIVersion.API_VERSION_1.toString(), appId, agent, cookies, userAgent, payload) {
                    // When getRetrofit returns null this method returns a null call, and how send
                    // treats that is up to EcomApiRequest.
                    @Override
                    protected Call<List<EcomSamsungCarePremiumCareTnc>> getRetrofitCall(EcomService service) {
                        Retrofit retrofit = getRetrofit();
                        // The TncService proxy is created anew on every call, from the request's
                        // own Retrofit instance and headers.
                        return retrofit == null ? null : retrofit.create(TncService.class).getTnc(mApiVersion, getHeaders(), mInput);
                    }
                };
        // The token is read from JwtMediator at send time, so each perform sends whatever JWT is
        // current then.
        request.setJwToken(JwtMediator.getJwt());
        request.send();
        // Overwritten on every perform, so getCode reflects only the latest call.
        code = request.getCode();
        return request.getResult();
    }
}
