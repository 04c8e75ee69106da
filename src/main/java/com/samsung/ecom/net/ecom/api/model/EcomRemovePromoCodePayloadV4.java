/*
 * Has no fields, so Gson writes it as an empty JSON object.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomRemovePromoCodePayloadV4 {
}
