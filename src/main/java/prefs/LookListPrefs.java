/*
 * Gives each look type its own two preference stores, named after its handler. For example, MAKEUP
 * uses "LookHandlerTimestamps" and "LookHandlerServerList". cache stores a list together with its
 * digest, read returns that list, and getDigest supplies the digest for the next request.
 */
package prefs;

import android.annotation.SuppressLint;

import app.prefs.PreferencesWrapper;
import app.template.JsonUtils;
import serverpayloads.ListPayload;

/**
 * What a look handler keeps of its last look list sync, one store per look type: the list the server sent with its
 * digest (sent back with the next request, so that an unchanged list is answered 304), and per look guid the
 * lastModified of the look that was downloaded.
 */
public final class LookListPrefs {

    /**
     * These are the only three instances, because the constructor is private. Their store names
     * differ, so look types never share entries.
     */
    public static final LookListPrefs MAKEUP = new LookListPrefs("LookHandler");
    public static final LookListPrefs NAIL = new LookListPrefs("NailLookHandler");
    public static final LookListPrefs JEWELRY = new LookListPrefs("JewelryLookHandler");

    private static final String KEY_DIGEST = "messageDigest";
    private static final String KEY_LIST = "serverList";

    /** look guid -> lastModified of the downloaded look. */
    public final PreferencesWrapper preferences;
    private final PreferencesWrapper list;

    private LookListPrefs(String name) {
        preferences = new PreferencesWrapper(name + "Timestamps");
        list = new PreferencesWrapper(name + "ServerList");
    }

    /** The digest of the cached list; empty when there is none. */
    public String getDigest() {
        return list.getString(KEY_DIGEST, "");
    }

    /** The list of the last sync, or null when none is cached. */
    public ListPayload read() {
        // Null when no list has been cached or after reset; otherwise Gson rebuilds the
        // ListPayload that cache serialized.
        final String json = list.getString(KEY_LIST, null);
        return json == null ? null : JsonUtils.GSON.fromJson(json, ListPayload.class);
    }

    @SuppressLint("ApplySharedPref")
    public void cache(ListPayload payload) {
        // Digest and list are written in one edit and one commit, so the stored digest always
        // belongs to the stored list.
        list.edit().putString(KEY_DIGEST, payload.getMessageDigest()).putString(KEY_LIST, JsonUtils.GSON.toJson(payload)).commit();
    }

    /** Forgets the cached list and its digest, so the next sync asks for the whole list. */
    @SuppressLint("ApplySharedPref")
    public void reset() {
        // Clears only the list store; the per-look timestamps in preferences are kept.
        list.edit().clear().commit();
    }
}
