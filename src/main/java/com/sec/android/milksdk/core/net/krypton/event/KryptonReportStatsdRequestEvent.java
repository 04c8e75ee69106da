/*
 * Request event carrying a list of statsd report items; constructing it runs the
 * KryptonRequestEvent constructor, which registers the event with the ApplicationHolder singleton
 * before the list is stored. The list reference is kept as given, with no copy and no null check,
 * so later changes the caller makes to that list show through getReports.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonReportStatsdItem;

import java.util.List;

public class KryptonReportStatsdRequestEvent extends KryptonRequestEvent {
    //====================================================================================================================
    // PRIVATE - Instance fields
    //====================================================================================================================
    private final List<KryptonReportStatsdItem> mReports;

    //====================================================================================================================
    // PUBLIC - Constructors
    //====================================================================================================================
    public KryptonReportStatsdRequestEvent(List<KryptonReportStatsdItem> reports) {
        // Plain assignment, so a null list is accepted; getReports then returns null and toString
        // prints "null" for it.
        mReports = reports;
    }

    //====================================================================================================================
    // PUBLIC - Methods for/from SuperClass/Interfaces
    //====================================================================================================================
    @Override
    public String toString() {
        // The label comes from this literal, not from getClass, so renaming the class leaves the
        // printed text unchanged.
        return "ReportStatsdRequestEvent{" +
               "mReports=" + mReports +
               '}';
    }

    //====================================================================================================================
    // PUBLIC - Instance methods
    //====================================================================================================================
    public List<KryptonReportStatsdItem> getReports() {
        return mReports;
    }

}
