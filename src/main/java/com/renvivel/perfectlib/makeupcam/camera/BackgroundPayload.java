/*
 * Immutable holder in which the payload wraps one Metadata and the Metadata wraps one pattern id,
 * both set once in constructors.
 */
package com.renvivel.perfectlib.makeupcam.camera;

/**
 * The background the face-makeup engine wears: its pattern's metadata. Plain holder (the engine is not in
 * the tree). Home of the names effect.BackgroundPayload and data.BackgroundPayload.
 */
public final class BackgroundPayload {
    public final Metadata metadata;

    public BackgroundPayload(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Returns the same object as the public field; nothing is copied.
     */
    public Metadata getMetadata() { return metadata; }

    public static final class Metadata {
        public final String patternId;

        public Metadata(String patternId) {
            this.patternId = patternId;
        }
    }
}
