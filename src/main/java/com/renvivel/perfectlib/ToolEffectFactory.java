/*
 * A SubscriberFactory that passes the captured MakeupCamInternal, enabled flag and mode, together
 * with each ApplierObservable, to the static MakeupCamInternal.toolEffectAgent. All the logic
 * lives in that method, and the factory's fields never change after construction, so every
 * subscription gets identical arguments apart from the observable.
 */
package com.renvivel.perfectlib;

public final class ToolEffectFactory implements RxStreams.SubscriberFactory {
    public final boolean enabled;
    public final int mode;
    public final MakeupCamInternal owner;

    public ToolEffectFactory(final MakeupCamInternal makeupCamInternal, final boolean enabled, final int mode) {
        this.owner = makeupCamInternal;
        this.enabled = enabled;
        this.mode = mode;
    }

    public static RxStreams.SubscriberFactory create(final MakeupCamInternal makeupCamInternal, final boolean b, final int n) {
        return new ToolEffectFactory(makeupCamInternal, b, n);
    }

    @Override
    public final RxStreams.ActionHint subscribe(final RxStreams.ApplierObservable applierObservable) {
        return MakeupCamInternal.toolEffectAgent(this.owner, this.enabled, this.mode, applierObservable);
    }
}
