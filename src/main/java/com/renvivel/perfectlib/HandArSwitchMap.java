/*
 * Fills two static int tables when the class loads: one indexed by the ordinal of each hand AR
 * VtoStatus, one by the ordinal of each Functionality, each listed slot holding a case number
 * counting up from 1. Every assignment sits in its own try that ignores NoSuchFieldError, so if an
 * enum constant is absent at run time its slot keeps the default 0 and the later assignments still
 * run.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;

// Ordinal lookup tables used by switch statements over these enums.
public class HandArSwitchMap {
    /**
     * Sized from values().length at class load, so there is exactly one slot per VtoStatus
     * constant; any slot not named below stays 0.
     */
    public static final int[] $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus = new int[CLHandARFilter.HandARMetadata.VtoStatus.values().length];
    /**
     * Declared without an initializer and assigned inside the static block, only after the
     * VtoStatus table has been filled.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$Functionality;

    static {
        try {
            // VTO_SUCCESS maps to 1, and the statuses below take 2 through 7 in the order written,
            // whatever their ordinals are; for example VTO_FAIL_NO_HAND gets 7.
            $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus[CLHandARFilter.HandARMetadata.VtoStatus.VTO_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus[CLHandARFilter.HandARMetadata.VtoStatus.VTO_FAIL_HAND_TOO_CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus[CLHandARFilter.HandARMetadata.VtoStatus.VTO_FAIL_HAND_NO_NAILS.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus[CLHandARFilter.HandARMetadata.VtoStatus.VTO_FAIL_NAILS_TOO_FEW.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus[CLHandARFilter.HandARMetadata.VtoStatus.VTO_FAIL_HAND_TOO_FAR.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus[CLHandARFilter.HandARMetadata.VtoStatus.VTO_FAIL_HAND_POSE_NOT_GOOD.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$hand$CLHandARFilter$HandARMetadata$VtoStatus[CLHandARFilter.HandARMetadata.VtoStatus.VTO_FAIL_NO_HAND.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        // Sized from Functionality.values().length; NAIL through JEWELRY take 1 to 5, and any
        // other Functionality constant keeps 0.
        $SwitchMap$com$renvivel$perfectlib$Functionality = new int[Functionality.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.NAIL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.RING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.BRACELET.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.JEWELRY.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
    }
}
