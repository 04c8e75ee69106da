package com.samsung.android.spay.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.enrollment.ISEnrollmentCallback;
import com.samsung.android.sdk.samsungpay.enrollment.ISEnrollmentManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the wallet app's card-enrollment service (another program, not in the tree), which
 * EnrollmentManager binds by the wallet's package and action. A run installs it as that app's
 * service. It keeps one session: a partner id opens it, the detail info tells the session's
 * partner, SDK version and the cards enrolled so far, an enrollment adds the requester's card.
 * Calls without an open session, or a session without a partner id, fail through the callback.
 */
public class AppToAppService extends Service {

	private ISEnrollmentCallback mCallback;
	private String mSessionKey;
	private String mPid;
	private String mSdkVersion;
	private final List<String> mCards = new ArrayList<>();

	private final ISEnrollmentManager.Stub mBinder = new ISEnrollmentManager.Stub() {
		@Override
		public void setSEnrollmentCallback(ISEnrollmentCallback callback) {
			mCallback = callback;
		}

		@Override
		public void initiateSession(String sdkVersion, String pid) throws RemoteException {
			if (pid == null || pid.isEmpty()) {
				mCallback.onInitiateFailed(-1, "No partner id");
				return;
			}
			mSessionKey = UUID.randomUUID().toString();
			mPid = pid;
			mSdkVersion = sdkVersion;
			mCallback.onInitiateCompleted(mSessionKey);
		}

		@Override
		public void requestDetailInfo() throws RemoteException {
			if (mSessionKey == null) {
				mCallback.onInitiateFailed(-2, "No session");
				return;
			}
			try {
				mCallback.onReadyEnrollment(new JSONObject().put("pid", mPid).put("sdkVersion", mSdkVersion)
						.put("enrolledCards", mCards.size()).toString());
			} catch (JSONException e) {
				mCallback.onInitiateFailed(-3, e.getMessage());
			}
		}

		@Override
		public void enrollCard(String requester) throws RemoteException {
			if (mSessionKey == null) {
				mCallback.onInitiateFailed(-2, "No session");
				return;
			}
			mCards.add(requester);
			mCallback.onCardEnrolled();
		}

		@Override
		public void terminateSession(String sessionKey) {
			if (sessionKey != null && sessionKey.equals(mSessionKey)) {
				mSessionKey = null;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
