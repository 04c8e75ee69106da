/*
 * Request body that carries a list of statsd report items under the JSON key statsd_reports. The
 * list is fixed by the constructor, and getmStatsdReports returns that same reference.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonReportStatsdInput {
    @Expose
    @SerializedName("statsd_reports")
    private final List<KryptonReportStatsdItem> mStatsdReports;

    public KryptonReportStatsdInput(List<KryptonReportStatsdItem> statsdReports) {
        mStatsdReports = statsdReports;
    }

    public List<KryptonReportStatsdItem> getmStatsdReports() {
        return mStatsdReports;
    }

    @Override
    public String toString() {
        // The printed label omits the Krypton prefix of the class name.
        return "ReportStatsdInput{" +
                "mStatsdReports=" + mStatsdReports +
                '}';
    }
}
