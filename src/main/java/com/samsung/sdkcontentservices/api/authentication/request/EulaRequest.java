package com.samsung.sdkcontentservices.api.authentication.request;

/**
 * Request object for EULA update API.
 *
 */
public class EulaRequest {

    /**
     * Field is protected, so a subclass can read or change the flag without going through the
     * setter.
     */
    protected boolean isEulaAgreed;

    /**
     * Constructor with eulaAgreed as input parameter.
     *
     * @param eulaAgreed
     */
    public EulaRequest(boolean eulaAgreed) {
        // The only constructor needs the flag, so there is no no-argument constructor for this
        // type.
        super();
        this.isEulaAgreed = eulaAgreed;
    }

    /**
     * Returns whether eula is agreed in request or not.
     *
     * @return {@link boolean}
     */
    public boolean isEulaAgreed() {
        return isEulaAgreed;
    }

    /**
     * Sets the param for whether eula is agreed or not.
     *
     * @param isEulaAgreed
     */
    public void setEulaAgreed(boolean isEulaAgreed) {
        this.isEulaAgreed = isEulaAgreed;
    }

}
