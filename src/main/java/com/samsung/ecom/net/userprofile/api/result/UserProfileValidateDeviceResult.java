/*
 * Carries device details from a validation reply as seven strings: name, lookup method, activation
 * date, model code, carrier info, "gi_date" and a product image URL. Values come from the
 * constructor or from Gson through the JSON keys, and there are no setters, so they only change
 * through Gson. Dates stay as raw text, so any parsing is left to callers.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileValidateDeviceResult {

	@Expose
	@SerializedName("device_name")
	private String mDeviceName;

	/**
	 * The JSON key is exactly "lookup_up_method", so the field fills only when the reply uses that
	 * spelling.
	 */
	@Expose
	@SerializedName("lookup_up_method")
	private String mLookUpMethod;

	@Expose
	@SerializedName("device_activation_date")
	private String mDeviceActivationDate;

	@Expose
	@SerializedName("model_code")
	private String mModelCode;

	@Expose
	@SerializedName("carrier_info")
	private String mCarrierInfo;

	@Expose
	@SerializedName("gi_date")
	private String mGiDate;

	/**
	 * This key is camelCase, unlike the snake_case keys above, and must match exactly.
	 */
	@Expose
	@SerializedName("prdImageURL")
	private String mPrdImageUrl;

	/**
	 * Arguments are assigned in the order the fields are declared, so callers must pass all seven
	 * in that order.
	 */
	public UserProfileValidateDeviceResult(String deviceName, String lookUpMethod, String deviceActivationDate, String modelCode, String carrierInfo, String giDate, String prdImageUrl) {
		mDeviceName = deviceName;
		mLookUpMethod = lookUpMethod;
		mDeviceActivationDate = deviceActivationDate;
		mModelCode = modelCode;
		mCarrierInfo = carrierInfo;
		mGiDate = giDate;
		mPrdImageUrl = prdImageUrl;
	}

	public String getCarrierInfo() {
		return mCarrierInfo;
	}

	public String getDeviceActivationDate() {
		return mDeviceActivationDate;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public String getGiDate() {
		return mGiDate;
	}

	public String getLookUpMethod() {
		return mLookUpMethod;
	}

	public String getModelCode() {
		return mModelCode;
	}

	public String getPrdImageUrl() {
		return mPrdImageUrl;
	}

	@Override
	public String toString() {
		return "UserProfileGetDeviesResult{" + "deviceName=" + mDeviceName + '\'' + ", lookUpMethod=" + mLookUpMethod +
				'\'' + ", deviceActivationDate=" + mDeviceActivationDate + '\'' + ", modelCode=" + mModelCode +
				'\'' + ", carrierInfo=" + mCarrierInfo + '\'' + ", giDate=" + mGiDate + '\'' + ", prdImageUrl=" +
				mPrdImageUrl + '}';
	}
}
