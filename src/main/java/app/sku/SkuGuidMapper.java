/*
 * RxJava function that expands one product mask into a stream of ProductMaskDetail records. It
 * streams the mask's item GUIDs and maps each through a ProductMaskDetailMapper bound to that
 * mask, so ProductMaskDetail.fromMasks, which uses this with flatMap, gets one record per item
 * GUID.
 */
package app.sku;

import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;
import response.ProductMaskResponse;

public final class SkuGuidMapper implements Function {

    private final String featureType;

    public SkuGuidMapper(String featureType) {
        this.featureType = featureType;
    }

    public static Function create(String featureType) {
        return new SkuGuidMapper(featureType);
    }

    @Override
    public final Object apply(final Object o) {
        final String featureType = this.featureType;
        final ProductMaskResponse.ProductMask productMask = (ProductMaskResponse.ProductMask) o;

        // A mask with no item GUIDs produces an empty stream and adds no records.
        return Observable.fromIterable(productMask.getMask().getItemGuids())
                .map(ProductMaskDetailMapper.create(productMask, featureType));
    }

}
