/*
 * Wraps a native handle to device config properties and reads values by key through native calls.
 * All access goes through one lock, so reads cannot overlap release.
 */
package com.amazonaws.ivs.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thread-safe accessor to a native device config property object.
 *
 * Instances of this class are created by native code.
 */
class DeviceConfigPropertyHolder {

    private final Object mLock = new Object();
    /**
     * Set to zero by release, which checks it so that repeated calls free the native object only
     * once.
     */
    private long mHandle;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private DeviceConfigPropertyHolder(long handle) {
        mHandle = handle;
    }

    @Nullable
    public Boolean getBooleanValue(@NonNull String key) {
        synchronized (mLock) {
            return getBooleanValueImpl(mHandle, key);
        }
    }

    /**
     * Parses the string value outside the lock. It returns null when the key has no string value
     * and throws JSONException when the text is not a JSON object.
     */
    public JSONObject getJsonObjectValue(@NonNull String key) throws JSONException {
        final String json = getStringValue(key);
        if (json == null) {
            return null;
        }

        return new JSONObject(json);
    }

    @Nullable
    public Double getNumberValue(@NonNull String key) {
        synchronized (mLock) {
            return getNumberValueImpl(mHandle, key);
        }
    }

    @Nullable
    public String getStringValue(@NonNull String key) {
        synchronized (mLock) {
            return getStringValueImpl(mHandle, key);
        }
    }

    public void release() {
        synchronized (mLock) {
            if (mHandle != 0) {
                releaseImpl(mHandle);
                mHandle = 0;
            }
        }
    }

    private native Boolean getBooleanValueImpl(long handle, @NonNull String key);

    private native Double getNumberValueImpl(long handle, @NonNull String key);

    private native String getStringValueImpl(long handle, @NonNull String key);

    private native void releaseImpl(long handle);
}
