/*
 * Holds shared static constants: message codes, service action and component names, an extra key
 * and a status value.
 */
package com.samsung.android.sdk.samsungpay.v2;

public class InternalConst {
	/**
	 * The three message codes are distinct, 0 to 2, so each can be told apart by comparison.
	 */
	public final static int MESSAGE_ON_SUCCESS = 0;
	public final static int MESSAGE_ON_FAIL = 1;
	public final static int MESSAGE_ON_PROGRESS = 2;

	protected final static String ACTIVATE_SP_FROM_SDK = "activate_sp_from_sdk";

	// V2 extra items
	public final static String SERVICE_ACTION_COMMON = "com.samsung.android.spay.sdk.v2.service.CommonAppService";
	public final static String SERVICE_ACTION_CARD = "com.samsung.android.spay.sdk.v2.service.AppToAppService";
	public final static String SERVICE_ACTION_PAYMENT = "com.samsung.android.spay.sdk.v2.service.InAppService";
	public final static String SERVICE_NAME = "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service";
	public final static String SERVICE_PACKAGE = "com.samsung.android.spay";
	public final static String EXTRA_SDK_VERSION = "sdkVersion";

	// V2 spay status
	protected final static int SPAY_STATUS_SUPPORTED = 999;
}
