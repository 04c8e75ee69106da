package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.makeup.params.TryoutEvent;
import velvatra.tracking.CreateFunctionalityEvent;

/**
 * VtoApplier for Nail.
 */
@Keep
@KeepPublicClassMembers
public abstract class NailVtoApplier
{

    /**
     * Creates the applier implementation matching the type of the target.
     */
    public static NailVtoApplierBase createApplier(HandApplierTarget target) throws Exception
    {
        if (ModuleConfig.supportHand)
        {
            if (target instanceof HandCam)
            {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.NAIL) || !PerfectLib.handFunctionalities.isNailLiveEnabled)
                {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                HandCam cam = (HandCam) target;
                cam.bindFunctionality(Functionality.NAIL);
                HandCamARFilter applier = new HandCamARFilter("NailVtoApplierHandCam", cam.disposable, TryoutEvent.TryoutPage.LIVE_CAM, cam);
                // The cam holds this listener, so a picture taken on it logs the applier's capture event.
                cam.pictureTakenListener = PictureTakenListener5.create(applier);
                return applier;
            }
            if (target instanceof PhotoHandAr)
            {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.NAIL) || !PerfectLib.handFunctionalities.isNailPhotoEnabled)
                {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                PhotoHandAr ar = (PhotoHandAr) target;
                ar.setFunctionality(Functionality.NAIL);
                return new PhotoHandArSession("NailVtoApplierPhotoHandAr", ar.disposables, TryoutEvent.TryoutPage.PHOTO_EDITING, ar);
            }
        }
        throw new IllegalArgumentException("Unknown instance of nail applier target.");
    }

    /**
     * Sends the nail functionality tracking event.
     */
    public static void sendFunctionalityEvent() throws Exception
    {
        new CreateFunctionalityEvent(CreateFunctionalityEvent.Functionality.NAILS).send();
    }

    /**
     * Create a {@link NailVtoApplier}.
     *
     * @param handApplierTarget handApplierTarget
     * @param callback VTO instance callback
     */
    public static void create(final HandApplierTarget handApplierTarget, final CreateCallback callback)
    {
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(callback, "createCallback can't be null");

        Single.fromCallable(NailVtoCallable.create(handApplierTarget))
            .subscribeOn(Schedulers.io())
            .doOnSuccess(NailApplierConsumer.getInstance())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NailCreateConsumer.create(callback),
                FailureConsumer.create(callback));
    }


    /**
     * Callback for {@link #getIntensities(IntensitiesCallback)}.
     *
     */
    @Keep
    @KeepPublicClassMembers
    public interface IntensitiesCallback
    {
        /**
         * Called on success.
         *
         * @param intensities all intensities
         */
        void onSuccess(Map<NailPosition, Integer> intensities);

        /**
         * Called on failure.
         *
         * @param throwable error
         */
        void onFailure(Throwable throwable);
    }

    /**
     * Get current effect ids.
     */
    public abstract void getEffectIds(EffectIdCallback callback);

    /**
     * Applies the given effect ids.
     */
    public abstract void applyEffectIds(List<EffectId> effectIds, boolean enableStabilizer, ApplyCallback callback);

    /**
     * Get current product ids.
     */
    public abstract void getProductIds(ProductIdCallback callback);

    /**
     * Apply a look.
     *
     * @param look the look to apply
     * @param callback The callback to invoke with the apply result.
     * @return Cancelable
     */
    public abstract Cancelable apply(LookSetting look, DownloadAndApplyCallback callback);

    /**
     * Apply the given settings.
     *
     * @param cotsList the settings to apply
     * @param callback The callback to invoke with the apply result.
     * @return Cancelable
     */
    public abstract Cancelable apply(List<VtoSetting> cotsList, ApplyCallback callback);

    /**
     * Fetch the intensity values of required cots.
     *
     * @param callback The callback to invoke with the result.
     */
    public abstract void getIntensities(IntensitiesCallback callback);

    /**
     * Set the intensity values of required cots.
     *
     * @param intensities A map of finger positions to integer intensity values
     * @param callback The callback to invoke with the apply result.
     */
    public abstract void setIntensities(Map<NailPosition, Integer> intensities, ApplyCallback callback);

    /**
     * Clear the nail effects on all positions.
     *
     * @param callback The callback to invoke with the apply result.
     */
    public abstract void clearAllEffects(ApplyCallback callback);

    /**
     * Clear the nail effects on the given positions.
     *
     * @param nailPositions The {@code NailPosition}s to clear, i.e. {@link NailPosition#THUMB}.
     * @param callback The callback to invoke with the apply result.
     */
    public abstract void clearEffects(Set<NailPosition> nailPositions, ApplyCallback callback);

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback
    {
        void onFailure(Throwable throwable);

        void onSuccess(List<ProductId> productIds);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback
    {
        void onFailure(Throwable throwable);

        void onSuccess(List<EffectId> effectIds);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback
    {
        DownloadAndApplyCallback NOP = new EmptyDownloadAndApplyCallback();

        void downloadProgress(double progress);

        void onFailure(Throwable throwable);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback
    {
        ApplyCallback NOP = new NoOpApplyCallback();

        void onFailure(Throwable throwable);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onFailure(Throwable throwable);

        void onSuccess(NailVtoApplier applier);
    }

}
