/*
 * Parses a JSON response and, when its status is OK, turns the "skus" value into a list of
 * SkuMetadata through the shared Gson instance. Any other status leaves skus null, so callers must
 * check for null before iterating.
 */
package response;

import app.network.NetworkManager.ResponseStatus;
import net.JsonResponse;
import json.GsonHolder;
import app.sku.SkuMetadata;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public final class SkuCollectionResponse extends JsonResponse
{
    public Collection<SkuMetadata> skus;

    public final Collection<SkuMetadata> getSkus()
    {
        return this.skus;
    }

    public SkuCollectionResponse()
    {
        super();
        // An empty list, unlike the non-OK case of the parsing constructor, which sets skus to
        // null.
        this.skus = new ArrayList<>();
    }

    public SkuCollectionResponse(final String string) throws IOException, JSONException
    {
        super(string);

        if (this.status == ResponseStatus.OK)
        {
            // The value is read first as a string. If that gives nothing, the array form is turned
            // back into JSON text, so both forms feed the same Gson call.
            String skusJson = this.json.optString("skus", null);

            if (skusJson == null || skusJson.isEmpty())
            {
                JSONArray skuArray = this.json.optJSONArray("skus");
                if (skuArray != null)
                {
                    skusJson = skuArray.toString();
                }
            }

            // If "skus" is absent, skusJson stays null and Gson returns null rather than an empty
            // list.
            this.skus = GsonHolder.gson
                .fromJson(skusJson, new SkuCollectionTypeToken(this).getType());
        }
        else
        {
            this.skus = null;
        }
    }
}
