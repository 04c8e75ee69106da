/*
 * Runs a text chat screen that works through TCService while the fragment is resumed. onResume
 * registers a local broadcast receiver, binds the service and joins the EventBus, and onPause
 * undoes all three, so the service link exists only between those calls. When the connection
 * arrives, onBindService builds the message adapter over the service's message store and starts
 * the session. The service then drives the UI through broadcasts that toggle the edit box,
 * progress, rating and error dialogs and the end/start-over buttons. User actions such as send,
 * end chat, start over, rate, accept and escalate reach the service only while mIsServiceBound is
 * true.
 */
package com.samsung.chatbot.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mypopsy.widget.a.c;
import com.samsung.chatbot.ChatBotDisplayDialogEvent;
import com.samsung.chatbot.R;
import com.samsung.chatbot.ui.widget.InfiniteProgress;
import com.samsung.chatbot.ui.widget.LinearLayoutManagerWithSmoothScroller;
import com.samsung.oep.services.TCService;
import com.samsung.oep.textchat.inrefaces.IUserAction;
import com.samsung.oep.util.GeneralUtil;
import com.samsung.oep.util.PackageUtil;
import com.samsung.oep.util.StringUtils;
import com.sec.android.milksdk.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.textchat.app.api.events.chat.hide.HideChatEvent;

public class TCFragment extends Fragment implements View.OnClickListener, IUserAction, ViewTreeObserver.OnGlobalLayoutListener {

    public static final int CHAT_SCREEN_HEIGHT_PERCENTAGE = 70;
    public static final String TAG = TCFragment.class.getSimpleName();
    /**
     * These view fields are set by TCFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and set back to null by mUnbinder in onDestroyView.
     */
    @BindView(R.id.text_chat_container) protected View mRoot;
    @BindView(R.id.chat_view) protected RecyclerView mChatView;
    private Unbinder mUnbinder;
    private View mContentView;
    @BindView(R.id.refresh_layout) protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.send_message_container) protected View mSendMessageContainer;
    @BindView(R.id.message) protected EditText mSendMessageBox;
    @BindView(R.id.send) protected ImageButton mSendBtn;
    @BindView(R.id.close_conversation) protected ImageButton mEndConversationBtn;
    @BindView(R.id.start_over) protected ImageButton mStartOverBtn;
    protected InfiniteProgress mInfiniteProgress;
    private TCAdapter mTCAdapter;
    private TCService mChatService;
    /**
     * Becomes true only in onBindService, after the connection callback delivers the service, so a
     * pending bind still reads false here.
     */
    private boolean mIsServiceBound = false;
    /**
     * Records that bindService was called, so unbindTCService can still unbind a connection that
     * has not arrived yet.
     */
    private boolean mIsBindRequested = false;
    /**
     * Together with the text state, this decides whether setColorFilterForSendBtn enables the send
     * button.
     */
    private boolean mIsNWConnected = true;
    /**
     * Shows which of the end and start-over buttons is visible; showEndConversationButton compares
     * against it, so a repeated broadcast with the same value changes nothing.
     */
    private boolean mEndConversationButtonEnabled = false;
    /**
     * Blocks a second service-requested dialog while one is showing; the dismiss listener set in
     * onChatShowDialog clears it.
     */
    private boolean mContextChangeDialogVisible = false;
    private int mMaxChatHeight;
    private Menu mOptionsMenu;
    /**
     * Set once and never reset here, so each fragment instance shows at most one websocket error
     * dialog.
     */
    private boolean mDisplayedErrorDialog = false;
    /**
     * The first chain handles at most one of the listed extras, checked in the order shown; the
     * end-chat extras below are tested separately, so one intent can also change the
     * end/start-over buttons.
     */
    private BroadcastReceiver mTCReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the only action added to the filter in registerTCReceiver.
            if (intent != null && intent.getAction().equalsIgnoreCase("com.samsung.oep.textchat.TC_ACTIONS.action")) {
                if(intent.hasExtra("tc_show_edit_box")) {
                    String hint = intent.getStringExtra("tc_edit_box_hint");
                    // A missing or empty hint falls back to the default question hint.
                    if (StringUtils.isNotEmpty(hint)) {
                        mSendMessageBox.setHint(hint);
                    } else {
                        mSendMessageBox.setHint(R.string.text_chat_question_hint);
                    }
                    setEditBoxVisibility(true);
                } else if(intent.hasExtra("tc_hide_edit_box")) {
                    c.a(getActivity());
                    setEditBoxVisibility(false);
                } else if (intent.hasExtra("tc_refresh_complete")) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else if (intent.hasExtra("tc_hide_keyboard")) {
                    c.a(getActivity());
                } else if (intent.hasExtra("tc_show_history_progress")) {
                    // The extra's presence selects this branch; its boolean value chooses show or
                    // dismiss.
                    if (intent.getBooleanExtra("tc_show_history_progress", false)) {
                        mInfiniteProgress.show();
                    } else {
                        mInfiniteProgress.dismiss();
                    }
                } else if (intent.hasExtra("tc_rate_the_app")) {
                    // The rating dialog appears only when the flag is true and a non-empty
                    // description came with it.
                    if (intent.getBooleanExtra("tc_rate_the_app", false)) {
                        String desc = intent.getStringExtra("tc_rate_app_desc");
                        if (StringUtils.isNotEmpty(desc)) {
                            displayRateAppDialog(desc);
                        }
                    }
                }else if (intent.hasExtra("tc_websocket_error")){
                    Logger.e("TCService.Fragment", "Show Error Dialog");
                    // Skipped when the activity is finishing or an error dialog was already shown.
                    if (GeneralUtil.isNotFinished(getActivity()) && !mDisplayedErrorDialog) {
                        mDisplayedErrorDialog = true;
                        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(context);
                        builder.setMessage(R.string.chat_bot_error_generic);
                        builder.setPositiveButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK leaves the chat screen by popping the back stack, but only
                                // while this fragment is resumed.
                                if (isResumed()) {
                                    getFragmentManager().popBackStack();
                                }
                            }
                        });
                        builder.show(getFragmentManager());
                    }
                }
                // Runs for every matching intent, whichever branch above ran.
                if(intent.hasExtra("tc_show_end_chat_menu")) {
                    boolean showEndChat = intent.getBooleanExtra("tc_show_end_chat_menu", false);
                    showEndConversationButton(showEndChat);
                }else if(intent.hasExtra("tc_hide_end_chat_menu")) {
                    boolean hide = intent.getBooleanExtra("tc_show_end_chat_menu", true);
                    showEndConversationButton(!hide);
                }
            }
        }
    };
    /**
     * BIND_AUTO_CREATE creates the service if needed; the result arrives later in
     * mServiceConnection, so callers must not expect mChatService to be set on return.
     */
    private void bindTCService() {
        if (!mIsServiceBound) {
            Intent bindIntent = new Intent(getActivity(), TCService.class);
            getActivity().bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            mIsBindRequested = true;
        }
    }
    /**
     * Passing true enables these controls and false disables them; the send button is handled on
     * its own by setColorFilterForSendBtn.
     */
    private void disableAllLayout(boolean state) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(state);
        }
        mSendMessageBox.setEnabled(state);
        mSendMessageContainer.setEnabled(state);
        mEndConversationBtn.setEnabled(state);
        mStartOverBtn.setEnabled(state);
    }
    private void displayRateAppDialog(String desc) {
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(getActivity().getApplicationContext());
        builder.setTitle(R.string.rate_us_title);
        builder.setMessage(desc);
        builder.setNegativeButton(R.string.skip_button);
        builder.setPositiveButton(R.string.rate_us_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralUtil.isNotFinished(getActivity())) {
                    PackageUtil.openInPlayStore(getActivity(), getActivity().getPackageName());
                }
            }
        });
        // Shown through the activity's fragment manager, not this fragment's.
        builder.show(getActivity().getSupportFragmentManager());
    }
    public static TCFragment getInstance() {
        return new TCFragment();
    }
    /**
     * The order matters: the service gets the activity and joins the EventBus, the adapter is
     * built over its message database and attached, and only then is initialize called with the
     * optional "generic_origin" argument, or null. The progress dialog is shown first when the
     * service reports a refresh layout.
     */
    private void onBindService() {
        mIsServiceBound = true;
        mChatService.setContext(getActivity());
        mChatService.registerEventBus();
        mTCAdapter = new TCAdapter(getActivity(), mChatService.getMessageDBInstance(), this);
        if (mChatView != null) {
            mChatView.setAdapter(mTCAdapter);
        }
        if (mIsServiceBound) {
            String origin = null;
            if (getArguments() != null && getArguments().containsKey("generic_origin")) {
                origin = getArguments().getString("generic_origin");
            }
            if (mChatService.isRefreshLayout()) {
                mInfiniteProgress.show();
            }
            mChatService.initialize(origin);
        }
    }
    /**
     * An empty message or an unbound service drops the text, but the box is cleared either way.
     * Moving focus to the content view lets the edit box's focus listener hide the keyboard.
     */
    private void onSendBtn() {
        String message = mSendMessageBox.getText().toString();
        if (StringUtils.isNotEmpty(message) && mIsServiceBound) {
            send(message);
            mContentView.requestFocus();
        }
        mSendMessageBox.setText("");
    }
    private void onStartOver() {
        if (mIsServiceBound) {
            if (mChatView != null) {
                // Drops view holders cached from the old conversation before the service restarts
                // it.
                mChatView.getRecycledViewPool().clear();
            }
            mChatService.onStartOver();
        }
    }
    /**
     * Called from onServiceDisconnected; it clears only references and the bound flag, so
     * mIsBindRequested stays set and a later unbindTCService still calls unbindService.
     */
    private void onUnBindService() {
        mTCAdapter = null;
        mChatService = null;
        mIsServiceBound = false;
    }
    private void registerTCReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.oep.textchat.TC_ACTIONS.action");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTCReceiver, intentFilter);
    }
    private void send(String message) {
        if (mIsServiceBound) {
            mChatService.send(message);
        }
    }
    /**
     * The button is tinted and enabled only when state is true and the network is connected; every
     * other case clears the tint and disables it. Nothing changes while the activity is finishing.
     */
    private void setColorFilterForSendBtn(boolean state) {
        if (GeneralUtil.isNotFinished(getActivity())) {
            if (state && mIsNWConnected) {
                mSendBtn.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.rgb_40A2FF));
                mSendBtn.setEnabled(true);
            } else {
                mSendBtn.clearColorFilter();
                mSendBtn.setEnabled(false);
            }
        }
    }
    private void setEditBoxVisibility(boolean visible) {
        mSendMessageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Keeps exactly one of the two buttons visible: show=true makes end visible and start-over
     * gone, and false does the reverse.
     */
    private void showEndConversationButton(boolean show) {
        if (mEndConversationButtonEnabled != show) {
            mEndConversationButtonEnabled = show;
            mEndConversationBtn.setVisibility(mEndConversationButtonEnabled ? View.VISIBLE : View.GONE);
            mStartOverBtn.setVisibility(mEndConversationButtonEnabled ? View.GONE : View.VISIBLE);
        }
    }
    private void showOverFlowMenu(boolean show) {
        if(mOptionsMenu != null) {
            MenuItem item = mOptionsMenu.findItem(R.id.escalate);
            if (item != null) item.setVisible(show);
        }
    }
    /**
     * When bound, it detaches the adapter, removes the service from the EventBus, calls cleanUp
     * and unbinds. When only a bind was requested, it just unbinds. Clearing the request flag at
     * the end makes a repeated call do nothing.
     */
    private void unbindTCService() {
        if (mIsServiceBound) {
            mChatView.setAdapter(null);
            mChatService.unregisterEventBus();
            mChatService.cleanUp();
            getActivity().unbindService(mServiceConnection);
            mIsServiceBound = false;
        } else if (mIsBindRequested) {
            getActivity().unbindService(mServiceConnection);
        }
        mIsBindRequested = false;
    }
    private void unregisterTCReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTCReceiver);
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnHideChatEvent(HideChatEvent event) {
        Logger.e("TCService", "Hide chat Event!");
    }
    /**
     * Yes calls onStartOver, which checks the binding again; No only closes the dialog.
     */
    public void displayRestartDialog() {
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(getContext());
        builder.setTitle(R.string.start_over_title);
        builder.setMessage(R.string.start_over_message);
        builder.setPositiveButton(R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartOver();
            }
        });
        builder.setNegativeButton(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.show(getFragmentManager());
    }
    public void onAccepted(boolean accepted) {
        if (mIsServiceBound) {
            mChatService.accept(accepted);
        }
    }
    /**
     * MAIN thread delivery is needed because the handler shows a fragment dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatShowDialog(ChatBotDisplayDialogEvent event) {
        // Requests that arrive while a dialog from this path is visible are dropped.
        if (event != null && event.builder != null && !mContextChangeDialogVisible) {
            event.builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mContextChangeDialogVisible = false;
                }
            });
            // Set before show so a second event arriving during show is rejected.
            mContextChangeDialogVisible = true;
            event.builder.show(getFragmentManager());
        }
    }
    /**
     * End chat and start over act only while bound; send checks binding inside onSendBtn.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.send) {
            onSendBtn();
        } else if (view.getId() == R.id.close_conversation) {
            if (mIsServiceBound) {
                mChatService.endChat();
            }
        } else if (view.getId() == R.id.start_over) {
            if (mIsServiceBound) {
                displayRestartDialog();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from container apply to the root.
        mContentView = View.inflate(getContext(), R.layout.fragment_chat, null);
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated while mRoot is still bound; the unbind below
        // sets it to null.
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
    public void onEscalate(boolean escalate) {
        if (mIsServiceBound) {
            mChatService.escalate(escalate);
        }
    }
    public void onGenericError() {
        disableAllLayout(false);
        setColorFilterForSendBtn(false);
    }
    @Override
    public void onGlobalLayout() {
        // A large gap between root view and content height means the soft keyboard is shown
        if (mChatView != null && mTCAdapter != null) {
            // Scrolls to getItemCount(), one past the last index, so the list reaches its end. For
            // example, a 1920 px window root over an 1100 px mRoot gives an 820 px gap, which is
            // compared against the pixel size GeneralUtil returns for 200.
            if (mRoot.getRootView().getHeight() - mRoot.getHeight() > GeneralUtil.getDimensionPixelSize(getContext(), 200.0F)) {
                mChatView.smoothScrollToPosition(mTCAdapter.getItemCount());
            }
        }
    }
    /**
     * Controls and the send button follow the connection state. On reconnect while bound, the
     * service is unbound and bound again, which runs cleanUp and then initialize once the new
     * connection arrives.
     */
    public void onNetworkConnectionChange(boolean state) {
        mIsNWConnected = state;
        disableAllLayout(state);
        setColorFilterForSendBtn(state);
        if (state && mIsServiceBound) {
            unbindTCService();
            bindTCService();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume in reverse so no receiver, binding or EventBus registration outlives
        // the resumed state.
        mInfiniteProgress.dismiss();
        unregisterTCReceiver();
        unbindTCService();
        unregisterEventBus();
    }
    public Void onClose() {
        return null;
    }
    @Override
    public void onRating(int rating, String feedbackText) {
        if (mIsServiceBound) {
            mChatService.rate(rating, feedbackText);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        registerTCReceiver();
        bindTCService();
        registerEventBus();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mSendMessageBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means text with only whitespace counts as empty and keeps send
                // disabled.
                setColorFilterForSendBtn(StringUtils.isNotEmpty(editable.toString().trim()));
            }
        });
        mSendMessageBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's send action follows the same path as the send button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onSendBtn();
                    return true;
                }
                return false;
            }
        });
        // Send stays disabled until the text watcher sees non-blank input.
        mSendBtn.setEnabled(false);
        mSendBtn.setOnClickListener(this);
        mEndConversationBtn.setEnabled(true);
        mEndConversationBtn.setOnClickListener(this);
        // Starts with end hidden and start-over visible, matching mEndConversationButtonEnabled
        // set to false below.
        mEndConversationBtn.setVisibility(View.GONE);
        mStartOverBtn.setEnabled(true);
        mStartOverBtn.setOnClickListener(this);
        mStartOverBtn.setVisibility(View.VISIBLE);
        mEndConversationButtonEnabled = false;
        mChatView.setHasFixedSize(false);
        // A zero add duration makes new messages appear at once instead of animating in.
        mChatView.getItemAnimator().setAddDuration(0L);
        View header = View.inflate(getContext(), R.layout.chat_recycler_header, null);
        HeaderDecoration headerDecoration = new HeaderDecoration(header, false, 0.0F, 0.0F, 1);
        mChatView.addItemDecoration(headerDecoration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        // Stacking from the end keeps short conversations anchored to the bottom, next to the
        // input box.
        mLayoutManager.setStackFromEnd(true);
        mChatView.setLayoutManager(mLayoutManager);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mIsServiceBound)
                        mChatService.onRefreshLayout();
                }
            });
        }
        // Created here, so the receiver and onPause, which use it, depend on the view having been
        // created first.
        mInfiniteProgress = new InfiniteProgress(getActivity());
        mInfiniteProgress.setMessage(getString(R.string.text_chat_splash_please_wait));
        mInfiniteProgress.setCancelable(false);
        mInfiniteProgress.setIndeterminate(true);
        mSendMessageBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Hides the soft keyboard whenever the message box loses focus.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        mContentView.requestFocus();
    }
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger.info(TAG, "TCService onServiceConnected");
            // The cast assumes the binder comes from TCService in this process as a
            // TextChatBinder.
            TCService.TextChatBinder binder = (TCService.TextChatBinder) iBinder;
            mChatService = binder.getService();
            onBindService();
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.info(TAG, "TCService onServiceDisconnected");
            onUnBindService();
        }
    };
    public void registerEventBus() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
