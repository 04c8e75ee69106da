/*
 * Gives the app one shared entry point for account operations: sign up, partner sign up, sign in,
 * sign out, changing and confirming a password, and profile data. Each operation runs the same
 * chain of checks and then hands its work to a background SaSDKThread tagged with a request id.
 * Checks that fail return a result="false" bundle at once, with code 1002, 1010, 1001 or the code
 * validateParams left in lastErrorCode. Failures the worker reports later arrive as Messages on
 * handler, which repacks them for the callback stored last in responseCallback. Request ids are
 * 103 sign up, 104 partner sign up, 105 sign in, 106 confirm, 107 profile, 108 sign out and 109
 * change password.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import sasdk.lib.account.auth.common.util.SaSDKUtil;
import sasdk.lib.account.auth.common.callback.SdkResponseCallback;

/**
 * SaSDKManager - Samsung Account SDK implementation class
 *
 */
public class SaSDKManager {

	/**
	 * Created lazily by getInstance; every caller shares this one object and therefore its
	 * handler.
	 */
	private static SaSDKManager INSTANCE;
	/**
	 * Shared with handler. Each public operation overwrites it on entry, so a failure posted later
	 * by a worker reaches whichever callback was stored last.
	 */
	private static SdkResponseCallback responseCallback;
	/**
	 * Written only by validateParams when a check fails, and read straight after in the caller's
	 * else branch. A passing validation leaves the previous value in place.
	 */
	private static int lastErrorCode = 0;

	
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructed the singleton (the first getInstance caller). handleMessage runs on that thread,
	 * which must have a Looper. SaSDKThread posts here only when a step's RESULT is "failed".
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message inputMsg)
		{
			// The worker's bundle is repacked so that only its "code" is copied. Bundle.getInt
			// yields 0 when that key is absent. "result" is always "false" because only failures
			// are posted here.
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", inputMsg.getData().getInt("code"));
			responseCallback.onResponse(result);
		}
	};

	// Missing bundle entries are reported as null instead of failing on toString()
	private static String toStringOrNull(Object value) {
		// An Integer client_id of 42 becomes "42", so values stored under any type can pass the
		// emptiness checks.
		return value == null ? null : value.toString();
	}

	
	/**
	 * Checks run in a fixed order and the first failure wins, so a null context reports 1003 even
	 * if the bundle is also null. Returns true only when every check that applies to the request
	 * id passes; on false the reason is in lastErrorCode.
	 */
	private boolean validateParams(int request, Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {
		
		if(context == null) {
			Log.i("[SA_SDK]SaSDKManager", "context is null !!!");
			lastErrorCode = 1003;
			return false;
		}
		
		if(activity == null) {
			Log.i("[SA_SDK]SaSDKManager", "activity is null !!!");
			lastErrorCode = 1004;
			return false;
		}
		
		if(sdkResponseCallback == null) {
			Log.i("[SA_SDK]SaSDKManager", "sdkResponseCallback is null !!!");
			lastErrorCode = 1005;
			return false;
		}
		
		if(requestBundle == null) {
			Log.i("[SA_SDK]SaSDKManager", "bundle is null !!!");
			lastErrorCode = 1006;
			return false;
		}
		
		// Read with the untyped get and then stringified, so the key may hold any type. A missing
		// key gives null, which fails the checks below.
		String service_id = toStringOrNull(requestBundle.get("client_id"));
		String part_uri = toStringOrNull(requestBundle.get("redirect_uri"));
		
		if(service_id == null || service_id.isEmpty() || service_id.equals("")) {
			Log.i("[SA_SDK]SaSDKManager", "service_id is null or empty !!!");
			lastErrorCode = 1007;
			return false;
		}
		
		if(part_uri == null || part_uri.isEmpty() || part_uri.equals("")) {
			Log.i("[SA_SDK]SaSDKManager", "part_uri is null or empty !!!");
			lastErrorCode = 1008;
			return false;
		}
		
		// sign up, sign up with partner account and sign in need a code verifier
		if(request == 103 || request == 104
				|| request == 105) {
			
			// Requests 106 to 109 skip this block, so password, profile and sign-out calls need
			// only client_id and redirect_uri.
			String code_verifer = toStringOrNull(requestBundle.get("code_verifier"));
			
			if(code_verifer == null || code_verifer.isEmpty() || code_verifer.equals("")) {			
				Log.i("[SA_SDK]SaSDKManager", "code_verifier is null or empty !!!");
				lastErrorCode = 1012;
				return false;
			}
		}
		
		// sign up with partner account also needs the partner login id
		if(request == 104) {
			
			// Checked after the code verifier, so a partner sign-up missing both values reports
			// 1012, not 1009.
			String ipt_login_id = toStringOrNull(requestBundle.get("ipt_login_id"));
			
			if(ipt_login_id == null || ipt_login_id.isEmpty() || ipt_login_id.equals("")) {
				Log.i("[SA_SDK]SaSDKManager", "iptLoginId is null or empty !!!");
				lastErrorCode = 1009;
				return false;
			}		
		}
		
		return true;
		
	}

	/**
	 * The first call constructs the instance, and with it the handler on the calling thread. Later
	 * calls return the same object.
	 */
	public static SaSDKManager getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new SaSDKManager();
		}
		
		return INSTANCE;
	}

	/**
	 * Request id 109. Stores the callback, then refuses synchronously with 1002 if
	 * isSamsungAccountInstalled is true, 1010 if offline, 1001 with no browser, or the validation
	 * code. Otherwise it starts a worker whose failures come back through handler.
	 */
	public void changePassword(Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {

		// Stored before any check so that handler can reach it when the worker later posts a
		// failure.
		responseCallback = sdkResponseCallback;

		
		// The installed-app check comes first, so 1002 wins even when the network or browser is
		// also unavailable.
		if(SaSDKUtil.isSamsungAccountInstalled(context) == true) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1002);
			
			Log.i("[SA_SDK]SaSDKManager", "Samsung account application is installed");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isNetworkAvailable(context) == false) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1010);
			
			Log.i("[SA_SDK]SaSDKManager", "Network not available !!!");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isBrowserAvailable(context)) {

			// Reached only when a browser exists; with no browser the result is 1001 whatever the
			// bundle holds.
			if (validateParams(109, context, activity, sdkResponseCallback, requestBundle)) {

				SaSDKThread sdkThread = new SaSDKThread(context, activity, 109, requestBundle, handler);

				// Returns at once without waiting; the worker's failures reach the callback
				// asynchronously through handler.
				sdkThread.start();
				
			} else {
				Bundle result = new Bundle();
				result.putString("result", "false");
				// Holds the code validateParams just set, for example 1008 when redirect_uri is
				// missing or empty.
				result.putInt("code", lastErrorCode);

				sdkResponseCallback.onResponse(result);
			}
		} else {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1001);

			Log.i("[SA_SDK]SaSDKManager", "No usable browsers available !!!");
			sdkResponseCallback.onResponse(result);
		}
	}
		

	/**
	 * Request id 106. Same checks and codes as changePassword, and no code_verifier is needed.
	 */
	public void confirmPassword(Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {

		responseCallback = sdkResponseCallback;

		if(SaSDKUtil.isSamsungAccountInstalled(context)) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1002);
			
			Log.i("[SA_SDK]SaSDKManager", "Samsung account application is installed");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isNetworkAvailable(context) == false) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1010);
			
			Log.i("[SA_SDK]SaSDKManager", "Network not available !!!");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isBrowserAvailable(context)) {

			if (validateParams(106, context, activity, sdkResponseCallback, requestBundle)) {

				SaSDKThread sdkThread = new SaSDKThread(context, activity, 106, requestBundle, handler);

				sdkThread.start();
				
			} else {
				Bundle result = new Bundle();
				result.putString("result", "false");
				result.putInt("code", lastErrorCode);

				sdkResponseCallback.onResponse(result);
			}
		} else {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1001);

			Log.i("[SA_SDK]SaSDKManager", "No usable browsers available !!!");
			sdkResponseCallback.onResponse(result);
		}
	}
	

	/**
	 * Delegates straight to SaSDKUtil.decrypt. No callback, thread or precondition check is
	 * involved.
	 */
	public String decrypt(String data, String key) {

		String result = SaSDKUtil.decrypt(data, key);

		return result;
	}


	/**
	 * Request id 107. Same synchronous checks as the other operations, and the worker skips the
	 * entry-point lookup for this id.
	 */
	public void getUserProfileData(Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {

		responseCallback = sdkResponseCallback;

		if(SaSDKUtil.isSamsungAccountInstalled(context)) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1002);
			
			Log.i("[SA_SDK]SaSDKManager", "Samsung account application is installed");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isNetworkAvailable(context) == false) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1010);
			
			Log.i("[SA_SDK]SaSDKManager", "Network not available !!!");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isBrowserAvailable(context)) {

			if (validateParams(107, context, activity, sdkResponseCallback, requestBundle)) {

				SaSDKThread sdkThread = new SaSDKThread(context, activity, 107, requestBundle, handler);

				sdkThread.start();
				
			} else {
				Bundle result = new Bundle();
				result.putString("result", "false");
				result.putInt("code", lastErrorCode);

				sdkResponseCallback.onResponse(result);
			}
		} else {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1001);

			Log.i("[SA_SDK]SaSDKManager", "No usable browsers available !!!");
			sdkResponseCallback.onResponse(result);
		}
	}

	
	/**
	 * Same check every operation uses to refuse a request with code 1002.
	 */
	public boolean isSAInstalled(Context context) {
		return SaSDKUtil.isSamsungAccountInstalled(context);
	}

	
	/**
	 * 
	 * @param context	Context object to use
	 * @param activity	Activity object to use
	 * @param sdkResponseCallback	Response callback object
	 * @param requestBundle			Extra parameters for request 
	 */
	public void signIn(Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {

		// Request id 105, which requires a non-empty code_verifier in addition to client_id and
		// redirect_uri.
		responseCallback = sdkResponseCallback;

		if(SaSDKUtil.isSamsungAccountInstalled(context)) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1002);
			
			Log.i("[SA_SDK]SaSDKManager", "Samsung account application is installed");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isNetworkAvailable(context) == false) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1010);
			
			Log.i("[SA_SDK]SaSDKManager", "Network not available !!!");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isBrowserAvailable(context)) {

			if (validateParams(105, context, activity, sdkResponseCallback, requestBundle)) {

				SaSDKThread sdkThread = new SaSDKThread(context, activity, 105, requestBundle, handler);

				sdkThread.start();
				
			} else {
				Bundle result = new Bundle();
				result.putString("result", "false");
				result.putInt("code", lastErrorCode);

				sdkResponseCallback.onResponse(result);
			}
		} else {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1001);

			Log.i("[SA_SDK]SaSDKManager", "No usable browsers available !!!");
			sdkResponseCallback.onResponse(result);
		}
	}

	/**
	 * Request id 108. Needs only client_id and redirect_uri to pass validation.
	 */
	public void signOut(Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {

		responseCallback = sdkResponseCallback;

		if(SaSDKUtil.isSamsungAccountInstalled(context)) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1002);
			
			Log.i("[SA_SDK]SaSDKManager", "Samsung account application is installed");
			sdkResponseCallback.onResponse(result);
			return;
		}

		if(SaSDKUtil.isNetworkAvailable(context) == false) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1010);
			
			Log.i("[SA_SDK]SaSDKManager", "Network not available !!!");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isBrowserAvailable(context)) {

			if (validateParams(108, context, activity, sdkResponseCallback, requestBundle)) {

				SaSDKThread sdkThread = new SaSDKThread(context, activity, 108, requestBundle, handler);

				sdkThread.start();
				
			} else {
				Bundle result = new Bundle();
				result.putString("result", "false");
				result.putInt("code", lastErrorCode);

				sdkResponseCallback.onResponse(result);
			}
		} else {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1001);

			Log.i("[SA_SDK]SaSDKManager", "No usable browsers available !!!");
			sdkResponseCallback.onResponse(result);
		}
	}

	
	/**
	 * Request id 103, which requires a non-empty code_verifier in the bundle.
	 */
	public void signUp(Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {

		responseCallback = sdkResponseCallback;

		if(SaSDKUtil.isSamsungAccountInstalled(context) == true) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1002);
			
			Log.i("[SA_SDK]SaSDKManager", "Samsung account application is installed");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isNetworkAvailable(context) == false) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1010);
			
			Log.i("[SA_SDK]SaSDKManager", "Network not available !!!");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isBrowserAvailable(context)) {
		
			if (validateParams(103, context, activity, sdkResponseCallback, requestBundle)) {

				SaSDKThread sdkThread = new SaSDKThread(context, activity, 103, requestBundle, handler);

				sdkThread.start();	

			} else {
				Bundle result = new Bundle();
				result.putString("result", "false");
				result.putInt("code", lastErrorCode);

				sdkResponseCallback.onResponse(result);
			}
		} else {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1001);

			Log.i("[SA_SDK]SaSDKManager", "No usable browsers available !!!");
			sdkResponseCallback.onResponse(result);
		}
	}

	
	/**
	 * 
	 * @param context	Context Object to use
	 * @param activity	Activity Object to use
	 * @param sdkResponseCallback	Response callback object
	 * @param requestBundle			Extra parameters for request 
	 */
	public void signUpWithPartnerAcount(Context context, Activity activity, SdkResponseCallback sdkResponseCallback, Bundle requestBundle) {

		// Request id 104, the strictest validation: client_id, redirect_uri, code_verifier and
		// ipt_login_id must all be non-empty.
		responseCallback = sdkResponseCallback;

		if(SaSDKUtil.isSamsungAccountInstalled(context)) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1002);
			
			Log.i("[SA_SDK]SaSDKManager", "Samsung account application is installed");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isNetworkAvailable(context) == false) {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1010);
			
			Log.i("[SA_SDK]SaSDKManager", "Network not available !!!");
			sdkResponseCallback.onResponse(result);
			return;
		}
		
		if(SaSDKUtil.isBrowserAvailable(context)) {

			if (validateParams(104, context, activity, sdkResponseCallback, requestBundle)) {

				SaSDKThread sdkThread = new SaSDKThread(context, activity, 104, requestBundle, handler);

				sdkThread.start();			
				
			} else {
				Bundle result = new Bundle();
				result.putString("result", "false");
				result.putInt("code", lastErrorCode);

				sdkResponseCallback.onResponse(result);
			}
		} else {
			Bundle result = new Bundle();
			result.putString("result", "false");
			result.putInt("code", 1001);

			Log.i("[SA_SDK]SaSDKManager", "No usable browsers available !!!");
			sdkResponseCallback.onResponse(result);
		}
	}
}
