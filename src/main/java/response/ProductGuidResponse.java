/*
 * Response classes that map a list of product entries, each pairing a product GUID with a SKU GUID
 * and a last-modified time. The values set in constructors and initializers are the defaults an
 * object holds before any data is filled in.
 */
package response;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import sdk.init.InitSettings;

@Gsonlizable public final class ProductGuidResponse extends InitSettings
{
    @Gsonlizable public static final class ProductGuidEntry
    {
        /**
         * Unlike skuGUID, which defaults to "", this defaults to null, so getProductGuid can
         * return null.
         */
        private final String productGUID = null;

        private final String skuGUID;

        private final long productLastModified;

        public ProductGuidEntry()
        {
            this.skuGUID = "";
            // productLastModified has no getter and is read only by toString.
            this.productLastModified = -1L;
        }

        final public String getProductGuid()
        {
            return this.productGUID;
        }

        final public String getSkuGuid()
        {
            return this.skuGUID;
        }

        @Override
        public final String toString()
        {
            // The label is fixed text, so renaming the class does not change this output.
            return MoreObjects.toStringHelper("GetProductGuidBySkuGuidResponse$Product")
                .add("productGUID", this.productGUID)
                .add("skuGUID", this.skuGUID)
                .add("productLastModified", this.productLastModified)
                .toString();
        }
    }

    /**
     * Defaults to an empty list, and getProducts returns the field directly.
     */
    private final List<ProductGuidEntry> products = Collections.emptyList();

    final public List<ProductGuidEntry> getProducts()
    {
        return this.products;
    }
}
