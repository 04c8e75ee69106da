/*
 * Contract for a releasable media source identified by an id and a URI. A Listener receives either
 * the loaded source or a LoadError, an immutable value holding the id, a parsed URI, an error
 * type, a numeric code and a message.
 */
package com.amazonaws.ivs.player;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface Source extends Releasable {
    interface Listener {
        void onLoad(@NonNull Source source);
        void onError(@NonNull LoadError error);
    }

    class LoadError {
        public int getCode() {
            return code;
        }

        @NonNull
        public ErrorType getErrorType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String  getMessage() {
            return message;
        }

        public Uri getUri() {
            return uri;
        }

        /**
         * The URI string is parsed once here, so getUri returns the stored Uri without parsing
         * again.
         */
        public LoadError(final String id, final String uri, final ErrorType type, final int code, final String message) {
            this.id = id;
            this.uri = Uri.parse(uri);
            this.code = code;
            this.type = type;
            this.message = message;
        }
        private final String id;
        private final Uri uri;
        private final int code;
        private final ErrorType type;
        private final String message;
    }

    String getId();
    Uri getUri();
    @Override
    void release();
}
