package app.sku;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Carries the generic list type so Gson can read the wearing styles as PatternGroup entries.
 */
class WearingStyleTypeToken extends TypeHolder<List<SkuMetadata.SkuItem.ItemInfo.PatternGroup>> {

    public SkuItem.PatternInfo.EarringsPattern earringsPattern;

    public WearingStyleTypeToken(SkuItem.PatternInfo.EarringsPattern earringsPattern) {
        this.earringsPattern = earringsPattern;
    }
}
