/*
 * Runs a card enrollment session with the Samsung Pay app through a bound AIDL service. start()
 * binds, and onServiceConnected registers mSpayCallback and initiates a session with the SDK
 * version name and mPid. When initiation completes, the callback stores the session key and
 * requests detail info. The service's answers come back on binder threads and are posted as
 * Messages to EnrollEventHandler, which calls the listeners on the looper of the thread that built
 * the manager. finish() ends the session and unbinds.
 */
package com.samsung.android.sdk.samsungpay.enrollment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.sdk.samsungpay.SSamsungPay;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollmentManager {

	private static final String TAG = "EnrollmentManager";

	/**
	 * Message codes that carry events from mSpayCallback to EnrollEventHandler in msg.what.
	 */
	private static final int FAIL_ENROLLMENT = 100;
	private static final int READY_ENROLLMENT = 101;
	private static final int APPROVE_ENROLLMENT = 102;

	private static final String SERVICE_PACKAGE = "com.samsung.android.spay";
	private static final String SERVICE_ACTION = "com.samsung.android.spay.sdk.service.AppToAppService";


	private Context mContext;
	private String mPid;
	private ISEnrollmentManager mService;
	private EnrollEventHandler mEnrollEventHandler;
	private EnrollmentManager() {

	}

	/**
	 * Set by onInitiateCompleted and passed to terminateSession on unbind; it stays null if
	 * initiation never completed.
	 */
	private String mSessionKey;
	/**
	 * The service calls these methods on binder threads, so each result is forwarded as a Message
	 * instead of calling a listener directly.
	 */
	private final ISEnrollmentCallback.Stub mSpayCallback = new ISEnrollmentCallback.Stub() {

		@Override
		public void onReadyEnrollment(String detailInfo) throws RemoteException {
			Message msg = new Message();
			msg.what = READY_ENROLLMENT;
			msg.obj = detailInfo;
			mEnrollEventHandler.sendMessage(msg);
		}

		@Override
		public void onCardEnrolled() throws RemoteException {
			Message msg = new Message();
			msg.what = APPROVE_ENROLLMENT;
			mEnrollEventHandler.sendMessage(msg);
		}

		@Override
		public void onInitiateFailed(int errorCode, String errorMsg) throws RemoteException {
			Message msg = new Message();
			msg.what = FAIL_ENROLLMENT;
			// The service's errorCode is dropped: the listener always receives
			// ERROR_INITIATION_FAIL (-103) together with the service's message.
			msg.arg1 = SSamsungPay.ERROR_INITIATION_FAIL;
			msg.obj = errorMsg;
			mEnrollEventHandler.sendMessage(msg);
		}

		@Override
		public void onInitiateCompleted(String sessionKey) throws RemoteException {
			Log.d(TAG, "onInitiateCompleted");
			mSessionKey = sessionKey;
			// Initiation itself posts no message; the requested detail info returns through
			// onReadyEnrollment as READY_ENROLLMENT.
			mService.requestDetailInfo();
			return;
		}

	};

	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = ISEnrollmentManager.Stub.asInterface(service);
			try {
				SSamsungPay spay = new SSamsungPay();
				// The callback is registered before initiateSession so that onInitiateCompleted
				// and onInitiateFailed have a receiver; the version name sent is "1.0.03", built
				// from SSamsungPay's format "%d.%d.%02d" with 1, 0 and 3.
				mService.setSEnrollmentCallback(mSpayCallback);
				mService.initiateSession(spay.getVersionName(), mPid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
			return;
		}
	};


	private void bindService() {
		Log.d(TAG, "bindService");

		Intent intent = new Intent(SERVICE_ACTION);
		// The package makes the action intent explicit, so only the Samsung Pay app can be bound;
		// BIND_AUTO_CREATE starts its service if it is not running.
		intent.setPackage(SERVICE_PACKAGE);
		mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
		return;
	}


	/**
	 * If the service has not connected yet, or has already disconnected, mService is null and the
	 * session is not terminated. The unbind happens even if terminateSession throws RemoteException.
	 */
	private void unbindService() {
		try {
			if (mService != null) {
				mService.terminateSession(mSessionKey);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Cleared here because onServiceDisconnected is not called when the client unbinds on its
		// own.
		mService = null;
		mContext.unbindService(mServiceConnection);
		return;
	}

	public void finish() {
		unbindService();
		return;
	}

	/**
	 * Depends on mService, so it works only after onServiceConnected and before disconnect or
	 * finish().
	 */
	public void registerCard(String requester) {
		try {
			mService.enrollCard(requester);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return;
	}

	public void start() {
		Log.d(TAG, "startEnrollment");
		bindService();
		return;
	}

	/**
	 * pid is not checked for null; it is passed as is to initiateSession once the service
	 * connects.
	 */
	public EnrollmentManager(Context context, String pid, CardRegistrationListener cardRegistrationListener, StatusListener statusListener) throws NullPointerException {
		if(context == null)
			throw new NullPointerException("You should set context.");
		if(cardRegistrationListener == null)
			throw new NullPointerException("You must set CardRegistrationListener.");
		if(statusListener == null)
			throw new NullPointerException("You must set StatusListener.");

		mContext = context;
		mPid = pid;
		mEnrollEventHandler = new EnrollEventHandler(cardRegistrationListener, statusListener);
	}

	/**
	 * The handler is static and holds the listeners weakly, so it does not keep them alive; a
	 * listener that has been collected before a message arrives is simply not called.
	 */
	private static class EnrollEventHandler extends Handler {
		private final WeakReference<CardRegistrationListener> mWeakCardRegistrationListener;
		private final WeakReference<StatusListener> mWeakStatusListener;

		public EnrollEventHandler(CardRegistrationListener cardRegistrationListener, StatusListener statusListener) {
			mWeakCardRegistrationListener = new WeakReference<CardRegistrationListener>(cardRegistrationListener);
			mWeakStatusListener = new WeakReference<StatusListener>(statusListener);

		}

		@Override
		public void handleMessage(Message msg) {
			CardRegistrationListener cardRegistrationListener = mWeakCardRegistrationListener.get();
			StatusListener statusListener = mWeakStatusListener.get();
			switch (msg.what) {


			case FAIL_ENROLLMENT:
				if (statusListener != null) {
					statusListener.onFailed(msg.arg1, (String) msg.obj);
				}
				break;

			case READY_ENROLLMENT:
				if (statusListener != null) {
					try {
						// The detail string is parsed on the handler thread; if it is not valid
						// JSON, the error is printed and onReady is not called.
						statusListener.onReady(new JSONObject((String) msg.obj));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			case APPROVE_ENROLLMENT:
				if (cardRegistrationListener != null) {
					cardRegistrationListener.onRegistered();
				}
				break;

			}

		}
	}

	public interface StatusListener {
		void onReady(JSONObject detailInfo);
		void onFailed(int errorCode, String errorMsg);
	}

	public interface CardRegistrationListener {
		void onRegistered();
		void onFailed(int errorCode);
	}

}
