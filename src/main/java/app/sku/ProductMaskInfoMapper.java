/*
 * RxJava function that converts one ProductListResponse entry into a ProductMaskInfo, taking the
 * feature type fixed when the mapper was created.
 */
package app.sku;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import response.ProductListResponse;

public final class ProductMaskInfoMapper implements Function {

    private final String featureType;

    public ProductMaskInfoMapper(String featureType) {
        this.featureType = featureType;
    }

    public static Function create(String featureType) {
        return new ProductMaskInfoMapper(featureType);
    }

    @Override
    public final Object apply(final Object o) {
        // A non-entry input throws ClassCastException, and an entry with null productGuid throws
        // NullPointerException in the builder.
        final ProductListResponse.ProductEntry entry = (ProductListResponse.ProductEntry) o;
        return new ProductMaskInfo.Builder()
                .setProductGuid(entry.getProductGuid())
                .setLastModified(entry.getLastModified())
                .setFeatureType(featureType)
                .build();
    }

}
