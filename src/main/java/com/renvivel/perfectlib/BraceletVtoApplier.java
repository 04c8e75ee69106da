/*
 * Entry point for bracelet try-on. It picks a concrete applier for a hand target, checks that the
 * bracelet license covers the live-camera or photo mode, and binds the bracelet functionality on
 * that target. create() makes this choice off the main thread and reports the result through
 * CreateCallback, while buildPreviewBitmap feeds each effect item to the target's wrist
 * processing. The abstract methods set what every applier must offer: clearing effects, applying
 * settings or effect IDs, and reading back product and effect IDs.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import app.makeup.params.TryoutEvent;
import velvatra.tracking.CreateFunctionalityEvent;
import jewelry.EffectBuilder;

@Keep
@KeepPublicClassMembers
public abstract class BraceletVtoApplier
{
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onSuccess(final BraceletVtoApplier applier);
        
        void onFailure(final Throwable throwable);
    }
    
    /**
     * Redeclares the inherited callback methods with the concrete List<EffectId> type.
     */
    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends ContentLoader.EffectIdsCallback
    {
        @Override
        void onSuccess(final List<EffectId> effectIds);
        
        @Override
        void onFailure(final Throwable throwable);
    }
    
    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends ContentLoader.ProductIdsCallback
    {
        @Override
        void onSuccess(final List<ProductId> productIds);
        
        @Override
        void onFailure(final Throwable throwable);
    }
    
    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends ContentLoader.BitmapCallback
    {
        /**
         * A single EmptyBraceletApplyCallback instance, created once when the interface is
         * initialized and shared by everyone who refers to NOP.
         */
        public static final ApplyCallback NOP = new EmptyBraceletApplyCallback();
        
        @Override
        void onSuccess(final Bitmap bitmap);
        
        @Override
        void onFailure(final Throwable throwable);
    }
    
    /**
     * Checks the target types in order, HandCam first and then PhotoHandAr. Each branch needs
     * BRACELET in availableFunctionalities plus its own flag (the live flag for HandCam, the photo
     * flag for PhotoHandAr); if either is missing it throws UnsupportedOperationException. It
     * throws IllegalArgumentException when hand support is off in ModuleConfig or when the target
     * is neither type, and a null target also falls through to that case.
     */
    public static BraceletApplierBase createApplier(final HandApplierTarget handApplierTarget) throws Exception {
        if (ModuleConfig.supportHand) {
            if (handApplierTarget instanceof HandCam) {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.BRACELET) || !PerfectLib.handFunctionalities.isBraceletLiveEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                final HandCam handCam = (HandCam)handApplierTarget;
                // The functionality is bound before the applier is built, and the applier reuses
                // the camera's own disposable container.
                handCam.bindFunctionality(Functionality.BRACELET);
                final HandCamApplier applier = new HandCamApplier("BraceletVtoApplierHandCam", handCam.disposable, TryoutEvent.TryoutPage.LIVE_CAM, handCam);
                // The listener is created from the finished applier, so this line must come after
                // the constructor. The assignment replaces any listener the camera already held.
                handCam.pictureTakenListener = PictureTakenListener.create(applier);
                return applier;
            }
            if (handApplierTarget instanceof PhotoHandAr) {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.BRACELET) || !PerfectLib.handFunctionalities.isBraceletPhotoEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                final PhotoHandAr photoHandAr = (PhotoHandAr)handApplierTarget;
                // The photo path sets the functionality but registers no picture listener.
                photoHandAr.setFunctionality(Functionality.BRACELET);
                return new PhotoHandVtoApplier("BraceletVtoApplierPhotoHandAr", photoHandAr.disposables, TryoutEvent.TryoutPage.PHOTO_EDITING, photoHandAr);
            }
        }
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }
    
    /**
     * Builds a CreateFunctionalityEvent for BRACELET and sends it. No applier or target is touched
     * here.
     */
    public static void enableBraceletFunctionality() throws Exception {
        new CreateFunctionalityEvent(CreateFunctionalityEvent.Functionality.BRACELET).send();
    }
    
    public abstract void clearAllEffects(final ApplyCallback applyCallback);
    
    /**
     * apply is the only abstract operation here that returns a handle (Cancelable). The others
     * report only through their callbacks.
     */
    public abstract Cancelable apply(final List<VtoSetting> vtoSettings, final ApplyCallback applyCallback);
    
    public abstract void applyEffectIds(final List<EffectId> effectIds, final ApplyCallback applyCallback);
    
    public abstract void getProductIds(final ProductIdCallback callback);
    
    public abstract void getEffectIds(final EffectIdCallback callback);
    
    /**
     * Submits every item to the target's wrist pipeline with its index i and the list size, and
     * marks the item as a watch when its effect is PerfectEffect.WATCH. Only the future of the
     * last submitted item is returned and earlier futures are dropped. For example, with three
     * items the calls go out for i = 0, 1, 2 with size 3, and the future for i = 2 comes back. An
     * empty list, or a target that is neither HandCam nor PhotoHandAr, returns null.
     */
    public static ListenableFuture<Bitmap> buildPreviewBitmap(final HandApplierTarget handApplierTarget, final List<EffectBuilder> list) {
        ListenableFuture<Bitmap> future = null;
        for (int i = 0; i < list.size(); ++i) {
            final EffectBuilder effectItem = list.get(i);
            final boolean isWatch = effectItem.effect == PerfectEffect.WATCH;
            if (handApplierTarget instanceof HandCam) {
                final HandCam handCam = (HandCam)handApplierTarget;
                // wearMode is a string. Boolean.parseBoolean gives true only for "true" in any
                // letter case, and false for null or any other text.
                future = handCam.processor.submitWrist(handCam.createWristOccluderRunnable(effectItem.modelId, isWatch, i, 5), i, list.size(), isWatch, effectItem.objectDistanceRatio, Boolean.parseBoolean(effectItem.wearMode));
            }
            else {
                if (!(handApplierTarget instanceof PhotoHandAr)) {
                    // The target's type does not change inside the loop, so for an unknown target
                    // every item is skipped.
                    continue;
                }
                final PhotoHandAr photoHandAr = (PhotoHandAr)handApplierTarget;
                future = photoHandAr.frameProcessor.applyWristAsync(photoHandAr.createWristOccluderTask(effectItem.modelId, isWatch, i, 5), i, list.size(), isWatch, effectItem.objectDistanceRatio, Boolean.parseBoolean(effectItem.wearMode));
            }
        }
        return future;
    }
    
    public static void create(final HandApplierTarget handApplierTarget, final CreateCallback createCallback) {
        // Both checks run on the caller's thread and throw NullPointerException at once, so these
        // failures never reach onFailure.
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // doOnSuccess comes before observeOn, so the ready step runs on the IO thread; only the
        // success and failure callbacks run on the main thread.
        Single.fromCallable(CreateApplierCallable.create(handApplierTarget)).subscribeOn(Schedulers.io()).doOnSuccess(ApplierReadyConsumer.create()).observeOn(AndroidSchedulers.mainThread()).subscribe(CreateSuccessConsumer3.create(createCallback), CreateFailureConsumer.create(createCallback));
    }
}
