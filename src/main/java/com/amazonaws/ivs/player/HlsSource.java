/*
 * Java side of an HLS source whose state lives in a native object referenced by a long handle.
 * setHandle stores that handle, and the getters delegate to native methods while it is nonzero,
 * otherwise returning empty values. handleError and handleLoad build their results immediately and
 * post the listener callbacks onto the handler's thread. release frees the native object once and
 * clears the handle.
 */
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;

public class HlsSource implements Source {
    private final Handler handler;
    private final Listener listener;
    /**
     * Zero means no native object; every accessor checks it before calling native code.
     */
    private long native_source;

    @Override
    public String getId() {
        return native_source != 0 ? getId(native_source) : "";
    }

    public String getManifest() {
        return native_source != 0 ? getManifest(native_source) : "";
    }

    @Override
    public Uri getUri() {
        return native_source != 0 ? Uri.parse(getUri(native_source)) : Uri.EMPTY;
    }

    @Override
    public void release() {
        if (native_source != 0) {
            release(native_source);
            // Clearing the handle makes a second release do nothing.
            native_source = 0;
        }
    }

    public HlsSource(final Handler handler, final Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    private native String getId(long native_source);

    private native String getManifest(long native_source);

    private native String getUri(long native_source);

    private native void release(long native_source);

    public long handle() {
        return native_source;
    }

    public void handleError(final int type, final int code, final String message) {
        if (listener != null) {
            final ErrorType eType = ErrorType.fromInt(type);
            // The id and URI are read now, before posting, so the error holds the values current
            // when it was reported.
            final LoadError err = new LoadError(getId(), getUri().toString(), eType, code, message);
            handler.post(new Runnable() { @Override public void run() {
                listener.onError(err);
            }});
        }
    }

    public void handleLoad() {
        if (listener != null) {
            // Captures this source so the posted Runnable passes it to onLoad.
            final HlsSource source = this;
            handler.post(new Runnable() { @Override public void run() {
                listener.onLoad(source);
            }});
        }
    }

    public void setHandle(long handle) {
        native_source = handle;
    }
}
