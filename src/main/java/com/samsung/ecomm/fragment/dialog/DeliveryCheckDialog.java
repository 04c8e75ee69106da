/*
 * Holds only an empty marker interface, Listener, which has no members.
 */
package com.samsung.ecomm.fragment.dialog;

public class DeliveryCheckDialog {

    public interface Listener {}
}
