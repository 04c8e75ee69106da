/*
 * Holds shared header names, header prefixes, preference keys and boolean feature flags as
 * compile-time constants. Because each field is a static final String or boolean, the compiler
 * copies its value into every class that uses it, so changing a value needs those classes rebuilt
 * too.
 */
package com.samsung.oep.util;

public class Constants
{

	// LR token header key value
	public static final String LR_TOKEN_HEADER = "lrToken";

	// Authorization header key value
	public static final String AUTHORIZATION_HEADER = "Authorization";

	// Space separator
	public static final String SPACE = " ";

	// Client version header key value
	public static final String CLIENT_VERSION_HEADER = "OEP-Client-Version";

	// Basic authorization prefix
	public static final String CONSUMER_PREFIX = "Basic ";

	// Unique ID for the installation
	public static final String INSTALLATION_UUID_HEADER = "OEP-UUID";

	// Customer Reporting ID
	public static final String CUSTOMER_REPORTING_ID_HEADER = "OEP-CRID";

	// Authorization header prefix
	public static final String AUTHORIZATION_HEADER_PREFIX = "Bearer ";

	/**
	 * Header name whose value is given by CLIENT_APP_HEADER_VALUE below.
	 */
	public static final String CLIENT_APP_HEADER = "OEP-Client-App";

	public static final String CLIENT_APP_HEADER_VALUE = "OH-Android";

	public static final String IS_SSO_SINGED_IN = "isUserSignedIn";

	/**
	 * This key differs from the deprecated one below, so the two keys name separate stored
	 * entries.
	 */
	public static final String GENIE_STATE = "isGenieActive_v2";
	public static final String GENIE_DISMISSED_STATE = "wasGenieDismissed";
	@Deprecated
	public static final String GENIE_STATE_DEPRECATED = "isGenieActive";
	public static final String GENIE_ALERT_STATE = "wasPGAlertReceived";

	public static final String ALLOW_TEST_IMEI = "333333333333333";
	/**
	 * These flags are constant booleans, so code guarded by them is fixed when the app is compiled
	 * and cannot be switched at run time.
	 */
	public static final boolean FF_InApp_GENIE = true;
	public static final boolean FF_GLOBAL_GENIE = true;
	public static final boolean FF_SCAN_GENIE_ITEM = false;
	public static final boolean FF_REVOKED_PERMISSION_LOGOUT = false;
	public static final boolean FF_HIDE_WARRANTY_DETAILS = false;
	//  feature flag for text only chat support
	public static final boolean FF_TEXT_ONLY_CHAT_SUPPORT = false;

	public static final boolean FF_HIDE_STORAGE_MANAGER_SCREEN = false;
	public static final boolean FF_ForceUpdate_Redirect_To_GalaxyApps = false;

	public static final boolean FF_OPEN_ARTICLE_WITHOUT_LOGIN = false;
	public static final boolean FF_FORCE_ALERTS_REFRESH = true;

	public static final boolean FF_V24_REMOTE_SUPPORT = true;

}
