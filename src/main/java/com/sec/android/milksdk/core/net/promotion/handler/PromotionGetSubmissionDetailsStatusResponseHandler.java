package com.sec.android.milksdk.core.net.promotion.handler;

import com.samsung.ecom.net.promo.api.model.PromoPostResponseModel;
import com.samsung.ecom.net.promo.api.model.PromoProgramEntryStatus;
import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatus;
import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatuses;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecomm.api.krypton.model.KryptonPromotion;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusGetSubmissionStatusesGetResponse;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicRegisterPostInput;
import com.sec.android.milksdk.core.net.promotion.base.PromotionBusResponse;
import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;
import com.sec.android.milksdk.core.net.promotion.base.PromotionParamsGetter;
import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusResponseHandler;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusGetSubmissionDetailsResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetSubmissionDetailsInput;
import com.sec.android.milksdk.core.net.promotion.model.PromotionSubmission;
import com.sec.android.milksdk.core.net.promotion.model.PromotionSubmissions;
import com.sec.android.milksdk.core.net.promotion.util.CachedValue;
import com.sec.android.milksdk.core.net.promotion.util.PersistedValue;
import com.sec.android.milksdk.util.Logger;

import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds per-promo submission state in static maps and caches the last submission-details response
 * for one hour.
 */
public class PromotionGetSubmissionDetailsStatusResponseHandler extends PromotionStatusResponseHandler<PromotionGetSubmissionDetailsInput> implements PromotionParamsGetter {
  private final static String TAG = PromotionGetSubmissionDetailsStatusResponseHandler.class.getSimpleName();
  private static final PersistedValue<Boolean> sIsStatusOverridden = new PersistedValue<>(Boolean.class, Key.IS_STATUS_OVERRIDDEN, false);
  private static final ConcurrentHashMap<String, KryptonPromotionItem> sPromoMap = new ConcurrentHashMap<>();

  /**
   * One hour: 60 * 60 * 1000 = 3,600,000 ms.
   */
  private static final CachedValue<PromotionBusResponse<?>> sPreviousEventBusResponse = new CachedValue<>(60 * 60 * 1000);

  /**
   * These plain collections are guarded only by the class lock that the synchronized static
   * methods take.
   */
  private static List<String> sSubmittedPromoId = new ArrayList<>();
  private static HashMap<String, Boolean> sIsStatusChanged = new HashMap<>();
  private static HashMap<String, PromoProgramEntryStatus> sStatus = new HashMap<>();
  private static HashMap<String, Long> sClaimDateMs = new HashMap<>();
  private static HashMap<String, PromoPostResponseModel> sOriginalResult = new HashMap<>();
  private static HashMap<String, PrizeLogicRegisterPostInput> sAnswers = new HashMap<>();
  private static HashMap<String, KryptonPromotionItem> sQuestions = new HashMap<>();

  public PromotionGetSubmissionDetailsStatusResponseHandler(EventBusVisitor visitor, PromotionGetSubmissionDetailsInput input) {
    super(visitor, input);
  }

  /**
   * Returns the answers of the given PromoId.
   *
   * @param promoId Promo Id
   * @return PrizeLogicRegisterPostInput
   */
  synchronized static PrizeLogicRegisterPostInput getAnswers(String promoId) {
    return sAnswers.get(promoId);
  }

  /**
   * Returns whether the status of the given PromoId is changed, or {@code null} if unknown.
   *
   * @param promoId Promo Id
   * @return If status is changed
   */
  synchronized static Boolean getIsStatusChanged(String promoId) {
    return sIsStatusChanged.get(promoId);
  }

  /**
   * Returns the original result of the given PromoId.
   *
   * @param promoId Promo Id
   * @return PromoPostResponseModel
   */
  synchronized static PromoPostResponseModel getOriginalResult(String promoId) {
    return sOriginalResult.get(promoId);
  }

  synchronized static KryptonPromotionItem getPromo(String promoId) {
    return sPromoMap.get(promoId);
  }

  /**
   * Returns the questions of the given PromoId.
   *
   * @param promoId Promo Id
   * @return KryptonPromotionItem
   */
  synchronized static KryptonPromotionItem getQuestions(String promoId) {
    return sQuestions.get(promoId);
  }

  /**
   * Returns {@link PromoProgramEntryStatus} of the given PromoId.
   *
   * @param promoId Promo Id
   * @return PromoProgramEntryStatus
   */
  synchronized static PromoProgramEntryStatus getStatus(String promoId) {
    return sStatus.get(promoId);
  }

  /**
   * Builds a {@link PromotionSubmissions} from the given statuses.
   * Iterates over all {@link PromoProgramEntryStatus} and construct corresponding {@link PromotionSubmission}
   *
   * @param result PromoSubmissionStatuses
   * @return PromotionSubmissions
   */
  private PromotionSubmissions getSubmissions(PromoSubmissionStatuses result) {
    List<PromotionSubmission> submissions = new ArrayList<>();
    if (result != null && result.getStatuses() != null) {
      for (PromoProgramEntryStatus submission : result.getStatuses()) {
        // Status, answers, questions and the original result come from the stored maps and not
        // from this entry, so setStatus must run before this call. Only the claim date is read
        // from the reply.
        PromotionSubmission promotionSubmission = new PromotionSubmission(
                getIsStatusChanged(submission.getPromoId()),
                getStatus(submission.getPromoId()),
                submission.getClaimDate(),
                getOriginalResult(submission.getPromoId()),
                getAnswers(submission.getPromoId()),
                getQuestions(submission.getPromoId()));
        submissions.add(promotionSubmission);
      }
    }
    return new PromotionSubmissions(submissions);
  }

  /**
   * Returns false when a cached response was sent and true when a new request was started.
   */
  public synchronized static boolean process(EventBusVisitor visitor, PromotionGetSubmissionDetailsInput input) {
    boolean sendRequest = true;
    Boolean isStatusOverridden = sIsStatusOverridden.getValue();
    // A forced update or a persisted override flag drops the cache. The flag is cleared so it
    // applies to one call only.
    if (input.isForceUpdateStatus() || ((isStatusOverridden != null) && isStatusOverridden)) {
      sPreviousEventBusResponse.invalidate();

      sIsStatusOverridden.clear();
    }

    PromotionBusResponse<?> response = sPreviousEventBusResponse.getValue();
    if (response != null) {
      Logger.print(TAG, "Using cached promotion submission status details.");
      sendRequest = false;
      visitor.sendResponse(input, response);
    } else {
      sendRequest(visitor, input);
    }

    return sendRequest;
  }

  /**
   * Executes {@link PromotionGetSubmissionDetailsTokenHandler} for the given input.
   *
   * @param visitor EventBusVisitor
   * @param input   PromotionGetSubmissionDetailsInput
   */
  private static void sendRequest(EventBusVisitor visitor, PromotionGetSubmissionDetailsInput input) {
    new PromotionGetSubmissionDetailsTokenHandler(visitor, input, null).execute();
  }

  // Caches the response when submissions are present, then sends it to the visitor
  private synchronized static void sendResponse(EventBusVisitor visitor, PromotionInput<?> input, RetroResponseCode code, PromotionSubmissions promotionSubmissions) {
    PromotionBusGetSubmissionDetailsResponse response = new PromotionBusGetSubmissionDetailsResponse(input.getId(), code, promotionSubmissions);
    // Only non-null submissions are cached, so a later call within the hour replays this response
    // without a request.
    if (promotionSubmissions != null) {
      sPreviousEventBusResponse.setValue(response);
    }
    visitor.sendResponse(input, (BusResponse) response);
  }

  /**
   * Put answers with its corresponding PromoId
   *
   * @param promoId Promo Id
   * @param answers The answers of that given PromoId
   */
  synchronized static void setAnswers(String promoId, PrizeLogicRegisterPostInput answers) {
    sAnswers.put(promoId, answers);
  }

  /**
   * Put {@link Boolean} value of whether if the status of the promotion is changed or
   * not with its corresponding PromoId.
   *
   * @param promoId          Promo Id
   * @param isStatusChanged Boolean value whether if status is changed or not.
   */
  public synchronized static void setIsStatusChanged(String promoId, Boolean isStatusChanged) {
    sIsStatusChanged.put(promoId, isStatusChanged);
  }

  /**
   * Put the original result of the given promoid.
   *
   * @param promoId        Promo Id
   * @param originalResult The original result of that given promoid
   */
  synchronized static void setOriginalResult(String promoId, PromoPostResponseModel originalResult) {
    sOriginalResult.put(promoId, originalResult);
  }

  /**
   * A null event or a null list empties the map. A null response or null result leaves it as it
   * was. A new list replaces the whole map, and null items are skipped.
   */
  synchronized static void setPromoList(KryptonPromotionResponseEvent sData) {
    if (sData != null) {
      if (sData.response != null) {
        KryptonPromotion promotion = sData.response.result;

        if (promotion != null) {
          List<KryptonPromotionItem> validPromos = promotion.getPromotions();
          if (validPromos != null) {
            sPromoMap.clear();
            for (KryptonPromotionItem p : validPromos) {
              if (p != null) {
                String promoId = p.getPromoId();
                sPromoMap.put(promoId, p);
              }
            }
          } else {
            sPromoMap.clear();
          }
        }
      }
    } else {
      sPromoMap.clear();
    }
  }

  /**
   * Put questions with its corresponding PromoId
   *
   * @param promoId    Promo Id
   * @param questions The questions of that given PromoId
   */

  synchronized static void setQuestions(String promoId, KryptonPromotionItem questions) {
    sQuestions.put(promoId, questions);
  }

  /**
   * Put {@link PromoProgramEntryStatus} with its corresponding PromoId and
   * compared the existing status of the same PromoId with the new status to decide
   * if the status is changed or not.
   *
   * @param promoProgramEntryStatuses List of PromoProgramEntryStatus
   */
  synchronized static boolean setStatus(List<PromoProgramEntryStatus> promoProgramEntryStatuses) {
    boolean isStatusChanged = false;
    for (PromoProgramEntryStatus promoProgramEntryStatus : promoProgramEntryStatuses) {
      if (promoProgramEntryStatus != null) {
        PromoSubmissionStatus status = promoProgramEntryStatus.getStatus();
        if (status != null) {
          PromoProgramEntryStatus existingPromoProgramEntryStatus = sStatus.get(promoProgramEntryStatus.getPromoId());
          if (existingPromoProgramEntryStatus != null) {
            PromoSubmissionStatus existingStatus = existingPromoProgramEntryStatus.getStatus();
            if ((existingStatus != null)) {
              sStatus.put(promoProgramEntryStatus.getPromoId(), promoProgramEntryStatus);

              if (!status.equals(existingStatus)) {
                setIsStatusChanged(promoProgramEntryStatus.getPromoId(), true);
              }
            } else {
              sStatus.put(promoProgramEntryStatus.getPromoId(), promoProgramEntryStatus);

              setIsStatusChanged(promoProgramEntryStatus.getPromoId(), true);
            }
          } else {
            sStatus.put(promoProgramEntryStatus.getPromoId(), promoProgramEntryStatus);

            setIsStatusChanged(promoProgramEntryStatus.getPromoId(), true);
          }

          isStatusChanged = true;
        }
      }
    }

    return isStatusChanged;
  }

  /**
   * Adds corresponding promoid into a list of submitted promoids
   * together with the submitted milliseconds.
   *
   * @param promoId Promo ID
   */
  synchronized static void setSubmittedPromoId(String promoId) {
    sSubmittedPromoId.add(promoId);
    PromotionGetSubmissionDetailsStatusResponseHandler.setQuestions(promoId, getPromo(promoId));
    sClaimDateMs.put(promoId, System.currentTimeMillis());
  }

  @Override
  public synchronized boolean handle(PrizeBusGetSubmissionStatusesGetResponse response) {
    // Any non-null response yields true whatever setStatus returned. A null response still sends
    // empty submissions with a null code.
    boolean isStatusChanged = false;
    if (response != null) {
      PromoSubmissionStatuses result = response.getResult();
      if ((result != null) && (result.getStatuses() != null)) {
        isStatusChanged = PromotionGetSubmissionDetailsStatusResponseHandler.setStatus(result.getStatuses());
      }
      PromotionSubmissions promotionSubmissions = getSubmissions(result);
      sendResponse(mVisitor, mInput, response.getCode(), promotionSubmissions);
      if ((result == null) || (result.getStatuses() == null)) {
        sPreviousEventBusResponse.invalidate();
      }
      isStatusChanged = true;
    } else {
      PromotionSubmissions promotionSubmissions = getSubmissions((PromoSubmissionStatuses) null);
      sendResponse(mVisitor, mInput, null, promotionSubmissions);
      sPreviousEventBusResponse.invalidate();
    }

    return isStatusChanged;
  }

  /**
   * Preference key names; only IS_STATUS_OVERRIDDEN is used here.
   */
  private interface Key {
    String IS_STATUS_CHANGED = "com.sec.android.milksdk.core.net.promotion.handler.key.preference.IS_STATUS_CHANGED";
    String IS_STATUS_OVERRIDDEN = "com.sec.android.milksdk.core.net.promotion.handler.key.preference.IS_STATUS_OVERRIDDEN";
    String PROMO_ID = "com.sec.android.milksdk.core.net.promotion.handler.key.preference.PROMO_ID";
    String STATUS = "com.sec.android.milksdk.core.net.promotion.handler.key.preference.STATUS";
    String CLAIM_DATE_MS = "com.sec.android.milksdk.core.net.promotion.handler.key.preference.CLAIM_DATE_MS";
    String ORIGINAL_RESULT = "com.sec.android.milksdk.core.net.promotion.handler.preference.ORIGINAL_RESULT";
    String ANSWERS = "com.sec.android.milksdk.core.net.promotion.handler.preference.ANSWERS";
    String QUESTIONS = "com.sec.android.milksdk.core.net.promotion.handler.preference.QUESTIONS";
  }
}
