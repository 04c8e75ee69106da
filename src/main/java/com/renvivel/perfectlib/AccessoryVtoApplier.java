/*
 * Public entry point for necklace try-on appliers. create checks its arguments and builds an
 * applier off the main thread through AccessoryApplyCallable. It passes the result to
 * AccessoryResetConsumer, then delivers the applier or the failure to CreateCallback.
 * createApplier picks the concrete task from the runtime type of the target and checks the license
 * flags in PerfectLib.accessoryFunctionalities. Subclasses supply applying, clearing and the
 * effect and product id queries, and each of these takes a callback.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.BaseNecklaceApplier.EffectIdsCallback;
import com.renvivel.perfectlib.BaseNecklaceApplier.ProductIdsCallback;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import app.makeup.params.TryoutEvent.TryoutPage;
import velvatra.tracking.CreateFunctionalityEvent;

@Keep
@KeepPublicClassMembers
public abstract class AccessoryVtoApplier {

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback {
        /**
         * Shared callback instance for callers that need no apply result.
         */
        public static final ApplyCallback NOP = new EmptyApplyCallback3();

        void onFailure(Throwable th);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onFailure(Throwable th);

        void onSuccess(AccessoryVtoApplier accessoryVtoApplier);
    }

    /**
     * Redeclares the methods of EffectIdsCallback with the same signatures, so an instance can be
     * passed wherever BaseNecklaceApplier expects that callback.
     */
    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends EffectIdsCallback {
        @Override
        void onFailure(Throwable th);

        @Override
        void onSuccess(List<EffectId> list);
    }

    /**
     * Redeclares the methods of ProductIdsCallback in the same way, so an instance can be handed
     * to BaseNecklaceApplier directly.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends ProductIdsCallback {
        @Override
        void onFailure(Throwable th);

        @Override
        void onSuccess(List<ProductId> list);
    }

    /**
     * Picks the applier from the runtime type of the target. Example: with accessory support on,
     * an AccessoryCam with isNecklaceLiveEnabled true yields an AccessoryCamTask, while the same
     * camera with the flag false throws UnsupportedOperationException. When
     * ModuleConfig.supportAccessory is false, or the target is neither type,
     * IllegalArgumentException is thrown, even for a known type.
     */
    public static BaseNecklaceApplier createApplier(AccessoryApplierTarget accessoryApplierTarget) throws Exception {
        if (ModuleConfig.supportAccessory) {
            if (accessoryApplierTarget instanceof AccessoryCam) {
                if (PerfectLib.accessoryFunctionalities.isNecklaceLiveEnabled) {
                    AccessoryCam accessoryCam = (AccessoryCam) accessoryApplierTarget;
                    // The functionality is enabled on the camera before the task is built around
                    // it.
                    accessoryCam.enableFunctionality(Functionality.NECKLACE);
                    AccessoryCamTask accessoryCamTask = new AccessoryCamTask("AccessoryVtoApplierAccessoryCam", accessoryCam.taskDisposables, TryoutPage.LIVE_CAM, accessoryCam);
                    // Pictures taken on the camera are routed to the new task. Only the camera
                    // path installs this listener; the photo path does not.
                    accessoryCam.onPictureTakenListener = PictureTakenListenerAdapter.create(accessoryCamTask);
                    return accessoryCamTask;
                }
                throw new UnsupportedOperationException("Doesn't have a valid license.");
            } else if (accessoryApplierTarget instanceof PhotoAccessoryAr) {
                if (PerfectLib.accessoryFunctionalities.isNecklacePhotoEnabled) {
                    PhotoAccessoryAr photoAccessoryAr = (PhotoAccessoryAr) accessoryApplierTarget;
                    // The photo target also gets NECKLACE enabled before its task is built, but no
                    // picture listener is attached.
                    photoAccessoryAr.enableFunctionality(Functionality.NECKLACE);
                    return new PhotoAccessoryTask("AccessoryVtoApplierPhotoAccessoryAr", photoAccessoryAr.taskDisposables, TryoutPage.PHOTO_EDITING, photoAccessoryAr);
                }
                throw new UnsupportedOperationException("Doesn't have a valid license.");
            }
        }
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }

    /**
     * Only sends a tracking event tagged NECKLACE. Any exception from send propagates to the
     * caller.
     */
    public static void enableNecklaceFunctionality() throws Exception {
        new CreateFunctionalityEvent(CreateFunctionalityEvent.Functionality.NECKLACE).send();
    }

    /**
     * Returns a Cancelable for the pending apply, and the result arrives through applyCallback.
     */
    public abstract Cancelable apply(List<VtoSetting> list, ApplyCallback applyCallback);

    public abstract void applyEffectIds(List<EffectId> list, ApplyCallback applyCallback);

    public abstract void clearAllEffects(ApplyCallback applyCallback);

    /**
     * doOnSuccess sits before observeOn, so the reset consumer runs on the background thread and
     * finishes before onSuccess is called. Any exception while building the applier goes to
     * onFailure instead.
     */
    public static void create(AccessoryApplierTarget accessoryApplierTarget, CreateCallback createCallback) {
        // These checks run synchronously, so a missing argument throws here instead of reaching
        // createCallback.
        Objects.requireNonNull(accessoryApplierTarget, "accessoryApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // Builds the applier on the I/O scheduler and reports the result on the main thread.
        Single.fromCallable(AccessoryApplyCallable.create(accessoryApplierTarget))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(AccessoryResetConsumer.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreateCallbackConsumer.create(createCallback),
                        CreateFailureConsumer3.create(createCallback));
    }

    /**
     * The effect ids arrive asynchronously through effectIdCallback.
     */
    public abstract void getEffectIds(EffectIdCallback effectIdCallback);

    /**
     * The product ids arrive asynchronously through productIdCallback.
     */
    public abstract void getProductIds(ProductIdCallback productIdCallback);
}
