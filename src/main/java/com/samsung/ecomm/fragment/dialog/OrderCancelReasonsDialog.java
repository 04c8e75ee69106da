/*
 * Runs a multi-step dialog that cancels one order line item. It can first show a warning, then a
 * list of cancel reasons, and then discount offers. setupView reads the fragment arguments, logs
 * that the dialog was shown, and shows either warning text (reasons after Continue) or the reason
 * list right away. One right-button listener branches on the shared dialogType field, which moves
 * through REASON, STORE_SELECTION, DISCOUNT_AVAILABLE, DISCOUNT_APPLIED and COUPON_AVAILABLE.
 * Check-for-discount cancel results come back through onOrderCancelResult, and discount results
 * through onDiscountApplied or onDiscountApplyError. Each exit through dismissDialog or back-press
 * notifies the registered DismissListener objects.
 */
package com.samsung.ecomm.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.samsung.ecom.net.ecom.api.model.EcomDiscountTriggerMetadata;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.radon.api.model.RadonDateRange;
import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.R;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.mediator.OrderMediator;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.DiscountMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ApplicableDiscounts;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemDiscount;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemDiscountItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PaybackDiscount;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Subscription;
import com.samsung.ecom.net.ecom.api.model.EcomOrderResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelLineItemInput;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.CartUtils;
import com.sec.android.milksdk.core.util.ProductFamilyUtils;

import com.samsung.ecom.net.util.ServerClock;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Order cancel reasons dialog
 */
@Deprecated()
public class OrderCancelReasonsDialog extends BaseDialogFragment implements OrderMediator.Listener, DiscountMediator.Listener {
    public static final String LOG_TAG = OrderCancelReasonsDialog.class.getSimpleName();

    /**
     * Set in onAttach and cleared in onDetach; onOrderCancelResult uses it to post view changes to
     * the UI thread.
     */
    private Activity mActivity;

    /**
     * One of the six SM_ codes, set when the reason screen's right button is pressed. It is sent
     * as the rejection code in cancel payloads and as the trigger code in applyDiscount.
     * onOrderCancelResult compares it with equals, so it is expected to be set before a result
     * arrives.
     */
    private String mRejectionCode;
    /**
     * Label of the chosen reason radio button; sent as the rejection reason and logged with every
     * call-to-action event.
     */
    private String mReasonText;

    private String mOrderId;
    private String mLineItemId;
    /**
     * Passed to ServerClock.formatDate when a cancel payload is built.
     */
    private long mCancellationDate;
    /**
     * The requested quantity; in a refund cancel it is added to the remaining quantity so the
     * whole line is cancelled.
     */
    private int mCancelledQuantity;
    private int mRemainingQuantity;

    private String mOrigin;
    private String itemStatus;
    private String mOrderExtId;
    /**
     * Parsed by ServerClock.parseDate in setupView and submitCancellation to log how many seconds
     * have passed since the order was placed.
     */
    private String mOrderPlacedDate;

    /**
     * Guest contact details. They go into the guest search payload only when no account is logged
     * in, and mEmailId is also inserted into the discount offer texts.
     */
    private String mEmailId;
    private String mShippingZip;
    private String mBillingZip;
    private String mPhoneNumber;
    private ArrayList<String> mSkus;
    /**
     * Store the user says is cheaper. It is filled from payback trigger metadata in
     * hasPaybackDiscount or from the chosen store button, and sent as trigger metadata by
     * applyDiscount.
     */
    private String mCheaperStore;

    /**
     * Boxed flags stay null when their argument is absent, which is why each use checks for null
     * before unboxing.
     */
    private Boolean mIsPremiumCare;
    private Boolean mUsedPromoCode = false;
    /**
     * Must be read before IS_FINANCED and USED_PROMO_CODE in setupView, because those two branches
     * use it to decide whether to hide the reasons at first.
     */
    private Boolean mShowWarningDialog = false;
    private Boolean mIsFinanced;
    private Boolean hasSubscription;

    /**
     * True when the order is financed, used a promo code or is a trade-in. submitCancellation then
     * cancels the full line quantity and leaves the line item id out of the payload.
     */
    private boolean mRefund;
    private boolean mIsTradeIn;

    /**
     * When false, setupView first shows a warning text with a Continue button and shows the reason
     * list only after it is pressed.
     */
    private Boolean mShowReasons = true;
    /**
     * Starts empty and is overwritten by hasPaybackDiscount or hasLineItemDiscount.
     * onOrderCancelResult compares it with "Refund" and "Coupon" to pick the offer screen.
     */
    private String mDiscountApplyMode = "";

    /**
     * Injected in onAttach. Its listener is added only before a check-for-discount cancel and is
     * removed in onPause and onOrderCancelResult.
     */
    @Inject
    public OrderMediator mediator;

    @Inject
    BaseAnalyticsHelper analyticsHelper;

    /**
     * Used only by applyDiscount; its listener is removed again in both discount callbacks.
     */
    @Inject
    public DiscountMediator orderMediator;

    /**
     * Loaded lazily from CartDbHelper by the discount checks and reloaded in onOrderCancelResult,
     * so the checks see the order as stored after the cancel request.
     */
    private PurchaseOrder mPurchaseOrder;
    /**
     * Stays 0 until a discount check finds a discount; it is shown with two decimals and sent as
     * the discount value.
     */
    private Float mDiscountAmount = 0f;

    private RadioGroup mReasonsGroup;
    private TextView mRefundDescriptionText;
    private TextView mLeftButton;
    private TextView mRightButton;
    private ProgressBar mProgressBar;
    private ScrollView scrollView;

    /**
     * A LinkedHashSet notifies listeners in the order they were added and holds each listener
     * once, so a repeated addListener does not cause a second callback.
     */
    private Set<DismissListener> listeners = new LinkedHashSet<>();
    /**
     * Current screen. It starts at REASON, and the right-button handler and analytics names depend
     * on it, so callers change it before calling showDiscountView or showStoreSelection.
     */
    private DialogType dialogType = DialogType.REASON;

    /**
     * Screens the dialog can show in turn; REASON is handled by the right button's default branch.
     */
    private enum DialogType {
        REASON, STORE_SELECTION, DISCOUNT_AVAILABLE, DISCOUNT_APPLIED, COUPON_AVAILABLE
    }

    /**
     * Injection has to happen here, before onCreateView, because setupView calls analyticsHelper
     * at once.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        ECommApp.getAppComponent().inject(this);
    }

    /**
     * Stops cancel results from reaching this dialog while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediator != null) {
            mediator.removeListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    private void notifyListeners() {
        if (listeners != null) {
            for (DismissListener listener : listeners) {
                listener.onDismiss();
            }
        }
    }

    /**
     * Sends one discount request for this line item, using the amount found by an earlier discount
     * check, the rejection code as trigger and the chosen cheaper store. The spinner stays visible
     * until onDiscountApplied or onDiscountApplyError hides it and closes the dialog.
     */
    private void applyDiscount() {
        mProgressBar.setVisibility(View.VISIBLE);

        EcomOrderDiscountApplyPayload payload = new EcomOrderDiscountApplyPayload();
        List<String> ids = new ArrayList<>();
        ids.add(mLineItemId);

        EcomDiscountTriggerMetadata metadata = new EcomDiscountTriggerMetadata();
        metadata.cheaperStore = mCheaperStore;

        payload.lineItemIds = ids;
        payload.discountValue = mDiscountAmount;
        payload.triggerCode = mRejectionCode;
        payload.triggerMetadata = metadata;
        if (orderMediator != null) {
            orderMediator.addListener(this);
            orderMediator.applyDiscount(payload, mOrderId);
        }
    }

    /**
     * Every argument key is optional, so fields without a key keep their defaults. Some keys are
     * removed from the arguments after being read, so a later setupView call on this instance
     * keeps the field values but does not read those keys again.
     */
    private View setupView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Bundle argumentsBundle = getArguments();
        mRefund = false;
        if (argumentsBundle != null) {
            if (argumentsBundle.containsKey("IS_TRADEIN_ORDER")) {
                // The casts unbox the stored value, so each flag must have been stored as a
                // Boolean.
                mIsTradeIn = (Boolean) argumentsBundle.getSerializable("IS_TRADEIN_ORDER");
            }
            if (argumentsBundle.containsKey("SKUS")) {
                mSkus = (ArrayList<String>) argumentsBundle.getSerializable("SKUS");
            }
            if (argumentsBundle.containsKey("ORIGIN")) {
                mOrigin = (String) argumentsBundle.getSerializable("ORIGIN");
            }
            if (argumentsBundle.containsKey("ORDER_EXT_ID")) {
                mOrderExtId = (String) argumentsBundle.getSerializable("ORDER_EXT_ID");
            }
            if (argumentsBundle.containsKey("ORDER_PLACED")) {
                mOrderPlacedDate = (String) argumentsBundle.getSerializable("ORDER_PLACED");
            }
            if (argumentsBundle.containsKey("EMAIL_ID")) {
                mEmailId = (String) argumentsBundle.getSerializable("EMAIL_ID");
            }
            if (argumentsBundle.containsKey("SHIPPING_ZIP")) {
                mShippingZip = (String) argumentsBundle.getSerializable("SHIPPING_ZIP");
            }
            if (argumentsBundle.containsKey("BILLING_ZIP")) {
                mBillingZip = (String) argumentsBundle.getSerializable("BILLING_ZIP");
            }
            if (argumentsBundle.containsKey("PHONE_NUMBER")) {
                mPhoneNumber = (String) argumentsBundle.getSerializable("PHONE_NUMBER");
            }
            if (argumentsBundle.containsKey("SHOW_WARNING_DIALOG")) {
                mShowWarningDialog = (Boolean) argumentsBundle.getSerializable("SHOW_WARNING_DIALOG");
                argumentsBundle.remove("SHOW_WARNING_DIALOG");
            }
            if (argumentsBundle.containsKey("IS_FINANCED")) {
                mIsFinanced = (Boolean) argumentsBundle.getSerializable("IS_FINANCED");
                argumentsBundle.remove("IS_FINANCED");
                // Financed alone does not hide the reasons; both the financed flag and the warning
                // flag have to be set.
                if (mShowWarningDialog) {
                    mShowReasons = false;
                }
            }
            if (argumentsBundle.containsKey("IS_PREMIUM_CARE")) {
                mIsPremiumCare = (Boolean) argumentsBundle.getSerializable("IS_PREMIUM_CARE");
                argumentsBundle.remove("IS_PREMIUM_CARE");
                // Premium care hides the reasons whether or not the warning flag was given.
                mShowReasons = false;
            }

            if (argumentsBundle.containsKey("IS_PROTECTION_PLAN")) {
                Boolean isProtectionPlan = (Boolean) argumentsBundle.getSerializable("IS_PROTECTION_PLAN");
                argumentsBundle.remove("IS_PROTECTION_PLAN");
            }
            if (argumentsBundle.containsKey("USED_PROMO_CODE")) {
                mUsedPromoCode = (Boolean) argumentsBundle.getSerializable("USED_PROMO_CODE");
                argumentsBundle.remove("USED_PROMO_CODE");
                if (mShowWarningDialog) {
                    mShowReasons = false;
                }
            }
            if (argumentsBundle.containsKey("ORDER_ID")) {
                mOrderId = (String) argumentsBundle.getSerializable("ORDER_ID");
            }
            if (argumentsBundle.containsKey("LINEITEM_ID")) {
                mLineItemId = (String) argumentsBundle.getSerializable("LINEITEM_ID");
            }
            if (argumentsBundle.containsKey("CANCELLATIONDATE")) {
                // The unboxing cast expects a Long here and an Integer for the two quantities
                // below.
                mCancellationDate = (long) argumentsBundle.getSerializable("CANCELLATIONDATE");
            }
            if (argumentsBundle.containsKey("CANCELLEDQUANTITY")) {
                mCancelledQuantity = (int) argumentsBundle.getSerializable("CANCELLEDQUANTITY");
            }
            if (argumentsBundle.containsKey("REMAININGQUANTITY")) {
                mRemainingQuantity = (int) argumentsBundle.getSerializable("REMAININGQUANTITY");
            }
            if (argumentsBundle.containsKey("ITEM_STATUS")) {
                itemStatus = (String) argumentsBundle.get("ITEM_STATUS");
            }
            if (argumentsBundle.containsKey("HAS_SUBSCRIPTION")) {
                hasSubscription = (Boolean) argumentsBundle.getSerializable("HAS_SUBSCRIPTION");
            }
        }

        // Elapsed time is current server time minus the parsed order date, divided by 1000. For
        // example, 90,500 ms ago gives 90 seconds. Math.abs keeps the logged value positive if the
        // order date is ahead of the clock.
        long orderPlacedInSec = ServerClock.parseDate(mOrderPlacedDate);
        long difference = ServerClock.currentTimeMillis() - orderPlacedInSec;

        //In seconds
        long seconds = difference / 1000;
        String skusEnum = CartUtils.getSkuType(mSkus, hasSubscription);
        analyticsHelper.logCancelDialogShown(mOrigin, itemStatus, Math.abs(seconds),
                joinSkus(mSkus), mOrderExtId, mLineItemId,
                mIsTradeIn, skusEnum);

        // The base class builds the frame first; bindViews must run before mRightButton is used
        // below.
        View view = super.onCreateView(inflater, container, bundle);
        setContentLayout(R.layout.fragment_order_cancel_reasons);
        bindViews(view);
        TextView orderText = (TextView) view.findViewById(R.id.order_text);

        if (!mShowReasons) {
            // Financed is checked before premium care, and premium care before promo, in both the
            // title and the description chains.
            if (mIsFinanced != null && mIsFinanced) {
                if (mUsedPromoCode != null && mUsedPromoCode) {
                    setTitleResource(R.string.order_cancellation_all);
                }
                setTitleResource(R.string.order_cancellation_financed_title);
            } else if (mIsPremiumCare != null && mIsPremiumCare) {
                setTitleResource(R.string.order_cancellation_premium_care_title);
            } else if (mUsedPromoCode != null && mUsedPromoCode) {
                setTitleResource(R.string.order_cancellation_promo);
            }

            if (mIsFinanced != null && mIsFinanced) {
                if (mUsedPromoCode != null && mUsedPromoCode) {
                    // Financed orders that also used a promo code get the combined description
                    // text.
                    orderText.setText(R.string.order_cancellation_promo_finance_desc);
                } else {
                    orderText.setText(R.string.order_cancellation_financed_desc);
                }
            } else if (mIsPremiumCare != null && mIsPremiumCare) {
                orderText.setText(R.string.order_cancellation_premium_care_desc);
            } else if (mUsedPromoCode != null && mUsedPromoCode) {
                orderText.setText(R.string.order_cancellation_promo_desc);
            }
            orderText.setVisibility(View.VISIBLE);
            ((RadioGroup) view.findViewById(R.id.order_cancellation_reasons)).setVisibility(View.GONE);
            // The right button first reads Continue; showReasonsView later replaces both its label
            // and its click listener.
            mRightButton.setText(R.string.order_cancel_continue);

            // For example, a trade-in order with no financing or promo still sets mRefund to true,
            // so the whole line is cancelled.
            if ((mIsFinanced != null && mIsFinanced) || (mUsedPromoCode != null && mUsedPromoCode) || mIsTradeIn) {
                mRefund = true;
            } else {
                mRefund = false;
            }
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderText.setVisibility(View.GONE);
                    // Uses the same refund decision that was made before the warning was shown.
                    showReasonsView(view, mRefund);
                }
            });
        } else {
            if ((mIsFinanced != null && mIsFinanced) || (mUsedPromoCode != null && mUsedPromoCode) || mIsTradeIn) {
                mRefund = true;
            } else {
                mRefund = false;
            }
            orderText.setVisibility(View.GONE);
            showReasonsView(view, mRefund);
        }

        // Common UI Style
        getTopDivider().setVisibility(View.GONE);
        getBottomDivider().setVisibility(View.GONE);
        setCancelable(true);

        return view;
    }

    /**
     * With isRefund set, the whole line is cancelled. For example, 1 cancelled plus 2 remaining is
     * sent as 3 cancelled and 0 remaining, with no line item id. Otherwise the line item id and
     * both quantities are sent as they are. checkForDiscount asks the server to check for a
     * discount, and the result is read in onOrderCancelResult.
     */
    private void submitCancellation(boolean isRefund, boolean checkForDiscount) {
        EcomOrderCancelPayload ecomOrderCancelPayload = new EcomOrderCancelPayload();
        EcomGuestSearchPayload ecomGuestSearchPayload = null;

        ecomOrderCancelPayload.mCheckForDiscount = checkForDiscount;

        if (isRefund) {
            ecomOrderCancelPayload.mCancelledQuantity = mCancelledQuantity + mRemainingQuantity;
            ecomOrderCancelPayload.mRemainingQuantity = 0;
        } else {
            ecomOrderCancelPayload.mLineItemId = mLineItemId;
            ecomOrderCancelPayload.mCancelledQuantity = mCancelledQuantity;
            ecomOrderCancelPayload.mRemainingQuantity = mRemainingQuantity;
        }
        ecomOrderCancelPayload.mRejectionCode = mRejectionCode;
        ecomOrderCancelPayload.mRejectionReason = mReasonText;
        ecomOrderCancelPayload.mCancellationDate = ServerClock.formatDate(mCancellationDate);

        // Guest orders are identified by order id, email and one more contact detail
        if (!AccountStateHelper.ActiveAccountHolder.isLoggedIn()) {
            ecomGuestSearchPayload = new EcomGuestSearchPayload();
            ecomGuestSearchPayload.mOrderId = mOrderExtId;
            ecomGuestSearchPayload.mEmailId = mEmailId;
            // Only one extra guest detail is sent. The phone number wins over the shipping zip,
            // and the shipping zip over the billing zip.
            if (mPhoneNumber != null) {
                ecomGuestSearchPayload.mPhoneNumber = mPhoneNumber;
            } else if (mShippingZip != null) {
                ecomGuestSearchPayload.mShippingZipCode = mShippingZip;
            } else if (mBillingZip != null) {
                ecomGuestSearchPayload.mBillingZipCode = mBillingZip;
            }
        }

        EciOrderCancelLineItemInput eciOrderCancelLineItemInput = new EciOrderCancelLineItemInput(mOrderId, ecomOrderCancelPayload, ecomGuestSearchPayload);
        long orderPlacedInSec = ServerClock.parseDate(mOrderPlacedDate);
        long difference = ServerClock.currentTimeMillis() - orderPlacedInSec;
        String skusEnum = CartUtils.getSkuType(mSkus, true);

        //In seconds
        long seconds = difference / 1000;
        analyticsHelper.logCancelSubmitted(mOrigin, itemStatus, Math.abs(seconds), joinSkus(mSkus),
                mOrderExtId, mLineItemId,
                mRejectionCode, mIsTradeIn, skusEnum, AppUtils.isDiscountFlowEnabled());

        // Whether onOrderCancelResult runs depends on the caller having added this dialog as a
        // mediator listener first; plain-cancel paths close the dialog right after this call.
        if (mediator != null) {
            mediator.submitCancel(eciOrderCancelLineItemInput);
        }
    }

    /**
     * Joins the SKUs with ", " and no separator after the last one. For example, A, B, C becomes
     * "A, B, C" and an empty list becomes "". A null list throws inside the loop, and the catch
     * turns that into null.
     */
    private String joinSkus(List<String> skus) {
        try {
            StringBuilder skuString = new StringBuilder();
            int index = 0;
            for (String sku : skus) {
                index++;
                skuString.append(sku);
                if (index < skus.size()) {
                    skuString.append(", ");
                }
            }
            return skuString.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Listeners are notified before dismiss, the same order used by onBackPressed.
     */
    private void dismissDialog() {
        notifyListeners();
        dismiss();
    }

    /**
     * Maps the button's current label, ignoring case, to an analytics event name. Because labels
     * change from screen to screen, the same button logs different names. A label that matches
     * none of the strings gives null.
     */
    private String getButtonAnalyticsName(TextView button) {
        String name = null;

        String itemString = button.getText().toString();
        String nowString = getResources().getString(R.string.not_now);
        String keepString = getResources().getString(R.string.keep_item);
        String cancelItemString = getResources().getString(R.string.order_cancellation_button_item);
        String continueString = getResources().getString(R.string.continue_);
        String submitString = getResources().getString(R.string.submit);

        if (itemString.equalsIgnoreCase(cancelItemString)) {
            name = "cancel_dialog_cancel_item_click";
        } else if (itemString.equalsIgnoreCase(nowString)) {
            name = "cancel_dialog_not_now_click";
        } else if (itemString.equalsIgnoreCase(keepString)) {
            name = "cancel_dialog_keep_item_click";
        } else if (itemString.equalsIgnoreCase(continueString)) {
            name = "cancel_dialog_continue_click";
        } else if (itemString.equalsIgnoreCase(submitString)) {
            name = "cancel_dialog_submit_click";
        }
        return name;
    }

    /**
     * Gives the analytics name for the current dialogType; callers change dialogType first so the
     * new screen's name is logged.
     */
    private String getDialogTypeName() {
        String dialogName = null;

        switch (dialogType) {
            case STORE_SELECTION:
                dialogName = "StoreSelection";
                break;
            case DISCOUNT_AVAILABLE:
                dialogName = "DiscountRefund";
                break;
            case DISCOUNT_APPLIED:
                dialogName = "DiscountApplied";
                break;
            case COUPON_AVAILABLE:
                dialogName = "DiscountCoupon";
                break;
            case REASON:
                dialogName = "Reasons";
                break;
        }
        return dialogName;
    }

    private void bindViews(View view) {
        mReasonsGroup = view.findViewById(R.id.order_cancellation_reasons);
        mRefundDescriptionText = view.findViewById(R.id.refund_description_text);
        mLeftButton = view.findViewById(R.id.left_button);
        mRightButton = view.findViewById(R.id.right_button);
        mProgressBar = view.findViewById(R.id.progress_bar);
        scrollView = view.findViewById(R.id.nested_scroll_view);

        // On the two discount-offer screens the left button reads as cancel item. It logs the
        // offered amount and sends a plain cancel with no discount check. On other screens it only
        // logs and closes, so nothing is cancelled.
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogType == DialogType.DISCOUNT_AVAILABLE || dialogType == DialogType.DISCOUNT_APPLIED) {
                    analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mLeftButton), getDialogTypeName(),
                            joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, mDiscountApplyMode, false);
                    submitCancellation(mRefund, false);
                } else {
                    analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mLeftButton), getDialogTypeName(),
                            joinSkus(mSkus), mReasonText, mCheaperStore, 0.0, null, false);
                }
                dismissDialog();
            }
        });
    }

    /**
     * Has side effects: on a match it stores the apply mode, the amount and any cheaper store in
     * fields that later analytics and offer texts read. The amount comes from the order's payback
     * discounts total, not from the matched line item entry.
     */
    private boolean hasPaybackDiscount() {
        if (mPurchaseOrder == null) {
            mPurchaseOrder = CartDbHelper.getInstance().getPurchaseOrder(mOrderId);
        }
        if (mPurchaseOrder != null) {
            PaybackDiscount paybackDiscount = ProductFamilyUtils.getPaybackDiscount(mPurchaseOrder, mOrderId, mLineItemId);
            if (paybackDiscount != null) {
                mDiscountApplyMode = paybackDiscount.getLineItemDiscountDiscountApplyMode();
                mDiscountAmount = mPurchaseOrder.getShoppingCartSubmissionPayload().getPaybackDiscounts().getCurrency().getCurrencyAmount();
                if (paybackDiscount.getTriggerMetaData() != null) {
                    mCheaperStore = paybackDiscount.getTriggerMetaData().getDiscountTriggerMetaDataCheaperStore();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Scans every line item discount and its items for the first item whose id equals mLineItemId.
     * On a match it stores the total of the applicable discounts and the apply mode of the
     * enclosing discount. With no applicable discounts it returns false.
     */
    private boolean hasLineItemDiscount() {
        if (mPurchaseOrder == null) {
            mPurchaseOrder = CartDbHelper.getInstance().getPurchaseOrder(mOrderId);
        }
        if (mPurchaseOrder != null) {
            ApplicableDiscounts applicableDiscounts = mPurchaseOrder.getShoppingCartSubmissionPayload().getApplicableDiscounts();
            if (applicableDiscounts != null) {
                List<LineItemDiscount> lineItemDiscounts = applicableDiscounts.getLineItemDiscounts();
                for (LineItemDiscount lineItemDiscount : lineItemDiscounts) {
                    List<LineItemDiscountItem> lineItemDiscountItems = lineItemDiscount.getLineItemDiscountItems();
                    for (LineItemDiscountItem lineItemDiscountItem : lineItemDiscountItems) {
                        if (lineItemDiscountItem.getLineItemDiscountItemId().equals(mLineItemId)) {
                            mDiscountAmount = applicableDiscounts.getCurrency().getCurrencyAmount();
                            mDiscountApplyMode = lineItemDiscount.getLineItemDiscountDiscountApplyMode();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * All offer screens hide the reasons, show the description text and use Keep item on the right
     * and cancel item on the left. The coupon screen then swaps these for a single Continue
     * button. For example, an amount of 12.5 is shown as $12.50. REASON and STORE_SELECTION fall
     * to the default branch and close the dialog.
     */
    private void showDiscountView(DialogType type) {
        analyticsHelper.logCategoryChanged(joinSkus(mSkus), getDialogTypeName());

        mReasonsGroup.setVisibility(View.GONE);
        mRefundDescriptionText.setVisibility(View.VISIBLE);

        setTitle(getResources().getString(R.string.discount_offer));
        mRightButton.setText(getResources().getString(R.string.keep_item));
        mLeftButton.setText(getResources().getString(R.string.order_cancellation_button_item));

        switch (type) {
            case DISCOUNT_AVAILABLE:
                String brandName = AppUtils.getBrandName();
                String brandSupport = AppUtils.getBrandSupport();
                String amount = "$" + String.format("%.2f", mDiscountAmount);
                String offerText = getString(R.string.discount_offer_description, brandName, brandSupport, amount, mEmailId);
                mRefundDescriptionText.setText(Html.fromHtml(offerText));
                break;
            case DISCOUNT_APPLIED:
                mRefundDescriptionText.setText(getString(R.string.discount_offer_already_applied_alert));
                break;
            case COUPON_AVAILABLE:
                mLeftButton.setVisibility(View.GONE);
                mRightButton.setText(getResources().getString(R.string.continue_));
                String couponAmount = "$" + String.format("%.2f", mDiscountAmount);
                String couponText = getString(R.string.change_billing_discount, couponAmount, mEmailId);
                mRefundDescriptionText.setText(Html.fromHtml(couponText));
                break;
            default:
                dismissDialog();
                break;
        }
    }

    /**
     * The refund value is captured by the click listener below, so every later submit from this
     * screen uses it.
     */
    private void showReasonsView(View view, boolean refund) {
        setTitleResource(R.string.order_cancellation_title);
        RadioGroup radioGroup = view.findViewById(R.id.order_cancellation_reasons);
        RadioButton radioButton1 = view.findViewById(R.id.radio_button_1);
        RadioButton radioButton2 = view.findViewById(R.id.radio_button_2);
        RadioButton radioButton3 = view.findViewById(R.id.radio_button_3);
        RadioButton radioButton4 = view.findViewById(R.id.radio_button_4);
        RadioButton radioButton5 = view.findViewById(R.id.radio_button_5);
        RadioButton radioButton6 = view.findViewById(R.id.radio_button_6);

        radioButton1.setTypeface(FontUtils2.getRegularTypeface());
        radioButton2.setTypeface(FontUtils2.getRegularTypeface());
        radioButton3.setTypeface(FontUtils2.getRegularTypeface());
        radioButton4.setTypeface(FontUtils2.getRegularTypeface());
        radioButton5.setTypeface(FontUtils2.getRegularTypeface());
        radioButton6.setTypeface(FontUtils2.getRegularTypeface());

        radioGroup.setVisibility(View.VISIBLE);

        // Logged while dialogType is still REASON on the first pass, so the Reasons name is used.
        analyticsHelper.logCategoryChanged(joinSkus(mSkus), getDialogTypeName());

        if (refund) {
            mRightButton.setText(R.string.order_cancellation_button_order);
        } else {
            mRightButton.setText(R.string.order_cancellation_button_item);
        }

        // This one listener serves every later screen as well, since showDiscountView and
        // showStoreSelection change only labels and dialogType.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (dialogType) {
                    case STORE_SELECTION:
                        // showStoreSelection checks the first store, so some button is normally
                        // checked when this runs.
                        int checkedRadioButtonId = mReasonsGroup.getCheckedRadioButtonId();
                        mCheaperStore = ((RadioButton) mReasonsGroup.findViewById(checkedRadioButtonId)).getText().toString();

                        analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                joinSkus(mSkus), mReasonText, mCheaperStore, 0.0, mDiscountApplyMode, false);

                        // Store selection always leads to the refund offer screen.
                        dialogType = DialogType.DISCOUNT_AVAILABLE;
                        showDiscountView(dialogType);
                        break;
                    case DISCOUNT_AVAILABLE:
                        analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, mDiscountApplyMode, false);
                        // The dialog stays open with the spinner until a discount callback closes
                        // it.
                        applyDiscount();
                        break;
                    case DISCOUNT_APPLIED:
                        analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, mDiscountApplyMode, false);
                        // A discount was already applied, so keeping the item just closes the
                        // dialog without a cancel request.
                        dismissDialog();
                        break;
                    case COUPON_AVAILABLE:
                        analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                joinSkus(mSkus), mReasonText, null, mDiscountAmount, mDiscountApplyMode, false);
                        // The coupon path cancels without a discount check and closes at once.
                        submitCancellation(refund, false);
                        dismissDialog();
                        break;
                    default:
                        if (radioGroup != null) {
                            radioGroup.setVisibility(View.VISIBLE);
                            // Each radio id maps to one fixed rejection code. If no button is
                            // checked, no case matches and the code and text keep their earlier
                            // values.
                            switch (radioGroup.getCheckedRadioButtonId()) {
                                case R.id.radio_button_1:
                                    mRejectionCode = "SM_CHANGE_BILLING";
                                    RadioButton radioButton = view.findViewById(R.id.radio_button_1);
                                    mReasonText = (String) radioButton.getText();
                                    break;
                                case R.id.radio_button_2:
                                    mRejectionCode = "SM_CHANGE_SHIPPING";
                                    RadioButton radioButton2 = view.findViewById(R.id.radio_button_2);
                                    mReasonText = (String) radioButton2.getText();
                                    break;
                                case R.id.radio_button_3:
                                    mRejectionCode = "SM_CHEAPER_AVAILABILITY";
                                    RadioButton radioButton3 = view.findViewById(R.id.radio_button_3);
                                    mReasonText = (String) radioButton3.getText();
                                    break;
                                case R.id.radio_button_4:
                                    mRejectionCode = "SM_DELAYED_ARRIVAL";
                                    RadioButton radioButton4 = view.findViewById(R.id.radio_button_4);
                                    mReasonText = (String) radioButton4.getText();
                                    break;
                                case R.id.radio_button_5:
                                    mRejectionCode = "SM_MISTAKE_ORDER";
                                    RadioButton radioButton5 = view.findViewById(R.id.radio_button_5);
                                    mReasonText = (String) radioButton5.getText();
                                    break;
                                case R.id.radio_button_6:
                                    mRejectionCode = "SM_OTHER";
                                    RadioButton radioButton6 = view.findViewById(R.id.radio_button_6);
                                    mReasonText = (String) radioButton6.getText();
                                    break;
                            }
                        }
                        // An existing payback discount goes straight to the already-applied screen
                        // without sending any cancel. Cheaper or delayed reasons, and billing or
                        // shipping changes, send a check-for-discount cancel and wait for
                        // onOrderCancelResult. Any other reason cancels plainly and closes.
                        if (AppUtils.isDiscountFlowEnabled()) {
                            if (hasPaybackDiscount()) {
                                analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                        joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, mDiscountApplyMode, false);

                                dialogType = DialogType.DISCOUNT_APPLIED;
                                showDiscountView(dialogType);

                            } else if (mRejectionCode.equals("SM_CHEAPER_AVAILABILITY")
                                    || mRejectionCode.equals("SM_DELAYED_ARRIVAL")) {
                                // The listener must be added before submitting, or the cancel
                                // result that drives the next screen would not reach this dialog.
                                if (mediator != null) {
                                    mediator.addListener(OrderCancelReasonsDialog.this);
                                }
                                mProgressBar.setVisibility(View.VISIBLE);

                                analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                        joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, null, true);

                                submitCancellation(refund, true);
                            } else if (mRejectionCode.equals("SM_CHANGE_BILLING")
                                    || mRejectionCode.equals("SM_CHANGE_SHIPPING")) {
                                if (mediator != null) {
                                    mediator.addListener(OrderCancelReasonsDialog.this);
                                }
                                mProgressBar.setVisibility(View.VISIBLE);

                                analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                        joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, null, true);

                                submitCancellation(refund, true);
                            } else {
                                analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                        joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, null, false);
                                submitCancellation(refund, false);
                                dismissDialog();
                            }
                        } else {
                            // With the discount flow off, every reason cancels plainly and the
                            // dialog closes.
                            analyticsHelper.logGenericCtaWithReason(mOrigin, getButtonAnalyticsName(mRightButton), getDialogTypeName(),
                                    joinSkus(mSkus), mReasonText, mCheaperStore, mDiscountAmount, null, false);
                            submitCancellation(refund, false);
                            dismissDialog();
                        }
                        break;
                }
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void showStoreSelection() {
        analyticsHelper.logCategoryChanged(joinSkus(mSkus), getDialogTypeName());

        mRefundDescriptionText.setVisibility(View.GONE);
        mReasonsGroup.removeAllViews();
        mRightButton.setText(getResources().getString(R.string.submit));
        mLeftButton.setText(getResources().getString(R.string.not_now));

        List<String> storeList = AppUtils.getStoreList();
        setTitle(getResources().getString(R.string.where_did_you_find));

        // Used as a fixed height for the scroll view when more than six stores would not fit.
        int padding = (int)getResources().getDimension(R.dimen.dim_200);
        if (storeList.size() > 6) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
            scrollView.setLayoutParams(params);
        }

        for (int i = 0; i < storeList.size(); i++) {
            AppCompatRadioButton radioButton = new AppCompatRadioButton(getActivity());
            // setSupportButtonTintList is what the RestrictedApi suppression above allows.
            radioButton.setSupportButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.black));
            radioButton.setTypeface(FontUtils2.getRegularTypeface());
            radioButton.setText(storeList.get(i));
            mReasonsGroup.addView(radioButton);
            if (i == 0) {
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * OrderMediator.Listener callbacks this dialog does not act on are left empty or only log.
     */
    @Override
    public void updateStatus(String id, String status) {
    }

    @Override
    public void onDiscountApplied(Long requestId, EcomOrderContainer orderContainer) {
        if (orderMediator != null) {
            orderMediator.removeListener(this);
        }
        String brandName = AppUtils.getBrandName();
        String brandSupport = AppUtils.getBrandSupport();
        Toast.makeText(getActivity().getApplicationContext(), getResources()
                .getString(R.string.item_discount_applied, brandName, brandSupport), Toast.LENGTH_LONG).show();
        mProgressBar.setVisibility(View.GONE);
        dismissDialog();
    }

    @Override
    public void onDiscountApplyError(Long requestId, String message, String errorMessage, int errorCode) {
        if (orderMediator != null) {
            orderMediator.removeListener(this);
        }
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        dismissDialog();
    }

    @Override
    public void updateOrderStatusReturn(boolean b, String eciId, String errorMessage, String lineItemId, String itemStatus, String email, String phoneNumber, String sapCustomerId, String uuid, EcomOrderContainer orderContainer) {
        Log.d(LOG_TAG, "updateOrderStatusReturn: " + eciId);
    }

    @Override
    public void onOrderReceived(Long requestId, EcomOrderContainer requestPayload) {
    }

    @Override
    public void onOrderUpdated(Long requestId, EcomOrderContainer responsePayload) {

    }

    @Override
    public void onOrderSearchResult(Long requestId, EcomOrderContainerSearch responsePayload, String orderId) {

    }

    @Override
    public void onOrderRefundResult(Long requestId, EcomOrderRefundResult responsePayload) {

    }

    @Override
    public void onDeliveryDatesReceived(Long requestId, RadonDeliveryDatesAPIResultPayload responsePayload, RadonDateRange dateRange) {

    }

    @Override
    public void refresh() {
        Log.d(LOG_TAG, "refresh: ");
    }

    @Override
    public void onOrderStatusChanged(String id, String status, int orderStatus, long creationDate) {

    }

    @Override
    public void onPaymentStatusChanged(String id, String status, int paymentStatus, String message) {

    }

    @Override
    public void onNotificationStatusChanged(String id, String status, int notificationsLeft, String phoneNumber, String emailId) {

    }

    @Override
    public void onOrderFetchError(Long requestId, String successMessage, String errorMessage, int errorCode) {

    }

    @Override
    public void onOrderSearchError(Long requestId, String successMessage, String errorMessage, int errorCode) {

    }

    @Override
    public void onDeliveryDatesError(Long requestId, String successMessage, String errorMessage, int errorCode) {

    }

    @Override
    public void onOrderUpdateError(Long requestId, String successMessage, String errorMessage, int errorCode) {

    }

    @Override
    public void onOrderRefundError(Long requestId, String successMessage, String errorMessage, int errorCode) {

    }

    @Override
    public void onOrderCancelResult(boolean success, String errorMessage) {
        mPurchaseOrder = CartDbHelper.getInstance().getPurchaseOrder(mOrderId);
        if (mediator != null) {
            mediator.removeListener(this);
        }
        if (success) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.GONE);
                    if (ProductFamilyUtils.isLineItemCancelled(mPurchaseOrder, mLineItemId)) {
                        dismissDialog();
                    } else {
                        if (mPurchaseOrder == null) {
                            dismissDialog();
                        } else if (hasPaybackDiscount()) {
                            dialogType = DialogType.DISCOUNT_APPLIED;
                            showDiscountView(dialogType);
                        } else if (hasLineItemDiscount()) {
                            // mDiscountApplyMode here comes from the hasLineItemDiscount call just
                            // made, since hasPaybackDiscount returned false without changing it.
                            if (mRejectionCode.equals("SM_CHEAPER_AVAILABILITY") && mDiscountApplyMode.equals("Refund")) {
                                dialogType = DialogType.STORE_SELECTION;
                                showStoreSelection();
                            } else if (mRejectionCode.equals("SM_DELAYED_ARRIVAL") && mDiscountApplyMode.equals("Refund")) {
                                dialogType = DialogType.DISCOUNT_AVAILABLE;
                                showDiscountView(dialogType);
                            } else if ((mRejectionCode.equals("SM_CHANGE_SHIPPING") || mRejectionCode.equals("SM_CHANGE_BILLING")) && mDiscountApplyMode.equals("Coupon")) {
                                dialogType = DialogType.COUPON_AVAILABLE;
                                showDiscountView(dialogType);
                            } else {
                                submitCancellation(mRefund, false);
                                dismissDialog();
                            }
                        } else {
                            submitCancellation(mRefund, false);
                            dismissDialog();
                        }
                    }
                }
            });
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.GONE);
                    dismissDialog();
                }
            });
            // The failure toast uses the application context and runs outside the posted runnable.
            Toast.makeText(ECommApp.getInstance().getBaseContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOrderResponse(EcomOrderResponse responsePayload, long requestId) {

    }

    @Override
    public void updateOrderSubscriptionStatus(boolean isSuccess, String responseCode) {
        Log.d(LOG_TAG, "updateOrderSubscriptionStatus: " + isSuccess);
    }

    @Override
    public void onSubscriptionsReceived(List<Subscription> subscriptionList, long requestId) {

    }

    @Override
    public void onPurchaseOrdersReceived(List<PurchaseOrder> purchaseOrderList) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setupView(inflater, container, savedInstanceState);
    }

    /**
     * Returns false only for a null listener; adding a listener that is already registered still
     * returns true.
     */
    public boolean addListener(DismissListener listener) {
        if(listener == null) {
            return false;
        }
        listeners.add(listener);
        return true;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void removeListener(DismissListener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    /**
     * Listeners hear about a back-press close the same way as a dismissDialog close, and the base
     * class result is passed through.
     */
    @Override
    public boolean onBackPressed() {
        notifyListeners();
        return super.onBackPressed();
    }
}
