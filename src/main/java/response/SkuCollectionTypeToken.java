/*
 * Named TypeToken subclass that carries the List<SkuMetadata> type for Gson. The parent field is
 * only stored.
 */
package response;

import app.sku.SkuMetadata;
import com.zendevia.gson.reflect.TypeToken;

import java.util.List;

class SkuCollectionTypeToken extends TypeToken<List<SkuMetadata>>
{
    public SkuCollectionResponse parent;

    public SkuCollectionTypeToken(SkuCollectionResponse parent)
    {
        this.parent = parent;
    }
}
