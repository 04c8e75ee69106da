package response;

import app.sku.SkuMetadata;
import reflect.TypeHolder;

import java.util.List;

/**
 * Captures the generic type List of SkuMetadata for the parser.
 */
class SkuCollectionTypeToken extends TypeHolder<List<SkuMetadata>>
{
    public SkuCollectionResponse parent;

    public SkuCollectionTypeToken(SkuCollectionResponse parent)
    {
        this.parent = parent;
    }
}
