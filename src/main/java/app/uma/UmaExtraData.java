/*
 * Builds extra query parameters for analytics requests and signs request bodies. It keeps a
 * per-instance session ID and call counter. It stores the last-seen time in the "UMAExtraData"
 * preferences, so each getExtraParams call can tell a new user, a returning user, or a clock that
 * moved backwards. signRequest adds an "UMA-H" header using the shared RequestSigner.
 */
package app.uma;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

import app.extra.ExtraDataProvider;
import app.uma.UmaSdk.UmaLogger;

public final class UmaExtraData implements ExtraDataProvider {
	public final Context context;
	public final String vendorInfoParam;

	public long sessionId = -1;
	public int sessionIdIndex = -1;

	public UmaExtraData(Context context, String vendorInfo) {
		// Uses the application context so the instance does not keep an Activity alive.
		this.context = context.getApplicationContext();

		try {
			// Computed once. It is empty when vendorInfo is null or empty; otherwise it is the
			// URL-encoded value with the "&vendor_info=" prefix.
			vendorInfoParam = !TextUtils.isEmpty(vendorInfo)
					? "&vendor_info=" + URLEncoder.encode(vendorInfo, "UTF-8") : "";
		} catch (UnsupportedEncodingException e) {
			throw CLShare3DRelatedClasses.propagate(e);
		}
	}

	@Override public String getVendorInfo() {
		return vendorInfoParam;
	}

	@Override public String getSessionParams() {
		return "&session_id=" + sessionId + "&session_id_idx=" + sessionIdIndex;
	}

	@Override public String getSessionId() {
		return sessionId + "";
	}

	@Override public String getSessionIndex() {
		return sessionIdIndex + "";
	}

	@Override public String getExtraParams(final long currentTimeMillis) {
		try {
			// The session ID is set once, in seconds, on the first call: 5000 ms gives 5. The
			// index starts at -1, so the first call reports 0 and each later call reports one
			// more.
			if (sessionId < 0) sessionId = currentTimeMillis / 1000;
			sessionIdIndex++;

			String extra = "";
			final String param1 = "&session_id=" + sessionId;
			final String param2 = "&session_id_idx=" + sessionIdIndex;

			// New user.
			if (!getPreferences().contains("LAST_SEEN_EPOCH_MS")) {
				// A new user is one with no stored last-seen value. The finally block stores one,
				// so the next call takes the returning-user path.
				return extra + "&new_user=1" + "&qmwd_active_user=" + ActiveUserParams.defaultUserId + param1 + param2;
			}

			// Returned user.
			final long lastSeenEpochMs = getPreferences().getLong("LAST_SEEN_EPOCH_MS", Long.MIN_VALUE);
			if (currentTimeMillis < lastSeenEpochMs /* SystemClock is adjusted to the past? */) {
				// Leave out active_user, keep session params.
				UmaLogger.logDebug("UMAExtraData", "The seen time is in the future. System clock has been adjusted to past?");
				return extra + param1 + param2;
			}

			// Returns active_user.
			String activeUserField = ActiveUserParams.buildActiveUserParam(currentTimeMillis, lastSeenEpochMs);
			return extra + "&qmwd_active_user=" + activeUserField + param1 + param2;
		} finally {
			// Runs on every path, including the early returns, so the next call compares against
			// this call's time.
			saveLastSeen(currentTimeMillis);
		}
	}

	@Override public void signRequest(String data, URLConnection conn) {
		RequestSigner requestSigner = RequestSigner.SignerHolder.instance;
		try {
			// A null signer means the key failed to load, and the request goes unsigned. Failures
			// while signing are logged, not thrown.
			if(requestSigner==null)return;
			String sig = requestSigner.signString(data);
			conn.setRequestProperty("UMA-H", sig);
		} catch (Throwable thr) {
			UmaLogger.logError("UMAExtraData", "", thr);
		}
	}

	public final void saveLastSeen(long currentTimeMillis) {
		getPreferences().edit().putLong("LAST_SEEN_EPOCH_MS", currentTimeMillis).apply();
	}

	public final SharedPreferences getPreferences() {
		// 0 is Context.MODE_PRIVATE.
		return context.getSharedPreferences("UMAExtraData", 0 /* mode */);
	}
}
