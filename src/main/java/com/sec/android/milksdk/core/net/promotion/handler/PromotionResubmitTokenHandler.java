/*
 * Prepares and sends a receipt resubmission for one promotion. execute() looks up the stored
 * submission for the promo id through KryptonUtil. If the submission's status carries a resubmit
 * URL, the URL's host, port and trimmed path are written into the static ResubmitServerConfig, and
 * then the base execute() runs. handle(String) builds a PrizeLogic resubmit request from the
 * input, tags it with a PromotionResubmitResponseHandler for the same input, and posts it on the
 * visitor's event processor.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import android.text.TextUtils;

import com.samsung.ecom.net.promo.api.model.PromoProgramEntryStatus;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.net.krypton.KryptonUtil;
import com.sec.android.milksdk.core.net.prizelogic.PromotionConstants;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicResubmitPostInput;
import com.sec.android.milksdk.core.net.promotion.base.PromotionTokenParamHandler;
import com.sec.android.milksdk.core.net.promotion.input.PromotionResubmitInput;
import com.sec.android.milksdk.core.net.promotion.model.PromotionSubmission;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.promo.ResubmitServerConfig;
import com.samsung.ecom.net.promo.UrlParts;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusRequest;

public class PromotionResubmitTokenHandler extends PromotionTokenParamHandler<PromotionResubmitInput> {
    public static final String TAG = "PromotionResubmitTokenHandler";

    /**
     * Never thrown; it is created only to give the MAC address warning a stack trace.
     */
    protected class MacAddressException extends Exception {
        protected MacAddressException() {
        }
    }

    public PromotionResubmitTokenHandler(EventBusVisitor eventBusVisitor, PromotionResubmitInput promotionResubmitInput) {
        super(eventBusVisitor, promotionResubmitInput);
    }

    @Override
    public synchronized boolean execute() {
        String promoId = this.mInput.getPromoId();
        if (!TextUtils.isEmpty(promoId)) {
            PromotionSubmission submission = KryptonUtil.getSubmission(promoId);
            if (submission != null) {
                PromoProgramEntryStatus status = submission.getStatus();
                if (status != null) {
                    String resubmitUrl = status.getResubmitUrl();
                    if (!TextUtils.isEmpty(resubmitUrl)) {
                        String host = UrlParts.getHost(resubmitUrl);
                        int port = UrlParts.getPort(resubmitUrl);
                        // The path is taken from the URL without its last segment.
                        String path = UrlParts.getPath(resubmitUrl.substring(0, resubmitUrl.lastIndexOf("/")));
                        // Port and path are applied only together with a non-empty host, so a URL
                        // without a host leaves the server configuration unchanged.
                        if (!TextUtils.isEmpty(host)) {
                            ResubmitServerConfig.setServer(host, port);
                            ResubmitServerConfig.setPath(path);
                        } else {
                            Logger.debug(TAG, "Blank server for promo token/submit: " + host + " : " + port + " / " + path);
                        }
                    } else {
                        Logger.debug(TAG, "Resubmit ResubmitUrl is null.");
                    }
                } else {
                    Logger.debug(TAG, "Resubmit PromoProgramEntryStatus is null.");
                }
            } else {
                Logger.debug(TAG, "Resubmit PromotionSubmission is null.");
            }
        } else {
            Logger.debug(TAG, "Resubmit Promo ID is null.");
        }
        return super.execute();
    }

    @Override
    public boolean handle(String token) {
        String wifiMacAddress = this.mVisitor.getWifiMacAddress();
        PrizeLogicResubmitPostInput prizeLogicResubmitPostInput = new PrizeLogicResubmitPostInput("<PRIZELOGIC_APP_ID>", PromotionConstants.secret, this.mVisitor.getDeviceId(ApplicationHolder.getInstance().getContext()), this.mInput.getPromoId(), this.mInput.getReceipt(), this.mInput.getTimestamp());
        // A MAC starting with this fixed prefix is only logged as a warning; the request is still
        // built and posted.
        if (wifiMacAddress != null && wifiMacAddress.startsWith("00:90:4C")) {
            Logger.warn(TAG, "MAC Address:" + wifiMacAddress, new MacAddressException());
        }
        BusRequest<PrizeLogicInput> prizeBusRequest = new PrizeBusRequest(prizeLogicResubmitPostInput);
        // The tag pairs the eventual response with this same input.
        prizeBusRequest.setTag(new PromotionResubmitResponseHandler(this.mVisitor, this.mInput));
        this.mVisitor.getEventProcessor().post(prizeBusRequest);
        return true;
    }
}
