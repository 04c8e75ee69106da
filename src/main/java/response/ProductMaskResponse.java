/*
 * Response classes that map a list of products, each with a mask of item GUIDs and a last-modified
 * time. Defaults give an empty product list, an empty GUID, -1 for the time and a mask with no
 * items.
 */
package response;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

import sdk.init.InitSettings;

@Gsonlizable public final class ProductMaskResponse extends InitSettings
{
    @Gsonlizable public static final class ProductMask
    {
        private final String productGUID;

        private final ItemMask mask;

        private final long lastModified;

        public ProductMask()
        {
            this.productGUID = "";
            // A freshly built entry therefore has a non-null mask whose item list is empty.
            this.mask = new ItemMask();
            this.lastModified = -1L;
        }

        final public String getProductGuid()
        {
            return this.productGUID;
        }

        final public ItemMask getMask()
        {
            return this.mask;
        }

        final public long getLastModified()
        {
            return this.lastModified;
        }
    }

    @Gsonlizable public static final class ItemMask
    {
        private final List<String> itemGuids = Collections.emptyList();

        final public List<String> getItemGuids()
        {
            return this.itemGuids;
        }
    }

    private final List<ProductMask> products = Collections.emptyList();

    final public List<ProductMask> getProducts()
    {
        return this.products;
    }
}
