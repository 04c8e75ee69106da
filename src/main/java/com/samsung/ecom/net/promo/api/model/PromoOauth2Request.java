/*
 * Body for a client-credentials token request, serialized to client_id, client_secret, grant_type
 * and response_type. The no-arg constructor fills every field from the constants in Value, while
 * the four-argument form lets callers supply all four values.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import com.samsung.ecom.net.util.EcomFlowGate;

public class PromoOauth2Request implements OptionalAttribute {

    /**
     * Interface fields are implicitly public static final. CLIENT_SECRET is not a compile-time
     * constant, so it is computed when the interface is first initialized, which happens at most
     * once per class loader.
     */
    private interface Value {
        String CLIENT_ID = "YOUR_CLIENT_ID";

        byte[] secretBytesA = new byte[]{0x00, 0x00, 0x00, 0x00};

        byte[] secretBytesB = new byte[]{0x00, 0x00, 0x00, 0x00};

        // Client secret is stored split into two byte arrays and combined at runtime
        String CLIENT_SECRET = new String(EcomFlowGate.decrypt(secretBytesA, secretBytesB));

        String GRANT_TYPE = "client_credentials";
        String RESPONSE_TYPE = "token";
    }

    /**
     * These initializers run before either constructor body, and both constructors then overwrite
     * all four fields.
     */
    @Optional @SerializedName("client_id")
    private String mClientId = Value.CLIENT_ID;

    @Optional @SerializedName("client_secret")
    private String mClientSecret = Value.CLIENT_SECRET;

    @Optional @SerializedName("grant_type")
    private String mGrantType = Value.GRANT_TYPE;

    @Optional @SerializedName("response_type")
    private String mResponseType = Value.RESPONSE_TYPE;

    public PromoOauth2Request() {
        this(Value.CLIENT_ID, Value.CLIENT_SECRET, Value.GRANT_TYPE, Value.RESPONSE_TYPE);
    }

    public PromoOauth2Request(String clientId, String clientSecret, String grantType, String type) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        mGrantType = grantType;
        mResponseType = type;
    }
}
