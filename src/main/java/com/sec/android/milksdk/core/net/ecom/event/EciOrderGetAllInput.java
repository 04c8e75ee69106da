/*
 * An empty subclass that relies on the implicit no-argument constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOrderGetAllInput extends EcbInput {

}
