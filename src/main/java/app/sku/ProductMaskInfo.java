/*
 * Immutable record of one product entry with its modification time and feature type. fromList maps
 * each ProductListResponse entry to exactly one record through ProductMaskInfoMapper. Records are
 * made only through the Builder: its setters reject null, and the constructor rejects an empty
 * productGuid or featureType.
 */
package app.sku;

import android.text.TextUtils;

import com.renvivel.thirdparty.com.google.common.base.Preconditions;
import com.renvivel.thirdparty.io.reactivex.Observable;
import response.ProductListResponse;

import java.util.List;
import java.util.Objects;

public final class ProductMaskInfo {

    private final String productGuid;
    private final long lastModified;
    private final String featureType;


    /**
     * One record per entry, kept in input order, and the call blocks until the list is built. An
     * empty input gives an empty list, and a failing entry aborts the whole conversion.
     */
    public static List<ProductMaskInfo> fromList(List<ProductListResponse.ProductEntry> maskList, String featureType) {
        return (List) Observable.fromIterable(maskList).map(ProductMaskInfoMapper.create(featureType)).toList().blockingGet();
    }

    /**
     * lastModified is not validated and keeps the builder default of -1 when never set.
     */
    public ProductMaskInfo(Builder builder) {
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.productGuid),
                "productGuid can't be empty");
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.featureType),
                "featureType can't be empty");
        this.productGuid = builder.productGuid;
        this.lastModified = builder.lastModified;
        this.featureType = builder.featureType;
    }

    public final String getProductGuid() {
        return productGuid;
    }

    public final long getLastModified() {
        return lastModified;
    }

    public final String getFeatureType() {
        return featureType;
    }

    public static final class Builder {
        private String productGuid = "";
        private long lastModified = -1;
        private String featureType = "";

        public final Builder setProductGuid(String productGuid) {
            Objects.requireNonNull(productGuid);
            this.productGuid = productGuid;
            return this;
        }

        public final Builder setLastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public final Builder setFeatureType(String featureType) {
            Objects.requireNonNull(featureType);
            this.featureType = featureType;
            return this;
        }

        public final ProductMaskInfo build() {
            return new ProductMaskInfo(this);
        }
    }

}
