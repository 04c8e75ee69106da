/*
 * Fetches the customer profile, preferring the first locally stored UserProfile over a network
 * call. onExecute either loads a stored profile into cachedUserProfile and returns null, or runs
 * the Retrofit call synchronously. processResponse then inserts any network result into the
 * database and returns klone() of whichever profile ended up in cachedUserProfile. The two methods
 * share that field, so processResponse depends on onExecute having run first on the same instance.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseNetworkAPICallable;
import com.samsung.sdkcontentservices.model.UserProfile;
import com.samsung.sdkcontentservices.model.UserProfileDao;

import java.util.List;

import retrofit2.Response;

public class ServiceGetUserProfile extends BaseNetworkAPI<UserProfile> {

	public ServiceGetUserProfile(BaseNetworkAPICallable<UserProfile> networkAPICallable, NetworkAPIResult<UserProfile> result) {
		super(networkAPICallable, result);
	}

	/**
	 * Returns the stored user profile if there is one, otherwise creates a
	 * retrofit call with the web service request and processes the response.
	 *
	 */
	public static class GetUserProfileCallable extends BaseNetworkAPICallable<UserProfile> {
		protected UserProfile cachedUserProfile;
		UserProfileDao userProfileDao;
		
		@Override
		protected void injectDependencies() {
			CoreApplication.INJECTOR.inject(this);
		}
		
		@Override
		protected Response<UserProfile> onExecute() throws Exception {					
			List<com.samsung.sdkcontentservices.model.UserProfile> userProfileList = userProfileDao.loadAll();
			if(userProfileList != null && userProfileList.size() > 0) {
				cachedUserProfile = userProfileList.get(0);
			}
			else {
				return mNetHttp.create(IServiceGetUserProfile.class).getUserProfile("v1").execute();
			}				
			
			// A null return tells processResponse that the stored profile is the answer.
			return null;
		}

		@Override
		protected UserProfile processResponse(Response<UserProfile> aResponse) throws Exception {
			if (aResponse != null) {
				cachedUserProfile = aResponse.body();
				// A network result is inserted when it arrives, so the next call finds it stored
				// and skips the network.
				userProfileDao.insert(cachedUserProfile);
			}
			
			return cachedUserProfile.klone();
		}
	}
}
