/*
 * Holds a reply made of a JSON boolean "status" and a text "message". Values come from the
 * constructor or from Gson through the field annotations, and they are only read afterwards.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileSetPreferenceByDeviceIdResult {

	@Expose
	@SerializedName("status")
	private boolean mIsStatus;

	@Expose
	@SerializedName("message")
	private String mMessage;

	public UserProfileSetPreferenceByDeviceIdResult(boolean status, String message) {
		mIsStatus = status;
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}

	/**
	 * Backed by a primitive, so a reply without a "status" key reads as false, as on the app-id
	 * variant.
	 */
	public boolean isStatus() {
		return mIsStatus;
	}

	@Override
	public String toString() {
		return "UserProfileSetPreferenceByDeviceIdResult{" + "status=" + mIsStatus + ", message='" + mMessage + '\'' + '}';
	}
}
