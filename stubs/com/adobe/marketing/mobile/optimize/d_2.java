package com.adobe.marketing.mobile.optimize;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: an offer; j reports it shown, n is its content. */
public final class d_2 {
    private final String content;
    private boolean displayed;

    public d_2(String content) {
        this.content = content;
    }

    public void j() {
        displayed = true;
    }

    public String n() {
        return content;
    }

    public boolean isDisplayed() {
        return displayed;
    }
}
