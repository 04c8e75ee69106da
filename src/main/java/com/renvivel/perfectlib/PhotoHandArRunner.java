/*
 * Runnable holding one PhotoHandAr and, when run, passing it to the static
 * PhotoHandAr.applyNailMetadata, so the call can be scheduled instead of made immediately.
 */
package com.renvivel.perfectlib;

public final class PhotoHandArRunner implements Runnable {
    public final PhotoHandAr target;

    public PhotoHandArRunner(PhotoHandAr photoHandAr) {
        this.target = photoHandAr;
    }

    public static Runnable create(PhotoHandAr photoHandAr) {
        return new PhotoHandArRunner(photoHandAr);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoHandAr.applyNailMetadata(this.target);
    }
}
