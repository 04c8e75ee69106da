package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import app.makeup.params.TryoutEvent;
import velvatra.tracking.CreateFunctionalityEvent;

@Keep
@KeepPublicClassMembers
public abstract class WatchVtoApplier {
    // Builds the applier matching the target type; each type needs its own license.
    public static WatchVtoApplierBase createApplier(HandApplierTarget target) throws Exception {
        if (ModuleConfig.supportHand) {
            if (target instanceof HandCam) {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.WATCH) || !PerfectLib.handFunctionalities.isWatchLiveEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                HandCam cam = (HandCam) target;
                // Watch mode is enabled on the camera before the applier is built, and the hook is
                // attached so the camera can reach this applier.
                cam.bindFunctionality(Functionality.WATCH);
                HandCamBraceletTask applier = new HandCamBraceletTask("WatchVtoApplierHandCam", cam.disposable, TryoutEvent.TryoutPage.LIVE_CAM, cam);
                cam.pictureTakenListener = HandCamApplierHook.create(applier);
                return applier;
            }
            if (target instanceof PhotoHandAr) {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.WATCH) || !PerfectLib.handFunctionalities.isWatchPhotoEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                PhotoHandAr ar = (PhotoHandAr) target;
                ar.setFunctionality(Functionality.WATCH);
                return new BraceletVtoHandler("WatchVtoApplierPhotoHandAr", ar.disposables, TryoutEvent.TryoutPage.PHOTO_EDITING, ar);
            }
        }
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }

    public static void recordUsage() throws Exception {
        new CreateFunctionalityEvent(CreateFunctionalityEvent.Functionality.WATCH).send();
    }

    /**
     * Creates a WatchVtoApplier for the given target asynchronously.
     *
     * @param target         the applier target to prepare the WatchVtoApplier for.
     * @param createCallback the callback for the creation result.
     */
    public static void create(HandApplierTarget target, CreateCallback createCallback) {
        // Null arguments fail here, synchronously, before any background work starts.
        Objects.requireNonNull(target, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // The applier is built on the I/O thread; the usage is recorded once it is built, and
        // callbacks arrive on the main thread.
        Single.fromCallable(WatchApplyCallable.create(target)).
                subscribeOn(Schedulers.io()).
                doOnSuccess(WatchVtoApplierResetConsumer.getInstance()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(CreateSuccessConsumer2.create(createCallback),
                        CreateFailureConsumer4.create(createCallback));
    }

    /**
     * Apply the given settings asynchronously.
     *
     * @param settings      the settings to apply.
     * @param applyCallback the callback after the settings are applied.
     * @return a handle to cancel the apply.
     */
    public abstract Cancelable apply(List<VtoSetting> settings,
                                     ApplyCallback applyCallback);

    /**
     * Remove all applied effects.
     *
     * @param applyCallback the callback after all effects are removed.
     */
    public abstract void clearAllEffects(ApplyCallback applyCallback);

    /**
     * Get the {@link ProductId}s of the applied effects.
     *
     * @param productIdCallback the callback receiving the product ids.
     */
    public abstract void getProductIds(ProductIdCallback productIdCallback);

    /**
     * Get the {@link EffectId}s of the applied effects.
     *
     * @param effectIdCallback the callback receiving the effect ids.
     */
    public abstract void getEffectIds(EffectIdCallback effectIdCallback);

    /**
     * Apply the given effect ids.
     *
     * @param effectIds     the effect ids that can be retrieved from {@link #getEffectIds}.
     * @param applyCallback the callback after {@code effectIds} is applied.
     */
    public abstract void applyEffectIds(List<EffectId> effectIds, final ApplyCallback applyCallback);

    /**
     * The callback for {@link #create}.
     *
     * @see #create
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        /**
         * The success callback for creating WatchVtoApplier.
         *
         * @param watchVtoApplier the created watch applier.
         */
        void onSuccess(WatchVtoApplier watchVtoApplier);

        /**
         * Return the thrown exception when watchVtoApplier creates if any error occurs.
         *
         * @param error the occurred error when watchVtoApplier creates.
         */
        void onFailure(Throwable error);
    }

    /**
     * The callback for applying effects.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends ContentLoader.BitmapCallback {
        /**
         * A callback that does nothing.
         */
        ApplyCallback NOP = new EmptyWatchApplyCallback();

        @Override
        void onSuccess(final Bitmap resultImage);

        @Override
        void onFailure(final Throwable error);
    }

    /**
     * Return the applied product ids when getProductIds calls successfully, and
     * the thrown exception if any error occurs.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends ContentLoader.ProductIdsCallback {
        @Override
        void onSuccess(List<ProductId> skuSetGuids);

        @Override
        void onFailure(Throwable error);
    }

    /**
     * Return the applied effect ids when getEffectIds calls successfully, and
     * the thrown exception if any error occurs.
     */
    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends ContentLoader.EffectIdsCallback {
        @Override
        void onSuccess(List<EffectId> effectIds);

        @Override
        void onFailure(Throwable error);
    }
}
