/*
 * Registers the current device with the server and, on a success status, clears the device
 * registration requirement in the locally stored authentication record. onExecute gathers the
 * payload from Android build constants, DeviceUtils and today's date, then runs the call
 * synchronously. processResponse parses the first stored AlvaFen row's JSON data, flips one flag,
 * saves it back and returns the response body. The DAO field is filled by the member injector, and
 * processResponse relies on that.
 */
package com.samsung.sdkcontentservices.api.authentication;

import android.os.Build;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseNetworkAPICallable;
import com.samsung.sdkcontentservices.api.authentication.request.AuthDeviceRegistrationRequest;
import com.samsung.sdkcontentservices.api.authentication.response.AuthRegisteredDeviceResponse;
import com.samsung.sdkcontentservices.api.authentication.response.NextAuthStepsResult;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;
import com.samsung.sdkcontentservices.api.retrofit.CustomGsonConverterFactory;
import com.samsung.sdkcontentservices.model.DeviceIdentifiers;
import com.samsung.sdkcontentservices.model.AlvaFenDao;
import com.samsung.sdkcontentservices.utils.DeviceUtils;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

public class ServiceAuthRegisterDevice extends BaseNetworkAPI<AuthRegisteredDeviceResponse> {

	public ServiceAuthRegisterDevice(BaseNetworkAPICallable<AuthRegisteredDeviceResponse> networkAPICallable, NetworkAPIResult<AuthRegisteredDeviceResponse> result) {
		super(networkAPICallable, result);
	}

	public static class AuthRegisterDeviceCallable extends BaseNetworkAPICallable<AuthRegisteredDeviceResponse> {	
		/**
		 * Left package-private so the member injector in the same package can assign it.
		 */
		AlvaFenDao alvaFenDao;
		
		@Override
		protected void injectDependencies() {
			CoreApplication.INJECTOR.inject(this);
		}
		@Override
		protected Response<AuthRegisteredDeviceResponse> onExecute() throws Exception {
			// Create the request
			AuthDeviceRegistrationRequest payload = new AuthDeviceRegistrationRequest();
			// The numeric API level, for example 33, is sent as the string "33".
			payload.setAndroidVersion(Integer.toString(android.os.Build.VERSION.SDK_INT));
			payload.setCarrier(DeviceUtils.getDeviceNetworkOperatorName());
			payload.setDeviceMake(Build.MANUFACTURER);

			DeviceIdentifiers identifiers = DeviceUtils.createDeviceIdentifiers();
			// An IMEI that is null or empty (StringUtils.isEmpty covers both) marks the device
			// Wi-Fi only. Any other value, even whitespace, sets the flag to false.
			if (StringUtils.isEmpty(identifiers.getImei())) {
				payload.setWifiOnly(true);
			} else {
				payload.setWifiOnly(false);
			}

			Calendar calendar = Calendar.getInstance();
			payload.setPhoneNumber(DeviceUtils.getPhoneNumber());
			// Purchase month and year come from the device's current date. Calendar.MONTH is
			// zero-based, so a request made in March sends 2.
			payload.setPurchaseMonth(calendar.get(Calendar.MONTH));
			payload.setPurchaseYear(calendar.get(Calendar.YEAR));

			payload.setSystemVersion(android.os.Build.VERSION.RELEASE);

			payload.setDeviceIdentifiers(identifiers);
			// The version segment is fixed at "v1", and execute blocks until the reply arrives.
			return mNetHttp.create(IServiceAuthRegisterDevice.class).registerDevice("v1", payload).execute();
		}
		
		@Override
		protected AuthRegisteredDeviceResponse processResponse(Response<AuthRegisteredDeviceResponse> aResponse) throws Exception {
			if(aResponse != null) {
				
				// Mark that the device has been registered
				if(aResponse.isSuccessful()) {					
					// Only the first stored row is considered. With no rows, or with data that
					// Gson parses to null, the record is left unchanged.
					List<com.samsung.sdkcontentservices.model.AlvaFen> alvaFenList = alvaFenDao.loadAll();
					if(alvaFenList != null && alvaFenList.size() > 0) {
						com.samsung.sdkcontentservices.model.AlvaFen auth = alvaFenList.get(0);
						AlvaFenResponse authResponse = CustomGsonConverterFactory.create().getGson().fromJson(auth.getData(), AlvaFenResponse.class);								
						if(authResponse != null) {
							NextAuthStepsResult nextsteps = authResponse.getNextSteps();
							nextsteps.requireDeviceRegistration = false;
							authResponse.setNextSteps(nextsteps);
							auth.setData(CustomGsonConverterFactory.create().getGson().toJson(authResponse));
							alvaFenDao.update(auth);
						}
					}
				}
				
				// The body is returned whether or not the status was successful, and Retrofit
				// gives a null body for error statuses.
				return aResponse.body();
			}
			
			return null;
		}
	}
}
