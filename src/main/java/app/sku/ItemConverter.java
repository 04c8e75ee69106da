/*
 * Stateless mapping function, shared as one instance, that turns a SkuItem into its item GUID for
 * the DAO's Rx stream.
 */
package app.sku;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ItemConverter implements Function {
    public static final ItemConverter
            INSTANCE = new ItemConverter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object item) {
        return ((SkuItem) item).getItemGuid();
    }
}
