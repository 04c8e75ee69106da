/*
 * Promotion message with a type string, the message text and an image URL.
 */
package com.samsung.ecomm.api.krypton.model;

public class PromoMessage {
    public String type;
    public String message;
    public String imageUrl;
}
