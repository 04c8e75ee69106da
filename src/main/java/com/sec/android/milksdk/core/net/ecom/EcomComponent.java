/*
 * Event-bus component that receives EcbRequest and StartClientEvent events and passes them to the
 * base handling, which visits them with an EcomVisitor. Requests that arrive before the
 * StartClientEvent are queued in arrival order and dispatched right after it. It also listens to
 * AuthMediator, so a successful token callback can pass the reported API version on to the
 * visitor.
 */
package com.sec.android.milksdk.core.net.ecom;

import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.util.Logger;

import com.sec.android.milksdk.core.net.EventBusComponent;
import com.sec.android.milksdk.core.net.EventBusVisitor;

import java.util.ArrayList;
import java.util.List;

public class EcomComponent extends EventBusComponent<EcbRequest> implements AuthMediator.AuthListener {

    /**
     * Used only by handleEvent. It is cleared after the flush and stays empty once
     * mStartClientReceived is true.
     */
    private List<PlatformEvent2> requests = new ArrayList<>();

    public AuthMediator mEcomAuth;

    private boolean mStartClientReceived = false;

    public EcomComponent() {
        super(EcomComponent.class.getName(), EcbRequest.class);
        ApplicationHolder.getComponent().injectEcomComponent(this);
    }

    @Override
    protected EventBusVisitor getEventBusVisitor() {
        return new EcomVisitor(mEventProcessor);
    }

    @Override
    protected Object getVisitObject(EcbRequest request) {
        return request.getInput();
    }

    @Override
    protected void registerEvents(List<Class<? extends PlatformEvent2>> list) {
        // StartClientEvent is subscribed in addition to the EcbRequest type, so that the queue can
        // be released.
        list.add(StartClientEvent.class);
    }

    // EcbRequests are held back until the StartClientEvent has been handled, then dispatched in order.
    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof EcbRequest) {
            // The listener is added for every request, and each auth callback removes it again.
            mEcomAuth.addAuthListener(this);
            if(mStartClientReceived){
                super.handleEvent(event);
            }else{
                requests.add(event);
            }
        } else if (event instanceof StartClientEvent) {
            mStartClientReceived = true;
            // The start event is handled before the queued requests, which keeps the order in
            // which they arrived.
            super.handleEvent(event);
            for(PlatformEvent2 item:requests){
                super.handleEvent(item);
            }
            requests.clear();
        } else {
            super.handleEvent(event);
        }
    }

    @Override
    public void onLoginSuccess(Long t) {

    }

    @Override
    public void onLoginError(String s, String s1, int i, Long t) {

    }

    @Override
    public void onAuthTokenSuccess(AuthToken authToken, AuthManager.ApiVersions esVer, Long timeStamp) {
        mEcomAuth.removeAuthListener(this);
        Logger.e(TAG, "On Auth Success!");
        // A null version leaves the visitor unchanged. The cast holds because getEventBusVisitor
        // returns an EcomVisitor.
        if(esVer != null) {
            ((EcomVisitor) mVisitor).setEcomSDKVersion(esVer);
        }
    }

    @Override
    public void onAuthTokenError(String e, Long timeStamp) {
        mEcomAuth.removeAuthListener(this);
        Logger.e(TAG, "On Auth Error!");
    }
}
