package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.util.retro.Sender;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.samsung.ecom.net.util.retro.request.RetroSendStatus;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.util.Logger;

import com.sec.android.milksdk.core.ecomm.AppResourceIds;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Wraps one JWT request: supplies a token, sends it, and retries on auth, conflict and server
 * errors. It registers itself as an auth listener so token callbacks can open the latch that
 * send() blocks on.
 */
@Deprecated
public class EcomTokenRequest<OutputType> extends BaseEcomTokenRequest implements Sender<RetroResponseCode>, AuthMediator.AuthListener {
    static final String TAG = EcomTokenRequest.class.getSimpleName();
    /**
     * Retry budget for auth and 5xx failures; the first attempt counts, so 2 means at most one
     * retry.
     */
    static final int MAX_NUM_REQUEST = 2;

    /**
     * Larger budget used only after a 409, allowing up to three retries.
     */
    static final int MAX_NUM_REQUEST_ORDER_NOT_READY = 4;


    private RetroResponseCode mCode = null;
    private JwtApiRequest<?, ?, OutputType> request;
    private AuthToken jwtToken;
    private CountDownLatch tokenLatch = null;
    private Long lastRefreshTxId = null;

    public EcomTokenRequest(JwtApiRequest<?, ?, OutputType> request) {
        this.request = request;
        ApplicationHolder.getListenerRegistry().register(this);
    }

    private void waitOnToken() {

        // The latch is armed before the token is asked for (the answer may come at once, on this
        // thread); a latch made here would miss that answer and never open.
        if (tokenLatch == null) {
            Logger.e(TAG, "New token countdown latch");
            tokenLatch = new CountDownLatch(1);
        }

        try {
            Logger.e(TAG, "awaiting token latch");
            // Blocks with no timeout until an auth callback counts down. If no callback ever
            // arrives, this thread waits forever. An interrupt only logs and continues with
            // whatever jwtToken holds.
            tokenLatch.await();
            Logger.e(TAG, "token latch is opem, continue");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public RetroResponseCode send() {
        mEcomAuth.addAuthListener(this);

        if (request.getJwToken() != null) {
            // has token already, no need to wait for token
            Logger.e(TAG, "token is fetched already");
            // A token already on the request is used as is, and no auth round trip is made.
            jwtToken = new AuthToken(request.getJwToken(), HttpURLConnection.HTTP_OK, null);
        } else {

            Logger.e(TAG, "RequestAuth token in EcomTokenRequest");
            tokenLatch = new CountDownLatch(1);
            mEcomAuth.requestAuthToken();

            // On a token error the latch is still released, but jwtToken stays null, so the loop
            // ends with the no-token code.
            waitOnToken();
        }

        int lastHTTPCodeResponse = 0;
        Set<Integer> failedStatuses = new HashSet<>();
        int currentRetries = 0;
        int retryCount;

        do {
            // Reset every pass so that only a 409 on the previous attempt raises the budget.
            retryCount = MAX_NUM_REQUEST;
            if (++currentRetries > 1) {
                Logger.e(TAG, "send : Retrying status code = " + getCode().statusCode + " numRequest = " + currentRetries);
                // Retry handling reads the previous attempt's code, because mCode is not replaced
                // until the request is sent again below.
                if ("TokenExpiredError".equalsIgnoreCase(getCode().error)) {
                     /*
                        Expired case.
                         */
                    tokenLatch = new CountDownLatch(1);
                    mEcomAuth.refreshExpiredToken();

                    waitOnToken();
                } else if (getCode().statusCode.intValue() == 401 || getCode().statusCode.intValue() == 403) {


                 /*
                    Up through this point we have attempted to use the last known good token for lifetime and misc state checks.
                    Now that this token is officially invalid, we'll nuke it so as not to cause any future confusion.
                    This request will now be run with a fresh token.*/

                    if (getCode().error == null || "JWTTokenValidationError".equals(getCode().error) || getCode().error.equalsIgnoreCase("Unauthorized")) {
                        // A missing error text also lands here, so the null check must stay first,
                        // before equalsIgnoreCase.
                        tokenLatch = new CountDownLatch(1);
                        mEcomAuth.resetAuthToken();
                        mEcomAuth.refreshAuthToken(false);
                        waitOnToken();
                    } else if (AccountMediator.getInstance().isLoggedIn()) {
                        List<String> tokenNukeList = Arrays.asList("InvalidOAuthToken",
                                "CredentialsMismatch",
                                "Unauthorized",
                                "Unauthenticated");
                        // An unlisted error keeps the current token and simply resends it.
                        if (tokenNukeList.contains(getCode().error)) {
                            tokenLatch = new CountDownLatch(1);
                            mEcomAuth.resetAuthToken();
                            mEcomAuth.refreshAuthToken(true);
                            waitOnToken();
                        }
                    }

                } else if (getCode().statusCode.intValue() == 409) {
                    retryCount = MAX_NUM_REQUEST_ORDER_NOT_READY;
                    // Linear backoff: the second attempt waits 1000 ms, the third 2000 ms and the
                    // fourth 3000 ms.
                    int delay = 1000 + (currentRetries - 2) * 1000;
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (jwtToken == null || jwtToken.token == null) {
                Logger.e(TAG, "send jwToken = null");
                mCode = new RetroResponseCode(-RetroSendStatus.FAIL_SERVER_ERROR_NO_JWT_TOKEN.ordinal(), ApplicationHolder.getInstance().getContext().getString(AppResourceIds.bad_request),
                        jwtToken != null ? Objects.toString(jwtToken.errorCode, null) : null, ApplicationHolder.getInstance().getContext().getString(AppResourceIds.jwt_not_found));
                // Stops retrying at once; the negative ordinal keeps this local failure apart from
                // any HTTP status.
                break;
            }

            //Set token and send the request
            request.setJwToken(jwtToken.token);
            request.send();
            mCode = request.getCode();

            // 200, 201 and 208 count as success and leave the retry tracking unchanged.
            if (mCode.statusCode != 200 && mCode.statusCode != 201 && mCode.statusCode != 208) {
                // When the failure status is one this send has not had before, the counter goes
                // back to 1, giving the new error a full budget of its own; a status met before
                // gets none, so alternating statuses still end the loop.
                if (failedStatuses.add(mCode.statusCode) && lastHTTPCodeResponse != 0 && lastHTTPCodeResponse != mCode.statusCode)
                    currentRetries = 1;
                lastHTTPCodeResponse = mCode.statusCode;
            }

            // if there is any 401 then wipe out the AUTH credential so that the next will ask for credential again
            if (getCode().statusCode.intValue() == 401) {
                // Runs on every 401, even when a retry follows.
                AccountManager.clearCredentials();
            }

        } while (jwtToken != null
                && (getCode().statusCode == 401
                || getCode().statusCode == 403
                || getCode().statusCode == 409 && "order-not-ready".equals(getCode().error)
                || getCode().statusCode == 500
                || getCode().statusCode == 502
                || getCode().statusCode == 503
                || getCode().statusCode == 504)

                && currentRetries < retryCount);
        // To make number of retry as accurate as possible - substracting first iteration from currentRetriescount
        mCode.numRetries = currentRetries - 1;
        Logger.e(TAG, "Returning mCode- done");

        // clean up the memory
        mEcomAuth.removeAuthListener(this);
        return mCode;
    }

    public RetroResponseCode getCode() {
        return mCode;
    }

    public OutputType getResult() {
        return request.getResult();
    }

    @Override
    public void onLoginSuccess(Long txId) {
        Logger.e(TAG, "On Login Success!");
    }

    @Override
    public void onLoginError(String s, String s1, int i, Long txId) {
        Logger.e(TAG, "On Login Error!");
    }

    @Override
    public void onAuthTokenSuccess(AuthToken jwt, AuthManager.ApiVersions apiVersions, Long txId) {
        // The token is taken only while a waiter is pending, so callbacks for other listeners'
        // requests are ignored.
        if (tokenLatch != null && tokenLatch.getCount() > 0) {
            this.jwtToken = jwt;
            tokenLatch.countDown();
        }
        // Compares Long references rather than values; lastRefreshTxId is never set here, so this
        // matches only a null txId.
        if(lastRefreshTxId==txId) {
            this.jwtToken = jwt;
        }
    }

    @Override
    public void onAuthTokenError(String s, Long txId) {
        Logger.e(TAG, "On Auth Error!");
        // Releases the waiter without a token, leaving jwtToken unchanged.
        if (tokenLatch != null && tokenLatch.getCount() > 0) {
            tokenLatch.countDown();
        }
    }

}
