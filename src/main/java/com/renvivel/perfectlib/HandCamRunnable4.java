/*
 * Runnable that snapshots a CLHandARFilter, two list and map pairs, a flag and two ints, and when
 * run passes them unchanged to HandCam.applyModels.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;

import java.util.List;
import java.util.Map;

public final class HandCamRunnable4 implements Runnable {
    public final CLHandARFilter filter;
    public final List firstList;
    public final Map firstMap;
    public final List secondList;
    public final Map secondMap;
    public final boolean flag;
    public final int firstValue;
    public final int secondValue;

    /**
     * Only the references are stored; the lists and maps stay shared with the caller, so changes
     * made to them before run executes are what applyModels sees.
     */
    public HandCamRunnable4(CLHandARFilter filter, List firstList, Map firstMap, List secondList, Map secondMap, boolean flag, int firstValue, int secondValue) {
        this.filter = filter;
        this.firstList = firstList;
        this.firstMap = firstMap;
        this.secondList = secondList;
        this.secondMap = secondMap;
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public static Runnable create(CLHandARFilter filter, List firstList, Map firstMap, List secondList, Map secondMap, boolean flag, int firstValue, int secondValue) {
        return new HandCamRunnable4(filter, firstList, firstMap, secondList, secondMap, flag, firstValue, secondValue);
    }

    @Override
    public final void run() {
        // Argument order matches the constructor exactly, so swapping firstList with secondList or
        // firstValue with secondValue in create changes what applyModels receives.
        HandCam.applyModels(this.filter, this.firstList, this.firstMap, this.secondList, this.secondMap, this.flag, this.firstValue, this.secondValue);
    }
}
