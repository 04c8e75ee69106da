package com.samsung.ecom.net.residualtradein.model;

/**
 * Class model for residual tradein
 */

public class RTBlacklistDetails {
    /**
     * Raw status string from the server.
     */
    public String status;
}
