/*
 * Runnable that holds a PhotoHandAr.FrameProcessor and a CLHandARFilter.HandARParameters. When
 * run, it hands both to FrameProcessor.applyHandArParameters, passing the same parameters object
 * captured at creation on whichever thread executes the runnable.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;

public final
class HandArRunnable implements Runnable {
    public final PhotoHandAr.FrameProcessor listener;
    public final CLHandARFilter.HandARParameters parameters;

    public HandArRunnable(final PhotoHandAr.FrameProcessor listener, final CLHandARFilter.HandARParameters parameters) {
        this.listener = listener;
        this.parameters = parameters;
    }
    public static Runnable create(final PhotoHandAr.FrameProcessor frameProcessor, final CLHandARFilter.HandARParameters handARParameters) {
        return new HandArRunnable(frameProcessor, handARParameters);
    }

    @Override
    public final void run() {
        PhotoHandAr.FrameProcessor.applyHandArParameters(this.listener, this.parameters);
    }
}
