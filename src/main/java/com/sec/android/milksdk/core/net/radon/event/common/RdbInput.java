/*
 * Adds nothing to EcbInput; it only gives radon inputs, such as the delivery-date input, a shared
 * base type.
 */
package com.sec.android.milksdk.core.net.radon.event.common;

import com.sec.android.milksdk.core.net.ecom.event.EcbInput;

public class RdbInput extends EcbInput {
}
