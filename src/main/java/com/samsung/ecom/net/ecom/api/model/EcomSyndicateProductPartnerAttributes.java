/*
 * Groups partner-supplied product details, mostly as lists of model types from another package. No
 * field has @SerializedName, so under Gson's default naming the JSON keys must equal the Java
 * field names, for example specHighlights and fullSpecs rather than snake_case forms.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFamilyDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFullSpecs;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsImages;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSpecHighLights;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsUserManual;
import com.samsung.ecomm.api.krypton.model.KryptonPromoMessages;

import java.util.List;

public class EcomSyndicateProductPartnerAttributes {

    public List<KryptonProductDetailsSpecHighLights> specHighlights;
    public List<KryptonProductDetailsFullSpecs> fullSpecs;
    public KryptonProductDetailsImages images;
    public List<KryptonProductDetailsFeatures> features;
    public List<KryptonProductDetailsUserManual> userManual;
    public KryptonProductDetailsFamilyDetail familyDetail;
    public String disclaimer;
    public List<KryptonPromoMessages> promoMessages;
}
