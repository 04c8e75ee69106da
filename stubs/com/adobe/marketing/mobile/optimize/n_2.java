package com.adobe.marketing.mobile.optimize;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: a scope's proposition, its offers (c). */
public final class n_2 {
    private final List<d_2> offers;

    public n_2(List<d_2> offers) {
        this.offers = new ArrayList<>(offers);
    }

    public List<d_2> c() {
        return offers;
    }
}
