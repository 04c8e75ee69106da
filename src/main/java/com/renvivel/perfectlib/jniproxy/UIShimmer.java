/*
 * Owns a native shimmer object created from four integers through UIMakeupJNI and frees it once,
 * through delete or finalize, with the same owned-handle rule as CUIHandAR.
 */
package com.renvivel.perfectlib.jniproxy;

public class UIShimmer {
    public transient long nativeHandle;
    public transient boolean owned;

    public UIShimmer(int value1, int value2, int value3, int value4) {
        this(UIMakeupJNI.new_UIShimmer(value1, value2, value3, value4), true);
    }

    public UIShimmer(long nativeHandle, boolean ownsMemory) {
        owned = ownsMemory;
        this.nativeHandle = nativeHandle;
    }

    /**
     * Only an owned, non-zero handle is freed; the handle is zeroed either way, so repeat calls do
     * nothing.
     */
    public synchronized void delete() {
        long handle = this.nativeHandle;
        if (handle != 0) {
            if (this.owned) {
                this.owned = false;
                UIMakeupJNI.delete_UIShimmer(handle);
            }
            this.nativeHandle = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }
}
