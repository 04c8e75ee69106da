/*
 * Rx consumer that binds a live event reporter and a LiveSettingCtrl, and for each emitted list
 * calls MakeupCamInternal.reportEffectEvent with both. Nothing is passed downstream, so it serves
 * only as a side effect on the stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LiveSettingSyncConsumer implements Consumer {
    public final MakeupCamInternal.LiveEventReporter owner;
    public final LiveSettingCtrl liveSettingCtrl;

    public LiveSettingSyncConsumer(MakeupCamInternal.LiveEventReporter owner,
                            LiveSettingCtrl liveSettingCtrl) {
        this.owner = owner;
        this.liveSettingCtrl = liveSettingCtrl;
    }

    public static Consumer create(MakeupCamInternal.LiveEventReporter owner,
                                                LiveSettingCtrl liveSettingCtrl) {
        return new LiveSettingSyncConsumer(owner, liveSettingCtrl);
    }

    @Override
    public final void accept(Object p0) throws Exception {
        // The emission must be a List; a different type fails the cast and the ClassCastException
        // is thrown from accept.
        MakeupCamInternal.reportEffectEvent(owner, liveSettingCtrl, (List) p0);
    }
}
