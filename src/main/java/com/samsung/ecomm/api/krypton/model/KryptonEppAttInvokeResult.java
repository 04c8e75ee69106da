/*
 * Holds a nullable Boolean result from the EPP ATT invoke call.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonEppAttInvokeResult {
    public Boolean result;
}
