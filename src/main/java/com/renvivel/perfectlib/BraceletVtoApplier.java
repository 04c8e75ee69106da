package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Objects;

/**
 * Public bracelet try-on entry point. Its types and public members are annotated with Keep so
 * their names stay stable for callers.
 */
@Keep
@KeepPublicClassMembers
public abstract class BraceletVtoApplier
{
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onSuccess(final BraceletVtoApplier p0);
        
        void onFailure(final Throwable p0);
    }
    
    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends ContentLoader.EffectIdsCallback
    {
        @Override
        void onSuccess(final List<EffectId> p0);
        
        @Override
        void onFailure(final Throwable p0);
    }
    
    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends ContentLoader.ProductIdsCallback
    {
        @Override
        void onSuccess(final List<ProductId> p0);
        
        @Override
        void onFailure(final Throwable p0);
    }
    
    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends ContentLoader.BitmapCallback
    {
        /**
         * Shared do-nothing callback for callers that need no apply result.
         */
        public static final ApplyCallback NOP = new NoOpApplyCallback();
        
        @Override
        void onSuccess(final Bitmap p0);
        
        @Override
        void onFailure(final Throwable p0);
    }
    
    /**
     * Picks the applier implementation from the runtime type of the target. When
     * ModuleConfig.supportHand is false every target, including HandCam and PhotoHandAr, ends in
     * the IllegalArgumentException at the bottom.
     */
    public static BraceletApplierBase createApplier(final HandApplierTarget handApplierTarget) throws Exception {
        if (ModuleConfig.supportHand) {
            if (handApplierTarget instanceof HandCam) {
                // The license check runs before any state on the camera changes, so an unlicensed
                // call leaves the HandCam untouched.
                if (!PerfectLib.handFunctionalities.handCamLicensed) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                final HandCam handCam = (HandCam)handApplierTarget;
                // The camera is switched to bracelet mode before the applier that renders on it is
                // built.
                handCam.bindFunctionality(Functionality.BRACELET);
                final HandCamApplier applier = new HandCamApplier("BraceletVtoApplierHandCam", handCam.disposable, ApplierSettings.Rendering.ArRenderingSettings.LIVE_CAM, handCam);
                // The listener is set on the HandCam and replaces any listener it held, so only
                // the latest applier receives pictures.
                handCam.pictureTakenListener = PictureTakenListener.create(applier);
                return applier;
            }
            // Same order as the HandCam branch: license check, then mode switch, then applier
            // construction.
            if (handApplierTarget instanceof PhotoHandAr) {
                if (!PerfectLib.handFunctionalities.photoHandLicensed) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                final PhotoHandAr photoHandAr = (PhotoHandAr)handApplierTarget;
                photoHandAr.setFunctionality(Functionality.BRACELET);
                return new PhotoHandVtoApplier("BraceletVtoApplierPhotoHandAr", photoHandAr.disposables, ApplierSettings.Rendering.ArRenderingSettings.PHOTO_EDITING, photoHandAr);
            }
        }
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }
    
    public static void enableBraceletFunctionality() throws Exception {
        new JewelryTasks.JewelryPreloadTask(JewelryTasks.JewelryPreloadTask.JewelryType.BRACELET).execute();
    }
    
    public abstract void clearAllEffects(final ApplyCallback p0);
    
    public abstract Cancelable apply(final List<VtoSetting> p0, final ApplyCallback p1);
    
    public abstract void applyEffectIds(final List<EffectId> p0, final ApplyCallback p1);
    
    public abstract void getProductIds(final ProductIdCallback p0);
    
    public abstract void getEffectIds(final EffectIdCallback p0);
    
    /**
     * Schedules one frame per effect item but returns only the future of the last scheduled frame.
     * The result is null when the list is empty or the target is neither HandCam nor PhotoHandAr.
     */
    public static ListenableFuture<Bitmap> buildPreviewBitmap(final HandApplierTarget handApplierTarget, final List<HandEffects.EffectItem> list) {
        ListenableFuture<Bitmap> future = null;
        for (int i = 0; i < list.size(); ++i) {
            final HandEffects.EffectItem effectItem = list.get(i);
            // Only an item whose effect is WATCH is treated as a watch; every other effect takes
            // the non-watch path.
            final boolean isWatch = effectItem.effect == PerfectEffect.WATCH;
            if (handApplierTarget instanceof HandCam) {
                final HandCam handCam = (HandCam)handApplierTarget;
                // The item position and list size go with each frame; for three items the calls
                // receive (0,3), (1,3), (2,3).
                future = handCam.processor.scheduleFrame(handCam.createWristOccluderRunnable(effectItem.modelPath, isWatch, i, 5), i, list.size(), isWatch, effectItem.scaleX, effectItem.scaleY);
            }
            else {
                if (!(handApplierTarget instanceof PhotoHandAr)) {
                    continue;
                }
                final PhotoHandAr photoHandAr = (PhotoHandAr)handApplierTarget;
                future = photoHandAr.frameProcessor.scheduleFrame(photoHandAr.createWristOccluderTask(effectItem.modelPath, isWatch, i, 5), i, list.size(), isWatch, effectItem.scaleX, effectItem.scaleY);
            }
        }
        return future;
    }
    
    /**
     * Builds the applier on the IO scheduler and reports the outcome to the callback on the main
     * thread. Both arguments are checked first, so a null fails at once instead of later in the
     * chain.
     */
    public static void create(final HandApplierTarget handApplierTarget, final CreateCallback createCallback) {
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // doOnNext comes before observeOn, so the ready step runs on the IO thread; only the
        // success and failure callbacks run on the main thread.
        Observables.ApplierObservable.fromCallable(CreateApplierCallable.create(handApplierTarget)).subscribeOn(BackgroundSchedulers.IoScheduler.io()).doOnNext(ApplierReadyConsumer.create()).observeOn(MainThreadSchedulers.MainScheduler.mainThread()).subscribe(new Observers.CallbackObserver<>(CreateSuccessConsumer.create(createCallback), CreateFailureConsumer.create(createCallback)));
    }
}
