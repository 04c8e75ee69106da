/*
 * Holds two lookup tables, indexed by enum ordinal, that turn a
 * GetFrameInfoFilter.CaptureFrameType or a Functionality constant into a case number counting from
 * 1. Both are filled once in the static initializer; a slot that is never assigned stays 0,
 * meaning no case.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.GetFrameInfoFilter;

public class CaptureTypeSwitchMap {
    /**
     * Sized by values().length so every ordinal of the runtime enum has a slot; for example, the
     * slot at CAPTURE_BOTH.ordinal() is set to 3.
     */
    public static final int[] $SwitchMap$com$torletro$clgpuimage$GetFrameInfoFilter$CaptureFrameType = new int[GetFrameInfoFilter.CaptureFrameType.values().length];
    public static final int[] $SwitchMap$com$renvivel$perfectlib$Functionality;

    // Constants missing at runtime are skipped.
    static {
        // Each entry has its own try block, so a missing constant leaves only its own slot at 0
        // and the rest still fill.
        try {
            $SwitchMap$com$torletro$clgpuimage$GetFrameInfoFilter$CaptureFrameType[GetFrameInfoFilter.CaptureFrameType.CAPTURE_SOURCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$GetFrameInfoFilter$CaptureFrameType[GetFrameInfoFilter.CaptureFrameType.CAPTURE_AFTER_MAKEUP_FILTERS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$GetFrameInfoFilter$CaptureFrameType[GetFrameInfoFilter.CaptureFrameType.CAPTURE_BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Filled the same way, with NAIL giving 1 up to JEWELRY giving 5; any other Functionality
        // constant reads 0.
        $SwitchMap$com$renvivel$perfectlib$Functionality = new int[Functionality.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.NAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.RING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.BRACELET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$Functionality[Functionality.JEWELRY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
