/*
 * Carries one receipt upload: the receipt id, the file contents as bytes and a filename; it has no
 * Gson annotations.
 */
package com.samsung.ecom.net.promo.api.model;

public class PromoReceiptSubmission {

    private final String mReceiptId;

    private final byte[] mFileData;
    private final String mFileDataFilename;


    /**
     * The byte array is kept by reference, so getFileData returns the same array the caller passed
     * in.
     */
    public PromoReceiptSubmission(String receiptId, byte[] fileData, String fileDataFilename) {
        this.mReceiptId = receiptId;
        this.mFileData = fileData;
        this.mFileDataFilename = fileDataFilename;
    }

    public byte[] getFileData() {
        return mFileData;
    }

    public String getFileName() {
        return mFileDataFilename;
    }

    public String getReceiptId() {
        return mReceiptId;
    }
}
