/*
 * Repeats the request's device fields and adds the user's uuid, read into userUniqueId, plus a
 * decoded user identity object.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileResponsePayload {

	@SerializedName("uuid")
	public String userUniqueId;

	@SerializedName("user_identity")
	public EcomDecodeUserIdentity userIdentity;

	@SerializedName("device_id")
	public String deviceId;
	@SerializedName("device_model")
	public String deviceModel;
	@SerializedName("firebase_id")
	public String firebaseId;
	@SerializedName("last_login_time")
	public String lastLoginTime;
}
