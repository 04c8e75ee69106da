/*
 * Stateless mapping function that turns each SkuItem into its item GUID, as
 * SkuItemDao.getItemGuids uses it. One shared instance serves every caller.
 */
package app.sku;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ItemGuidFunction implements Function {

    public static final ItemGuidFunction INSTANCE = new ItemGuidFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object o) {
        return ((SkuItem) o).getItemGuid();
    }
}
