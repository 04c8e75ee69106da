/*
 * Produces a stable per-install ID: 32 random bytes, tilde-Base64 encoded, stored under "ID" in
 * the "UMA_ID" preferences and cached in a static field. Callers first check the volatile cache
 * without a lock, then fall back to the synchronized generateUmaId. That method re-checks the
 * cache, reuses a stored ID if it passes the length and pattern test, and otherwise creates and
 * stores a new one. It then sets the EXTERNAL_SYNC flag. An ID is cached only once that flag reads
 * true; until then callers get the ID with a "TEMP-" prefix, or a SecurityException in strict
 * mode.
 */
package app.uma;

import android.content.Context;
import android.content.SharedPreferences;

import app.uma.UmaSdk.UmaLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Provides the UMA unique ID, kept in shared preferences.
 */
public final class UniqueIdProvider2 {
    public static volatile String cachedId;

    /**
     * 32 bytes encode to 44 Base64 characters, the last being a single pad that becomes '~'; the
     * pattern allows up to two such tildes.
     */
    public static final Pattern idPattern = Pattern.compile("^[0-9a-zA-Z_\\-]+~{0,2}$");

    static {
        Pattern.compile("^TEMP-[0-9a-zA-Z_\\-]+~{0,2}$");
    }

    static final String TEMP_ID_PREFIX = "TEMP-";

    /** Gets UMA ID string. */
    public static String getUmaId(Context context) {
        return getUmaIdCached(context, false);
    }

    /** Gets UMA ID string, using the cached one if present. */
    public static String getUmaIdCached(Context context, boolean strict) {
        // The fast path reads the volatile field once, without taking the lock.
        String cachedId = UniqueIdProvider2.cachedId;
        if (cachedId != null) {
            // Use existing ID.
            return cachedId;
        }
        return generateUmaId(context, strict);
    }

    public static String getUmaIdStrict(Context context) {
        return getUmaIdCached(context, true);
    }

    public static synchronized String generateUmaId(Context context, final boolean strict) {
        // Re-checked under the lock so that concurrent first calls do not each create a different
        // ID.
        String cachedId = UniqueIdProvider2.cachedId;
        if (cachedId != null) {
            return cachedId;
        }

        SharedPrefIdStore local = new SharedPrefIdStore(context);
        // Holds only the local store; the flag decides only its position in the list.
        List<IdSource> sources = new ArrayList<>();

        if (local.isExternalSync()) {
            sources.add(0, local);
        } else {
            sources.add(local);
        }

        // Try get stored ID.
        IdSource activeIdSource = null;
        String value = null;
        for (IdSource source : sources) {
            try {
                value = source.getStoredId();
                if (value != null) {
                    int length = value.length();
                    // Any other value, including a missing ID, is rejected; the next source is
                    // tried, or a new ID is made.
                    if (length == 44) {
                        if (idPattern.matcher(value).matches()) {
                            activeIdSource = source;
                            break;
                        }
                    }
                }
            } catch (Throwable thr) {
                // ignore this source.
            }
        }

        // If no sources available, generate a new ID.
        if (activeIdSource == null) {
            value = TildeBase64Encoder.encode(randomBytes());
        }

        // Keep ID in local.
        if (activeIdSource != local) {
            // Skipped when the stored ID was reused; otherwise the new ID is saved, and a failure
            // is only logged.
            try {
                local.getPreferences().edit().putString("ID", value).apply();
            } catch (Throwable thr) {
                UmaLogger.logWarning("UMAUniqueID", "Failed to write UMA ID to SharedPreference.", thr);
            }
        }

        // Mark the local ID as synced.
        try {
            // apply updates the in-memory preferences at once, so the isExternalSync checks below
            // read true unless this call threw.
            local.markExternalSync();
        } catch (Throwable ignore) {}

        // Strict callers get a SecurityException instead of a temporary ID.
        if (strict && !local.isExternalSync()) {
            throw new SecurityException();
        }

        // The TEMP- ID goes only into the local variable, not the static cache, so the next call
        // runs this method again.
        if (!local.isExternalSync()) {
            // Return a temporary UMA ID while not synced.
            cachedId = TEMP_ID_PREFIX + value;
        } else {
            cachedId = value;
            UniqueIdProvider2.cachedId = value;
        }

        return cachedId;
    }

    public static byte[] randomBytes() {
        byte[] bytes = new byte[32];
        try {
            InputStream stream = new FileInputStream("/dev/urandom");
            try {
                int read = stream.read(bytes);
                // A single read may return fewer than 32 bytes; that is treated as a failure and
                // falls through to SecureRandom.
                if (read != 32) {
                    throw new IOException("urandom did not emit enough bytes.");
                }
            } finally {
                stream.close();
            }
        } catch (Throwable thr) {
            SecureRandomHolder.getRandom().nextBytes(bytes);
        }
        return bytes;
    }

    public final static class SecureRandomHolder {
        /**
         * One SecureRandom, shared by every fallback and created when this holder class is first
         * used.
         */
        public static final java.security.SecureRandom random = new java.security.SecureRandom();

        public static java.security.SecureRandom getRandom() {
            return random;
        }
    }

    public interface IdSource {
        String getStoredId();
    }

    public static final class SharedPrefIdStore implements IdSource {
        public final Context context;

        public SharedPrefIdStore(Context context) {
            this.context = context;
        }

        @Override public final String getStoredId() {
            // A missing ID comes back as the default value and fails the length check in
            // generateUmaId.
            return getPreferences().getString("ID", "");
        }

        public final boolean isExternalSync() {
            return getPreferences().getBoolean("EXTERNAL_SYNC", false);
        }

        public final void markExternalSync() {
            getPreferences().edit().putBoolean("EXTERNAL_SYNC", true).apply();
        }

        public final SharedPreferences getPreferences() {
            return context.getSharedPreferences("UMA_ID", 0 /* mode */);
        }
    }
}
