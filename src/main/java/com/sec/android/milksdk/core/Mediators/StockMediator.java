/*
 * Declares only an empty nested Listener interface and has no other members.
 */
package com.sec.android.milksdk.core.Mediators;

public class StockMediator {

    public interface Listener {}
}
