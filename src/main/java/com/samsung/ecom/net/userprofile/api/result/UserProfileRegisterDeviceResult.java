/*
 * Wraps the textual "status" of a device registration reply and reduces it to a boolean.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileRegisterDeviceResult {

	@Expose
	@SerializedName("status")
	private String mStatus;

	public UserProfileRegisterDeviceResult(String status) {
		mStatus = status;
	}

	/**
	 * True only for the exact, case-sensitive text "success"; null or any other value gives false.
	 */
	public boolean isStatus() {
		return (mStatus != null) ? mStatus.equals("success") : false;
	}

	@Override
	public String toString() {
		return "UserProfileGetDevicesResult{" + ", status=" + mStatus + '}';
	}
}
