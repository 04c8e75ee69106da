/*
 * Credit line product request; balance and category are both strings.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonGetProductsByCreditLineRequestEvent extends KryptonRequestEvent {
    public String creditBalance;
    public String category;
}
