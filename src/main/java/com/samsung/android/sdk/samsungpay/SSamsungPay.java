package com.samsung.android.sdk.samsungpay;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.ecom.net.util.EcomFlowGate;

/**
 * The Samsung PayFramework SDK provides developers the basic information of Samsung Pay (e.g., versions).
 */
@Deprecated
public class SSamsungPay {

	/**
	 * The constant means there is no error occurred.
	 */
	public static final int ERROR_NONE                           = 0;

	public static final int ERROR_OLD_VERSION_PLATFORM           = -101;
	public static final int ERROR_OLD_VERSION_SDK                = -102;
	public static final int ERROR_INITIATION_FAIL                = -103;
	public static final int ERROR_USER_CANCELED                  = -105;
	public static final int ERROR_NETWORK_PROBLEM                = -107;
	public static final int ERROR_NOT_READY_PAYMENT              = -108;
	public static final int ERROR_SESSION_LOCKED                 = -109;
	public static final int ERROR_SESSION_TIMED_OUT              = -110;
	public static final int ERROR_TRANSACTION_TIMED_OUT          = -111;
	public static final int ERROR_TRANSACTION_CLOSED             = -112;
	public static final int ERROR_SDK_NOT_SUPPORTED_FOR_THIS_REGION = -300;
	public static final int ERROR_PRODUCT_ID_INVALID             = -301;
	public static final int ERROR_PRODUCT_UNAVAILABLE_FOR_THIS_REGION = -302;
	public static final int ERROR_PRODUCT_NOT_VERIFIED_WITH_PARTNER = -303;
	public static final int ERROR_PRODUCT_VERSION_NOT_SUPPORTED = -304;
	public static final int ERROR_PRODUCT_BLOCKED                = -305;
	public static final int ERROR_USER_NOT_REGISTERED_FOR_DEBUG  = -306;
	public static final int ERROR_PRODUCT_NOT_APPROVED_FOR_RELEASE = -307;
	public static final int ERROR_PARTNER_NOT_APPROVED           = -308;
	/**
	 * This error indicate that server or SDK is not provide request API.
	 */
	public static final int ERROR_UNAUTHORIZED_REQUEST_TYPE      = -309;
	public static final int ERROR_EXPIRED_OR_INVALID_DEBUG_KEY   = -310;
	public static final int ERROR_SERVER_INTERNAL                = -311;
	public static final int ERROR_ADDRESS_INVALID                = -201;
	public static final int ERROR_ADDRESS_UNABLE_TO_SHIP         = -202;
	public static final int ERROR_ADDRESS_NOT_EXIST              = -203;
	/**
	 * This error indicate that format of Payment Method String is invalid.
	 */
	public static final int ERROR_PAYMENT_PROTOCOL_NOT_SUPPORTED = -401;
	/**
	 * This error indicate that payment card is not in the list supported by latest Samsung Pay.<br>
	 * Update Samsung Pay app to support payment card.<br>
	 * If latest Samsung Pay app is installed, please try other payment card.
	 */
	public static final int ERROR_CARD_NOT_SUPPORTED_IN_LATEST_SPAY = -402;
	public static final int ERROR_UNKNOWN                        = -999;

	/**
	 * Version code returned by getVersionCode(); it is a fixed value and is not read from the
	 * installed service.
	 */
	private static final int SDK_VERSION = 4099;
	private static final String SERVICE_PACKAGE = "com.samsung.android.spay";
	private static boolean mIsInitialized;

	public static boolean isInitialized() {
		return mIsInitialized;
	}

	public String getVersionName() {
		// Always yields "1.0.03", since the patch part is zero-padded to two digits.
		// EnrollmentManager sends this string as the version when it starts a session.
		return String.format("%d.%d.%02d", 1, 0, 3);
	}

	/**
	 * Checks run in this order: device, then context, then installed service. On a non-Samsung
	 * device this throws with code 0, even when context is null. A missing service package throws
	 * with code 1. mIsInitialized is set only after every check passes.
	 */
	public void initialize(Context context) throws SsdkUnsupportedException, NullPointerException {
		if(!EcomFlowGate.isSamsungDevice()) {
			throw new SsdkUnsupportedException("This is not Samsung device.", 0);
		}
		if(context == null)
			throw new NullPointerException("You should set context.");
		PackageManager pm = context.getPackageManager();
	    try {
			// Used only as a presence check. NameNotFoundException means the service app is not
			// installed, and the returned info is discarded.
			pm.getPackageInfo(SERVICE_PACKAGE, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			throw new SsdkUnsupportedException("This device does not provide Samsung Pay.", 1);
		}
		// This flag is static, so it is shared by all instances and is never reset to false.
		mIsInitialized = true;
	}

	/**
	 * Always returns false, whatever the feature number.
	 */
	public boolean isFeatureEnabled(int featureNumber) {
		return false;
	}
	public int getVersionCode() {
		return SDK_VERSION;
	}
}
