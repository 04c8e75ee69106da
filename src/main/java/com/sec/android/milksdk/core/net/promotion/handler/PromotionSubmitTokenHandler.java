/*
 * Prepares and sends a first promotion submission. execute() looks up the cached
 * KryptonPromotionItem for the promo id and splits its promotion endpoint into host, port and
 * path. These are written into the static SubmitServerConfig before the base execute() is called.
 * handle(String) builds a PrizeLogic register request from the PromotionSubmitInput fields, tags
 * it with a PromotionSubmitResponseHandler that also keeps the built request, and posts it on the
 * visitor's event processor.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import android.text.TextUtils;

import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.prizelogic.PromotionConstants;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicRegisterPostInput;
import com.sec.android.milksdk.core.net.promotion.base.PromotionTokenParamHandler;
import com.sec.android.milksdk.core.net.promotion.input.PromotionSubmitInput;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.promo.SubmitServerConfig;
import com.samsung.ecom.net.promo.UrlParts;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusRequest;

public class PromotionSubmitTokenHandler extends PromotionTokenParamHandler<PromotionSubmitInput> {
    public static final String TAG = "PromotionSubmitTokenHandler";

    protected class MacAddressException extends Exception {
        protected MacAddressException() {
        }
    }

    public PromotionSubmitTokenHandler(EventBusVisitor eventBusVisitor, PromotionSubmitInput promotionSubmitInput) {
        super(eventBusVisitor, promotionSubmitInput);
    }

    @Override
    public synchronized boolean execute() {
        // The promo comes from a static store on
        // PromotionGetSubmissionDetailsStatusResponseHandler. If the promo is absent, its endpoint
        // is empty or it has no host, only a debug line is written and SubmitServerConfig keeps
        // its earlier values.
        KryptonPromotionItem promo = PromotionGetSubmissionDetailsStatusResponseHandler.getPromo(this.mInput.getPromoId());
        if (promo != null) {
            String promotionEndpoint = promo.getPromotionEndpoint();
            if (TextUtils.isEmpty(promotionEndpoint)) {
                Logger.debug(TAG, "No server for promo token/submit");
            } else {
                String host = UrlParts.getHost(promotionEndpoint);
                int port = UrlParts.getPort(promotionEndpoint);
                // Unlike the resubmit handler, the whole endpoint is passed to getPath, so no
                // trailing segment is dropped. From here the variable holds the path.
                promotionEndpoint = UrlParts.getPath(promotionEndpoint);
                if (!TextUtils.isEmpty(host)) {
                    SubmitServerConfig.setServer(host, port);
                    SubmitServerConfig.setPath(promotionEndpoint);
                } else {
                    Logger.debug(TAG, "Blank server for promo token/submit: " + host + " : " + port + " / " + promotionEndpoint);
                }
            }
        } else {
            Logger.debug(TAG, "Invalid promo ID for submit: " + this.mInput.getPromoId());
        }
        return super.execute();
    }

    @Override
    public boolean handle(String token) {
        // The token argument is not read. The MAC comes from the input here, and it is null when
        // the input was built with the receipt-bytes constructor.
        String wiFiMac = this.mInput.getWiFiMac();
        PrizeLogicRegisterPostInput prizeLogicRegisterPostInput = new PrizeLogicRegisterPostInput("<PRIZELOGIC_APP_ID>", PromotionConstants.secret, this.mInput.getImei(), this.mInput.getEmailAddress(), this.mInput.getUserId(), this.mInput.getSamsungGuid(), this.mInput.getFirebaseId(), wiFiMac, this.mInput.getPromoId(), this.mInput.getPromoForm(), this.mInput.getReceipts(), this.mInput.getTimestamp(), this.mInput.getIsAdditionalDevice());
        // A matching prefix only adds a logged warning with a stack trace; the submission still
        // proceeds.
        if (wiFiMac != null && wiFiMac.startsWith("00:90:4C")) {
            Logger.warn(TAG, "MAC Address:" + wiFiMac, new MacAddressException());
        }
        BusRequest<PrizeLogicInput> prizeBusRequest = new PrizeBusRequest(prizeLogicRegisterPostInput);
        // The built request also goes into the response handler, so accepted answers can later be
        // stored from it.
        prizeBusRequest.setTag(new PromotionSubmitResponseHandler(this.mVisitor, this.mInput, prizeLogicRegisterPostInput));
        this.mVisitor.getEventProcessor().post(prizeBusRequest);
        return true;
    }
}
