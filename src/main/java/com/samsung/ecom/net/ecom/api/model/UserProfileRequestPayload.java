/*
 * Device profile for a user: device id, model and type, Firebase id, last login time and screen
 * size, all plain strings under snake_case keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileRequestPayload {

	@SerializedName("device_id")
	public String deviceId;
	@SerializedName("device_model")
	public String deviceModel;
	@SerializedName("firebase_id")
	public String firebaseId;
	@SerializedName("last_login_time")
	public String lastLoginTime;
	/** "Phone" or "Tablet". */
	@SerializedName("device_type")
	public String deviceType;
	@SerializedName("screen_size")
	public String screenSize;
}
