/*
 * Routes promotion work in several directions. Incoming inputs start a handler: Krypton handlers
 * for listing and details, token handlers for submit and resubmit, and static process calls for
 * status and eligibility. Prize bus responses come back carrying a handler as their tag and are
 * passed to it by type, while Krypton responses go to a shared queue. Account and start-client
 * events update static state that every instance shares: the login email and GUID gate
 * submissions, and the start-client flag holds back the all-valid listing until a start-client
 * event has arrived. Two SKU lookups are answered straight from the local database by posting a
 * response event.
 */
package com.sec.android.milksdk.core.net.promotion;

import android.database.Cursor;
import android.text.TextUtils;

import com.sec.android.milksdk.auth.AccountInfo;
import com.sec.android.milksdk.auth.r.AccountEvent;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.helpers.PurchaseOrderDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItemBaseDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrderDao;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusCheckEligibilityPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusGetSubmissionStatusesGetResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRegisterPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusResubmitPostResponse;
import com.sec.android.milksdk.core.net.promotion.base.PromotionKryptonParamHandler;
import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusResponseHandler;
import com.sec.android.milksdk.core.net.promotion.base.PromotionTokenParamHandler;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusSubmitResponse;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionCheckEligibilityResponseHandler;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionGetAllValidKryptonHandler;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionGetDetailsKryptonHandler;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionGetSubmissionDetailsStatusResponseHandler;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionResubmitResponseHandler;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionResubmitTokenHandler;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionSubmitResponseHandler;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionSubmitTokenHandler;
import com.sec.android.milksdk.core.net.promotion.input.PromotionCheckEligibilityInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAllValidInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAlreadyUsedRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAlreadyUsedResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetDetailsInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetOrderBySkuRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetOrderBySkuResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetSubmissionDetailsInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionResubmitInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionSubmitInput;
import com.sec.android.milksdk.core.net.promotion.model.SkuMap;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.platform.EventProcessor;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.promo.UrlParts;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;
import com.samsung.ecom.net.promo.PromoServerConfig;
import com.samsung.ecom.net.promo.PromoServerRegistry;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Visitor for promotion bus requests and the responses they trigger.
 */
class PromotionVisitor extends EventBusVisitor
{
    private static final boolean IS_DEBUG = false;
    private static final String TAG = PromotionVisitor.class.getSimpleName();

    /**
     * Becomes true on the first start-client event and is never reset here; until then, all-valid
     * requests are parked instead of run.
     */
    private static volatile boolean sStartClientHappened;
    /**
     * Only the most recent parked request is kept, and an earlier one is overwritten and never
     * executed; for example, requests A and then B arriving before start-client leave only B to
     * run.
     */
    private static volatile PromotionGetAllValidInput sSavedGetAllValidInput;

    /**
     * Login state copied from the last account event; because it is static, every visitor instance
     * sees the same values.
     */
    private static volatile boolean sIsSamsungLogin;
    private static volatile String sSamsungEmail;
    private static volatile String sSamsungGuid;

    public PromotionVisitor(EventProcessor eventProcessor)
    {
        super(eventProcessor);
    }

    @Override
    protected String getNetworkCategory()
    {
        return "Promotion";
    }

    /**
     * Runs the token handler and returns whatever its execute call returned.
     */
    private boolean doTokenHandling(PromotionTokenParamHandler aTokenHandler)
    {
        return aTokenHandler.execute();
    }

    /**
     * Parking depends only on sStartClientHappened, so once any start-client event has been seen,
     * the request runs immediately.
     */
    public void visit(PromotionGetAllValidInput getAllValidInput)
    {
        if (sStartClientHappened)
        {
            PromotionGetAllValidKryptonHandler handler = new PromotionGetAllValidKryptonHandler(
                    this, getAllValidInput);
            handler.execute();
        }
        else
        {
            // keep the latest request until start client has happened
            sSavedGetAllValidInput = getAllValidInput;
        }
    }

    public void visit(PromotionGetDetailsInput getDetailsInput)
    {
        PromotionGetDetailsKryptonHandler handler = new PromotionGetDetailsKryptonHandler(this,
                getDetailsInput);
        handler.execute();
    }

    /**
     * Submissions go out only when a login was detected; the stored email and GUID overwrite
     * whatever the input carried, so an input built before a later account switch still uses the
     * newest account.
     */
    public void visit(PromotionSubmitInput submitInput)
    {
        if (sIsSamsungLogin)
        {
            //update with latest login details
            submitInput.setEmailAddress(sSamsungEmail);
            submitInput.setSamsungGuid(sSamsungGuid);
            doTokenHandling(new PromotionSubmitTokenHandler(this, submitInput));
        } else
        {
            // Login is required by all submissions
            Logger.warn(TAG, "Promotion submission requires Samsung Login.");
            // The failure response carries the input's ID with both other values null, so the
            // requester still gets a response for that ID.
            PromotionBusSubmitResponse output = new PromotionBusSubmitResponse(submitInput.getId(), null, null);
            sendResponse(submitInput, (BusResponse) output);
        }
    }

    public void visit(PromotionResubmitInput resubmitInput)
    {
        doTokenHandling(new PromotionResubmitTokenHandler(this, resubmitInput));
    }

    public void visit(PromotionGetSubmissionDetailsInput statusInput)
    {
        PromotionGetSubmissionDetailsStatusResponseHandler.process(this, statusInput);
    }

    public void visit(PromotionCheckEligibilityInput eligibilityInput)
    {
        PromotionCheckEligibilityResponseHandler.process(this, eligibilityInput);
    }

    /**
     * Only responses whose tag is a PromotionCheckEligibilityResponseHandler are handled, and a
     * missing or different tag is silently dropped; the three response visits below follow the
     * same pattern, each with its own handler type.
     */
    public void visit(PrizeBusCheckEligibilityPostResponse response)
    {
        Object tag = response.getTag();
        if (tag != null && tag instanceof PromotionCheckEligibilityResponseHandler)
        {
            PromotionCheckEligibilityResponseHandler handler =
                    (PromotionCheckEligibilityResponseHandler) tag;
            handler.handle(response);
        }
    }

    /**
     * The tag is matched against the general PromotionStatusResponseHandler type, so any handler
     * of that type receives status responses.
     */
    public void visit(PrizeBusGetSubmissionStatusesGetResponse response)
    {
        Object tag = response.getTag();
        if (tag != null && tag instanceof PromotionStatusResponseHandler)
        {
            PromotionStatusResponseHandler handler = (PromotionStatusResponseHandler) tag;
            handler.handle(response);
        }
    }


    public void visit(PrizeBusRegisterPostResponse response)
    {
        Object tag = response.getTag();
        if (tag != null && tag instanceof PromotionSubmitResponseHandler)
        {
            PromotionSubmitResponseHandler handler = (PromotionSubmitResponseHandler) tag;
            handler.handle(response);
        }
    }

    public void visit(PrizeBusResubmitPostResponse response)
    {
        Object tag = response.getTag();
        if (tag != null && tag instanceof PromotionResubmitResponseHandler)
        {
            PromotionResubmitResponseHandler handler = (PromotionResubmitResponseHandler) tag;
            handler.handle(response);
        }
    }

    public void visit(KryptonPromotionResponseEvent kryptonResponseEvent)
    {
        // Passes the response to a static queue in PromotionKryptonParamHandler instead of reading
        // a tag, so matching it to the request that caused it happens there.
        PromotionKryptonParamHandler.processQueue(kryptonResponseEvent);
    }

    /**
     * Login is marked true only when the email is non-empty. A later event with an empty email
     * updates the email and GUID and resets the login flag to false.
     */
    public void visit(AccountEvent event)
    {
        // A null event, data or account leaves the previous login state untouched.
        if (event != null)
        {
            AccountEvent.Data data = event.getData();
            if (data != null)
            {
                AccountInfo account = data.getAccount();
                if (account != null)
                {
                    sSamsungEmail = account.getEmail();
                    sSamsungGuid = account.getGuid();
                    sIsSamsungLogin = !TextUtils.isEmpty(sSamsungEmail);
                }
            }
        }
    }

    /**
     * Configures the promo status server from config, then releases any parked all-valid request;
     * the flag is set whether or not a server was found.
     */
    public void visit(StartClientEvent startClientEvent)
    {
        // get config for the promo status service
        String tintPormoStatusUrl = ConfigStore.getInstance().getString("promo_status_url_v3", null);
        if (!TextUtils.isEmpty(tintPormoStatusUrl))
        {
            // A URL whose host parses as empty is logged and skipped, which leaves the server
            // config untouched.
            String server = UrlParts.getHost(tintPormoStatusUrl);
            int port = UrlParts.getPort(tintPormoStatusUrl);
            String path = UrlParts.getPath(tintPormoStatusUrl);
            if (!TextUtils.isEmpty(server))
            {
                // Sets the shared server config, then registers the host, the port and the
                // checkDevices endpoint with the registry; the path taken from the URL is stored
                // separately from that endpoint.
                PromoServerConfig.setServer(server, port);
                PromoServerConfig.setPath(path);

                PromoServerRegistry.register(server, port);
                PromoServerRegistry.registerEndpoint("v1/checkDevices");
            }
            else
            {
                Logger.v(TAG, "Blank server for promo status: " + server + " : " + port + " / " + path);
            }
        }
        else
        {
            Logger.v(TAG, "No server for promo status");
        }

        // The flag is set before the flush below, so a request arriving during the flush runs
        // directly instead of being parked again.
        sStartClientHappened = true;
        if (sSavedGetAllValidInput != null)
        {
            PromotionGetAllValidKryptonHandler handler = new PromotionGetAllValidKryptonHandler(
                    this, sSavedGetAllValidInput);
            handler.execute();
            // Cleared after execute so the same parked request cannot run a second time on a later
            // start-client event.
            sSavedGetAllValidInput = null;
        }
    }


    /**
     * Answers whether any of the given SKUs already sits in a stored cart line item. For example,
     * SKUs A and B with one cart line holding B give isAlreadyUsed true, and no matching line
     * gives false. A null input or null event data posts nothing.
     */
    public void visit(PromotionGetAlreadyUsedRequest input)
    {
        if (input != null && input.eventData != null)
        {
            List<String> skus = input.eventData.skus;

            QueryBuilder<CartLineItem> qb = DatabaseHelper.getCartLineItemDao().queryBuilder();
            qb.where(CartLineItemBaseDao.Properties.CartLineItemSkuId.in(skus));
            List<CartLineItem> bundle = qb.list();
            boolean usedItem = bundle != null && bundle.size() > 0;

            PromotionGetAlreadyUsedResponse.EventData eventData = new PromotionGetAlreadyUsedResponse.EventData();
            eventData.isAlreadyUsed = usedItem;
            // The response is tied to the request by its transaction ID.
            PromotionGetAlreadyUsedResponse response = new PromotionGetAlreadyUsedResponse(input.getTransactionId());
            response.eventData = eventData;
            mEventProcessor.postEvent(response);
        }
    }

    /**
     * Builds a map from each SKU to its order IDs and line item ID from the purchase order cursor,
     * then posts it under the request's transaction ID; a null input or null event data posts
     * nothing.
     */
    public void visit(PromotionGetOrderBySkuRequest input)
    {
        if (input != null && input.eventData != null)
        {
            List<String> skus = input.eventData.skus;
            Cursor cursor = null;
            try
            {
                cursor = PurchaseOrderDbHelper.getInstance().getCursorBySkus(skus);
                HashMap<String, SkuMap> skuToOrder = new HashMap<>();
                while (cursor.moveToNext())
                {
                    SkuMap skuMap = new SkuMap();
                    // purchaseOrderId takes the OrderId column and orderId takes ExtRefId, so the
                    // field names differ from the column names.
                    skuMap.purchaseOrderId = cursor.getString(cursor.getColumnIndex(PurchaseOrderDao.Properties.OrderId.columnName));
                    skuMap.lineItemId = cursor.getString(cursor.getColumnIndex(CartLineItemBaseDao.Properties.CartLineItemLineItemId.columnName));
                    skuMap.orderId = cursor.getString(cursor.getColumnIndex(PurchaseOrderDao.Properties.ExtRefId.columnName));
                    // The map is keyed by SKU with put, so when several rows share a SKU the last
                    // row read wins; for example, rows for SKU A in orders 1 and then 2 leave
                    // order 2 in the map.
                    skuToOrder.put(cursor.getString(cursor.getColumnIndex(CartLineItemBaseDao.Properties.CartLineItemSkuId.columnName)), skuMap);
                }

                PromotionGetOrderBySkuResponse.EventData eventData = new PromotionGetOrderBySkuResponse.EventData();
                eventData.skuToOrders = skuToOrder;
                PromotionGetOrderBySkuResponse response = new PromotionGetOrderBySkuResponse(input.getTransactionId());
                response.eventData = eventData;
                mEventProcessor.postEvent(response);
            }
            catch (Exception e)
            {
                // On any failure no response is posted, so the requester gets no answer for this
                // transaction ID.
                Logger.error(TAG, "Error while getting cursor: " + e.getMessage(), e);
            }
            finally
            {
                // Runs on both success and failure, so the cursor is released whenever it was
                // opened.
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
    }
}
