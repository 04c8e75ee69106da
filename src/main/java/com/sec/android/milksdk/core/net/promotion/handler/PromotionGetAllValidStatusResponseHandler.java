/*
 * Answers a get-all-valid promotions request by combining a stored promotion list with the user's
 * submission statuses. setPromoList runs first and stores the event and a copy of its promotion
 * list in static fields shared by all instances. process then starts a
 * PromotionGetAllValidTokenHandler, whose response handler is a new instance of this class. When
 * the statuses arrive, handle records each approved, fulfilled, pending or pending-approval entry
 * through KryptonUtil.putSubmission. It then sends the stored list along with the response code.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.samsung.ecom.net.promo.api.model.PromoProgramEntryStatus;
import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatus;
import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatuses;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecomm.api.krypton.model.KryptonPromotion;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.krypton.KryptonUtil;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusGetSubmissionStatusesGetResponse;
import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;
import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusParamsGetter;
import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusResponseHandler;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusGetAllValidResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAllValidInput;
import com.sec.android.milksdk.core.net.promotion.model.PromotionSubmission;

import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;

import java.util.ArrayList;
import java.util.List;

public class PromotionGetAllValidStatusResponseHandler extends PromotionStatusResponseHandler<PromotionGetAllValidInput> implements PromotionStatusParamsGetter {
  /**
   * Null for the instances that PromotionGetAllValidTokenHandler creates; getPromoId returns it.
   */
  private final String mPromoId;

  protected static KryptonPromotionResponseEvent sData;
  /**
   * Copy of the last stored promotion list, or null when the event's response, its result or its
   * list was missing; handle sends it as is.
   */
  protected static List<KryptonPromotionItem> sValidPromos;

  public PromotionGetAllValidStatusResponseHandler(EventBusVisitor visitor, PromotionGetAllValidInput input, String promoId) {
    super(visitor, input);
    mPromoId = promoId;
  }

  /**
   * The sData argument is not used here, so the list must already have been stored by
   * setPromoList. Always returns true.
   */
  public synchronized static boolean process(EventBusVisitor visitor, PromotionGetAllValidInput input, KryptonPromotionResponseEvent sData) {
    new PromotionGetAllValidTokenHandler(visitor, input).execute();

    return true;
  }

  private static void sendResponse(EventBusVisitor visitor, PromotionInput<?> input, RetroResponseCode code, List<KryptonPromotionItem> validPromos) {
    PromotionBusGetAllValidResponse response = new PromotionBusGetAllValidResponse(input.getId(), code, validPromos);
    visitor.sendResponse(input, (BusResponse) response);
  }

  @Override
  public String getPromoId() {
    return mPromoId;
  }

  /**
   * Expects a non-null event, since its response is read directly.
   */
  public static synchronized void setPromoList(KryptonPromotionResponseEvent sData) {
    PromotionGetAllValidStatusResponseHandler.sData = sData;
    KryptonPromotion promotion = null;

    if (sData.response != null) {
      promotion = sData.response.result;
    }

    // Cleared before rebuilding, so an event with no response, result or list leaves null instead
    // of the previous list.
    sValidPromos = null;
    if (promotion != null) {
      List<KryptonPromotionItem> validPromos = promotion.getPromotions();
      if (validPromos != null) {
        // Copied, so later changes to the event's own list do not change what handle sends.
        sValidPromos = new ArrayList<KryptonPromotionItem>(validPromos);
      }
    }
  }

  @Override
  public synchronized boolean handle(PrizeBusGetSubmissionStatusesGetResponse response) {
    // Becomes true for any entry with a non-null status, including statuses that are not recorded.
    boolean isValidPromoWithStatus = false;

    PromoSubmissionStatuses result = response.getResult();
    if (result != null && result.getStatuses() != null) {
      for (PromoProgramEntryStatus submission : result.getStatuses()) {
        PromoSubmissionStatus status = submission.getStatus();

        if (status != null) {
          isValidPromoWithStatus = true;
          switch (status) {
            // only these statuses are recorded as submissions
            case APPROVED:
            case FULFILLED:
            case PENDING:
            case PENDING_APPROVAL:
              // The item is built from the nested promo, so an entry with a status but no promo
              // is not recorded.
              if (submission.getPromo() == null) {
                break;
              }
              // effectiveEndDate is the item built from the entry's promo id and the nested
              // promo's image URL, stackable flag and b2b flag.
              KryptonPromotionItem effectiveEndDate = new KryptonPromotionItem(submission.getPromoId(), submission.getPromo().getImageUrl(), submission.getPromo().getStackable(), submission.getPromo().getEnableb2b());

              PromotionSubmission promotionSubmission = new PromotionSubmission(false, submission, null, null, null, effectiveEndDate);
              KryptonUtil.putSubmission(submission.getPromoId(), promotionSubmission);
              break;
            default:
              break;
          }
        }
      }

    }

    // Sent even when the result or its statuses are null, with the response code and whatever list
    // setPromoList last stored.
    sendResponse(mVisitor, mInput, response.getCode(), sValidPromos);
    // Example: a single entry whose status falls to default still returns true; no statuses at all
    // returns false.
    return isValidPromoWithStatus;
  }
}
