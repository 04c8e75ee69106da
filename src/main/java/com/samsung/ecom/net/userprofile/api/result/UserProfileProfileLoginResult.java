/*
 * Carries the token set from a profile login reply: access and refresh tokens with their secrets,
 * the token type, a lifetime and a uuid, each bound by Gson to its snake_case JSON key. Every
 * field has a plain getter and setter with no checks, so any string may be null when the reply
 * leaves its key out. The object can be filled by Gson or built up by hand through the setters.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileProfileLoginResult {

	@Expose
	@SerializedName("access_token")
	private String mAccessToken;

	@Expose
	@SerializedName("access_secret")
	private String mAccessSecret;

	/**
	 * A primitive int, so a missing "expires_in" key reads as 0, not null; this code does not fix
	 * its unit.
	 */
	@Expose
	@SerializedName("expires_in")
	private int mExpiresIn;

	@Expose
	@SerializedName("refresh_token")
	private String mRefreshToken;

	@Expose
	@SerializedName("refresh_secret")
	private String mRefreshSecret;

	@Expose
	@SerializedName("token_type")
	private String mTokenType;

	@Expose
	@SerializedName("uuid")
	private String mUuid;

	public String getAccessSecret() {
		return mAccessSecret;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public int getExpiresIn() {
		return mExpiresIn;
	}

	public String getRefreshSecret() {
		return mRefreshSecret;
	}

	public String getRefreshToken() {
		return mRefreshToken;
	}

	public String getTokenType() {
		return mTokenType;
	}

	public String getUuid() {
		return mUuid;
	}

	public void setAccessSecret(String secret) {
		this.mAccessSecret = secret;
	}

	public void setAccessToken(String mAccessToken) {
		this.mAccessToken = mAccessToken;
	}

	public void setExpiresIn(int mExpiresIn) {
		this.mExpiresIn = mExpiresIn;
	}

	public void setRefreshSecret(String secret) {
		this.mRefreshSecret = secret;
	}

	public void setRefreshToken(String mRefreshToken) {
		this.mRefreshToken = mRefreshToken;
	}

	public void setTokenType(String mTokenType) {
		this.mTokenType = mTokenType;
	}

	public void setUuid(String uuid) {
		this.mUuid = uuid;
	}

	/**
	 * Reads every value through the getters, so the text always matches what callers see.
	 */
	@Override
	public String toString() {
		return "UserProfileProfileLoginResult{" + "accessToken='" + getAccessToken() + '\''
				+ ", accessSecret='" + getAccessSecret() + '\'' + ", expiresIn=" + getExpiresIn()
				+ ", refreshToken='" + getRefreshToken() + '\'' + ", refreshSecret='" + getRefreshSecret() + '\''
				+ ", tokenType='" + getTokenType() + '\'' + ", uuid='" + getUuid() + '\'' + '}';
	}
}
