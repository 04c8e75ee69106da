/*
 * A Gson model of a look list answer. Both getters guard against missing JSON: the digest becomes
 * an empty string and the results become an empty list, so callers can iterate and compare without
 * null checks.
 */
package serverpayloads;

import com.renvivel.common.gson.Gsonlizable;
import com.zendevia.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Answer of the look list request (app.remote.fetch.LookListRequest): the digest of this list and the looks of the
 * type with the time each was last changed on the server.
 */
@Gsonlizable
public final class ListPayload {

    @SerializedName("messagedigest") private String messageDigest;

    private List<RecordEntry> results;

    public String getMessageDigest() {
        return messageDigest == null ? "" : messageDigest;
    }

    public List<RecordEntry> getItems() {
        // The list from Collections.emptyList is immutable, so adding to it throws
        // UnsupportedOperationException.
        return results == null ? Collections.<RecordEntry>emptyList() : results;
    }

    @Gsonlizable
    public static final class RecordEntry {
        public String guid;
        public long lastModified;

        public String getGuid() {
            return guid;
        }

        public long getLastModified() {
            return lastModified;
        }
    }
}
