/*
 * Has the same JSON shape as EcomCarrierNumberPortPayload2 but is a separate type that adds no
 * fields.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomCarrierNumberPortPayload3 extends EcomCarrierNumberPortPayload2 {
}
