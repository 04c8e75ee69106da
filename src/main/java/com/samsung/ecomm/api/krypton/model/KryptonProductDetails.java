/*
 * Top-level product record that Gson fills from a product-details response, mostly through public
 * fields holding nested Krypton types. The two helpers read flags from keyDetail. isAccessory and
 * isSupEnabled each return true only when keyDetail exists and its matching string equals "Y". A
 * missing keyDetail or any other flag value gives false.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonProductDetails {

	/**
	 * The literal is already interned, so intern() returns the same instance; the helpers still
	 * compare with equals.
	 */
	public static final String sUP_ENABLED_FLAG = "Y".intern();

	public static final String sIS_ACCESSORY = "Y".intern();

	public String aboutProduct;
	public List<String> accessoryModels;
	/**
	 * Only the JSON key banner2 feeds this field; a plain banner key is not read.
	 */
	@SerializedName("banner2")
	public KryptonProductDetailsBanner banner;
	public List<String> compatibleModels;

	@SerializedName("deliveryModes")
	public List<KryptonProductDeliveryModes> deliveryModes;

	public String disclaimer;
	public String domain;
	/**
	 * Primitive booleans such as this one read false when the JSON omits them.
	 */
	public boolean ecomFlag;
	public KryptonProductDetailsFamilyDetail familyDetail;
	public List<KryptonProductDetailsFeatures> features;
	public List<KryptonProductDetailsFilters> filters;
	public String finance_disclaimer;
	public KryptonProductDetailsFamilyDetail finderFamilyDetail;
	public List<KryptonProductDetailsFullSpecs> fullSpecs;
	public String gmcId;

	@SerializedName("haul_away")
	public KryptonHAInstallationHaulAway haulAway;

	public KryptonProductDetailsImages images;
	public KryptonHAInstallationHaulAway installation;
	public boolean isO2OProduct;
	public boolean isOEProduct;
	public KryptonProductDetailsKeyDetail keyDetail;
	public List<KryptonProductDetailsKeySummary> keySummary;
	public String modelCode;
	public KryptonProductDetailsFamilyDetail pdpFamilyDetail;
	public KryptonProductDetailsPrice price;
	public List<KryptonPromoMessages> promoMessages;
	
	@SerializedName("promotions")
	public List<KryptonProductDetailsPromotion> promotions;
	
	public List<KryptonProductDetailsSpecDocs> specDocs;
	public List<KryptonProductDetailsSpecHighLights> specHighlights;
	public KryptonProductDetailsSpecial special;
	public List<KryptonProductDetailsSupPriceInfo> supPriceInfo;

	public List<KryptonProductDetailsTaxonomy> taxonomy;
	public String updateDate;
	public List<KryptonProductDetailsUserManual> userManual;
	
	@SerializedName("video")
	public KryptonProductVideoGallery videoGallery;
	
	public String whereToBuy;

	public boolean isAccessory() {
		// Putting the constant on the left makes a null isAccessory compare as false instead of
		// throwing.
		return keyDetail != null && sIS_ACCESSORY.equals(keyDetail.isAccessory);
	}

	public boolean isSupEnabled() {
		return keyDetail != null && sUP_ENABLED_FLAG.equals(keyDetail.sUpFlag);
	}
}
