/*
 * Response classes that map a message digest and a list of sync items, each with a GUID, a type
 * and a last-modified time. The JSON key "messagedigest" is bound through SerializedName, and the
 * digest getter never returns null. Defaults are an empty digest and list, empty strings and -1
 * for the time.
 */
package response;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.base.Strings;
import sdk.init.InitSettings;
import com.zendevia.gson.annotations.SerializedName;

@Gsonlizable public final class SyncResponse extends InitSettings
{
    @SerializedName("messagedigest") private final String messageDigest;

    /**
     * The list is mapped from the "result" key and exposed through getItems.
     */
    private final List<SyncItem> result;

    public SyncResponse()
    {
        this.messageDigest = "";
        this.result = Collections.emptyList();
    }

    @Gsonlizable public static final class SyncItem
    {
        private final String guid;

        /**
         * Has no getter and is read only by toString.
         */
        private final String type;

        private final long lastModified;

        public SyncItem()
        {
            this.guid = "";
            this.type = "";
            this.lastModified = -1L;
        }

        final public String getGuid()
        {
            return this.guid;
        }

        final public long getLastModified()
        {
            return this.lastModified;
        }

        @Override
        public final String toString()
        {
            return "guid=" + this.guid + ", type=" + this.type;
        }
    }

    final public String getMessageDigest()
    {
        // Returns "" when the digest was set to null.
        return Strings.nullToEmpty(this.messageDigest);
    }

    final public List<SyncItem> getItems()
    {
        return this.result;
    }
}
