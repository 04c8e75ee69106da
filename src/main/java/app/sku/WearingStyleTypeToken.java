/*
 * TypeToken subclass that pins the generic type List<PatternGroup>, so Gson can rebuild an
 * earrings wearing-style array into typed objects.
 */
package app.sku;

import com.zendevia.gson.reflect.TypeToken;

import java.util.List;

class WearingStyleTypeToken extends TypeToken<List<SkuMetadata.Item.ItemInfo.PatternGroup>> {

    public SkuItem.PatternInfo.EarringsPattern earringsPattern;

    public WearingStyleTypeToken(SkuItem.PatternInfo.EarringsPattern earringsPattern) {
        this.earringsPattern = earringsPattern;
    }
}
