/*
 * A network API whose callable signs in with a request when one is given, or otherwise refreshes
 * using the single stored record. Any non-null response then replaces that record as Gson JSON.
 * The DAO is set by CoreApplication.INJECTOR in injectDependencies, which must have run before
 * onExecute or processResponse touch it. A refresh therefore depends on an earlier sign-in having
 * stored a record.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseNetworkAPICallable;
import com.samsung.sdkcontentservices.api.authentication.request.AlvaFenRequest;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;
import com.samsung.sdkcontentservices.api.retrofit.CustomGsonConverterFactory;
import com.samsung.sdkcontentservices.model.AlvaFen;
import com.samsung.sdkcontentservices.model.AlvaFenDao;

import java.util.List;

import retrofit2.Response;

public class ServiceAuthenticateSamsungAccount extends BaseNetworkAPI<AlvaFenResponse> {

	public ServiceAuthenticateSamsungAccount(BaseNetworkAPICallable<AlvaFenResponse> networkAPICallable, NetworkAPIResult<AlvaFenResponse> result) {
		super(networkAPICallable, result);
	}

	/**
	 * With a request, signs in through {version}/authentication/sa. Without one (a token
	 * refresh), sends the stored refresh and access tokens to {version}/authentication/refresh.
	 * A successful answer replaces the stored authentication record.
	 */
	public static class AuthenticationNetworkAPICallable extends BaseNetworkAPICallable<AlvaFenResponse> {

		/**
		 * The DAO is left for the injector; the constructor never sets it.
		 */
		AlvaFenDao alvaFenDao;
		/**
		 * A null request selects the refresh path in onExecute.
		 */
		protected AlvaFenRequest alvaFenRequest;

		public AuthenticationNetworkAPICallable(AlvaFenRequest alvaFenRequest) {
			super();
			this.alvaFenRequest = alvaFenRequest;
		}

		@Override
		protected void injectDependencies() {
			CoreApplication.INJECTOR.inject(this);
		}

		@Override
		protected Response<AlvaFenResponse> onExecute() throws Exception {
			if (alvaFenRequest != null) {
				// Retrofit's execute() is synchronous, so this blocks the calling thread until the
				// answer arrives.
				return mNetHttp.create(IServiceAuthenticateSamsungAccount.class).authenticate("v1", alvaFenRequest).execute();
			}
			List<AlvaFen> alvaFenList = alvaFenDao.loadAll();
			// Without a stored record there is no token to send, so the call fails with an
			// exception instead of making a request.
			if (alvaFenList == null || alvaFenList.isEmpty()) {
				throw new IllegalStateException("No stored authentication to refresh");
			}
			// Only the first record is read. processResponse keeps exactly one, written as JSON by
			// this same converter's Gson.
			AlvaFenResponse stored = CustomGsonConverterFactory.create().getGson().fromJson(alvaFenList.get(0).getData(), AlvaFenResponse.class);
			// The refresh token is passed before the OAuth token, the order refresh takes them in.
			return mNetHttp.create(IServiceRefreshAlvaFenToken.class).refresh("v1", stored.getRefreshToken(), stored.getoAuthToken()).execute();
		}

		@Override
		protected AlvaFenResponse processResponse(Response<AlvaFenResponse> aResponse) throws Exception {
			AlvaFenResponse authResponse = aResponse.body();
			// Retrofit gives a null body for an unsuccessful response, so a failed call leaves the
			// stored record untouched.
			if (authResponse != null) {
				// deleteAll before insert keeps a single record, which the refresh path then reads
				// as element 0.
				alvaFenDao.deleteAll();
				alvaFenDao.insert(new AlvaFen(null, CustomGsonConverterFactory.create().getGson().toJson(authResponse)));
			}
			// A null body is returned as is, so the caller's result sees null on failure.
			return authResponse;
		}
	}
}
