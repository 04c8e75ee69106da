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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;
import rings.RingLookup;
import velvatra.tracking.CreateFunctionalityEvent;

/**
 * Applies a set of SKUs to {@link HandApplierTarget}, refer to {@link #apply(List, ApplyCallback)}.
 */
@Keep
@KeepPublicClassMembers
public abstract class GalreTiaApplier {

    /**
     * Picks the task type from the runtime class of the target. Throws
     * UnsupportedOperationException when the matching license flag is off, and
     * IllegalArgumentException when hand support is disabled or the target is neither HandCam nor
     * PhotoHandAr.
     */
    public static RingApplierBase createApplier(HandApplierTarget handApplierTarget) throws Exception {
        if(ModuleConfig.supportHand) {
            if(handApplierTarget instanceof HandCam) {
                if(!PerfectLib.availableFunctionalities.contains(Functionality.RING) || !PerfectLib.handFunctionalities.isRingLiveEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                HandCam handCam = (HandCam) handApplierTarget;
                // The functionality is bound before the task is built, so the camera is already in
                // ring mode when the task starts.
                handCam.bindFunctionality(Functionality.RING);
                HandCamRingBitmapTask ringHandApplier = new HandCamRingBitmapTask("GalreTiaApplierHandCam",
                        handCam.disposable,
                        TryoutEvent.TryoutPage.LIVE_CAM,
                        handCam);
                // Routes the camera's picture-taken events to the new ring task, replacing any
                // listener set before.
                handCam.pictureTakenListener = PictureTakenListener4.create(ringHandApplier);
                return ringHandApplier;
            } else if(handApplierTarget instanceof PhotoHandAr) {
                if(!PerfectLib.availableFunctionalities.contains(Functionality.RING) || !PerfectLib.handFunctionalities.isRingPhotoEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                PhotoHandAr photoHandAr = (PhotoHandAr) handApplierTarget;
                photoHandAr.setFunctionality(Functionality.RING);
                return new PhotoHandArTask("GalreTiaApplierPhotoHandAr",
                        photoHandAr.disposables,
                        TryoutEvent.TryoutPage.PHOTO_EDITING,
                        photoHandAr);
            }
        }
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }

    /**
     * Groups the items by ring position and applies them one at a time. Returns the future of the
     * last item submitted, or null when effectItems is empty or the target is of another type.
     */
    public static ListenableFuture<Bitmap> applyByRingPosition(HandApplierTarget handApplierTarget, List<EffectBuilder> effectItems) {
        Map<RingPosition, List<EffectBuilder>> effectItemsMapByRingPosition = new HashMap<>();
        for(EffectBuilder effectItem : effectItems) {
            List<EffectBuilder> effectItemList;
            // Builds the list for each position, keeping items in input order within that
            // position.
            if(effectItemsMapByRingPosition.containsKey(effectItem.ringPosition)) {
                effectItemList = effectItemsMapByRingPosition.get(effectItem.ringPosition);
            } else {
                effectItemList = new ArrayList<>();
            }
            effectItemList.add(effectItem);
            effectItemsMapByRingPosition.put(effectItem.ringPosition, effectItemList);
        }

        // Names of all ring positions that carry at least one item.
        Set<RingPosition> ringPositions = effectItemsMapByRingPosition.keySet();
        // The order of the names follows the HashMap key set, which is the same order the apply
        // loop below walks.
        String[] ringPositionNames = new String[ringPositions.size()];
        int nameIndex = 0;
        for(RingPosition ringPosition : ringPositions) {
            ringPositionNames[nameIndex] = ringPosition.getLabel();
            nameIndex++;
        }

        ListenableFuture<Bitmap> currentWorkingJob = null;
        // Counts items applied so far across all positions, not per position. It equals
        // effectItems.size() - 1 only for the very last item overall; for example, with three
        // items the flag is true on the third.
        int positionUnfinished = 0;
        for(RingPosition ringPosition : ringPositions) {
            List<EffectBuilder> effectItemList = effectItemsMapByRingPosition.get(ringPosition);
            // i is the index within this position's list, and effectItemList.size() is that
            // position's count, not the total.
            for(int i = 0; i < effectItemList.size(); i++) {
                EffectBuilder current = effectItemList.get(i);
                int ringPositionIndex = RingLookup.indexOf(current.ringPosition);

                if(handApplierTarget instanceof HandCam) {
                    HandCam targetInstance = (HandCam) handApplierTarget;

                    currentWorkingJob = targetInstance.processor.submitRing(targetInstance.createRingOccluderRunnable(
                            current.objectPath, i, ringPositionIndex),
                            i,
                            effectItemList.size(),
                            positionUnfinished == effectItems.size() - 1,
                            current.distanceRatioBack,
                            current.distanceRatioPalm,
                            Boolean.parseBoolean(current.objectConfig),
                            current.ringPosition,
                            ringPositionNames);
                } else if(handApplierTarget instanceof PhotoHandAr) {
                    PhotoHandAr targetInstance = (PhotoHandAr) handApplierTarget;

                    currentWorkingJob = targetInstance.frameProcessor.applyRingAsync(targetInstance.createRingOccluderTask(
                            current.objectPath, i, ringPositionIndex),
                            i,
                            effectItemList.size(),
                            positionUnfinished == effectItems.size() - 1,
                            current.distanceRatioBack,
                            current.distanceRatioPalm,
                            Boolean.parseBoolean(current.objectConfig),
                            current.ringPosition,
                            ringPositionNames);
                }

                // Incremented even when the target matches neither branch, so the last-item flag
                // still lines up with the total count.
                positionUnfinished += 1;
            }
        }
        return currentWorkingJob;
    }

    /**
     * Sends the creation event of the ring functionality.
     */
    public static void prefetchRingAssets() throws Exception {
        // Only sends the tracking event for the ring functionality; no assets are loaded here.
        new CreateFunctionalityEvent(CreateFunctionalityEvent.Functionality.RING).send();
    }

    /**
     * Creates a {@link GalreTiaApplier} from a {@link HandApplierTarget}.
     *
     * @param handApplierTarget
     *     An instance of {@link HandCam} or {@link PhotoHandAr}
     * @param createCallback
     *     This callback will be invoked when the creation is done. It should be in the UI thread.
     */
    public static void create(final HandApplierTarget handApplierTarget, final CreateCallback createCallback) {
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");

        // Creation runs on the IO scheduler, and RingApplyConsumer also sees the result there.
        // Both callbacks are delivered on the main thread.
        Single.fromCallable(GalreTiaApplierCallable.create(handApplierTarget))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(RingApplyConsumer.instance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RingCreateSuccessConsumer.create(createCallback),
                        RingCreateErrorConsumer.create(createCallback));
    }

    /**
     * Gets all {@link EffectId}s that this applier contains.
     *
     * @param effectIdsCallback
     *     This callback will be invoked when the action is finished.
     */
    public abstract void getEffectIds(EffectIdCallback effectIdsCallback);

    /**
     * Gets all {@link ProductId}s that this applier contains.
     *
     * @param productIdsCallback
     *     This callback will be invoked when the action is finished.
     */
    public abstract void getProductIds(ProductIdCallback productIdsCallback);

    /**
     * <p>
     * Applies {@link VtoSetting} to this ring applier.
     * </p>
     * <br/>
     *
     * @param settings
     *     A list of {@link VtoSetting}s that decide which items to apply.
     * @param applyCallback
     *     This callback will be invoked when the action is finished.
     * @return The cancelable of the apply operation.
     * @see #setRingPositionAndApply(List, List, ApplyCallback)
     */
    public abstract Cancelable apply(List<VtoSetting> settings, ApplyCallback applyCallback);

    /**
     * <p>
     * Applies {@link EffectId}s to this ring applier with corresponding ring positions.
     * </p>
     * <br/>
     *
     * @param effectIds
     *     A {@link List} of {@link EffectId}s representing the jewelry items to apply.
     * @param ringPositionList
     *     A {@link List} of {@link RingPosition}s for the effect IDs.
     * @param applyCallback
     *     This callback will be invoked when the action is finished.
     * @return The cancelable of the apply operation.
     */
    public abstract Cancelable setRingPositionAndApply(List<EffectId> effectIds, List<RingPosition> ringPositionList, ApplyCallback applyCallback);

    /**
     * Applies some effect IDs for the target.
     *
     * @param effectIds
     *     A list of effect IDs.
     * @param applyCallback
     *     This callback will be invoked when the action is finished.
     */
    public abstract void applyEffectIds(List<EffectId> effectIds, ApplyCallback applyCallback);

    /**
     * Removes all effects for the target.
     *
     * @param applyCallback
     *     This callback will be invoked when the action is finished.
     */
    public abstract void clearAllEffects(ApplyCallback applyCallback);

    /**
     * The callback to get the bitmap.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends ContentLoader.BitmapCallback {
        /**
         * <p>
         * A no-op instance.
         * </p>
         */
        ApplyCallback NOP = new EmptyRingApplyCallback();

        @Override
        void onSuccess(Bitmap bitmap);

        @Override
        void onFailure(Throwable error);
    }

    /**
     * The callback to handle success and failure when creating a VTO applier.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        /**
         * Notifies the success of the creation.
         *
         * @param applier
         *     the result of the creation.
         */
        void onSuccess(GalreTiaApplier applier);

        /**
         * Notifies the failure of the creation.
         *
         * @param error
         *     a {@link Throwable} to tell the details of the failure.
         */
        void onFailure(Throwable error);
    }

    /**
     * The callback to get the {@link EffectId}s.
     */
    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends ContentLoader.EffectIdsCallback {
        @Override
        void onSuccess(List<EffectId> effectIds);

        @Override
        void onFailure(Throwable error);
    }

    /**
     * The callback to get the {@link ProductId}s.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends ContentLoader.ProductIdsCallback {
        @Override
        void onSuccess(List<ProductId> productIds);

        @Override
        void onFailure(Throwable error);
    }
}
