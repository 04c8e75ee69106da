/*
 * Runnable that holds a hand AR filter, its parameters and two pairs of a list with an index map,
 * and on run hands all six to HandCam.applyParameters. Capturing them at construction lets the
 * update be queued now and applied later.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.torletro.clgpuimage.hand.CLHandARFilter.HandARParameters;

import java.util.List;
import java.util.Map;

public final class HandArUpdateTask implements Runnable {
    public final CLHandARFilter filter;
    public final HandARParameters parameters;
    /**
     * points is passed together with pointIndex, and landmarks together with landmarkIndex; run
     * keeps that pairing and argument order.
     */
    public final List points;
    public final Map pointIndex;
    public final List landmarks;
    public final Map landmarkIndex;

    public HandArUpdateTask(CLHandARFilter filter, HandARParameters parameters, List points, Map pointIndex, List landmarks, Map landmarkIndex) {
        this.filter = filter;
        this.parameters = parameters;
        this.points = points;
        this.pointIndex = pointIndex;
        this.landmarks = landmarks;
        this.landmarkIndex = landmarkIndex;
    }

    public static Runnable create(CLHandARFilter cLHandARFilter, HandARParameters handARParameters, List list, Map map, List list2, Map map2) {
        return new HandArUpdateTask(cLHandARFilter, handARParameters, list, map, list2, map2);
    }

    @Override
    public final void run() {
        // The lists and maps are held by reference, not copied, so any change made to them between
        // create and run is what applyParameters sees.
        HandCam.applyParameters(this.filter, this.parameters, this.points, this.pointIndex, this.landmarks, this.landmarkIndex);
    }
}
