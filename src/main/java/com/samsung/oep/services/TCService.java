/*
 * Runs one text-chat bot session for a bound client. It opens a WebSocket, asks for the chat
 * history, turns each JSON reply into TextchatMessage items and feeds them into a TCMessageDB that
 * the screen reads. Every incoming frame is posted to mHandler and handled by UpdateUIRunnable,
 * which sends history replies to processHistory and live replies to processParams and processData.
 * Live items wait in the mMessages queue and are shown one at a time: the head is displayed, and
 * the next one appears only when an OnTCItemAnimationCompleted event polls the head away. Screen
 * changes such as progress, edit box, keyboard and menus go out as local broadcasts on one shared
 * action string. onBind creates mMessageDB and mMessages, and setContext supplies mContext, so
 * both must run before anything else that touches them.
 */
package com.samsung.oep.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.samsung.chatbot.ChatBotCategoryChangeEvent;
import com.samsung.chatbot.ChatBotDisplayDialogEvent;
import com.samsung.chatbot.ChatBotLoginFailureEvent;
import com.samsung.chatbot.ChatBotLoginRequestEvent;
import com.samsung.chatbot.ChatBotLoginSuccessEvent;
import com.samsung.chatbot.ChatBotSDK;
import com.samsung.chatbot.ChatBotSkuChangeEvent;
import com.samsung.chatbot.IAccountManager;
import com.samsung.chatbot.NetworkUtil;
import com.samsung.chatbot.OHAccountManager;
import com.samsung.chatbot.R;
import com.samsung.chatbot.ui.fragment.SimpleDialogFragment;
import com.samsung.oep.busEvents.textchat.OnClickCardEvent;
import com.samsung.oep.busEvents.textchat.OnClickOptionEvent;
import com.samsung.oep.busEvents.textchat.OnTCItemAnimationCompleted;
import com.samsung.oep.managers.OHSessionManager;
import com.samsung.oep.rest.textchat.models.ChatbotResponse;
import com.samsung.oep.rest.textchat.models.Data;
import com.samsung.oep.rest.textchat.models.Params;
import com.samsung.oep.rest.textchat.models.StepDetail;
import com.samsung.oep.rest.textchat.models.TCResponseItem;
import com.samsung.oep.rest.textchat.server.model.TextchatMessage;
import com.samsung.oep.textchat.ResponseParser;
import com.samsung.oep.textchat.TCMessageDB;
import com.samsung.oep.textchat.TCRequestBuilder;
import com.samsung.oep.textchat.inrefaces.ITextChat;
import com.samsung.oep.textchat.utils.TCMessageUtils;
import com.samsung.oep.textchat.utils.TCUtils;
import com.samsung.oep.util.DateUtil;
import com.samsung.oep.util.EncodingUtil;
import com.samsung.oep.util.StringUtils;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.AuthLogger;

import com.samsung.identitymapper.IdMapper;
import ecom.shop.app.sdk.core.analytics.reports.ChatbotConnectionReport;
import ecom.shop.app.sdk.core.analytics.reports.ChatbotConnectionResultEvent;
import ecom.shop.app.sdk.core.bus.events.ResetOrderScopeEvent;
import ecom.shop.app.sdk.core.bus.events.ShowOrderItemEvent;
import ecom.shop.app.sdk.core.bus.events.ShowOrdersEvent;
import ecom.shop.app.sdk.core.bus.events.ShowSupportEvent;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android Service class that encapsulates the logic required to build, send and parse
 * the data for the TextChat Bot. It implements {@code ITextChat}.
 */
@Deprecated
public class TCService extends Service implements ITextChat {

    public static final String TAG = "TCService";
    /**
     * Timer key covering the whole history round trip. getChatHistory starts it, and updateUI
     * stops it once a reply with a history list has been parsed.
     */
    public static final String CHATHISTORY_HTTP_PLUS_JSON = "CHATHISTORY_HTTP_PLUS_JSON";
    /**
     * Timer key that updateUI wraps around the JSON-to-model parse of every non-ack reply.
     */
    public static final String CHATHISTORY_JSON = "CHATHISTORY_JSON";
    /**
     * Timer key that updateUI wraps around processHistory, measuring how long a history page takes
     * to turn into list items.
     */
    public static final String CHATHISTORY_UI = "CHATHISTORY_UI";
    /**
     * Metric name passed to mBeacons.stopTimer when the connect timer started in initChatBot ends,
     * on success or on connect error.
     */
    public static final String CHAT_BOT_CONNECT = "ChatBot.Connect";
    /**
     * Non-final copy of TAG. Most log calls use it as a prefix, often with suffixes such as
     * ".Request" or ".Response".
     */
    public static String LOG_TAG = TAG;
    /**
     * Value given to mAnimDuration on every live message in processData before it is queued.
     * History items never get it.
     */
    public static final int DURATION = 350;
    BaseAnalyticsHelper mAnalytics;
    AuthLogger mBeacons;
    protected OHSessionManager mSessionManager;
    protected IdMapper mIdMapper;
    private final IBinder mBinder = new TextChatBinder();
    private IAccountManager mAccountManager;
    /**
     * Number of history entries asked for by each getChatHistory call. It starts at 50 and is
     * lowered to 20 by postProcessHistory while mIsFirstRequest is still true, so later pages
     * request 20.
     */
    private int mMessageCount = 50;
    private TCMessageDB mMessageDB;
    /**
     * Live messages waiting to be shown. The head is the message currently on screen; it is polled
     * only when its animation finishes, in processNextMessage.
     */
    private ConcurrentLinkedQueue<TextchatMessage> mMessages;

    /**
     * createdAt of the type 0 item at list position 0 after the last history page. The next page
     * uses it to drop a duplicate day entry.
     */
    private long mLastHistoryDate = 0;

    private String mSource;
    /**
     * Session id that every outgoing request carries. updateUI overwrites it from each parsed
     * reply, and initChatBot clears it.
     */
    private String mSession;
    /**
     * Session taken from the last entry of the latest history page.
     */
    private String mHistorySession;
    private boolean mIsMessageProcessed = false;
    /**
     * Bot descriptor returned by the server and sent back with each request. initChatBot sets it
     * to null so that postProcessHistory re-seeds it from the first history reply.
     */
    private JSONObject mBot;
    /**
     * Message id of the latest reply. sendChatbotEvent sends it so the bot can tie an event to
     * that message.
     */
    private String mLastMsgId;
    /**
     * True until the first history reply has been processed. At that point processHistory sends
     * startNewConversation once and clears it.
     */
    private boolean mCallInitChat = true;
    /**
     * Request counter put into every request. initChatBot resets it to 1, and sendText increments
     * it after every attempt, including attempts where the socket was not open.
     */
    private int mId;
    /**
     * Live socket, or null after disconnect. sendText checks it for null and isOpen before
     * writing.
     */
    private WebSocket mWebSocket;
    /**
     * True until a history page has produced at least one item. Options, delays and rating choices
     * from history are replayed only while it is true, so older pages never bring back stale
     * prompts.
     */
    private boolean mIsFirstRequest = true;
    /**
     * Paging cursor: the message id of the last entry of the latest history page, sent by
     * getChatHistory to ask for the next page.
     */
    private String mHistoryMsgId;
    /**
     * Bot descriptor that goes with mHistoryMsgId as part of the paging cursor.
     */
    private JSONObject mHistoryBot;
    private String mAgentName;
    /**
     * Set only when an escalation_status action reports "connected". showHideEndChatMenu uses it
     * to show or hide the end-chat menu.
     */
    private boolean mExpertAgentConnected = false;
    /**
     * Product context fields. onCategory and onSku fill them, every request builder receives them,
     * and hasUserContextChanged compares most of them with the last request that was sent.
     */
    private String mProductCategoryId;
    private String mProductCategory;
    private String mProductSku;
    private String mProductDisplayName;
    private String mProductDimension;
    /**
     * Used by every broadcast and by the context-change dialog. cleanUp sets it to null, so
     * broadcasts after cleanUp have no context.
     */
    private Context mContext;
    /**
     * Set by send and cleared after each live bot message. While it is set, an "ack" reply scrolls
     * the list to the top.
     */
    private boolean mShouldScrollTop;
    /**
     * History index whose options were left visible, or -1 when there are none. The next
     * addMessage hides those options and resets it, so replayed options disappear once the
     * conversation moves on.
     */
    private int mIndexOfLastVisibleOption = -1;
    /**
     * True while a history page request started by onRefreshLayout is in flight. onHistoryComplete
     * clears it, which lets another refresh start.
     */
    private boolean mRefreshLayout = false;
    /**
     * Handler bound to the looper of the thread that builds the service. Socket replies, queue
     * advances, delayed postbacks and the date fix-up all run through it, so they are handled one
     * after another.
     */
    private final Handler mHandler = new Handler();
    /**
     * Loop index of processHistory, kept as a field rather than a local.
     */
    int index = 0;

    /*************************************************************************************************
     *** Bus Events Listeners
     *************************************************************************************************/

    public TCService() {
        // Field injection through the SDK injector. mAnalytics, mBeacons, mSessionManager and
        // mIdMapper are not assigned anywhere else in this class.
        ChatBotSDK.getInjector().inject(this);
    }

    /**
     * Sets the Category twhich we are going to pass down to the API when its
     * time to make a request to the bot.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCategory(ChatBotCategoryChangeEvent event) {
        // Null fields leave the stored values unchanged. An event with only category_id "12"
        // updates mProductCategoryId and keeps the old mProductCategory.
        if (event != null) {
            Logger.debug(LOG_TAG, "SetCategory:" + event.category + " id:" + event.category_id);
            if (event.category != null) {
                mProductCategory = event.category;
            }
            if (event.category_id != null) {
                mProductCategoryId = event.category_id;
            }
        }
    }

    /**
     * Shows the next message in the replied list of messages
     * after the animation for that message has ended.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(OnTCItemAnimationCompleted event) {
        // The queue is advanced on the handler thread, where socket replies are also processed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Polls the message whose animation just ended and dispatches the next queued one,
                // if any.
                processNextMessage();
            }
        });
    }

    /**
     * Subscribed to the {@code ChatBotLoginFailureEvent} which gets fired when the login that was
     * requested by the bot with a {@code require_login} command failed. The failure postback
     * is sent to the bot.
     *
     * @param event
     * @see com.samsung.chatbot.ChatBotLoginSuccessEvent
     * @see com.samsung.chatbot.ChatBotLoginFailureEvent
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(ChatBotLoginFailureEvent event) {
        Logger.debug(LOG_TAG, "Got Login Failure Event!");
        // Sends the failure postback as a system event (fromUser false). No guid is passed, so the
        // stored OSP user id is used.
        if (event != null && event.request != null) {
            sendChatbotEvent(event.request.postbackFailure, event.request.text, false);
        }
    }

    /**
     * Subscribed to the {@code ChatBotLoginSuccessEvent} which gets fired when the login that was
     * requested by the bot with a {@code require_login} command succeeded. The success postback
     * is sent to the bot together with the guid of the logged in user.
     *
     * @param event
     * @see com.samsung.chatbot.ChatBotLoginSuccessEvent
     * @see com.samsung.chatbot.ChatBotLoginFailureEvent
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(ChatBotLoginSuccessEvent event) {
        Logger.debug(LOG_TAG + ".Request", "Got Login Success Event!");
        if (event != null && event.request != null) {
            // The guid of the newly logged-in user is passed as originalId, so it replaces the
            // stored OSP user id in this one event.
            sendChatbotEvent(event.request.postbackSuccess, event.request.text, false, event.guid);
        }
    }

    /**
     * Subscribed to the {@code OnClickOptionEvent} which gets fired whenever a user clicks
     * on an option presented in the chat screen. What we do here is send the option/command
     * to the bot. We also add this option to the recyclerview.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(OnClickOptionEvent event) {
        //hide the options first because if its time for this event to be fired then and option must have been picked.
        mMessageDB.hideOptions(event.mAdapterPos);
        // A null option is only logged. Nothing is echoed or sent, but the options at that adapter
        // position have already been hidden.
        if (event.mSelectedOption != null) {
            String command = event.mSelectedOption.command;
            if (command != null) {
                // Options that carry a command are checked before the option is echoed. Any
                // command other than require_login falls through to the normal echo-and-send path.
                switch (command) {
                    case "require_login":
                        Logger.debug(TAG, "Got Require Login Command");
                        // The login postbacks are not sent yet. The login success or failure
                        // handlers above send them later, and the return skips echoing the option
                        // text.
                        ChatBotLoginRequestEvent loginEvent = new ChatBotLoginRequestEvent();
                        loginEvent.postbackFailure = event.mSelectedOption.login_failure_postback;
                        loginEvent.postbackSuccess = event.mSelectedOption.postback;
                        loginEvent.text = event.mSelectedOption.text;
                        EventBus.getDefault().post(loginEvent);
                        return;
                    default:

                        break;
                }
            }
            // Echoes the chosen option as a type 2 entry, the same type send uses for text the
            // user types, so it shows as the user's own line.
            TextchatMessage tcMessage = TCMessageUtils.addMessage(false, 2, event.mSelectedOption.text, null, System.currentTimeMillis());
            addMessage(tcMessage, tcMessage.getMessageType());
            mMessageDB.scrollToTop();
            //send the text to the bot
            sendChatbotEvent(event.mSelectedOption.postback, event.mSelectedOption.text, false);
            // Shows the edit box again once an option has been answered.
            showHideEditBox(true);
        } else {
            Logger.errorWithException(LOG_TAG, "Selected option was null!", new Exception("Selected Option was null"));
        }
    }

    /**
     * Subscribed to the {@code OnClickCardEvent} gets fired whenever a user clicks either
     * any portion of a compact card UI element or a child button within an Expanded Card UI
     * element.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(OnClickCardEvent event) {
        // An order status card opens the order, any other card sends its label or text to the bot.
        if (event.mViewType != 11) {
            // Order-status cards navigate to the order item instead of talking to the bot. View
            // type 11 always takes the send-to-bot branch below.
            if (event.mSelectedCard != null && "orderstatus".equalsIgnoreCase(event.mSelectedCard.type)) {
                // All four order fields are required. If one is missing, the method returns before
                // the final hideOptions, and nothing is posted or sent.
                if (event.mSelectedCard.order_number == null || event.mSelectedCard.line_item_id == null
                        || event.mSelectedCard.cta_page == null || event.mSelectedCard.cta_text == null) {
                    return;
                }
                // Resets the order scope before asking for the order item, so the item opens in a
                // fresh order context.
                EventBus.getDefault().post(new ResetOrderScopeEvent());
                ShowOrderItemEvent showOrderItemEvent = new ShowOrderItemEvent();
                showOrderItemEvent.mOrderId = event.mSelectedCard.order_number;
                showOrderItemEvent.mLineItemId = event.mSelectedCard.line_item_id;
                mAnalytics.logChatbotRedirect(mAnalytics.peekOrigin(), event.mSelectedCard.type);
                EventBus.getDefault().post(showOrderItemEvent);
            } else {
                String text = null;

                // taking the card text as an input or add card label text if there is one
                if (StringUtils.isNotEmpty(event.mSelectedCard.label)) {
                    text = event.mSelectedCard.label;
                } else {
                    text = event.mSelectedCard.text;
                }
                TextchatMessage tcMessage =
                        TCMessageUtils.addMessage(false, 2,
                                text, null, System.currentTimeMillis());
                // Adds the echo with type 2 whatever type addMessage returned, then sends the card
                // postback with the same text.
                addMessage(tcMessage, 2);
                mMessageDB.scrollToTop();
                sendChatbotEvent(event.mSelectedCard.postback, text, false);
            }
        } else {
            // For type 11 cards the order-status check is skipped; the label-or-text echo and
            // postback are the same as above.
            String text = null;

            // taking the card text as an input or add card label text if there is one
            if (StringUtils.isNotEmpty(event.mSelectedCard.label)) {
                text = event.mSelectedCard.label;
            } else {
                text = event.mSelectedCard.text;
            }
            TextchatMessage tcMessage =
                    TCMessageUtils.addMessage(false, 2,
                            text, null, System.currentTimeMillis());
            addMessage(tcMessage, 2);
            mMessageDB.scrollToTop();
            sendChatbotEvent(event.mSelectedCard.postback, text, false);
        }
        //Always hidde options in case they were being displayed when this action was clicked
        mMessageDB.hideOptions();
    }

    /*************************************************************************************************
     *** PRIVATE METHOD
     *************************************************************************************************/

    public void onSku(ChatBotSkuChangeEvent event) {
        // Same partial-update rule as onCategory. It has no @Subscribe annotation, so it runs only
        // when called directly, as registerEventBus does with the sticky SKU event.
        if (event != null) {
            Logger.debug(LOG_TAG, "SetSku:" + event.sku);
            if (event.sku != null) {
                mProductSku = event.sku;
            }
            if (event.display_name != null) {
                mProductDisplayName = event.display_name;
            }
            if (event.dimensions != null) {
                mProductDimension = event.dimensions;
            }
        }
    }

    /**
     * Stops pings before closing and sets the field to null, so later sendText calls take the
     * not-sent branch.
     */
    private void disconnect() {
        Logger.debug(LOG_TAG + ".Request", "Disconnecting Chat Bot");
        if (mWebSocket != null) {
            mWebSocket.setPingInterval(0);
            mWebSocket.disconnect();
            mWebSocket = null;
        }
    }

    /**
     * Shows the queue head without removing it. The head stays in place until processNextMessage
     * polls it after its animation.
     */
    private void dispatchNextMessage() {
        if (mMessages.size() > 0) {
            TextchatMessage message = mMessages.peek();
            // Type 19 (rate our app) becomes a dialog rather than a list item. Nothing is
            // animated, so the queue is advanced at once instead of waiting for
            // OnTCItemAnimationCompleted.
            if (message.getMessageType() == 19) {
                showRateAppDialog(message.msgDescription);
                processNextMessage();
            } else {
                addMessage(message, message.getMessageType());
                mMessageDB.scrollToTop();//Don't show items that are coming up we should use scroll to top
            }
        }
    }

    /**
     * Method to get the chat history from the bot. Retrieves up to "mMessageCount" messages at a time
     */
    private void getChatHistory() {
        Logger.debug(LOG_TAG, "GetChat History!" + hashCode());
        mBeacons.startTimer(CHATHISTORY_HTTP_PLUS_JSON);
        sendText(TCRequestBuilder.getHistory(mId, TCUtils.getUserName(), TCUtils.getEmailId(),
                AccountMediator.getInstance().getGuid(), mAccountManager.getOspUserId(), mAccountManager.getAppToken(), mHistoryBot, mHistoryMsgId, mMessageCount, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension));
    }

    /**
     * Walks from index 0 upward and skips entries whose method is "event". It returns the params
     * of the first other entry with a non-empty originator, or null. For [event, message with
     * originator "", message with originator "bot"] it returns the third entry's params.
     */
    private Params getLastValidOriginator(List<ChatbotResponse> history) {
        for (int i = 0; i < history.size(); ++i) {
            final Params params = history.get(i).params;
            if (!history.get(i).method.equalsIgnoreCase("event")) {
                if (StringUtils.isNotEmpty((params.getOriginator()))) {
                    return params;
                }
            }
        }
        return null;
    }

    /**
     * Reads a JSON object with "key" and "value". A parse error or a missing field leaves them
     * null, and nothing is added. Only the key "rate" is handled: {"key":"rate","value":"4"}
     * appends a rating message for 4 with the given timestamp.
     */
    private void handleClientMetaData(String jsonString, long timestamp, List<TextchatMessage> messages) {
        if (StringUtils.isNotEmpty(jsonString)) {

            JSONObject json;
            String key = null, value = null;
            try {
                json = new JSONObject(jsonString);
                key = json.getString("key");
                value = json.getString("value");
            } catch (JSONException e) {

            }

            if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
                switch (key) {
                    case "rate":
                        TextchatMessage rating = TCMessageUtils.addRatingMessage(Integer.parseInt(value), timestamp);
                        messages.add(rating);
                        break;
                    default:

                }
            }
        }
    }

    /**
     * After action.ms, sends the action's postback and text as a system event through mHandler.
     * cleanUp cancels delays that are still pending.
     */
    private void handleDelay(Data.Action action) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendChatbotEvent(action.postback, action.text, false);
            }
        }, action.ms);
    }

    /**
     * Decides whether the start-over button is shown for these params.
     */
    private void handleStartOverBtn(Params params) {
        boolean hasStartOver = false;
        if (params.getData() != null && params.getData().action != null && params.getData().action.size() > 0) {
            // Only the first action is checked. If it is escalation_status, the button is hidden.
            hasStartOver = params.getData().action.get(0).command.equalsIgnoreCase("escalation_status");
        }

        boolean showStartOver = false;
        String originatorName = params.getOriginator();
        // The button is hidden when the originator matches either agent name (case-insensitive) or
        // an escalation is under way. Otherwise it is shown, which also hides the end-chat menu.
        if ((StringUtils.isNotEmpty(originatorName) && (originatorName.equalsIgnoreCase("samsung_agent") || originatorName.equalsIgnoreCase("expert_agent"))) || hasStartOver) {
            showStartOver = false;
        } else {
            showStartOver = true;
        }
        showHideStartOverBtn(showStartOver);
    }

    /**
     * Method to check for user info changes when reconnecting to textchat
     * e when user hasn't interacted with the app for a while
     *
     * @return true if user info has changed.
     */
    private boolean hasUserContextChanged() {

        Logger.debug(LOG_TAG, "Has User Context Changed?");

        try {
            // The null argument fills the slot where the history request passes a bot descriptor,
            // so only user and product fields are built.
            JSONObject newProperties = TCRequestBuilder.prepareUser(TCUtils.getUserName(), TCUtils.getEmailId(),
                    AccountMediator.getInstance().getGuid(), mAccountManager.getOspUserId(), mAccountManager.getAppToken(), null, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension);

            JSONObject oldProperties = TCRequestBuilder.getLastRequest();
            if (oldProperties != null) {
                JSONObject originPObj = oldProperties.optJSONObject("params");
                if (originPObj != null) {
                    JSONObject originUser = originPObj.optJSONObject("user");
                    if (originUser != null) {
                        // Properties are checked in a fixed order: name, email, uuid, guid, then
                        // product category, display name, SKU and dimension. Checking stops at the
                        // first difference.
                        if (hasUserPropertyChanged(originUser, newProperties, "given-name")) {
                            return true;
                        }

                        if (hasUserPropertyChanged(originUser, newProperties, "email")) {
                            return true;
                        }

                        if (hasUserPropertyChanged(originUser, newProperties, "uuid")) {
                            return true;
                        }

                        if (hasUserPropertyChanged(originUser, newProperties, "guid")) {
                            return true;
                        }

                        if (hasUserPropertyChanged(originUser, newProperties, "product_category")) {
                            Logger.debug(LOG_TAG, "Product Category has changed");
                            return true;
                        }

                        if (hasUserPropertyChanged(originUser, newProperties, "product_display_name")) {
                            return true;
                        }

                        if (hasUserPropertyChanged(originUser, newProperties, "product_sku")) {
                            return true;
                        }

                        if (hasUserPropertyChanged(originUser, newProperties, "product_dimension")) {
                            return true;
                        }

                    } else {
                        Logger.debug(LOG_TAG, "User is null");
                    }
                } else {
                    Logger.debug(LOG_TAG, "Param is null");
                }
            }

            Logger.debug(LOG_TAG, "No User Properties have changed.1");
        } catch (Exception e) {
            Logger.errorWithException(LOG_TAG, "Error parsing json object", e);
        } finally {
            Logger.debug(LOG_TAG, "No User Properties have changed.2");
        }
        return false;
    }

    /**
     * Tells the screen that the pull-to-refresh has finished.
     */
    private void hideRefreshButton() {
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        intent.putExtra("tc_refresh_complete", true);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Starts a fresh socket session: the request counter restarts at 1, and session and bot are
     * cleared so the next history reply seeds them.
     */
    private void initChatBot() {
        mId = 1;
        mSession = null;
        mBot = null;

        final String port = ConfigStore.getInstance().getString("chatbot_api_port", "443");
        final String socketUrl = "wss://" + ConfigStore.getInstance().getString("chatbot_api_server", "chatbot.shop.example") + ":" + port + "/bot/" + "1";
        // The connect runs on an AsyncTask worker because ws.connect() blocks until the handshake
        // succeeds or fails.
        new AsyncTask<Void, Void, String>() {

            String key;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    final ChatbotConnectionReport chatbotConnectionReport = new ChatbotConnectionReport();
                    chatbotConnectionReport.service = "ChatBot";
                    chatbotConnectionReport.action = "Connect";
                    chatbotConnectionReport.retryCount = 0;
                    // Timer key unique to this attempt. Inside the anonymous AsyncTask, hashCode()
                    // is the task's own hash, and it is joined with nanoTime.
                    key = hashCode() + ":" + System.nanoTime();
                    mBeacons.startTimer(key);

                    Logger.debug(LOG_TAG, "connecting to chat at:" + socketUrl);

                    TCService service = TCService.this;
                    WebSocketFactory factory = new WebSocketFactory();
                    // Creates the socket with a 5000 ms connection timeout.
                    WebSocket ws = factory.createSocket(socketUrl, 5000);
                    // The listener callbacks run on the socket library's own threads, not on
                    // mHandler's thread.
                    ws.addListener(new WebSocketAdapter() {
                        @Override
                        public void onConnected(WebSocket ws, Map<String, List<String>> headers)
                                throws Exception {

                            // Connection succeeded: report code 200 and stop the connect timer
                            // before deciding how to load the conversation.
                            chatbotConnectionReport.success = true;
                            chatbotConnectionReport.details = null;
                            chatbotConnectionReport.finished = true;
                            chatbotConnectionReport.code = 200;
                            chatbotConnectionReport.message = null;
                            EventBus.getDefault().post(new ChatbotConnectionResultEvent(chatbotConnectionReport));
                            mBeacons.stopTimer(key, true, CHAT_BOT_CONNECT);
                            Logger.debug(LOG_TAG, "Chat bot connection is opened.");
                            //Ask the user how to continue if the user context changed since the last request
                            if (hasUserContextChanged()) {
                                Logger.debug(LOG_TAG, "User Context Changed, show dialog");
                                // The positive choice starts a new conversation and hides
                                // progress. The negative choice keeps the old one by loading its
                                // history.
                                SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(mContext);
                                builder.setTitle(R.string.chat_bot_context_change_title);
                                builder.setMessage(R.string.chat_bot_context_change_message);
                                builder.setPositiveButton(R.string.chat_bot_context_change_cta_positive, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mAnalytics.logChatbotContextChanged(mAnalytics.peekOrigin());
                                        startNewConversation();

                                        //Hide the progress
                                        showHideInfiniteProgress(false);
                                    }
                                });
                                builder.setNegativeButton(R.string.chat_bot_context_change_cta_negative, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getChatHistory();
                                    }
                                });

                                // The dialog is not shown here. It is posted on the bus for
                                // whichever subscriber displays ChatBotDisplayDialogEvent.
                                ChatBotDisplayDialogEvent displayDialogEvent = new ChatBotDisplayDialogEvent();
                                displayDialogEvent.builder = builder;
                                EventBus.getDefault().post(displayDialogEvent);
                            } else {
                                Logger.debug(LOG_TAG, "No user changes, getting chat");
                                getChatHistory();
                            }
                        }

                        @Override
                        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                            Logger.debug(LOG_TAG + ".Request", "Chat bot connection was closed.");
                            onSocketError();
                        }

                        @Override
                        public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                            String message = cause.getMessage();
                            Logger.error(LOG_TAG, "TCServiceChat bot onError ->" + message);
                            onSocketError();
                        }

                        @Override
                        public void onConnectError(WebSocket websocket,
                                                   WebSocketException exception) throws Exception {
                            // Builds the failure report. details becomes "onConnectError."
                            // followed by the error name, and code becomes the error's ordinal;
                            // both are skipped when getError() is null.
                            String message = exception.getMessage();
                            chatbotConnectionReport.success = false;
                            chatbotConnectionReport.details = "onConnectError.";
                            if (exception.getError() != null) {
                                chatbotConnectionReport.details += exception.getError().name();
                            }
                            chatbotConnectionReport.finished = true;
                            if (exception.getError() != null) {
                                chatbotConnectionReport.code = exception.getError().ordinal();
                            }
                            chatbotConnectionReport.message = exception.getMessage();
                            EventBus.getDefault().post(new ChatbotConnectionResultEvent(chatbotConnectionReport));
                            mBeacons.stopTimer(key, false, CHAT_BOT_CONNECT);
                            Logger.error(LOG_TAG, "TCServiceChat bot onConnectError ->" + message);
                            onSocketError();
                            Logger.error(LOG_TAG, "Chat bot onConnectError");
                        }

                        @Override
                        public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame packet) throws Exception {
                            String message = cause.getMessage();
                            Logger.error(LOG_TAG, "TCServiceChat bot onSendError ->" + message);
                            onSocketError();
                        }

                        // Each frame is posted to mHandler, so replies are parsed and applied on
                        // the handler thread in the order they arrive.
                        @Override
                        public void onTextMessage(WebSocket websocket, String message) throws Exception {
                            mHandler.post(new UpdateUIRunnable("CHAT_BOT", message));
                        }
                    });

                    // Asks for per-message deflate compression and sends a ping every 55000 ms to
                    // keep the connection alive.
                    ws.addExtension("permessage-deflate");
                    ws.setPingInterval(55000);
                    // held before connecting: the socket's own threads call onConnected, whose first request
                    // (the history) may come before connect() returns
                    service.mWebSocket = ws;
                    ws.connect();

                } catch (WebSocketException | IOException e) {
                    onSocketError();
                    Logger.exception(LOG_TAG, e);
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                showHideInfiniteProgress(false);
            }

        }.execute();

        // Runs right after execute returns, so the edit box and its hint appear before the
        // connection is up.
        showHideEditBox(true, getString(R.string.editbox_hint));
    }

    /**
     * Ends a history load: hides the refresh indicator, allows the next onRefreshLayout, and hides
     * progress. Each history reply calls it twice, from updateUI and from processHistory.
     */
    private void onHistoryComplete() {
        hideRefreshButton();
        mRefreshLayout = false;
        showHideInfiniteProgress(false);
    }

    /**
     * Called from socket and worker threads. sendBroadcastSync delivers the error to local
     * receivers before returning, unlike the other broadcasts here.
     */
    private void onSocketError() {
        Logger.debug(LOG_TAG, "OnSocketError - sending TC_RECEIVER_ACTION");
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        intent.putExtra("tc_websocket_error", true);
        LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
        showHideInfiniteProgress(false);
    }

    /**
     * Expects a non-empty history, which processHistory checks. Entry 0 seeds mBot, mLastMsgId and
     * mSession only when mBot is null, that is after initChatBot.
     */
    private void postProcessHistory(List<ChatbotResponse> history, final List<TextchatMessage> msgList) {
        //get this bot/params info only for the first history event
        final Params params = history.get(0).params;
        if (mBot == null) {
            mBot = params.getBot();
            mLastMsgId = params.getMsgId();
            mSession = history.get(0).session;
        }
        // Start-over visibility comes from history only before the first new conversation is sent.
        if (mCallInitChat) {
            Params lastOriginator = getLastValidOriginator(history);
            if (lastOriginator != null) {
                handleStartOverBtn(lastOriginator);
            }
        }
        //Save this bot parameters for init
        ChatbotResponse item = history.get(history.size() - 1);
        // The last entry of the page becomes the cursor for the next getChatHistory call.
        mHistorySession = item.session;
        mHistoryBot = item.params.getBot();
        mHistoryMsgId = item.params.getMsgId();

        if (mIsFirstRequest) {
            mMessageCount = 20;
        }

        // add the date also there.
        if (msgList.size() > 0) {
            mIsFirstRequest = false;
            TCMessageUtils.groupBotIconVisibility(msgList);
            // Inserts the page, with date entries added, at position 0 of the list, so older pages
            // go in ahead of what is already there.
            mMessageDB.addListAt(0, TCUtils.addDateInfo(msgList));
            // After 750 ms, if the last element of msgList falls on the same day as
            // mLastHistoryDate, the item at position msgList.size() + 1 is removed (position 6 for
            // a 5-item page). Then mLastHistoryDate is re-read from item 0 if that item is type 0.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (msgList.size() > 0) {
                        if (DateUtil.isDaySame(mLastHistoryDate, msgList.get(msgList.size() - 1).createdAt)) {
                            mMessageDB.removeMessageAt(msgList.size() + 1);
                        }
                    }
                    if (mMessageDB != null && mMessageDB.getSize() > 0 && mMessageDB.getItem(0).getMessageType() == 0) {
                        mLastHistoryDate = mMessageDB.getItem(0).createdAt;
                    }
                }
            }, 750);
        }
    }

    /**
     * Parses msg and uses only the first parsed item, with its image if any. Live items are
     * grouped and history items are not. If parsing yields nothing, no message is added.
     */
    private void processCommandMessage(boolean isHistory, int messageType, String msg, List<TextchatMessage> messageList, String params, long ts) {
        final List<TCResponseItem> tcResponse = ResponseParser.parse(msg);
        TextchatMessage tcMessage = null;
        if (tcResponse != null && tcResponse.size() > 0) {
            final boolean isGrouped = !isHistory;
            tcMessage = TCMessageUtils.addMessage(isHistory, messageType,
                    tcResponse.get(0).mText, tcResponse.get(0).imageUrl, params, isGrouped, 0, ts);
            messageList.add(tcMessage);
        }
    }

    /**
     * Turns one live reply into a batch of messages, then queues them. Without a menu, it handles
     * text, then options, cards and actions. With a menu, it handles each menu entry instead.
     */
    private void processData(String responseType, Params params) {
        final List<TextchatMessage> messageList = new ArrayList<>();
        final Data data = params.getData();
        final List<Data.Menu> menu = data.menu;
        long timestamp = Long.parseLong(params.getTimestamp());
        if (menu == null || menu.isEmpty()) {
            if (StringUtils.isNotEmpty(data.text)) {
                //text will be null to indicate previous combo of commands
                Logger.debug(LOG_TAG, "CHAT_BOT text: " + data.text);

                // Text with paragraph tags is split by processPTag into paragraph, step and image
                // items.
                if (data.text.contains("<p")) {
                    //Response has crafted message in order to appear as a group
                    processPTag(false, data.text, messageList, params.getOriginator(), timestamp);

                } else {
                    //Normal data wit no menus or extra tags
                    if (responseType.equalsIgnoreCase("message") && params.originator_info != null) {
                        TextchatMessage message = TCMessageUtils.addAgentMessage(false,
                                1, data.text, params.getOriginator(), params.originator_info, timestamp,
                                true, 0);
                        messageList.add(message);
                    } else {

                        //group it only when there is no message waiting in the queue
                        boolean grouped = mMessages.size() == 0;
                        if (data.text.contains("<p")) {
                            processPTag(false, data.text, messageList, params.getOriginator(), timestamp);
                        } else {
                            TextchatMessage tcMessage = TCMessageUtils.addMessage(false, 1,
                                    data.text, null, params.getOriginator(), grouped, 0, timestamp);
                            messageList.add(tcMessage);
                        }
                    }
                }
            }


            final List<Data.Option> option = data.option;
            // Options go in after the text as a type 8 row; cards as a type 9 row.
            if (option != null && !option.isEmpty()) {
                TextchatMessage tcMessage = TCMessageUtils.addOptionsMessage(false,
                        8, data.option, timestamp, true, 0);
                messageList.add(tcMessage);
            }
            final List<Data.Card> card = data.card;
            if (card != null && !card.isEmpty()) {
                TextchatMessage tcMessage = TCMessageUtils.addCardsMessage(false,
                        9, data.card, timestamp, true, 0);
                messageList.add(tcMessage);
            }
            final List<Data.Action> action = data.action;
            if (action != null && !action.isEmpty()) {
                // Actions are handled one by one, so a reply can both add messages and trigger
                // side effects such as the keyboard, a delay, a redirect or a login request.
                for (Data.Action a : data.action) {
                    TextchatMessage tcMessage;
                    if ("show_keyboard".equals(a.command)) {
                        showHideKeyboard(true);
                    } else if ("delay".equals(a.command)) {
                        handleDelay(a);
                    } else if ("rating".equals(a.command)) {
                        processCommandMessage(false, 1, a.text, messageList, params.getOriginator(), timestamp);
                        tcMessage = TCMessageUtils.addOptionsMessage(false,
                                5, a.option, timestamp, true, 0);
                        messageList.add(tcMessage);
                    } else if ("escalation_status".equals(a.command)) {
                        // Reset before the status switch, so only "connected" leaves the end-chat
                        // menu visible afterwards.
                        mExpertAgentConnected = false;
                        switch (a.status) {
                            case "initiated":
                                processCommandMessage(false, 15,
                                        a.message, messageList, params.getOriginator(), timestamp);
                                break;
                            case "connected":
                                mExpertAgentConnected = true;
                                // Removes the "connecting" type 15 item both from the list and
                                // from this batch, since it may have been added earlier in the
                                // same reply.
                                mMessageDB.removeMessage(15);
                                removeMessageFromTheList(15, messageList);

                                processCommandMessage(false, 3,
                                        a.message, messageList, params.getOriginator(), timestamp);
                                break;
                            case "expert_markasresolved":
                            case "closed":
                            case "resumed":
                            case "rerouted":
                            case "conversation_resumed":
                            case "user_keep_chatting":
                            case "agent_closed_conversation":
                                mMessageDB.removeMessage(15);
                                removeMessageFromTheList(15, messageList);
                                processCommandMessage(false, 18, a.message, messageList, params.getOriginator(), timestamp);
                                break;
                        }
                        // Runs for every escalation status, including ones the switch does not
                        // know, which add no message but still hide the menu.
                        showHideEndChatMenu(mExpertAgentConnected);
                    } else if (a.command.equalsIgnoreCase("rate_our_app")) {
                        // Queued as type 19; dispatchNextMessage turns it into the rate-app
                        // dialog.
                        processCommandMessage(false, 19, a.message, messageList, params.getOriginator(), timestamp);
                    } else if (a.command.equalsIgnoreCase("end_session") || a.command.equalsIgnoreCase("status_text")) {
                        processCommandMessage(false, 18, a.message, messageList, params.getOriginator(), timestamp);
                    } else if ("external_redirect".equalsIgnoreCase(a.command)) {
                        // Resets the order scope before redirecting. Order-related pages open the
                        // orders screen, "support" opens support, and any other page is reported
                        // as non-fatal without navigation.
                        EventBus.getDefault().post(new ResetOrderScopeEvent());
                        switch (a.page) {
                            case "my_orders":
                            case "refund_order":
                            case "reschedule_order":
                            case "cancel_order":
                                mAnalytics.logChatbotRedirect(mAnalytics.peekOrigin(), a.page);
                                EventBus.getDefault().post(new ShowOrdersEvent());
                                break;
                            case "support":
                                mAnalytics.logChatbotRedirect(mAnalytics.peekOrigin(), a.page);
                                EventBus.getDefault().post(new ShowSupportEvent());
                                break;
                            default:
                                Logger.reportNonFatal(LOG_TAG, "Unsupported Page Constant in Chatbot Redirect Command:" + a.page, new IllegalArgumentException("Unsupported Page"));

                                break;
                        }
                    } else if ("require_login".equalsIgnoreCase(a.command)) {
                        Logger.debug(LOG_TAG, "Got Require Login Command");
                        ChatBotLoginRequestEvent loginEvent = new ChatBotLoginRequestEvent();
                        loginEvent.postbackFailure = a.login_failure_postback;
                        // Unlike the option path, where the option's plain postback is the success
                        // postback, a bot-sent login request takes its success postback from
                        // login_success_postback.
                        loginEvent.postbackSuccess = a.login_success_postback;
                        loginEvent.text = a.text;
                        EventBus.getDefault().post(loginEvent);
                    }
                }
            }
        } else {
            // Only the first menu entry that has text is grouped; every later one starts
            // ungrouped.
            boolean grouping = true;
            for (Data.Menu m : menu) {
                Logger.debug(LOG_TAG, "CHAT_BOT menu text: " + data.text);

                String text = m.text;
                if (StringUtils.isNotEmpty(text)) {
                    // Card tags are stripped only when both are present: "<card>Hi</card>" becomes
                    // "Hi", while "<card>Hi" is kept as it is.
                    if (text.contains("<card>") && text.contains("</card>")) {
                        text = text.replaceAll("<card>", "");
                        text = text.replaceAll("</card>", "");
                    }
                }
                if (StringUtils.isNotEmpty(text)) {
                    if (text.contains("<p")) {
                        processPTag(false, text, messageList, params.getOriginator(), timestamp);
                    } else {
                        TextchatMessage tcMessage = TCMessageUtils.addMessage(false, 1,
                                text, null, params.getOriginator(), grouping, 0, timestamp);
                        messageList.add(tcMessage);
                    }
                    grouping = false;
                }
                final List<Data.Option> option = m.option;
                // A menu entry shows options (type 10) or cards, never both. Cards use type 11
                // when the first card has a reference, otherwise type 9.
                if (option != null && !option.isEmpty()) {
                    TextchatMessage tcMessage = TCMessageUtils.addOptionsMessage(false,
                            10, m.option, timestamp, true, 0);
                    messageList.add(tcMessage);
                } else {
                    final List<Data.Card> card = m.card;
                    if (card != null && !card.isEmpty()) {
                        if (m.card.get(0).reference != null) {
                            TextchatMessage tcMessage = TCMessageUtils.addCardsMessage(false,
                                    11, m.card, timestamp, true, 0);
                            messageList.add(tcMessage);
                        } else {
                            TextchatMessage tcMessage = TCMessageUtils.addCardsMessage(false,
                                    9, m.card, timestamp, true, 0);
                            messageList.add(tcMessage);
                        }
                    }
                }
            }
        }
        //Get the next message by looking at the current size of the array
        boolean showNextMessage = mMessages.size() == 0;
        for (TextchatMessage msg : messageList) {
            msg.mAnimDuration = DURATION;
            mMessages.add(msg);
        }
        if (showNextMessage) {
            dispatchNextMessage();
        }
        // A bot message has been handled, so later acks no longer scroll.
        mShouldScrollTop = false;
    }

    /**
     * Builds one history page into items, then sends startNewConversation on the first page only,
     * and finishes the load.
     */
    private void processHistory(List<ChatbotResponse> history) {
        List<TextchatMessage> msgList = new ArrayList<>();
        if (history.size() > 0) {
            //the last parsed time stamp is also used for the following entries
            long timestamp = 0;
            // Walks from the last index down to 0. Index 0 is treated as the latest entry when
            // deciding whether replayed options, delays and ratings still apply.
            for (index = history.size() - 1; index >= 0; --index) {
                final Params params = history.get(index).params;
                Logger.debug(LOG_TAG, "Processing History Message with method of type:" + history.get(index).method);
                if (history.get(index).method != null) {
                    switch (history.get(index).method) {
                        // "chat" entries are text the user typed, added as type 2.
                        case "chat":

                            //record the time for this parsed chat (local)
                            try {
                                if (StringUtils.isNotEmpty(history.get(index).timestamp)) {
                                    timestamp = Long.parseLong(history.get(index).timestamp);
                                }
                            } catch (Exception e) {
                                Logger.errorWithException(LOG_TAG, "Exception parsing time stamp", e);
                            }
                            TextchatMessage localRecord = TCMessageUtils.addMessage(true, 2, params.getMsg(), null, timestamp);
                            msgList.add(localRecord); //message was from the local device
                            break;
                        case "message":

                            //record the time for this parsed chat (local)
                            try {
                                if (StringUtils.isNotEmpty(history.get(index).timestamp)) {
                                    timestamp = Long.parseLong(history.get(index).timestamp);
                                }
                            } catch (Exception e) {
                                Logger.errorWithException(LOG_TAG, "Exception parsing time stamp", e);
                            }

                            List<Data.Menu> menu = params.getData().menu;
                            //add the contents returned from "text" field of the message
                            if (menu == null || menu.isEmpty()) {
                                final Data data = params.getData();
                                if (StringUtils.isNotEmpty(params.getData().text)) {
                                    // Closes an open paragraph before parsing: "Hi<p>Step" becomes
                                    // "<p>Hi<p>Step</p>".
                                    if (data.text.contains("<p")) {
                                        if (!data.text.endsWith("</p>")) {
                                            data.text = "<p>" + data.text + "</p>";
                                        }
                                        processPTag(true, data.text, msgList, params.getOriginator(), timestamp);
                                    } else {
                                        // Agent lines in history use the same sender info as live
                                        // ones, but ungrouped.
                                        if (params.originator_info != null) {
                                            TextchatMessage message = TCMessageUtils.addAgentMessage(true,
                                                    1, data.text, params.getOriginator(),
                                                    params.originator_info, timestamp, false, 0);
                                            msgList.add(message);
                                        } else {
                                            if (data.text.contains("<p")) {
                                                processPTag(true, data.text, msgList, params.getOriginator(), timestamp);
                                            } else {
                                                TextchatMessage tcMessage = TCMessageUtils.addMessage(true,
                                                        1, data.text, null, params.getOriginator(), timestamp);
                                                msgList.add(tcMessage);
                                            }

                                        }
                                    }
                                }
                                final List<Data.Option> option = data.option;
                                if (option != null && !option.isEmpty()) {
                                    //only add option if its the last message from CB
                                    if ((index <= 0 || scanHistoryForInit(history, index)) && mIsFirstRequest) {
                                        Logger.debug(LOG_TAG, "Index:" + index + " Added option to message list");
                                        mIndexOfLastVisibleOption = index;
                                        TextchatMessage tcMessage = TCMessageUtils.addOptionsMessage(true,
                                                8, data.option, timestamp, false, 0);
                                        msgList.add(tcMessage);
                                    } else {
                                        Logger.debug(LOG_TAG, "Index:" + index + " mIsFirstRequest:" + mIsFirstRequest + " didnt add option to message list ");
                                        for (Data.Option o : data.option) {
                                            Logger.debug(LOG_TAG, "Didnt add option:" + o.text);
                                        }
                                    }
                                } else {
                                    // Cards are read only when there are no options, and actions
                                    // only when there are neither options nor cards.
                                    final List<Data.Card> card = data.card;
                                    if (card != null && !card.isEmpty()) {
                                        final TextchatMessage tcMessage = TCMessageUtils.addCardsMessage(true,
                                                9, data.card, timestamp, false, 0);
                                        msgList.add(tcMessage);
                                    } else {
                                        final List<Data.Action> action = data.action;
                                        if (action != null && action.size() > 0) {
                                            for (Data.Action a : data.action) {
                                                Logger.debug("TCService.ProcessHistory", "Processing Action:" + a.command + " at index:" + index);
                                                if (a.command.equalsIgnoreCase("delay")) {
                                                    // A delay is re-run under the same rule as options,
                                                    // so the pending postback fires again only when it
                                                    // is still the latest step.
                                                    if ((index <= 0 || scanHistoryForInit(history, index)) && mIsFirstRequest) {
                                                        Logger.debug(LOG_TAG + ".ProcessHistory", "Execute Delay Command");
                                                        handleDelay(a);
                                                    } else {
                                                        Logger.debug(LOG_TAG + ".ProcessHistory", "Not executing delay command");
                                                    }
                                                } else if (a.command.equalsIgnoreCase("escalation_status")) {
                                                    switch (a.status) {
                                                        case "initiated":
                                                            // The "connecting" item is replayed only on the
                                                            // first page and only when
                                                            // shallIIgnoreAgentConnectingMessage returns true
                                                            // for this index.
                                                            if (mIsFirstRequest) {
                                                                if (TCMessageUtils.shallIIgnoreAgentConnectingMessage(index, history)) {
                                                                    processCommandMessage(true, 15,
                                                                            a.message, msgList, params.getOriginator(), timestamp);
                                                                }
                                                            }
                                                            break;
                                                        case "connected":
                                                            processCommandMessage(true, 3,
                                                                    a.message, msgList, params.getOriginator(), timestamp);
                                                            break;
                                                        case "expert_markasresolved":
                                                        case "closed":
                                                        case "resumed":
                                                        case "rerouted":
                                                        case "agent_closed_conversation":
                                                        case "user_keep_chatting":
                                                            processCommandMessage(true, 18,
                                                                    a.message, msgList, params.getOriginator(), timestamp);
                                                            break;
                                                    }
                                                    // Leaves the action loop, so any actions after an
                                                    // escalation_status in the same entry are not
                                                    // processed.
                                                    break;
                                                } else if (a.command.equalsIgnoreCase("rating")) {
                                                    processCommandMessage(true, 1, a.text, msgList, params.getOriginator(), timestamp);
                                                    // Rating choices are replayed only for index 0 on
                                                    // the first page. No scanHistoryForInit check is
                                                    // made here, unlike options and delays.
                                                    if (index <= 0 && mIsFirstRequest) {
                                                        TextchatMessage tcMessage = TCMessageUtils.addOptionsMessage(false,
                                                                5, a.option, timestamp, false, 0);
                                                        msgList.add(tcMessage);
                                                    }
                                                } else if (a.command.equalsIgnoreCase("end_session") || a.command.equalsIgnoreCase("status_text")) {
                                                    processCommandMessage(true, 18, a.message, msgList, params.getOriginator(), timestamp);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Menu entries follow the live rules (card tags stripped, options
                                // first, type 11 when the first card has a reference), with the
                                // history flag set and the first-page gate on options.
                                for (Data.Menu m : menu) {
                                    String text = m.text;
                                    if (StringUtils.isNotEmpty(text)) {
                                        if (text.contains("<card>") && text.contains("</card>")) {
                                            text = text.replaceAll("<card>", "");
                                            text = text.replaceAll("</card>", "");
                                        }
                                    }
                                    if (StringUtils.isNotEmpty(text)) {
                                        if (text.contains("<p")) {
                                            processPTag(true, text, msgList, params.getOriginator(), timestamp);
                                        } else {
                                            TextchatMessage tcMessage = TCMessageUtils.addMessage(true, 1,
                                                    text, null, timestamp);
                                            msgList.add(tcMessage);

                                        }
                                    }
                                    final List<Data.Option> option = m.option;
                                    if (option != null && !option.isEmpty()) {
                                        if ((index <= 0 || scanHistoryForInit(history, index)) && mIsFirstRequest) {
                                            TextchatMessage tcMessage = TCMessageUtils.addOptionsMessage(true,
                                                    10, m.option, timestamp, false, 0);
                                            msgList.add(tcMessage);
                                        }
                                    } else {
                                        final List<Data.Card> card = m.card;
                                        if (card != null && !card.isEmpty()) {
                                            if (m.card.get(0).reference != null) {
                                                final TextchatMessage tcMessage = TCMessageUtils.addCardsMessage(true,
                                                        11, m.card, timestamp, false, 0);
                                                msgList.add(tcMessage);
                                            } else {
                                                final TextchatMessage tcMessage = TCMessageUtils.addCardsMessage(true,
                                                        9, m.card, timestamp, false, 0);
                                                msgList.add(tcMessage);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "event":
                            // The chat-initiation event is skipped. Other events with text become
                            // the user's own type 2 line, and events without text are read as
                            // client metadata such as a rating.
                            if (!params.getMsg().equalsIgnoreCase("bot://shop.samsung.com/shop_custom/initiate_chat")) {
                                String text = params.getText();
                                if (StringUtils.isNotEmpty(text)) {
                                    TextchatMessage tcMessage = TCMessageUtils.addMessage(true, 2,
                                            text, null, timestamp);
                                    msgList.add(tcMessage);
                                } else {
                                    handleClientMetaData(params.getClient_metadata(), timestamp, msgList);
                                }
                            }
                            break;
                        default:
                    }
                }
            }

            // Only non-empty pages reach postProcessHistory, so paging state is untouched by an
            // empty reply.
            postProcessHistory(history, msgList);
        }

        Logger.debug(LOG_TAG, "Calling Start New Conversation after Processing History");

        // Also runs after an empty history, so the first reply of a session starts the
        // conversation either way.
        if (mCallInitChat) {
            startNewConversation();
            mCallInitChat = false;
            mMessageDB.scrollToTop();
        }
        onHistoryComplete();
    }

    /**
     * Splits tagged text into items. Steps become type 13 with number, text and image; images
     * become type 20; paragraphs become type 17 when collapsible, otherwise type 1. Only the first
     * parsed item of a live reply is grouped, and items of any other kind add nothing but still
     * end the grouping.
     */
    private void processPTag(boolean isHistory, String msg, List<TextchatMessage> messageList, String params, long ts) {
        final List<TCResponseItem> tcResponse = ResponseParser.parse(msg);
        TextchatMessage tcMessage = null;
        if (tcResponse != null && tcResponse.size() > 0) {
            boolean grouped = !isHistory;
            for (TCResponseItem r : tcResponse) {
                final int messageType;
                if (r.isStep) {
                    StepDetail stepDetail = new StepDetail();
                    stepDetail.no = r.stepNo;
                    stepDetail.text = r.mText;
                    stepDetail.imageUrl = r.imageUrl;
                    tcMessage = TCMessageUtils.addStepMessage(isHistory, 13,
                            stepDetail, 0, true, ts);
                    messageList.add(tcMessage);
                } else if (r.isImage) {
                    messageType = 20;
                    tcMessage = TCMessageUtils.addMessage(isHistory, messageType,
                            r.imageUrl, null, params, grouped, 0, ts);
                    messageList.add(tcMessage);
                } else if (r.isPTag) {
                    if (r.isCollapsible()) {
                        messageType = 17;
                    } else {
                        messageType = 1;
                    }
                    tcMessage = TCMessageUtils.addMessage(isHistory, messageType,
                            r.mText, r.imageUrl, params, grouped, 0, ts);
                    messageList.add(tcMessage);
                }
                grouped = false;
            }
        }
    }

    /**
     * Handles a live reply. mBot and mLastMsgId follow every reply, while the history cursor is
     * seeded only if no history has set it yet.
     */
    private void processParams(ChatbotResponse history) {
        final Params params = history.params;
        if (params != null) {
            mBot = params.getBot();
            mLastMsgId = history.params.getMsgId();

            //The initialization object must always be the most recent event in the history list
            if (StringUtils.isEmpty(mHistoryMsgId)) {
                mHistoryMsgId = history.params.getMsgId();
            }

            //The initialization object must always be the most recent
            if (mHistoryBot == null) {
                mHistoryBot = history.params.getBot();
            }

            // Start-over visibility is re-evaluated for every live reply, before its data is
            // turned into messages.
            handleStartOverBtn(history.params);

            if (history.params.getData() != null) {
                processData(history.method, history.params);
            }
        }
    }

    /**
     * Removes only the first item of the given type. A batch with two type 15 items keeps the
     * second.
     */
    private void removeMessageFromTheList(int messageType, List<TextchatMessage> messageList) {
        if (messageList.size() > 0) {
            //Iterate through all the messages received from the bot and remove the first one of the given type
            for (int i = 0; i < messageList.size(); ++i) {
                if (messageList.get(i).getMessageType() == messageType) {
                    messageList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Looks through the list of replies to figure out if this post message should be hidden, i.e. it should not push back
     * a bunch of messages with empty strings and display there "INIT" commands. We scan the conversation from right
     * to left to see if there aren't actual messages or events that should only be done once in the history.
     * This prevents multiple strange Options or deep-links from appearing.
     *
     * @param history
     * @param callingIndex
     */
    private boolean scanHistoryForInit(List<ChatbotResponse> history, int callingIndex) {
        boolean result = true;

        //The calling index must be inside the list and must not be the first element
        if (history != null && history.size() > callingIndex && callingIndex >= 1) {
            //Start with the item right before this one and walk back, if any of them is not a plain event do not add it
            for (int startIndex = callingIndex - 1; startIndex >= 0; startIndex--) {
                ChatbotResponse item = history.get(startIndex);
                //if its not null continue checking
                if (item != null) {
                    if (item.params != null) {
                        if (item.params.getData() != null || item.params.getText() != null || !"event".equalsIgnoreCase(item.method)) {
                            result = false;
                            mIndexOfLastVisibleOption = -1;
                            Logger.debug(LOG_TAG, "Not displaying the item 1");
                            break;
                        }
                    }
                }
            }
        } else {
            result = false;
            mIndexOfLastVisibleOption = -1;
            Logger.debug(LOG_TAG, "Not displaying the item 2");
        }
        if (result) {
            mIndexOfLastVisibleOption = callingIndex;
            Logger.debug(LOG_TAG, "displaying the item ");
        }

        return result;
    }

    /**
     * System or user event using the stored OSP user id.
     */
    private void sendChatbotEvent(String postback, String text, boolean fromUser) {
        sendChatbotEvent(postback, text, fromUser, null);
    }

    /**
     * Sends a text to the Websocket if a Websocket instance is currently active and connected.
     * @param text
     */
    private void sendText(String text) {
        // Writes only to an open socket. Otherwise the request is dropped, with only a log line.
        if (mWebSocket != null && mWebSocket.isOpen()) {
            // the request carries the user's token, so its content is not logged
            if (Logger.DEBUG) Logger.verbose(LOG_TAG + ".Request", "request sent");
            mWebSocket.sendText(text);
        } else {
            if (Logger.DEBUG) Logger.verbose(LOG_TAG + ".Request", "request was not sent");

        }
        // The counter moves on and the keyboard is hidden whether or not the text went out.
        mId++;
        showHideKeyboard(false);
    }

    private void showHideEditBox(boolean show) {
        showHideEditBox(show, null);
    }

    /**
     * The hint extra is added even when null, which is what the one-argument overload passes.
     */
    private void showHideEditBox(boolean show, String hintText) {
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        if (show) {
            intent.putExtra("tc_show_edit_box", true);
            intent.putExtra("tc_edit_box_hint", hintText);
        } else {
            intent.putExtra("tc_hide_edit_box", true);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void showHideEndChatMenu(boolean show) {
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        if (show) {
            intent.putExtra("tc_show_end_chat_menu", true);
        } else {
            intent.putExtra("tc_hide_end_chat_menu", true);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Sends the show flag itself as the extra, unlike the paired show and hide keys of the other
     * helpers.
     */
    private void showHideInfiniteProgress(boolean show) {
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        intent.putExtra("tc_show_history_progress", show);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void showHideKeyboard(boolean show) {
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        if (show) {
            intent.putExtra("tc_show_keyboard", true);
        } else {
            intent.putExtra("tc_hide_keyboard", true);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void showHideStartOverBtn(boolean show) {
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        intent.putExtra("tc_show_start_over", show);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        // Showing start-over also hides the end-chat menu; hiding it leaves the menu as it is.
        if (show) {
            showHideEndChatMenu(false);
        }
    }

    private void showRateAppDialog(String desc) {
        Intent intent = new Intent("com.samsung.oep.textchat.TC_ACTIONS.action");
        intent.putExtra("tc_rate_app_desc", desc);
        intent.putExtra("tc_rate_the_app", true);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Starts a new conversation with the bot using the current session & bot info
     */
    private void startNewConversation() {
        Logger.debug(LOG_TAG, "Start New Conversation!" + hashCode());
        sendText(TCRequestBuilder.newConversation(mSession, mId,
                TCUtils.getUserName(), TCUtils.getEmailId(), AccountMediator.getInstance().getGuid(), mAccountManager.getOspUserId(), mAccountManager.getAppToken(), mBot, mSource, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension));
        showHideInfiniteProgress(false);
    }

    /**
     * Adds a message from one of the sources such as the user(SEND), system(RECEIVED), or Option(OPTIONS)
     *
     * @param message
     * @param type
     */
    public void addMessage(TextchatMessage message, int type) {
        if (mIndexOfLastVisibleOption != -1) {
            //remove options from 2nd to last
            Logger.debug(LOG_TAG, "Hiding options , because we made an option that wasnt last in list viisble");
            mMessageDB.hideOptions();
            mIndexOfLastVisibleOption = -1;
        }
        if (message == null) {
            message = new TextchatMessage();
        }
        if (message.mSentAt == 0) {
            message.mSentAt = System.currentTimeMillis();
        }

        switch (type) {
            // Type 0 entries take createdAt from mSentAt; postProcessHistory reads that value back
            // as mLastHistoryDate.
            case 0:
                message.createdAt = message.mSentAt;
                message.setMessageType(type);
                mMessageDB.addMessage(message);
                break;
            case 6:
                // Type 6 replaces the type 5 rating choices.
                mMessageDB.removeMessage(5);
                message.setMessageType(type);
                mMessageDB.addMessage(message);
                break;
            case 13:
                message.setMessageType(type);
                mMessageDB.addMessage(message);
                // Steps, cards and options each also call the matching show method on the DB after
                // the item is added.
                mMessageDB.showStep();
                break;
            case 11:
            case 9:
                //ToDo handle both the types if needed to show as different views
                message.setMessageType(type);
                mMessageDB.addMessage(message);
                mMessageDB.showCards();
                break;
            case 8:
            case 10:
                message.setMessageType(type);
                mMessageDB.addMessage(message);
                mMessageDB.showOptions();
                break;

            default:
                message.setMessageType(type);
                mMessageDB.addMessage(message);
                break;

        }
    }

    /**
     * Disconnects first so no reply arrives during teardown. It then stores every list item as
     * JSON under the cache key that initialize reads when offline, clears the DB, drops the
     * context, and cancels every pending handler task, including delayed postbacks and unprocessed
     * replies.
     */
    public void cleanUp() {
        disconnect();

        //cache the model in local storage
        List<TextchatMessage> messages = new ArrayList<>();
        for (int i = 0; i < mMessageDB.getSize(); i++) {
            messages.add(mMessageDB.getItem(i));
        }
        if (messages.size() > 0) {
            String jsonString = EncodingUtil.mapToJSONString(messages);
            mAccountManager.putString("IAccountManager.TEXT_CACHCE", jsonString);
        }
        if (mMessageDB != null) {
            mMessageDB.cleanUp();
        }
        //We set the context to null so no activity context is not inadvertently held by this object and we prevent
        //possbile Memory Leaks
        mContext = null;
        //Remove all events in the message queue
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides options, removes the "connecting" item and advances the queue before sending the end
     * request, then hides the end-chat menu.
     */
    public void endChat() {
        mMessageDB.hideOptions();
        mMessageDB.removeMessage(15);
        processNextMessage();
        sendText(TCRequestBuilder.endConversation(mSession, mId,
                TCUtils.getUserName(), TCUtils.getEmailId(), AccountMediator.getInstance().getGuid(), mAccountManager.getOspUserId(), mAccountManager.getAppToken(), mBot, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension));
        showHideEndChatMenu(false);
    }

    /**
     * Nothing happens when shouldEscalate is false. Otherwise it cleans up like endChat and asks
     * for a human agent.
     */
    public void escalate(boolean shouldEscalate) {
        if (shouldEscalate) {
            mMessageDB.hideOptions();
            mMessageDB.removeMessage(15);
            processNextMessage();
            sendText(TCRequestBuilder.escalateToAgent(mSession, mId,
                    TCUtils.getUserName(), TCUtils.getEmailId(), AccountMediator.getInstance().getGuid(), mAccountManager.getOspUserId(), mAccountManager.getAppToken(), mBot, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension));
        }
    }

    public TCMessageDB getMessageDBInstance() {
        return mMessageDB;
    }

    /**
     * A property missing from either object is read as null, and the two values are compared with
     * the chat SDK's StringUtils.isEqual. A difference is logged with both values and returns
     * true.
     */
    public boolean hasUserPropertyChanged(JSONObject original, JSONObject newPropObj, String prop) throws JSONException {
        String oldValue = null;
        String newValue = null;

        try {
            oldValue = original.getString(prop);
        } catch (JSONException e) {
            Logger.debug(LOG_TAG, "empty value for tag" + prop);
        }

        try {
            newValue = newPropObj.getString(prop);
        } catch (JSONException e) {
            Logger.debug(LOG_TAG, "empty valu for tag" + prop);
        }

        if (!com.samsung.chatbot.StringUtils.isEqual(oldValue, newValue)) {
            Logger.debug(TAG, "User Prop" + prop + " changed Old:" + oldValue + " new:" + newValue);
            return true;
        }
        return false;
    }

    /**
     * Clears the unread badge, then either loads the conversation live or, offline, shows the
     * cached list.
     */
    public void initialize(String sourceName) {
        mSource = sourceName;
        //update badge count
        mSessionManager.setDirectlyChatUnreadNotificationCount(0);
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            //Otherwise we are loading what we have cached!
            if (mMessageDB.getItems().isEmpty()) {
                //read the cache and put to the view
                String jsonObject = mAccountManager.getString("IAccountManager.TEXT_CACHCE", "");
                if (StringUtils.isNotEmpty(jsonObject)) {
                    List<TextchatMessage> list = null;
                    list = EncodingUtil.getPOJOArrayListFromJSONString(jsonObject, TextchatMessage.class);

                    if (list != null && list.size() > 0) {
                        mMessageDB.addAll(list);
                    }
                }
            }
            //Fake loading
            showHideInfiniteProgress(false);
        } else {
            initChatBot();
        }
    }

    public boolean isRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Each bind creates a new message DB and queue, replacing any earlier ones together with their
     * contents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        mMessageDB = new TCMessageDB();
        mMessages = new ConcurrentLinkedQueue<>();
        mAccountManager = OHAccountManager.getAccountManager();
        return mBinder;
    }

    public void onError(Exception e) {
    }

    public void onReceived(TextchatMessage message) {
    }

    /** Ends the conversation on screen and asks the bot for a new one. */
    public void onStartOver() {
        mMessageDB.hideOptions();
        // Clears both the list and the pending queue, so no animation chain shows old items after
        // the restart.
        mMessageDB.clear();
        mMessages.clear();
        sendText(TCRequestBuilder.startOver(mSession, mId,
                TCUtils.getUserName(), TCUtils.getEmailId(), AccountMediator.getInstance().getGuid(), mAccountManager.getOspUserId(), mAccountManager.getAppToken(), mBot, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension));
    }

    /**
     * Only one history page is in flight at a time; a pull during a load is ignored until
     * onHistoryComplete.
     */
    public void onRefreshLayout() {
        if (!mRefreshLayout) {
            mRefreshLayout = true;
            Logger.debug(LOG_TAG, "On Refresh Layout, CAlling Get Chat History");
            getChatHistory();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Shows the next message in the channel if there is one.
     */
    public void processNextMessage() {
        mMessages.poll();
        dispatchNextMessage();
    }

    /**
     * Advances the queue past the rating prompt and removes the type 5 choices. It then adds the
     * rating directly, bypassing addMessage's option handling, and sends it as a user event with
     * rating metadata.
     */
    public void rate(int rating, String postback) {
        processNextMessage();
        mMessageDB.removeMessage(5);

        TextchatMessage tcMessage =
                TCMessageUtils.addRatingMessage(rating, System.currentTimeMillis());
        mMessageDB.addMessage(tcMessage);
        sendChatbotEvent(postback, TCMessageUtils.getMetaData("rate", rating), true);
    }

    /**
     * Sticky SKU and category events are applied before registering, so values posted before this
     * service existed still reach the requests. The isRegistered check avoids registering twice,
     * which EventBus rejects.
     */
    public void registerEventBus() {
        // Register for sticky events in case they were sent out before we allocated the handler
        ChatBotSkuChangeEvent stickySkuEvent = EventBus.getDefault().getStickyEvent(ChatBotSkuChangeEvent.class);
        if (stickySkuEvent != null) {
            onSku(stickySkuEvent);
        }

        ChatBotCategoryChangeEvent stickyCategoryEvent = EventBus.getDefault().getStickyEvent(ChatBotCategoryChangeEvent.class);
        if (stickyCategoryEvent != null) {
            onCategory(stickyCategoryEvent);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Typed text goes straight into the list, not through the animation queue. The flag makes the
     * following ack scroll the list.
     */
    public void send(String msg) {
        mMessageDB.hideOptions();
        TextchatMessage tcMessage = TCMessageUtils.addMessage(false,
                2, msg, null, System.currentTimeMillis());
        mMessageDB.addMessage(tcMessage);
        mMessageDB.scrollToTop();//The options are hidden we don;t want messages bouncing around
        mShouldScrollTop = true;//only bounc around when sending a message
        sendText(TCRequestBuilder.sendMessage(mSession, mId, msg,
                TCUtils.getUserName(), TCUtils.getEmailId(), AccountMediator.getInstance().getGuid(), mAccountManager.getOspUserId(), mAccountManager.getAppToken(), mBot, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension));
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends an Event update to the Chatbot
     *
     * @param postback   The postback event url for the bot to send the event in the same session
     * @param text       The text desccription of the event we want to send to the bot
     * @param fromUser   whether this event was from the user or the system
     * @param originalId An optional id of the user, used instead of the stored user id when given
     */
    private void sendChatbotEvent(String postback, String text, boolean fromUser, String originalId) {
        // A given originalId, such as the guid after login, replaces the stored OSP user id for
        // this event only.
        String id = originalId != null ? originalId : mAccountManager.getOspUserId();
        sendText(TCRequestBuilder.sendEvent(mSession, mId,
                postback, TCUtils.getUserName(), TCUtils.getEmailId(), AccountMediator.getInstance().getGuid(), id, mAccountManager.getAppToken(), mBot, mLastMsgId, "", text, fromUser, mProductCategory, mProductCategoryId, mProductSku, mProductDisplayName, mProductDimension));
    }

    public void accept(boolean status) {
    }

    public void close() {
    }

    public void reroute(String msgId) {
    }

    /**
     * Returned from onBind; clients call getService to reach this instance directly.
     */
    public class TextChatBinder extends Binder {
        public TCService getService() {
            return TCService.this;
        }
    }

    /**
     * Handles one socket frame on mHandler's thread. vendor selects the handling, and only
     * "CHAT_BOT" is processed.
     */
    private class UpdateUIRunnable implements Runnable {

        private String vendor;
        private String json;

        UpdateUIRunnable(String vendor, String json) {
            this.vendor = vendor;
            this.json = json;
        }

        private void updateUI(String json) {
            // In debug builds the raw reply is logged in 3000-character chunks, so a
            // 7000-character reply logs 3000, 3000 and 1000.
            String s = json;
            if (Logger.DEBUG) {
                do {
                    if (s.length() >= 3000) {
                        Logger.verbose(LOG_TAG + ".Response", vendor + " response: " + s.substring(0, 3000));
                        s = s.substring(3000);
                    } else {
                        Logger.verbose(LOG_TAG + ".Response", vendor + " response: " + s);
                        s = null;
                    }
                } while (s != null);
            }

            final String type = ResponseParser.getType(json);

            if ("CHAT_BOT".equals(vendor)) {
                // Acks are not parsed; they only trigger the scroll requested by send.
                if ("ack".equals(type)) {
                    if (mShouldScrollTop) {
                        mMessageDB.scrollToTop();
                    }
                } else {
                    try {
                        mBeacons.startTimer(CHATHISTORY_JSON);
                        final ChatbotResponse reply = EncodingUtil.getPOJOFromJSONString(json, ChatbotResponse.class);
                        mBeacons.stopTimer(CHATHISTORY_JSON, true, "ChatBot.GetHistoryJSONParsingLatency");

                        if (reply != null) {
                            // Every parsed reply updates the session, even when it carries no
                            // params.
                            mSession = reply.session; //save the bots latest session.
                            // A reply with a history list is a history page; any other reply is a
                            // live message.
                            if (reply.params != null && reply.params.history != null) {
                                mBeacons.stopTimer(CHATHISTORY_HTTP_PLUS_JSON, true, "ChatBot.GetHistoryHTTPAndJSONParsingLatency");
                                onHistoryComplete();
                                mBeacons.startTimer(CHATHISTORY_UI);
                                processHistory(reply.params.history);
                                mBeacons.stopTimer(CHATHISTORY_UI, true, "ChatBot.GetHistoryUILatency");
                            } else {
                                Logger.debug(LOG_TAG, "History ws null so we aren't processing it");

                                processParams(reply);
                            }
                        } else {
                            Logger.error(LOG_TAG, "ChatbotReply is null");
                        }
                    } catch (Exception e) {
                        Logger.exception(LOG_TAG, e);
                    }
                }
            }
        }

        @Override
        public void run() {
            updateUI(json);
        }
    }
}
