/*
 * Serializable holder for one receipt's file name, id, URI and required flag.
 */
package com.samsung.ecomm.fragment.models;

import java.io.Serializable;

public class ReceiptInfoUI implements Serializable {
    public String filename;
    public String receiptId;
    public boolean isRequired;
    public String receiptUri;
}
