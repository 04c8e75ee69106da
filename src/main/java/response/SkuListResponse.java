/*
 * Response classes that map a message digest and a list of SKU entries. The JSON keys
 * "messagedigest" and "skuGUID" are bound through SerializedName. The defaults are an empty digest
 * and list, an empty GUID and -1 for the time.
 */
package response;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.base.Strings;
import sdk.init.InitSettings;
import com.zendevia.gson.annotations.SerializedName;

@Gsonlizable public final class SkuListResponse extends InitSettings
{
    /**
     * Read through getMessageDigest, which turns null into "".
     */
    @SerializedName("messagedigest") private final String messageDigest;

    private final List<SkuEntry> skus;

    public SkuListResponse()
    {
        this.messageDigest = "";
        this.skus = Collections.emptyList();
    }

    @Gsonlizable public static final class SkuEntry
    {
        @SerializedName("skuGUID") private final String skuGuid;

        private final long lastModified;

        public SkuEntry()
        {
            this.skuGuid = "";
            this.lastModified = -1L;
        }

        final public String getSkuGuid()
        {
            return this.skuGuid;
        }

        final public long getLastModified()
        {
            return this.lastModified;
        }

        @Override
        public final String toString()
        {
            // Shows only the GUID and leaves out lastModified.
            return "skuGuid=" + this.skuGuid;
        }
    }

    final public String getMessageDigest()
    {
        return Strings.nullToEmpty(this.messageDigest);
    }

    final public List<SkuEntry> getSkus()
    {
        return this.skus;
    }
}
