/*
 * Defines the public applier API that applies looks, SKU settings and effects to a MakeupCam or a
 * PhotoMakeup target, along with the callback interfaces through which results come back. The
 * static create builds an applier through a callable from VtoApplierCallable, subscribes on
 * IoSchedulers.IoScheduler and observes on MainSchedulers.MainScheduler. The two nested subclasses
 * pass most calls on to a MakeupCamInternal or PhotoMakeupInternal delegate. Before doing so, they
 * replace null apply callbacks with the NOP ones and wrap each callback through CallbackWrapper.
 * Each look or SKU apply call branches on PerfectLib.downloadCacheStrategy as read at that moment.
 */
package com.renvivel.perfectlib;

import callbacks.CallbackWrapper;
import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;

import java.util.List;
import java.util.Map;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public abstract class VtoApplier
{
    /**
     * Starts as NOP, and the setter maps null to NOP, so the field is never null. It is volatile
     * so that a write on one thread is visible to calls made on another. A call reads the field
     * once, when it forwards to the delegate, so a new callback takes effect only for calls made
     * after the write.
     */
    public volatile FunStickerActionHintCallback actionHintCallback = FunStickerActionHintCallback.NOP;

    /** Create an instance of VtoApplier for MakeupCam or PhotoMakeup. */
    public static void create(ApplierTarget applierTarget,
                              final CreateCallback createCallback)
    {
        // Both null checks run on the caller's thread before any async work, so a null argument
        // throws NullPointerException with these messages instead of reaching createCallback.
        Objects.requireNonNull(applierTarget, "applierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");

        // The CallbackObserver sends a value to the consumer built by CreateSuccessConsumer and an
        // error to the one built by VtoCreateErrorConsumer; both are bound to createCallback.
        // create returns at once and gives no handle for cancelling the build.
        ActionChain.ApplierObservable.fromCallable(VtoApplierCallable.create(applierTarget))
                                     .subscribeOn(IoSchedulers.IoScheduler.get())
                                     .observeOn(MainSchedulers.MainScheduler.get())
                                     .subscribe(new RxObservers.CallbackObserver(CreateSuccessConsumer.create(createCallback),
                                                                                 VtoCreateErrorConsumer.create(createCallback)));
    }

    /**
     * Chooses the subclass from the runtime type of applierTarget. The checks run in order, so a
     * MakeupCam match is taken before PhotoMakeup is tried. A null target matches neither
     * instanceof test and ends in IllegalArgumentException.
     */
    public static VtoApplier fromTarget(ApplierTarget applierTarget) throws Exception
    {
        VtoApplier vtoApplier;
        // When ModuleConfig.supportMakeup is false, every target is rejected, including a
        // MakeupCam or PhotoMakeup. It gets the same exception and message as an unrecognised
        // type.
        if (!ModuleConfig.supportMakeup) {
            throw new IllegalArgumentException("Unknown instance of applier target.");
        }
        else if (applierTarget instanceof MakeupCam) {
            // The new applier builds its own MakeupCamInternal around the target, so each
            // fromTarget call produces a separate delegate.
            vtoApplier = new MakeupCamApplier((MakeupCam)applierTarget);
        }
        else if (applierTarget instanceof PhotoMakeup) {
            vtoApplier = new PhotoMakeupApplier((PhotoMakeup)applierTarget);
        }
        else {
            throw new IllegalArgumentException("Unknown instance of applier target.");
        }

        return vtoApplier;
    }

    /**
     * Set action hint callback for FunSticker template.
     * <p>
     * To deactivate the signal, just set the callback to null or
     * {@link FunStickerActionHintCallback#NOP}
     *
     * @param callback the callback of action hint
     */
    public void setFunStickerActionHintCallback(FunStickerActionHintCallback callback)
    {
        actionHintCallback = (callback == null) ? FunStickerActionHintCallback.NOP : callback;
    }

    /**
     * Applies the look identified by the GUID of the {@link LookSetting}. The look is downloaded first
     * unless the download cache strategy is CACHE_ONLY.
     *
     * @param lookSetting the look to be applied
     */
    public abstract Cancelable apply(final LookSetting lookSetting, final DownloadAndApplyCallback callback);

    /**
     * Applies a list of VTO settings under an EffectConfig. As with the look overload, both
     * subclasses download first unless the strategy is CACHE_ONLY, in which case they return
     * DownloadTaskCancelable.NOP.
     */
    public abstract Cancelable apply(List<VtoSetting> vtoSettings, EffectConfig effectConfig,
                                     final ApplyCallback applyCallback);

    /**
     * Apply cosmetic or other effect by specific {@link EffectId} list.
     *
     * @param effectIds effect ID list to be applied
     * @param reshapeEffectIdList reshape effect ID list to be applied
     * @param reset true to reset application state
     * @param applyCallback apply callback
     */
    public abstract void applyEffectIds(List<EffectId> effectIds,
                                        List<ReshapeEffectId> reshapeEffectIdList,
                                        boolean reset,
                                        ApplyCallback applyCallback);

    /**
     * Clear a single effect
     * @param effect the effect to be cleared
     * @param applyCallback apply callback
     */
    public abstract void clearEffect(PerfectEffect effect, ApplyCallback applyCallback);

    /**
     * clear all effects.
     * @param applyCallback apply callback
     */
    public abstract void clearAllEffects(ApplyCallback applyCallback);

    /**
     * Retrieve equipped effect id(s) asynchronously.
     *
     * @param effectIdCallback a callback which will be invoked when effect id(s) is retrieved
     */
    public abstract void getEffectIds(EffectIdCallback effectIdCallback);

    /**
     * Return the video source of the makeup
     * @return the video source for MakeupCam, or null
     */
    public abstract Object getMakeupVideoSource();

    /**
     * To get the intensity values of cosmetic.
     */
    public abstract void getIntensities(final IntensitiesCallback intensitiesCallback);

    /**
     * To set intensities to cosmetic.
     *
     * @param effectIntensities individual effect intensities
     */
    public abstract void setIntensities(Map<PerfectEffect, int[]> effectIntensities, ApplyCallback applyCallback);

    /**
     * Reports the current reshape intensities to the callback as a map from ReshapeEffect to
     * Integer; neither subclass replaces a null callback here.
     */
    public abstract void getReshapeIntensities(ReshapeIntensitiesCallback intensitiesCallback);

    /**
     * Sets reshape intensities from a map keyed by ReshapeEffect. Both subclasses pass the map on
     * unchanged and replace a null applyCallback with ApplyCallback.NOP.
     */
    public abstract void setReshapeIntensities(Map<ReshapeEffect, Integer> reshapeEffectIntensities,
                                               ApplyCallback applyCallback);
    /**
     * Move lipstick style between two contours.
     */
    public abstract void setLipstickTransition(int lBound, int uBound);

    /**
     * To get the equipped reshape effect ids.
     */
    public abstract void getReshapeEffectIds(ReshapeEffectIdCallback reshapeEffectIdCallback);

    /**
     * To get the registered product ids.
     */
    public abstract void getProductIds(ProductIdCallback productIdCallback);

    /**
     * Returns the callback unchanged when it is non-null, and ApplyCallback.NOP otherwise. For
     * example, nonNullApplyCallback(null) yields ApplyCallback.NOP, so CallbackWrapper.wrap and
     * the delegate always receive a non-null callback.
     */
    public static ApplyCallback nonNullApplyCallback(ApplyCallback callback)
    {
        return callback != null ? callback : ApplyCallback.NOP;
    }

    /**
     * Does the same for download-and-apply callbacks, returning DownloadAndApplyCallback.NOP when
     * callback is null.
     */
    public static DownloadAndApplyCallback nonNullDownloadAndApplyCallback(DownloadAndApplyCallback callback)
    {
        return callback != null ? callback : DownloadAndApplyCallback.NOP;
    }

    /**
     * Result callback for getReshapeIntensities: onSuccess takes the ReshapeEffect-to-Integer map,
     * and onFailure takes the error.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ReshapeIntensitiesCallback
    {
        void onSuccess(Map<ReshapeEffect, Integer> result);
        void onFailure(Throwable throwable);
    }

    /**
     * Result callback for getIntensities: each PerfectEffect key maps to an int array of that
     * effect's values.
     */
    @Keep
    @KeepPublicClassMembers
    public interface IntensitiesCallback
    {
        public void onSuccess(Map<PerfectEffect, int[]> result);

        public void onFailure(Throwable throwable);
    }

    /**
     * Result callback for getEffectIds, delivering a List of EffectId or a Throwable.
     */
    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback
    {
        void onSuccess(List<EffectId> result);
        void onFailure(Throwable throwable);
    }

    /**
     * Result callback for getReshapeEffectIds, delivering a List of ReshapeEffectId or a
     * Throwable.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ReshapeEffectIdCallback
    {
        void onSuccess(List<ReshapeEffectId> result);
        void onFailure(Throwable throwable);
    }

    /**
     * Result callback for getProductIds, delivering a List of ProductId or a Throwable.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback
    {
        void onSuccess(List<ProductId> result);
        void onFailure(Throwable throwable);
    }

    /**
     * Bound by the static create to both its success consumer and its error consumer.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onFailure(Throwable throwable);
        void onSuccess(VtoApplier vtoApplier);
    }

    /**
     * Callback for apply(LookSetting, ...). Besides success and failure, it has downloadProgress,
     * which takes a double progress value.
     */
    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback
    {
        public void onSuccess(Bitmap bitmap);
        public void onFailure(Throwable throwable);
        public void downloadProgress(double progress);

        /**
         * The shared instance that nonNullDownloadAndApplyCallback substitutes for a null
         * callback.
         */
        public static final DownloadAndApplyCallback NOP = new EmptyDownloadApplyCallback();
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback
    {
        public void onSuccess(Bitmap bitmap);
        public void onFailure(Throwable throwable);

        /**
         * The shared instance that nonNullApplyCallback substitutes for a null callback.
         */
        public static final ApplyCallback NOP = new EmptyApplyCallback();
    }

    /**
     * The callback is used to monitor the action hint triggered in fun-sticker.
     */
    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface FunStickerActionHintCallback
    {
        /**
         * The empty (do-nothing) implementation.
         * <p>
         * Used as default implementation.
         */
        FunStickerActionHintCallback NOP = FunStickerHintCallback.getInstance();

        /**
         * When the action hint specified in the sticker is triggered.
         *
         * @param actionHints the hints
         */
        void onTrigger(List<FunStickerActionHint> actionHints);
    }

    /**
     * The list of action hints used in fun-sticker.
     *
     * @see FunStickerActionHintCallback
     */
    @Keep
    @KeepPublicClassMembers
    public enum FunStickerActionHint
    {
        /**
         * The hint to trigger the mouth-open action.
         */
        MOUTH_OPEN(FunStickerTemplate.ActionHint.MOUTH_OPEN),
        /**
         * The hint to trigger the blink action.
         */
        BLINK(FunStickerTemplate.ActionHint.BLINK);

        /**
         * The template-side hint this constant stands for; fromActionHint compares against it by
         * reference.
         */
        private FunStickerTemplate.ActionHint templateHint;

        /**
         * Each constant is bound to exactly one template hint here; two constants are declared,
         * MOUTH_OPEN and BLINK.
         */
        FunStickerActionHint(FunStickerTemplate.ActionHint templateHint)
                { this.templateHint = templateHint; }

        /**
         * Finds the action hint from FunSticker template.
         *
         * @param hint the hint from FunSticker template
         * @return optional of FunStickerActionHint. If no such action in this module, an absent optional will be returned
         */
        public static ResultFunctions.Optional<FunStickerActionHint> fromActionHint(FunStickerTemplate.ActionHint hint)
        {
            // A linear scan over both constants, comparing with == rather than equals. For
            // example, passing FunStickerTemplate.ActionHint.BLINK matches BLINK and returns
            // ResultFunctions.Optional.e(BLINK).
            for (FunStickerActionHint actionHint : FunStickerActionHint.values())
            {
                if (actionHint.templateHint == hint)
                    return ResultFunctions.Optional.e(actionHint);
            }

            // Reached only when no constant's templateHint is the given hint.
            return ResultFunctions.Optional.a();
        }
    }

    /**
     * Applier for a MakeupCam target. Apart from setLipstickTransition and getMakeupVideoSource,
     * every call is forwarded to a MakeupCamInternal built from that target.
     */
    public static final class MakeupCamApplier extends VtoApplier
    {
        /**
         * Created once in the constructor; every forwarded call goes to this single instance.
         */
        public final MakeupCamInternal delegate;
        public final VtoApplierVideoSource videoSourceHolder;

        public MakeupCamApplier(MakeupCam makeupCam)
        {
            this.delegate = new MakeupCamInternal(makeupCam);
            // Built only if the camera already has a video capture source at construction.
            // Otherwise the field stays null for the applier's lifetime, because it is final and
            // never reassigned.
            this.videoSourceHolder = makeupCam.getVideoCaptureSource() != null ? new VtoApplierVideoSource(this) : null;
        }

        @Override
        public void applyEffectIds(List<EffectId> effectIds, List<ReshapeEffectId> reshapeEffectIds,
                                   boolean reset, ApplyCallback applyCallback)
        {
            // A null applyCallback becomes ApplyCallback.NOP before wrapping, and the current
            // actionHintCallback is passed along. reshapeEffectIds is not null-checked here,
            // unlike in PhotoMakeupApplier.
            delegate.applyEffectIds(effectIds, reshapeEffectIds,
                                    reset, CallbackWrapper.wrap(ApplyCallback.class,
                                                                VtoApplier.nonNullApplyCallback(applyCallback)),
                                    actionHintCallback);
        }

        @Override
        public void clearEffect(PerfectEffect effect, ApplyCallback applyCallback)
        {
            delegate.clearEffect(effect, CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(applyCallback)),
                                 actionHintCallback);
        }

        @Override
        public void clearAllEffects(ApplyCallback applyCallback)
        {
            // Unlike the PhotoMakeup version, this clear passes actionHintCallback to the
            // delegate.
            delegate.clearAllEffects(CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(applyCallback)),
                                     actionHintCallback);
        }

        @Override
        public void getEffectIds(EffectIdCallback effectIdCallback)
        {
            // Query callbacks are not replaced with a NOP when null; the argument goes to
            // CallbackWrapper.wrap as given.
            delegate.getEffectIds(CallbackWrapper.wrap(EffectIdCallback.class, effectIdCallback));
        }

        @Override
        public void getIntensities(IntensitiesCallback intensitiesCallback)
        {
            delegate.getIntensities(CallbackWrapper.wrap(IntensitiesCallback.class, intensitiesCallback));
        }

        @Override
        public void setIntensities(Map<PerfectEffect, int[]> effectIntensities, ApplyCallback applyCallback)
        {
            // The intensity map is passed through unchanged; only the callback is normalised and
            // wrapped.
            delegate.setIntensities(effectIntensities, CallbackWrapper.wrap(ApplyCallback.class,
                                                                            VtoApplier.nonNullApplyCallback(applyCallback)));
        }

        @Override
        public void getReshapeIntensities(ReshapeIntensitiesCallback intensitiesCallback)
        {
            delegate.getReshapeIntensities(CallbackWrapper.wrap(ReshapeIntensitiesCallback.class, intensitiesCallback));
        }

        @Override
        public void setReshapeIntensities(Map<ReshapeEffect, Integer> reshapeEffectIntensities,
                                          ApplyCallback applyCallback)
        {
            delegate.setReshapeIntensities(reshapeEffectIntensities, CallbackWrapper.wrap(ApplyCallback.class,
                                                                                          VtoApplier.
                                                                                                  nonNullApplyCallback(applyCallback)));
        }

        @Override
        public void getReshapeEffectIds(ReshapeEffectIdCallback reshapeEffectIdCallback)
        {
            delegate.getReshapeEffectIds(CallbackWrapper.wrap(ReshapeEffectIdCallback.class, reshapeEffectIdCallback));
        }

        @Override
        public void getProductIds(ProductIdCallback productIdCallback)
        {
            delegate.getProductIds(CallbackWrapper.wrap(ProductIdCallback.class, productIdCallback));
        }

        @Override
        public void setLipstickTransition(int lBound, int uBound)
        {
            // Passes the contour bounds on unchanged, with no range or order check here.
            delegate.setLipstickTransition(lBound, uBound);
        }

        @Override
        public Cancelable apply(final LookSetting lookSetting, final DownloadAndApplyCallback callback)
        {
            // Read once per call, so a change to the global strategy affects only later apply
            // calls.
            DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
            Logger.debug("VtoApplier",
                    "[apply] lookSetting=" + lookSetting + ", cacheStrategy=" + cacheStrategy
            );

            // CACHE_ONLY applies the look by its GUID without downloading it first, so no download
            // task is started.
            if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY)
            {
                // A null lookSetting throws NullPointerException here at getLookGuid, after the
                // debug log has already run.
                delegate.applyLookByGuid(
                        lookSetting.getLookGuid(),
                        CallbackWrapper.wrap(DownloadAndApplyCallback.class,
                                nonNullDownloadAndApplyCallback(callback)),
                        actionHintCallback);

                // The shared DownloadTaskCancelable.NOP is returned because there is no download
                // to hand back.
                return DownloadTaskCancelable.NOP;
            }
            else
            {
                // Any other strategy takes the delegate's download path, and the delegate's
                // Cancelable for that work is returned.
                return delegate.downloadAndApplyLook(
                        lookSetting.getLookGuid(),
                        cacheStrategy,
                        CallbackWrapper.wrap(DownloadAndApplyCallback.class,
                                nonNullDownloadAndApplyCallback(callback)),
                        actionHintCallback);
            }
        }

        @Override
        public Object getMakeupVideoSource()
        {
            // Null when the camera had no video capture source at construction.
            return videoSourceHolder;
        }

        @Override
        public Cancelable apply(List<VtoSetting> vtoSettings,
                                EffectConfig effectConfig,
                                ApplyCallback applyCallback)
        {
            DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
            Logger.debug(
                    "VtoApplier",
                    "[apply] vtoSettings=" + ApplySessions.ListUtil.describe(vtoSettings) + ", cacheStrategy" +
                    cacheStrategy + ", effectConfig=" + effectConfig
            );
            // Same CACHE_ONLY split as the look overload: applySkus runs with no download step,
            // and the NOP cancelable is returned.
            if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY)
            {
                delegate.applySkus(
                        vtoSettings,
                        effectConfig,
                        CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(applyCallback))
                );

                return DownloadTaskCancelable.NOP;
            }
            else
            {
                // The last argument is passed as null, and actionHintCallback is not forwarded on
                // this path.
                return delegate.downloadAndApplySkus(
                        vtoSettings,
                        effectConfig,
                        cacheStrategy,
                        CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(applyCallback)),
                        null);
            }
        }
    }

    /**
     * Applier for a PhotoMakeup target, forwarding to a PhotoMakeupInternal. It returns no video
     * source and does not support a lipstick transition.
     */
    public static final class PhotoMakeupApplier extends VtoApplier
    {
        public final PhotoMakeupInternal delegate;

        public PhotoMakeupApplier(PhotoMakeup photoMakeup)
        {
            // Each applier wraps the PhotoMakeup in its own new delegate, which all later calls
            // share.
            this.delegate = new PhotoMakeupInternal(photoMakeup);
        }

        @Override
        public void applyEffectIds(List<EffectId> effectIds, List<ReshapeEffectId> reshapeEffectIdList,
                                   boolean reset, ApplyCallback applyCallback)
        {
            // A null reshape list is rejected up front with NullPointerException, before any
            // delegate work; effectIds itself is not checked here.
            Objects.requireNonNull(reshapeEffectIdList, "reshapeEffectIds can't be null");
            delegate.applyEffectIds(effectIds, reshapeEffectIdList, reset,
                                    CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(applyCallback)),
                                    actionHintCallback);
        }

        @Override
        public void clearEffect(PerfectEffect effect, ApplyCallback applyCallback)
        {
            // Passes actionHintCallback along, like the MakeupCam version of clearEffect.
            delegate.clearEffect(effect, CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(applyCallback)),
                                 actionHintCallback);
        }

        @Override
        public void clearAllEffects(ApplyCallback applyCallback)
        {
            // No actionHintCallback is passed on this clear, unlike clearEffect and the MakeupCam
            // version.
            delegate.clearAllEffects(CallbackWrapper.wrap(ApplyCallback.class, VtoApplier.nonNullApplyCallback(applyCallback)));
        }

        @Override
        public void getEffectIds(EffectIdCallback equippedEffect)
        {
            delegate.getEffectIds(CallbackWrapper.wrap(EffectIdCallback.class, equippedEffect));
        }

        @Override
        public void getIntensities(IntensitiesCallback intensitiesCallback)
        {
            delegate.getIntensities(CallbackWrapper.wrap(IntensitiesCallback.class, intensitiesCallback));
        }

        @Override
        public void setIntensities(Map<PerfectEffect, int[]> effectIntensities, ApplyCallback applyCallback)
        {
            delegate.setIntensities(effectIntensities, CallbackWrapper.wrap(ApplyCallback.class,
                                                                            nonNullApplyCallback(applyCallback)));
        }

        @Override
        public void getReshapeIntensities(ReshapeIntensitiesCallback intensitiesCallback)
        {
            delegate.getReshapeIntensities(CallbackWrapper.wrap(ReshapeIntensitiesCallback.class, intensitiesCallback));
        }

        @Override
        public void setReshapeIntensities(Map<ReshapeEffect, Integer> reshapeEffectIntensities,
                                          ApplyCallback applyCallback)
        {
            delegate.setReshapeIntensities(reshapeEffectIntensities, CallbackWrapper.wrap(ApplyCallback.class,
                                                                                          VtoApplier.
                                                                                                  nonNullApplyCallback(applyCallback)));
        }

        @Override
        public void setLipstickTransition(int lBound, int uBound)
        {
            // Not supported for this target: the bounds are ignored and only a warning is logged,
            // with no exception and no callback.
            Logger.warn("VtoApplier", "[setLipstickTransition] Unsupported usage.");
        }

        @Override
        public Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback callback)
        {
            // Read once per call; the CACHE_ONLY branching below matches MakeupCamApplier.apply.
            DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
            Logger.debug(
                    "VtoApplier",
                    "[apply] lookSetting=" + lookSetting + ", cacheStrategy=" + cacheStrategy
            );

            if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY)
            {
                delegate.applyLookByGuid(
                        lookSetting.getLookGuid(),
                        CallbackWrapper.wrap(DownloadAndApplyCallback.class,
                                nonNullDownloadAndApplyCallback(callback)),
                        actionHintCallback);
                // No download task exists on the CACHE_ONLY path, so the shared NOP cancelable is
                // returned.
                return DownloadTaskCancelable.NOP;
            }
            else
            {
                // The delegate's Cancelable is returned here, so cancelling it affects this look
                // download.
                return delegate.downloadAndApplyLook(
                        lookSetting.getLookGuid(),
                        cacheStrategy,
                        CallbackWrapper.wrap(DownloadAndApplyCallback.class,
                                nonNullDownloadAndApplyCallback(callback)),
                        actionHintCallback);
            }
        }

        @Override
        public void getReshapeEffectIds(ReshapeEffectIdCallback equippedReshapeEffect)
        {
            delegate.getReshapeEffectIds(CallbackWrapper.wrap(ReshapeEffectIdCallback.class, equippedReshapeEffect));
        }

        @Override
        public void getProductIds(ProductIdCallback equippedProduct)
        {
            delegate.getProductIds(CallbackWrapper.wrap(ProductIdCallback.class, equippedProduct));
        }

        @Override
        public Object getMakeupVideoSource()
        {
            // Always null for this applier type, whatever the PhotoMakeup holds.
            return null;
        }

        @Override
        public Cancelable apply(List<VtoSetting> vtoSettings,
                                EffectConfig effectConfig,
                                ApplyCallback applyCallback)
        {
            DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
            Logger.debug("VtoApplier",
                    "[apply] vtoSettings=" + ApplySessions.ListUtil.describe(vtoSettings) + ", cacheStrategy" +
                    cacheStrategy + ", effectConfig=" + effectConfig
            );
            if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY)
            {
                delegate.applySkus(vtoSettings, effectConfig, CallbackWrapper.wrap(ApplyCallback.class,
                                                                                   VtoApplier.nonNullApplyCallback(applyCallback)));

                return DownloadTaskCancelable.NOP;
            }
            else
            {
                // Download path: the delegate's Cancelable is returned and, as in
                // MakeupCamApplier, the last argument is null.
                return delegate.downloadAndApplySkus(vtoSettings,
                                                     effectConfig,
                                                     cacheStrategy,
                                                     CallbackWrapper.wrap(ApplyCallback.class,
                                                                          VtoApplier.nonNullApplyCallback(applyCallback)),
                                                     null);
            }
        }
    }
}
