/*
 * Carries no data, so only its type tells it apart from the other inputs.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciReferralStatusInput extends EcbInput {
}
