/*
 * The camera object that accessory appliers bind to. enableFunctionality lets one applier claim
 * it, and taskDisposables collects the appliers' tasks. Once taskDisposables is disposed, the
 * camera counts as released and assertNotReleased throws. The necklace methods return the value
 * passed on for drawing: the object path unchanged, or no path.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The live accessory (necklace) camera, written from its callers (AccessoryVtoApplier,
 * AccessoryCamTask, PictureTakenListenerAdapter): only the members they use. Its native accessory
 * engine is not in the tree; {@link #accessoryEngineCtrl} is the stand-in of stubs/.
 */
@Keep
public class AccessoryCam implements AccessoryApplierTarget {
    /** The listener of a taken picture; the necklace applier binds itself here. */
    public interface OnPictureTakenListener {
    }

    /** The appliers' tasks on this camera; disposed when the camera is released. */
    public final CompositeDisposable taskDisposables = new CompositeDisposable();
    public final AccessoryEngineCtrl accessoryEngineCtrl = new AccessoryEngineCtrl();
    /**
     * Null until an applier calls enableFunctionality; nothing in this class sets it back.
     */
    public final AtomicReference<Functionality> functionality = new AtomicReference<>();
    /**
     * volatile, so a listener set on one thread is visible to readers on other threads.
     */
    public volatile OnPictureTakenListener onPictureTakenListener;

    /** Binds the camera to one functionality; a second applier can't take it. */
    public final void enableFunctionality(Functionality functionality) {
        // Fails whenever a functionality is already set, even when the same one is passed a second
        // time.
        if (!this.functionality.compareAndSet(null, functionality)) {
            throw new IllegalStateException("AccessoryCam has already been used by another applier ("
                    + this.functionality.get() + ")");
        }
    }

    public final void assertNotReleased() {
        // Only dispose marks the composite as disposed; clear leaves it usable, so this check
        // still passes after a clear.
        if (taskDisposables.isDisposed()) {
            throw new IllegalStateException("Instance is already released.");
        }
    }

    /** The necklace's 3D object, named by its path, for the engine to draw. */
    public final String loadNecklace3dObject(String objectPath) {
        return objectPath;
    }

    /** No necklace object: the engine draws none. */
    public final String clearNecklace3dObject() {
        return "";
    }
}
