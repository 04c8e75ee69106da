/*
 * Fetches all stores for one company from the store-inventory service as an
 * EcomInstoreStoreResult. It sends no body, since super gets null, and registers no path
 * parameters. The company is identified only by a header that getRetrofitCall sets.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomInstoreStoreResult;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import java.util.HashMap;

import retrofit2.Call;

public class RadonApiConfigureGetAllStoresPostRequest extends RadonApiRetryRequest<Void , EcomInstoreStoreResult> {

    private String companyId;

    public RadonApiConfigureGetAllStoresPostRequest(String companyId) {
        super(null);
        this.companyId = companyId;
    }

    @Override
    protected void initPathParams() {

    }

    @Override
    protected Call<RadonResponsePayload<EcomInstoreStoreResult>> getRetrofitCall(StoreInventoryService StoreInventoryService) {
        HashMap<String,String> headers = this.getHeaders();
        // Adds the company id header and removes any store id header, so the headers passed to
        // getAllStores name the company and carry no store id.
        headers.put("x-radon-company-id", companyId);
        headers.remove("x-radon-store-id");
        return StoreInventoryService.getAllStores(getApiVersion(), headers);
    }
}
