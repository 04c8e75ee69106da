/*
 * Holds the text "result", "message" and "email" of a validation reply. Because "result" is a
 * string and not a boolean, callers compare its value themselves.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileValidateResult {

	@Expose
	@SerializedName("result")
	private String mResult;

	@Expose
	@SerializedName("message")
	private String mMessage;

	@Expose
	@SerializedName("email")
	private String mEmail;

	/**
	 * No value is checked, so any of the three may be null.
	 */
	public UserProfileValidateResult(String result, String message, String email) {
		mResult = result;
		mMessage = message;
		mEmail = email;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getResult() {
		return mResult;
	}
}
