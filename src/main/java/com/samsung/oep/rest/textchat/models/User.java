/*
 * Holds the user and product context sent with a chat message: identity values such as guid, uuid
 * and email, the authToken and jwToken values, the app type and device, and the product's SKU,
 * category, dimension and display name. Each private field has a plain getter and setter with no
 * checks, so any of them can be null. Jackson fills the fields through the setters and ignores
 * unknown JSON keys.
 */
package com.samsung.oep.rest.textchat.models;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable{

	private String appType ;

	private String authToken;

	private String email;

	private String givenName;

	private String givenNameOriginal;

	private String guid;

	private String jwToken;

	private String productCategory;

	private String productDimension;

	private String productDisplayName;

	private String productSku;

	private String userDevice;

	private String uuid;

	public String getAppType() {
		return appType;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getEmail() {
		return email;
	}

	public String getGivenName() {
		return givenName;
	}

	public String getGivenNameOriginal() {
		return givenNameOriginal;
	}

	public String getGuid() {
		return guid;
	}

	public String getJwToken() {
		return jwToken;
	}

	public String getProductCategory() {
		return productCategory;
	}

	public String getProductDimension() {
		return productDimension;
	}

	public String getProductDisplayName() {
		return productDisplayName;
	}

	public String getProductSku() {
		return productSku;
	}

	public String getUserDevice() {
		return userDevice;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public void setGivenNameOriginal(String givenNameOriginal) {
		this.givenNameOriginal = givenNameOriginal;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setJwToken(String jwToken) {
		this.jwToken = jwToken;
	}

	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}

	public void setProductDimension(String productDimension) {
		this.productDimension = productDimension;
	}

	public void setProductDisplayName(String productDisplayName) {
		this.productDisplayName = productDisplayName;
	}

	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	public void setUserDevice(String userDevice) {
		this.userDevice = userDevice;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
