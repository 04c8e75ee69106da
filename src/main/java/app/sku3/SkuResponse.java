/*
 * Data holder for a SKU response marked for Gson: a list of Sku entries, each with its GUID,
 * product id and SkuItems. The private constructors set empty strings and empty lists, so unset
 * fields read as empty values rather than null.
 */
package app.sku3;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

import sdk.init.InitSettings;

@Gsonlizable
public class SkuResponse extends InitSettings {

    private SkuResponse() {}

    @Gsonlizable
    public static final class Sku {
        public final String skuGUID;
        public final String productId;
        public final List<SkuItem> items;

        private Sku() {
            skuGUID = "";
            productId = "";
            items = Collections.emptyList();
        }
    }

    @Gsonlizable
    public final static class SkuItem {
        public final String skuItemGUID;
        public final String shadetId;

        private SkuItem() {
            skuItemGUID = "";
            shadetId = "";
        }
    }

    /**
     * Defaults to an empty list, so getResult returns an empty list rather than null when nothing
     * set it.
     */
    private final List<Sku> result = Collections.emptyList();

    public final List<Sku> getResult() {
        return result;
    }
}
