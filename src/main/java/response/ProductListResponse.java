/*
 * Response classes that map a list of products, each identified by its GUID and carrying a
 * last-modified time. The defaults are an empty list, an empty GUID and -1 for the time.
 */
package response;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

import sdk.init.InitSettings;

@Gsonlizable public final class ProductListResponse extends InitSettings
{
    @Gsonlizable public static final class ProductEntry
    {
        private final String productGUID;

        private final long lastModified;

        public ProductEntry()
        {
            this.productGUID = "";
            this.lastModified = -1L;
        }

        final public String getProductGuid()
        {
            return this.productGUID;
        }

        final public long getLastModified()
        {
            return this.lastModified;
        }
    }

    private final List<ProductEntry> products = Collections.emptyList();

    final public List<ProductEntry> getProducts()
    {
        return this.products;
    }
}
