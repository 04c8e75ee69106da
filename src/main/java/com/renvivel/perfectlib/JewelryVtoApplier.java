/*
 * Entry point for jewelry try-on. create checks its arguments, runs a callable built from the
 * target on the io scheduler, and reports success or failure back through CreateCallback on the
 * main thread. createApplier picks the applier from the target type, either a live HandCam or a
 * still-photo PhotoHandAr, after checking that jewelry is licensed for that mode. The abstract
 * methods declare the operations an applier offers, and each reports through one of the nested
 * callback interfaces. applyBraceletAndRing sorts effect items into bracelet and ring previews.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;
import velvatra.tracking.CreateFunctionalityEvent;

@Keep
@KeepPublicClassMembers
public abstract class JewelryVtoApplier
{
    /**
     * Without ModuleConfig.supportHand, or for a target that is neither HandCam nor PhotoHandAr,
     * this throws IllegalArgumentException; with supportHand off, even a HandCam ends there. Each
     * mode needs both JEWELRY in availableFunctionalities and its own flag: live for HandCam,
     * photo for PhotoHandAr. If either is missing, it throws UnsupportedOperationException before
     * touching the target.
     */
    public static AbstractJewelryApplier createApplier(HandApplierTarget handApplierTarget) throws Exception {
        if (ModuleConfig.supportHand) {
            if (handApplierTarget instanceof HandCam) {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.JEWELRY) || !PerfectLib.handFunctionalities.isJewelryLiveEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                HandCam handCam = (HandCam) handApplierTarget;
                // Binding happens only after the license check passes, so a rejected call leaves
                // the camera unchanged.
                handCam.bindFunctionality(Functionality.JEWELRY);
                // The task shares the camera's disposable and is tagged as a live-cam tryout page.
                HandCamRenderTask handCamRenderTask = new HandCamRenderTask("JewelryVtoApplierHandCam", handCam.disposable, TryoutEvent.TryoutPage.LIVE_CAM, handCam);
                // Assigning the field replaces any picture-taken listener set before, so captured
                // pictures now go to this new task.
                handCam.pictureTakenListener =
                        PictureTakenListener3.create(handCamRenderTask);
                return handCamRenderTask;
            }
            if (handApplierTarget instanceof PhotoHandAr) {
                if (!PerfectLib.availableFunctionalities.contains(Functionality.JEWELRY) || !PerfectLib.handFunctionalities.isJewelryPhotoEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                PhotoHandAr photoHandAr = (PhotoHandAr) handApplierTarget;
                // Unlike the live path, no picture listener is registered; the task shares the
                // target's disposables and is tagged as a photo-editing page.
                photoHandAr.setFunctionality(Functionality.JEWELRY);
                return new PhotoHandTask("JewelryVtoApplierPhotoHandAr", photoHandAr.disposables, TryoutEvent.TryoutPage.PHOTO_EDITING, photoHandAr);
            }
        }
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }

    public abstract void getProductIds(
            ProductIdCallback productIdCallback);

    public abstract void getEffectIds(
            EffectIdCallback callback);

    public abstract void applyEffectIds(
            List<EffectId> effectIdList,
            ApplyCallback callback);

    public abstract void clearAllEffects(ApplyCallback callback);

    public abstract Cancelable apply(
            LookSetting lookSetting,
            DownloadAndApplyCallback callback);

    public abstract Cancelable apply(
            List<VtoSetting> settingList,
            ApplyCallback callback);

    public abstract Cancelable setRingPositionAndApply(
            List<EffectId> effectIdList,
            List<RingPosition> ringPositionList,
            ApplyCallback callback);

    public static void preloadJewelry() throws Exception {
        // Only sends a CreateFunctionalityEvent for JEWELRY; this method loads nothing itself.
        new CreateFunctionalityEvent(CreateFunctionalityEvent.Functionality.JEWELRY).send();
    }

    public static void create(HandApplierTarget handApplierTarget, final CreateCallback createCallback) {
        // Null arguments fail fast with NullPointerException on the calling thread, before any
        // work is scheduled.
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // JewelryApplyAction runs in doOnSuccess before observeOn, so it executes on the io
        // thread. Only the final success or error consumer runs on the main thread, and that is
        // where createCallback is reached.
        Single
                .fromCallable(JewelryApplyCallable.create(handApplierTarget))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(JewelryApplyAction.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(JewelryCreateSuccessConsumer.create(createCallback), JewelryCreateErrorConsumer.create(createCallback));
    }

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onSuccess(JewelryVtoApplier jewelryVtoApplier);

        void onFailure(Throwable t);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends ContentLoader.BitmapCallback
    {
        static final ApplyCallback NOP = new EmptyApplyCallback2();

        void onFailure(Throwable t);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback
    {
        void downloadProgress(double v);

        static final DownloadAndApplyCallback NOP = new EmptyDownloadAndApplyCallback2();

        void onFailure(Throwable t);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends ContentLoader.EffectIdsCallback
    {
        void onFailure(Throwable t);

        void onSuccess(List<EffectId> result);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends ContentLoader.ProductIdsCallback
    {
        void onFailure(Throwable t);

        void onSuccess(List<ProductId> productIdList);
    }

    public static ListenableFuture<Bitmap> applyBraceletAndRing(HandApplierTarget handApplierTarget, List<EffectBuilder> effectItemList) {
        // Items whose effect is WATCH or BRACELET go to the bracelet list, RING items go to the
        // ring list, and any other effect is dropped.
        List<EffectBuilder> braceletEffectItemList = new ArrayList<>();
        List<EffectBuilder> ringItemList = new ArrayList<>();
        for (EffectBuilder effectItem : effectItemList) {
            if ((PerfectEffect.WATCH == effectItem.effect) || (PerfectEffect.BRACELET == effectItem.effect)) {
                braceletEffectItemList.add(effectItem);
            } else if (PerfectEffect.RING == effectItem.effect) {
                ringItemList.add(effectItem);
            }
        }
        // Both previews are requested even when a list is empty, so both appliers run on every
        // call. For example, one WATCH item and one RING item produce a bracelet future and a ring
        // future, and only the ring future is returned; the bracelet future comes back only when
        // the ring call returns null.
        ListenableFuture<Bitmap> braceletFuture = BraceletVtoApplier.buildPreviewBitmap(handApplierTarget, braceletEffectItemList);
        ListenableFuture<Bitmap> ringFuture = GalreTiaApplier.applyByRingPosition(handApplierTarget, ringItemList);
        // The ring result takes precedence over the bracelet result.
        if (ringFuture != null) {
            return ringFuture;
        }
        return braceletFuture;
    }

}
