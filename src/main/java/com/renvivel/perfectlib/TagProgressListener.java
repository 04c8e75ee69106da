/*
 * ProgressListener2 that forwards each progress value, together with the ProgressRelay captured at
 * construction, to TagHandler.dispatchSyncProgressA. This lets a relay be used wherever a
 * ProgressListener2 is expected.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import utility.ProgressRelay;

public final class TagProgressListener implements ProgressListener2
{
    public final ProgressRelay relay;
    
    public TagProgressListener(final ProgressRelay relay) {
        this.relay = relay;
    }
    
    public static ProgressListener2 create(final ProgressRelay progressRelay) {
        return new TagProgressListener(progressRelay);
    }
    
    @Override
    public final void onProgress(final double n) {
        TagHandler.dispatchSyncProgressA(this.relay, n);
    }
}
