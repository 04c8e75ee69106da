/*
 * Holds a piece of promo text with an optional link and a list of dynamic field names, all read
 * through Gson @SerializedName keys and marked @Optional. The getters return the stored values
 * without checking or substituting anything.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoTextWithLink implements OptionalAttribute {
    /**
     * Literal double-brace placeholder kept as a constant; this class exposes it but does not
     * search for it or replace it in the text.
     */
    public static final String DYNAMIC_EMAIL_FIELD = "{{emailAddress}}";
    @SerializedName(alternate = {}, value = "dynamic_fields")
    @Optional
    private final List<String> mDynamicFields;
    @SerializedName(alternate = {}, value = "text")
    @Optional
    private final String mText;
    @SerializedName(alternate = {}, value = "url")
    @Optional
    private final String mUrl;

    public PromoTextWithLink(String text, String url, List<String> dynamicFields) {
        this.mText = text;
        this.mUrl = url;
        this.mDynamicFields = dynamicFields;
    }

    public List<String> getDynamicFields() {
        return this.mDynamicFields;
    }

    public String getText() {
        return this.mText;
    }

    public String getUrl() {
        return this.mUrl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(PromoTextWithLink.class.getName());
        sb.append("{text='");
        sb.append(this.mText);
        sb.append('\'');
        sb.append(", url='");
        sb.append(this.mUrl);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Gson can call this private no-argument constructor through reflection, which starts every
     * field at null before any values from the JSON are written over them.
     */
    private PromoTextWithLink() {
        this(null, null, null);
    }
}
