/*
 * Holds two ints as an ApplyEffectCtrl.PayloadCreator; create receives them as sessionId and index
 * and stores them in first and second respectively.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;

public final class PayloadCreatorImpl implements ApplyEffectCtrl.PayloadCreator {

    public final int first;
    public final int second;

    public PayloadCreatorImpl(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static ApplyEffectCtrl.PayloadCreator create(final int sessionId, final int index) {
        return new PayloadCreatorImpl(sessionId, index);
    }
}
