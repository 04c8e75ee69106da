/*
 * Holds the per-photo state of accessory try-on: task disposables whose disposal marks the
 * instance as released, the engine controller, and an atomic slot for the one functionality using
 * it. An applier calls enableFunctionality first; tasks then pass validateState, and
 * assertNotReleased rejects use after release.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Accessory (necklace) try-on on a photo, written from its callers (AccessoryVtoApplier,
 * PhotoAccessoryTask): only the members they use. Its native accessory engine is not in the tree;
 * {@link #accessoryEngineCtrl} is the stand-in of stubs/.
 */
@Keep
public class PhotoAccessoryAr implements AccessoryApplierTarget {
    /** The appliers' tasks on this photo; disposed when it is released. */
    public final CompositeDisposable taskDisposables = new CompositeDisposable();
    /**
     * Created once per instance and never replaced.
     */
    public final AccessoryEngineCtrl accessoryEngineCtrl = new AccessoryEngineCtrl();
    public final AtomicReference<Functionality> functionality = new AtomicReference<>();

    /** Binds the photo to one functionality; a second applier can't take it. */
    public final void enableFunctionality(Functionality functionality) {
        // compareAndSet makes binding one-shot even when threads race. The first caller wins, and
        // any later call throws, even one with the same functionality.
        if (!this.functionality.compareAndSet(null, functionality)) {
            throw new IllegalStateException("PhotoAccessoryAr has already been used by another applier ("
                    + this.functionality.get() + ")");
        }
    }

    public final void assertNotReleased() {
        // Release is detected only through taskDisposables being disposed; there is no separate
        // flag.
        if (taskDisposables.isDisposed()) {
            throw new IllegalStateException("Instance is already released.");
        }
    }

    /** A task runs only once an applier has bound its functionality to the photo. */
    public final void validateState() {
        if (functionality.get() == null) {
            throw new IllegalStateException("No applier uses this PhotoAccessoryAr.");
        }
    }

    /** The necklace's 3D object, named by its path, for the engine to draw. */
    public final String loadNecklace3dObject(String objectPath) {
        // Returns the path unchanged; nothing is read from disk here.
        return objectPath;
    }
}
