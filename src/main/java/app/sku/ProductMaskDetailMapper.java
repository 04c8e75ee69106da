/*
 * RxJava function that turns one SKU GUID string into a ProductMaskDetail. The product GUID and
 * lastModified come from the mask held by this mapper, and the feature type from its constructor.
 * SkuGuidMapper makes one of these per mask and applies it to every item GUID in that mask.
 */
package app.sku;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import response.ProductMaskResponse;

public final class ProductMaskDetailMapper implements Function {

    private final ProductMaskResponse.ProductMask mask;
    private final String featureType;

    public ProductMaskDetailMapper(ProductMaskResponse.ProductMask mask, String featureType) {
        this.mask = mask;
        this.featureType = featureType;
    }

    public static Function create(ProductMaskResponse.ProductMask mask, String featureType) {
        return new ProductMaskDetailMapper(mask, featureType);
    }

    @Override
    public final Object apply(Object o) {
        final ProductMaskResponse.ProductMask mask = this.mask;
        final String featureType = this.featureType;
        final String skuGuid = (String) o;

        return new ProductMaskDetail.Builder()
                .setProductGuid(mask.getProductGuid())
                .setSkuGuid(skuGuid)
                .setLastModified(mask.getLastModified())
                .setFeatureType(featureType)
                .build();
    }

}
