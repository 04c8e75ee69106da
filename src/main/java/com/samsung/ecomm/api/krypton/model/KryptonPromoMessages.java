/*
 * Plain holder with no Gson annotations, so the JSON keys must match the field names exactly.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPromoMessages {

    public String type;
    public String id;
    public String[] messages;
    public String[] images;
    public String[] formattedMessages;

}
