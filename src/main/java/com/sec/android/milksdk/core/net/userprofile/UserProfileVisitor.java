/*
 * Carries out user profile calls for the bus. For each input type it builds the matching user
 * profile client request from the input's body and sends it. It then wraps the request's error and
 * result in a response tagged with the input's id and sends that back. Each handler takes these
 * three steps in the same order, so the response is built only after the send call has returned.
 * Handling the client start event reads the server host and port from the config store and applies
 * them to the client configuration.
 */
package com.sec.android.milksdk.core.net.userprofile;

import com.samsung.ecom.net.userprofile.api.request.UserProfileCreateProfileRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileGetDevicesRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileGetPreferenceByAppIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileGetPreferenceByDeviceIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileProfileLoginRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileRegisterDeviceRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileSendReportsRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileSetPreferenceByAppIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileSetPreferenceByDeviceIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileValidateDeviceRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileValidateRequest;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.userprofile.event.UpbGetDevicesResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbGetPreferenceForAppResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbGetPreferenceForDeviceResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbLoginResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbRegisterDeviceResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbRegisterResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbSendReportsResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbSetPreferenceForAppResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbSetPreferenceForDeviceResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbValidateDeviceResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbValidateResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpiGetDevicesInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiGetPreferenceForAppInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiGetPreferenceForDeviceInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiLoginInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiRegisterDeviceInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiRegisterInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiSendReportsInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiSetPreferenceForAppInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiSetPreferenceForDeviceInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiValidateDeviceInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiValidateInput;
import com.sec.android.milksdk.core.platform.EventProcessor;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.util.ConfigStore;

/**
 * Package-private, so only code in this package can create it; the component passes in its event
 * processor.
 */
class UserProfileVisitor extends EventBusVisitor {

    public UserProfileVisitor(EventProcessor eventProcessor) {
        super(eventProcessor);
    }

    /**
     * Label this visitor reports to the shared base as its network category.
     */
    @Override
    protected String getNetworkCategory() {
        return "UserProfile";
    }

    /**
     * Registering a user creates a profile; the create-profile request's error and result become a
     * register response.
     */
    public void visit(UpiRegisterInput event) {
        UserProfileCreateProfileRequest request = new UserProfileCreateProfileRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbRegisterResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Login sends the profile-login request; the response carries its error or result under the
     * input's id, so the caller can match it.
     */
    public void visit(UpiLoginInput event) {
        UserProfileProfileLoginRequest request = new UserProfileProfileLoginRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbLoginResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Stores a preference keyed by app id and answers with a set-preference-for-app response.
     */
    public void visit(UpiSetPreferenceForAppInput event) {
        UserProfileSetPreferenceByAppIdRequest request = new UserProfileSetPreferenceByAppIdRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbSetPreferenceForAppResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Same flow as the app variant, but the preference is keyed by device id.
     */
    public void visit(UpiSetPreferenceForDeviceInput event) {
        UserProfileSetPreferenceByDeviceIdRequest request = new UserProfileSetPreferenceByDeviceIdRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbSetPreferenceForDeviceResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Reads preferences keyed by app id; the finished request's error and result go into the
     * response.
     */
    public void visit(UpiGetPreferenceForAppInput event) {
        UserProfileGetPreferenceByAppIdRequest request = new UserProfileGetPreferenceByAppIdRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbGetPreferenceForAppResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Reads preferences keyed by device id, mirroring the app-id read.
     */
    public void visit(UpiGetPreferenceForDeviceInput event) {
        UserProfileGetPreferenceByDeviceIdRequest request = new UserProfileGetPreferenceByDeviceIdRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbGetPreferenceForDeviceResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Lists devices; the get-devices request's error and result are passed straight into the
     * response constructor.
     */
    public void visit(UpiGetDevicesInput event) {
        UserProfileGetDevicesRequest request = new UserProfileGetDevicesRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbGetDevicesResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Registers a device and replies with a register-device response built from the finished
     * request.
     */
    public void visit(UpiRegisterDeviceInput event) {
        UserProfileRegisterDeviceRequest request = new UserProfileRegisterDeviceRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbRegisterDeviceResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Device validation; the response is sent whether or not the request reported an error, since
     * nothing here checks it.
     */
    public void visit(UpiValidateDeviceInput event) {
        UserProfileValidateDeviceRequest request = new UserProfileValidateDeviceRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbValidateDeviceResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Sends reports; the input's body is passed as it is to the request constructor.
     */
    public void visit(UpiSendReportsInput event) {
        UserProfileSendReportsRequest request = new UserProfileSendReportsRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbSendReportsResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Validates the profile; it differs from device validation only in the request and response
     * types.
     */
    public void visit(UpiValidateInput event) {
        UserProfileValidateRequest request = new UserProfileValidateRequest(event.getBody());
        sendRequest(event, request);
        sendResponse(event, new UpbValidateResponse(event.getId(), request.getError(), request.getResult()));
    }

    /**
     * Points the user profile client at its server (port 443 unless the settings "user_profile_global_server" and
     * "user_profile_global_port" name another) when the client starts; requests sent before this event use whatever
     * server was set before.
     */
    public void visit(final StartClientEvent event) {
        // Both settings are read again at each start event, so config store changes made between
        // starts take effect on the next one.
        UserProfileConfig.setServer(
                ConfigStore.getInstance().getString("user_profile_global_server", "accounts-api.example"),
                ConfigStore.getInstance().getInt("user_profile_global_port", 443));
    }
}
