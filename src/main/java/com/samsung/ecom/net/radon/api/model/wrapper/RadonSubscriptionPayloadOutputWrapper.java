/*
 * Response of subscription payloads under the JSON key subscriptions; the no-argument constructor
 * leaves the list null.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionPayload;

import java.util.ArrayList;

public class RadonSubscriptionPayloadOutputWrapper {
    public ArrayList<EcomSubscriptionPayload> subscriptions;

    public RadonSubscriptionPayloadOutputWrapper() {
    }
}
