/*
 * Holds one call's outcome in public mutable fields that the component writes. startTime is fixed
 * when the object is built, so a report must be made when the call begins for elapsedTime to mean
 * anything.
 */
package com.sec.android.milksdk.core.platform.network;

/** What one network call of a component came to: filled in by the component, then reported. */
public class NetworkReport {

    public final String category;
    public final String name;
    /**
     * BaseNetworkComponent.report subtracts this from the time of reporting.
     */
    public final long startTime = System.currentTimeMillis();
    public long elapsedTime;
    public boolean completed;
    public boolean success;
    /**
     * These stay 0 and null unless the component sets them.
     */
    public int errorCode;
    public String errorMessage;

    public NetworkReport(String category, String name) {
        this.category = category;
        this.name = name;
    }

    @Override
    public String toString() {
        return "NetworkReport{" + category + "/" + name + ", completed=" + completed + ", success=" + success
                + ", elapsedTime=" + elapsedTime + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + '}';
    }
}
