/*
 * Receives ChatBotLoginRequestEvent through its event registration, keeps the latest request in
 * mRequest and notifies the single listener. When the inherited authentication flow reports back,
 * the outcome is wrapped in a success or failure event carrying that request and posted on the
 * default EventBus. answer clears mRequest before posting, so a later outcome with no pending
 * request posts nothing.
 */
package com.samsung.chatbot;

import com.samsung.oep.services.TCService;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton mediator that hands chatbot login requests to a single listener, and the outcome of the login
 * (its success and failure hooks) back to the chat with the request.
 */
public class ChatBotMediator extends BaseSDKMEdiator
{


    private static final String TAG = "ChatBotMediator";

    public interface Listener
    {
        public void OnChatBotLoginRequest();
    }

    protected static ChatBotMediator INSTANCE = null;
    /**
     * Filled once in the static block. It is the list registerEvents returns and holds only the
     * login request class.
     */
    private static final List<Class<? extends PlatformEvent2>> CHAT_BOT_EVENT_CLASSES = new ArrayList<Class<? extends PlatformEvent2>>();


    static {
        try {
            CHAT_BOT_EVENT_CLASSES.add((Class<? extends PlatformEvent2>)Class.forName(ChatBotLoginRequestEvent.class.getName()));
        } catch(ClassNotFoundException ex) {
            // ignored
        }
    }

    protected TCService mChatService = null;
    protected boolean mIsServiceBound = false;

    private Listener mListener = null;
    /** The bot's sign-in request being answered: the login's outcome goes back with it, once. */
    private volatile ChatBotLoginRequestEvent mRequest = null;


    private ChatBotMediator()
    {
        super("ChatBotMediator");
    }

    /**
     * Creates the instance on first call, with no locking.
     */
    public static ChatBotMediator getInstance() {
        if (INSTANCE == null)
        {
            INSTANCE = new ChatBotMediator();
        }

        return INSTANCE;
    }

    @Override
    public boolean onInitialize() {
        super.onInitialize();
        return true;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return CHAT_BOT_EVENT_CLASSES;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    protected String getProperty(String propertyName) {
        return null;
    }

    public void setListener(Listener listener)
    {
        mListener = listener;
    }

    @Override
    protected void handleEvent(PlatformEvent2 evt)
    {

        if (evt instanceof ChatBotLoginRequestEvent)
        {
            Logger.e("TCService", "Got Chat Bot Login Request Event!");
            // A newer request replaces one still unanswered, so only the latest gets an outcome.
            mRequest = (ChatBotLoginRequestEvent) evt;

            // With no listener set, the request is still kept, so a later authentication result
            // answers it.
            if (mListener != null)
            {
                mListener.OnChatBotLoginRequest();
            }
        }

    }

    @Override
    public void onAuthenticateSuccess()
    {
        super.onAuthenticateSuccess();
        ChatBotLoginSuccessEvent success = new ChatBotLoginSuccessEvent(mRequest);
        // mAuth is set by onInitialize or doLogin in the base class. The guid is read at the
        // moment the result is built.
        success.guid = mAuth.getUserId();
        answer(success);
    }

    @Override
    public void onAuthenticateFailure()
    {
        super.onAuthenticateFailure();
        answer(new ChatBotLoginFailureEvent(mRequest));
    }

    private void answer(ChatBotLoginResultBaseEvent result)
    {
        // An outcome with no pending request is dropped, for example a second authentication
        // result after one was already posted. Clearing mRequest first means each request is
        // answered at most once.
        if (result.request != null)
        {
            mRequest = null;
            EventBus.getDefault().post(result);
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal)
    {

    }

}
