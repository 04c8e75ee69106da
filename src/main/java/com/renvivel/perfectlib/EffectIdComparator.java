/*
 * Comparator over EffectId values that leaves the ordering to
 * MakeupCamInternal.compareSerialNumbers with the LiveSettingCtrl given at creation, so a sort
 * using it depends on that controller. Both arguments are cast to EffectId.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.Comparator;

public final class EffectIdComparator implements Comparator {
    public final LiveSettingCtrl settingCtrl;

    public EffectIdComparator(final LiveSettingCtrl settingCtrl) {
        this.settingCtrl = settingCtrl;
    }

    public static Comparator create(final LiveSettingCtrl settingCtrl) {
        return new EffectIdComparator(settingCtrl);
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        return MakeupCamInternal.compareSerialNumbers(settingCtrl, (EffectId) o, (EffectId) o2);
    }
}
