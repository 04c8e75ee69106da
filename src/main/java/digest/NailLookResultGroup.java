/*
 * Holds a Gson-mapped response made of a message digest and a list of entries, each with a guid
 * and a last-modified time. The no-arg constructors set "", an empty list and 0, and those values
 * stay whenever the JSON omits a key.
 */
package digest;

import com.google.gson.annotations.SerializedName;
import com.renvivel.common.gson.Gsonlizable;

import sdk.init.InitSettings;

import app.helper.MakeupColorUtils;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class NailLookResultGroup extends InitSettings {

    @SerializedName("messagedigest")
    private final String messageDigest;

    private final List<NailLookResult> items;

    public NailLookResultGroup() {
        messageDigest = "";
        items = Collections.emptyList();
    }

    public final String getMessageDigest() {
        return MakeupColorUtils.normalizeString(messageDigest);
    }

    /**
     * Returns a read-only view, and a JSON null for items yields an empty list.
     */
    public final List<NailLookResult> getItems() {
        return items != null ? Collections.unmodifiableList(items) : Collections.emptyList();
    }

    @Gsonlizable
    public static final class NailLookResult {

        public final String guid;

        public final long lastModified;

        public NailLookResult() {
            guid = "";
            lastModified = 0L;
        }
    }
}
