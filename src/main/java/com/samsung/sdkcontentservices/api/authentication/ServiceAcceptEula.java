/*
 * Sends the user's EULA acceptance to the server. On a success status, it rewrites the locally
 * stored authentication record so that its next steps no longer ask for EULA acceptance. The
 * callable builds and runs the Retrofit call in onExecute. processResponse then takes the first
 * stored AlvaFen row, parses its JSON data into an AlvaFenResponse, clears the flag, and writes
 * the JSON back through the DAO.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseNetworkAPICallable;
import com.samsung.sdkcontentservices.api.authentication.request.EulaRequest;
import com.samsung.sdkcontentservices.api.authentication.response.NextAuthStepsResult;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;
import com.samsung.sdkcontentservices.api.retrofit.CustomGsonConverterFactory;
import com.samsung.sdkcontentservices.model.AlvaFenDao;

import java.util.List;

import retrofit2.Response;

public class ServiceAcceptEula extends BaseNetworkAPI<Void> {

	public ServiceAcceptEula(BaseNetworkAPICallable<Void> networkAPICallable, NetworkAPIResult<Void> result) {
		super(networkAPICallable, result);
	}

	/**
	 * Creates the retrofit call with the web service request and
	 * processes the response.
	 *
	 */
	public static class AcceptEulaNetworkAPICallable extends BaseNetworkAPICallable<Void> {
		
		/**
		 * Assigned by the member injector rather than the constructor, so processResponse depends
		 * on injection having happened.
		 */
		protected AlvaFenDao alvaFenDao;
		protected EulaRequest eulaRequest;

		public AcceptEulaNetworkAPICallable(EulaRequest eulaRequest) {
			super();			
			this.eulaRequest = eulaRequest;
		}

		@Override
		protected void injectDependencies() {
			CoreApplication.INJECTOR.inject(this);
		}
		
		@Override
		protected Response<Void> onExecute() throws Exception {
			// The version segment is fixed at "v1", and execute runs the request synchronously on
			// the calling thread.
			return mNetHttp.create(IServiceAcceptEula.class).acceptEula("v1", eulaRequest).execute();			
		}

		@Override
		protected Void processResponse(Response<Void> aResponse) throws Exception {
			if(aResponse.isSuccessful()) {					
				// Only the first stored row is rewritten. With no rows, nothing local changes and
				// the body is still returned.
				List<com.samsung.sdkcontentservices.model.AlvaFen> alvaFenList = alvaFenDao.loadAll();
				if(alvaFenList != null && alvaFenList.size() > 0) {
					com.samsung.sdkcontentservices.model.AlvaFen auth = alvaFenList.get(0);
					AlvaFenResponse authResponse = CustomGsonConverterFactory.create().getGson().fromJson(auth.getData(), AlvaFenResponse.class);								
					if(authResponse != null) {
						NextAuthStepsResult nextsteps = authResponse.getNextSteps();
						nextsteps.requireEulaAcceptance = false;
						authResponse.setNextSteps(nextsteps);
						auth.setData(CustomGsonConverterFactory.create().getGson().toJson(authResponse));
						alvaFenDao.update(auth);
					}
				}
			}

			// For a Void call the body is null, so callers get null on success and on failure
			// alike.
			return aResponse.body();
		}

	}
}
