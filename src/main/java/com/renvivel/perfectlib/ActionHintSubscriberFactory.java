/*
 * Adapts a fun-sticker template apply to the ActionChain.SubscriberFactory interface. The camera,
 * index, template id and callback are captured once at construction. Each time the chain asks for
 * a subscriber with an ApplierObservable, all five values go to
 * MakeupCamInternal.applyFunStickerTemplate, and the ActionHint it returns is handed back to the
 * chain.
 */
package com.renvivel.perfectlib;

public final class ActionHintSubscriberFactory implements ActionChain.SubscriberFactory
{
    public final MakeupCamInternal makeupCam;
    public final int index;
    public final String templateId;
    public final VtoApplier.FunStickerActionHintCallback callback;

    public ActionHintSubscriberFactory(MakeupCamInternal makeupCam, int index, String templateId, VtoApplier.FunStickerActionHintCallback callback)
    {
        this.makeupCam = makeupCam;
        this.index = index;
        this.templateId = templateId;
        this.callback = callback;
    }

    public static ActionChain.SubscriberFactory create(MakeupCamInternal makeupCam, int index, String templateId, VtoApplier.FunStickerActionHintCallback callback)
    {
        return new ActionHintSubscriberFactory(makeupCam, index, templateId, callback);
    }

    @Override
    public ActionChain.ActionHint create(ActionChain.ApplierObservable observable)
    {
        // Only the observable changes between calls; the other four arguments are the same
        // captured values every time.
        return MakeupCamInternal.applyFunStickerTemplate(this.makeupCam, this.index, this.templateId, this.callback, observable);
    }
}
