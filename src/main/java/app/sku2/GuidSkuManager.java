/*
 * Reuses SkuManager's chunking, priority and error handling, but sends the ids as custshadeids and
 * reads the answer from the "skus" array.
 */
package app.sku2;

import app.network.NetworkManager;
import app.sku.SkuMetadata;

import com.renvivel.thirdparty.io.reactivex.Observable;

import org.json.JSONArray;

import java.util.List;

/**
 * The SKU lookup of SkuManager keyed by the customer's shade ids instead of SKU GUIDs (getSkuByCustShadeIds);
 * the local cache is keyed by GUID, so every id goes to the server.
 */
public final class GuidSkuManager extends SkuManager {

    public GuidSkuManager(SkuConfig config) {
        super(config);
    }

    @Override
    public SkuMetadata findLocal(String shadeId) {
        // Returning null puts every id in the missing list, so with allowNetwork false any
        // non-empty query ends as an error outcome.
        return null;
    }

    @Override
    public Observable<JSONArray> request(List<String> shadeIds) {
        return send(NetworkManager.ServiceUrls.getSkuByCustShadeIds(), "custshadeids", shadeIds, "skus");
    }
}
