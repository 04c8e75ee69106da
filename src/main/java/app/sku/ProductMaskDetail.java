/*
 * Immutable record linking one product to one SKU GUID, with a modification time and a feature
 * type. fromMasks turns server mask responses into these records: SkuGuidMapper expands each mask
 * into one record per item GUID it lists, and ProductMaskDetailMapper fills each record from the
 * mask. Records are only created through the Builder, whose setters reject null and whose build
 * call passes to a constructor that rejects empty GUIDs or feature type.
 */
package app.sku;

import android.text.TextUtils;

import com.renvivel.thirdparty.com.google.common.base.Preconditions;
import com.renvivel.thirdparty.io.reactivex.Observable;
import response.ProductMaskResponse;

import java.util.List;
import java.util.Objects;

public class ProductMaskDetail {

    private final String productGuid;
    private final String skuGuid;
    private final long lastModified;
    private final String featureType;

    /**
     * Flattens masks into records and blocks until the list is complete. Example: a mask with
     * three item GUIDs yields three records sharing its productGuid and lastModified; an empty
     * masks list yields an empty list.
     */
    public static List<ProductMaskDetail> fromMasks(List<ProductMaskResponse.ProductMask> masks, String featureType) {
        return (List) Observable.fromIterable(masks).flatMap(SkuGuidMapper.create(featureType)).toList().blockingGet();
    }

    /**
     * Builder fields start as empty strings, so a builder whose GUID or feature type was never set
     * fails here with IllegalArgumentException. lastModified is not checked and stays -1 if never
     * set.
     */
    public ProductMaskDetail(Builder builder) {
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.productGuid),
                "productGuid can't be empty");
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.skuGuid),
                "skuGuid can't be empty");
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.featureType),
                "featureType can't be empty");
        this.productGuid = builder.productGuid;
        this.skuGuid = builder.skuGuid;
        this.lastModified = builder.lastModified;
        this.featureType = builder.featureType;
    }

    public final String getProductGuid() {
        return productGuid;
    }

    public final String getSkuGuid() {
        return skuGuid;
    }

    public final long getLastModified() {
        return lastModified;
    }

    public final String getFeatureType() {
        return featureType;
    }

    public static final class Builder {
        private String productGuid = "";
        private String skuGuid = "";
        private long lastModified = -1;
        private String featureType = "";

        public final Builder setProductGuid(String productGuid) {
            // Null is rejected here with NullPointerException, which leaves empty-string checking
            // to the constructor.
            Objects.requireNonNull(productGuid);
            this.productGuid = productGuid;
            return this;
        }


        public final Builder setSkuGuid(String skuGuid) {
            Objects.requireNonNull(skuGuid);
            this.skuGuid = skuGuid;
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

        public final ProductMaskDetail build() {
            return new ProductMaskDetail(this);
        }
    }

}
