/*
 * Wraps a native hand-tracking object that is held as a long handle. Each call goes to a static
 * native function in UIHandARJNI, which receives the handle and the wrapper itself. The path
 * constructor creates a new native object and marks it owned, while the handle constructor adopts
 * an existing one. Model paths, parameters, frame conversion and TrackHand all act on that same
 * handle. delete, which finalize also calls, frees an owned object once and then zeroes the
 * handle.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUIHandAR {
    /**
     * Address of the native object; zero means there is none or it was already released, and
     * delete then skips the free step.
     */
    public transient long nativeHandle;
    /**
     * True only when this wrapper must free the native object; delete clears it before freeing, so
     * a second call cannot free the same handle again.
     */
    public transient boolean owned;

    public CUIHandAR(long nativeHandle, boolean ownsMemory) {
        owned = ownsMemory;
        this.nativeHandle = nativeHandle;
    }

    /**
     * Has the native side build a new object from path and takes ownership of it, so delete or
     * finalize will later free it.
     */
    public CUIHandAR(String path) {
        this(UIHandARJNI.new_CUIHandAR(path), true);
    }

    public boolean ConvertFrameYuv420Biplanar(byte[] frame, int width, int height, boolean flag, int mode) {
        // Every forwarder passes this along with nativeHandle; as an argument of the native call
        // the wrapper stays reachable, so finalize cannot free the handle while the call runs.
        return UIHandARJNI.CUIHandAR_ConvertFrameYUV420Biplanar(nativeHandle, this, frame, width, height, flag, mode);
    }

    public boolean GetInternalMnnModelVersion(Object[] versions) {
        return UIHandARJNI.CUIHandAR_GetInternalMnnModelVersion(nativeHandle, this, versions);
    }

    public boolean LoadObject3DHdr(String path, Object target) {
        return UIHandARJNI.CUIHandAR_LoadObject3DHDR(nativeHandle, this, path, target);
    }

    public boolean LoadObject3DModel(String path, Object target, boolean firstFlag, boolean secondFlag, int index) {
        return UIHandARJNI.CUIHandAR_LoadObject3DModel(nativeHandle, this, path, target, firstFlag, secondFlag, index);
    }

    public boolean NailSetInternalMnnModelPaths(String path1, String path2, String path3, String path4) {
        return UIHandARJNI.CUIHandAR_NailSetInternalMnnModelPaths(nativeHandle, this, path1, path2, path3, path4);
    }

    public boolean RingSetInternalMnnModelPaths(String path1, String path2, String path3, String path4, String path5, String path6, String path7, String path8, String path9, String path10, String path11, String path12, String path13, String path14) {
        return UIHandARJNI.CUIHandAR_RingSetInternalMnnModelPaths(nativeHandle, this, path1, path2, path3, path4, path5, path6, path7, path8, path9, path10, path11, path12, path13, path14);
    }

    public boolean SetHandARParameters(Object parameters) {
        return UIHandARJNI.CUIHandAR_SetHandARParameters(nativeHandle, this, parameters);
    }

    public boolean SetIsWatchObjectByIndex(boolean isWatch, int index) {
        return UIHandARJNI.CUIHandAR_SetIsWatchObjectByIndex(nativeHandle, this, isWatch, index);
    }

    public boolean SetIsWristRatioAdjustableByIndex(boolean adjustable, int index) {
        return UIHandARJNI.CUIHandAR_SetIsWristRatioAdjustableByIndex(nativeHandle, this, adjustable, index);
    }

    public boolean SetRingFingerType(Object[] fingerTypes) {
        return UIHandARJNI.CUIHandAR_SetRingFingerType(nativeHandle, this, fingerTypes);
    }

    public boolean SetRingObjectNumberByIndex(int number, int index) {
        return UIHandARJNI.CUIHandAR_SetRingObjectNumberByIndex(nativeHandle, this, number, index);
    }

    public boolean SetRingXmlParametersByIndex(float value1, float value2, float value3, float value4, float value5, int option1, int option2, int index) {
        return UIHandARJNI.CUIHandAR_SetRingXmlParametersByIndex(nativeHandle, this, value1, value2, value3, value4, value5, option1, option2, index);
    }

    public boolean SetWristColorAdjustable(boolean adjustable) {
        return UIHandARJNI.CUIHandAR_SetWristColorAdjustable(nativeHandle, this, adjustable);
    }

    public boolean SetWristObjectDistanceRatiosByIndex(float ratio, int index) {
        return UIHandARJNI.CUIHandAR_SetWristObjectDistanceRatiosByIndex(nativeHandle, this, ratio, index);
    }

    public boolean SetWristObjectNumber(int number) {
        return UIHandARJNI.CUIHandAR_SetWristObjectNumber(nativeHandle, this, number);
    }

    public boolean TrackHand(Object input, Object output, boolean flag) {
        return UIHandARJNI.CUIHandAR_TrackHand(nativeHandle, this, input, output, flag);
    }

    public boolean UpdateWatchTimeComponentParameters() {
        return UIHandARJNI.CUIHandAR_UpdateWatchTimeComponentParameters(nativeHandle, this);
    }

    public boolean WristSetInternalMnnModelPaths(String path1, String path2, String path3, String path4, String path5) {
        return UIHandARJNI.CUIHandAR_WristSetInternalMnnModelPaths(nativeHandle, this, path1, path2, path3, path4, path5);
    }

    /**
     * Synchronized so that an explicit call racing finalize, or two threads, see one consistent
     * handle. A non-owned wrapper only forgets its handle without freeing it, and later calls do
     * nothing because the handle is then 0.
     */
    public synchronized void delete() {
        long handle = this.nativeHandle;
        if (handle != 0) {
            if (this.owned) {
                this.owned = false;
                UIHandARJNI.delete_CUIHandAR(handle);
            }
            this.nativeHandle = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }
}
