/*
 * Shows the messages of a TCMessageDB as RecyclerView rows, picks a layout per message type, and
 * adds one blank spacer row after the last message. The adapter observes the DB. Each change
 * payload is replayed on the main thread as RecyclerView notifications, optionally followed by a
 * delayed scroll. Bot text messages (type 1) are revealed in timed stages: typing dots and avatar
 * first, then after the message's mAnimDuration a ShowDataRunnable sets the message's flags and
 * rebinds the row 750 ms later. View holders call back through ViewHolderObserver to hide
 * feedback, hide the bot icon or expand a step list, and each of these edits message flags or the
 * DB.
 */
package com.samsung.chatbot.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.chatbot.R;
import com.samsung.chatbot.ui.fragment.viewholder.TCViewHolder;
import com.samsung.chatbot.ui.widget.AVLoadingIndicatorView;
import com.samsung.chatbot.ui.widget.NetworkImageView;
import com.samsung.chatbot.ui.widget.PivotLinearLayout;
import com.samsung.oep.busEvents.textchat.OnTCItemAnimationCompleted;
import com.samsung.oep.rest.textchat.server.model.TextchatMessage;
import com.samsung.oep.textchat.TCMessageDB;
import com.samsung.oep.textchat.TCPayload;
import com.samsung.oep.textchat.inrefaces.IUserAction;
import com.samsung.oep.textchat.utils.TCUtils;
import com.sec.android.milksdk.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts both as the DB's Observer and as the observer that every TCViewHolder reports user actions
 * to.
 */
public class TCAdapter extends RecyclerView.Adapter<TCViewHolder> implements Observer, TCViewHolder.ViewHolderObserver {
    private static final String LOG_TAG = "TCAdapter";
    private int mOptionsPos;
    private TCMessageDB mTextChatMessageDB;
    /**
     * View type used for the trailing spacer row and for any out-of-range position; its value is
     * only compared, never passed to getLayoutID.
     */
    private static final int EMPTY_VIEW = 0x8FB5;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * adapter; the delayed scrolls and bot-icon changes run there.
     */
    private Handler mHandler = new Handler();


    private RecyclerView mRecyclerView;

    private Context mActivity;

    private IUserAction mUserActionListener;

    /**
     * Static so that it holds the adapter only through the explicit field; a pending post keeps
     * the adapter and the message alive until it runs.
     */
    private static class ShowDataRunnable implements Runnable {
        private Handler mHandler = new Handler();
        private final TextchatMessage mMessage;
        private final int position;
        private TCAdapter mAdapter;

        public ShowDataRunnable(TCAdapter adapter, int position, TextchatMessage item) {
            this.mAdapter = adapter;
            this.mMessage = item;
            this.position = position;
        }

        @Override
        public void run() {
            // These flags make the next bind of a type 1 message take the "dot animation ended"
            // branch, and the zero duration stops a later post from waiting again.
            mMessage.mShowTypingIndicator = false;
            mMessage.mIsDotAnimationEnded = true;
            mMessage.mAnimDuration = 0;
            // The rebind waits 750 ms after the flags change, the same delay updateView uses
            // before scrolling.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemChanged(position);
                    // the message is shown: the service may show the next one
                    EventBus.getDefault().post(new OnTCItemAnimationCompleted(false));
                }
            }, 750);
        }
    }


    /**
     * The main-looper handler is created here so that update(), which the DB may call from any
     * thread, always touches views on the UI thread.
     */
    public TCAdapter(@NonNull Activity context, @NonNull TCMessageDB messageDB, @NonNull IUserAction useraction) {
        mActivity = context;
        mTextChatMessageDB = messageDB;
        mTextChatMessageDB.addObserver(this);
        mUserActionListener = useraction;
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Several message types share a layout, for example 3, 15 and 18 all use connect_with_agent.
     * Any type not listed, including 1, falls through to chat_item_left.
     */
    private int getLayoutID(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.chat_item_date;
            case 2:
                return R.layout.chat_item_right;
            case 3:
            case 15:
            case 18:
                return R.layout.connect_with_agent;
            case 4:
                return R.layout.chat_item_agent_score;
            case 5:
                return R.layout.chat_item_ask_rating;
            case 6:
                return R.layout.chat_item_rated;
            case 8:
            case 10:
                return R.layout.chat_item_options;
            case 9:
            case 11:
                return R.layout.chat_item_cards;
            case 12:
                return R.layout.chat_item_steps;
            case 13:
            case 20:
                return R.layout.step_item;
            case 14:
            case 16:
                return R.layout.session_is_ended;
            case 17:
                return R.layout.chat_item_show_less;
            default:
                break;
        }
        return R.layout.chat_item_left;
    }

    private void setGenericAnimation(View itemView) {
        itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.fade_in));
    }

    /**
     * Passes invisible=false, so a shown and animated icon gets the 750 ms scale-and-fade
     * entrance.
     */
    private static void showBotIcon(@NonNull View itemView, final boolean show, boolean animate) {
        showBotIcon(itemView, show, animate, false);
    }

    /**
     * When animate is set, the container starts at alpha 0 before expand() is called, so
     * PivotLinearLayout controls how it appears.
     */
    private static void showDataView(@NonNull View itemView, final boolean show, boolean animate, boolean directed) {
        final PivotLinearLayout dataContainer = itemView.findViewById(R.id.data_container);
        final View agentInfo = itemView.findViewById(R.id.agent_info);
        if (null != dataContainer) {
            if (show) {
                dataContainer.setVisibility(View.VISIBLE);
                if (animate) {
                    dataContainer.setAlpha(0);
                    dataContainer.expand();
                }
            } else {
                dataContainer.setVisibility(View.GONE);
            }
            // Agent info is visible only when the data is shown and directed is true; callers pass
            // whether the originator is an agent.
            agentInfo.setVisibility(show && directed ? View.VISIBLE : View.GONE);
        }
    }

    private static void showDotProgress(View itemView, final boolean show) {
        final AVLoadingIndicatorView indicatorView = itemView.findViewById(R.id.dot_progress);
        if (null != indicatorView) {
            indicatorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A position of -1 means "do not scroll". The scroll runs 750 ms later and checks
     * mRecyclerView again, because the adapter may have been detached in the meantime.
     */
    private void updateView(final int pos) {
        if (pos != -1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView != null) {
                        mRecyclerView.smoothScrollToPosition(pos);
                    }
                }
            }, 750);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the spacer: with 3 messages the count is 4, and position 3 becomes the
        // EMPTY_VIEW row.
        return mTextChatMessageDB.getSize() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Covers the spacer row at index getSize() and guards getItem against reading past the
        // end.
        if (position >= mTextChatMessageDB.getSize()) {
            return EMPTY_VIEW;
        }
        if (position < 0) {
            //Not expected
            return EMPTY_VIEW;
        }
        TextchatMessage item = mTextChatMessageDB.getItem(position);
        return item.getMessageType();
    }

    @Override
    public void hideFeedback(int position) {
        // Sets a flag on the stored message and rebinds, so the holder reads mHideFeedback on its
        // next bind.
        TextchatMessage item = mTextChatMessageDB.getItem(position);
        item.mHideFeedback = true;
        notifyItemChanged(position);
    }

    @Override
    public void hideSambotIcon(final int pos) {
        final TextchatMessage msg = mTextChatMessageDB.getItem(pos);
        // The delay uses the next message's animation duration when one exists, otherwise this
        // message's. For example, a next message with mAnimDuration 1000 gives 250 + 1000 = 1250
        // ms before the icon fades out.
        long mAnimDuration = msg.mAnimDuration;
        final int NEXT_POS = pos + 1;
        if (NEXT_POS < mTextChatMessageDB.getSize()) {
            TextchatMessage next = mTextChatMessageDB.getItem(NEXT_POS);
            mAnimDuration = next.mAnimDuration;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                msg.mShowIcon = false;
                // mAnimateBotIcon makes the next bind call showBotIcon with animate=true, which
                // plays the 500 ms fade-out; the bind then clears the flag.
                msg.mAnimateBotIcon = true;
                notifyItemChanged(pos);
            }
        }, 250 + mAnimDuration);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public void onDestroy() {
        mUserActionListener = null;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public void onShowSteps(int position, boolean showMore) {
        TextchatMessage item = mTextChatMessageDB.getItem(position);

        TextchatMessage responseMsg = new TextchatMessage();
        responseMsg.setMessageType(2);
        responseMsg.msgDescription = mActivity.getString(showMore ? R.string.show_me_more : R.string.i_am_done);
        // The reply is handed to the DB at the steps message's position; observers hear of the
        // change through update().
        mTextChatMessageDB.updateMessage(position, responseMsg);

        if (showMore) {
            TextchatMessage optionsMessage = new TextchatMessage();
            // Copies the steps so that the new messages do not share the original list.
            optionsMessage.steps = new ArrayList<>(item.steps);
            List<TextchatMessage> messageList = new ArrayList<>();
            // the first five steps are already shown
            for (int i = 5; i < optionsMessage.steps.size(); i++) {
                TextchatMessage msg = new TextchatMessage();
                msg.mStepDetail = optionsMessage.steps.get(i);
                // The typing flag makes onBindViewHolder play the one-time fade for type 13 rows
                // and then clear the flag.
                msg.mShowTypingIndicator = true;
                responseMsg.mAnimDuration = item.mAnimDuration;
                msg.setMessageType(13);
                messageList.add(msg);
            }
            // If there are 5 or fewer steps, nothing is inserted. With 8 steps, steps 5, 6 and 7
            // become three type 13 messages placed right after the steps message.
            if (messageList.size() > 0) {
                mTextChatMessageDB.addListAt(position + 1, messageList);
            }
        }
    }


    Handler uiHandler;

    /**
     * Does nothing for a null runnable; otherwise the runnable is queued on the main looper even
     * when the caller is already on it.
     */
    public void postOnUIThread(Runnable runnable) {
        if (uiHandler != null && runnable != null) {
            uiHandler.post(runnable);
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        postOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Only operation 11 turns this off, which suppresses the scroll for the whole
                // batch.
                boolean shouldUpdate = true;
                // Operations 4 and 9 set the target row; if both appear in one batch, the later
                // item wins.
                int viewPosition = -1;
                final TCPayload payloads = (TCPayload) arg;
                for (TCPayload.TCPayloadItem payload : payloads.mItems) {
                    Logger.e(LOG_TAG, "Payload Recieved:" + payload.mOperation + " " + payload.mPosition + " " + getItemCount());
                    switch (payload.mOperation) {
                        case 1:
                            notifyDataSetChanged();
                            break;
                        case 2:
                            TextchatMessage item = mTextChatMessageDB.getItem(payload.mPosition);
                            notifyItemChanged(payload.mPosition, item);
                            break;
                        case 3:
                            if (null != mRecyclerView) {
                                // Clearing the pool discards recycled holders, so every row is
                                // inflated and bound again instead of reusing previously bound
                                // views.
                                mRecyclerView.getRecycledViewPool().clear();
                            }
                            notifyDataSetChanged();
                            break;
                        case 4:
                            viewPosition = payload.mPosition;
                            notifyDataSetChanged();
                            break;
                        case 5:
                            mOptionsPos = payload.mPosition;
                            break;
                        case 6:
                        case 10:
                            // find the nearest options/button message at or before the position
                            int pos = payload.mPosition;
                            // Walks backwards from the payload position until a type 8 or 10
                            // message is found; if none is found the loop ends with pos at -1.
                            while (pos >= 0) {
                                TextchatMessage optionitem = mTextChatMessageDB.getItem(pos);
                                if (optionitem != null) {
                                    if (optionitem.getMessageType() == 10 ||
                                            optionitem.getMessageType() == 8) {
                                        break;
                                    }
                                }
                                pos--;
                            }
                            // The found message is changed only when it is at a position above 0;
                            // at -1 nothing is hidden and nothing is refreshed.
                            if (pos > 0) {
                                TextchatMessage optionitem = mTextChatMessageDB.getItem(pos);
                                // The holder reads mHideOptions in showOrHideOptions on the rebind
                                // that notifyDataSetChanged triggers.
                                optionitem.mHideOptions = true;
                                if (null != mRecyclerView) {
                                    mRecyclerView.getRecycledViewPool().clear();
                                }
                                notifyDataSetChanged();
                            }
                            break;

                        case 7:
                            notifyDataSetChanged();
                            break;
                        case 8:
                            notifyDataSetChanged();
                            break;
                        case 9:
                            viewPosition = payload.mPosition;
                            break;
                        case 11:
                            notifyDataSetChanged();
                            shouldUpdate = false;
                            break;
                        case 12:
                            if (null != mRecyclerView) {
                                mRecyclerView.getRecycledViewPool().clear();
                            }
                            notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
                if (shouldUpdate) {
                    updateView(viewPosition);
                }

            }
        });
    }

    /**
     * With invisible=true the entrance is a 500 ms fade only; otherwise it is a 750 ms scale from
     * 0 together with a fade. Hiding leaves the icon INVISIBLE rather than GONE, so the row keeps
     * the space for the avatar.
     */
    private static void showBotIcon(@NonNull View itemView, final boolean show, boolean animate, boolean invisible) {
        final NetworkImageView icon = itemView.findViewById(R.id.avatar);
        if (null != icon) {
            // Stops any fade still running from an earlier bind, so its end listener cannot hide
            // an icon that is now meant to be shown.
            icon.clearAnimation();
            long duration = 500;
            if (show) {
                icon.clearAnimation();
                icon.setVisibility(View.VISIBLE);
                if (animate) {
                    icon.setAlpha(0);

                    List<Animator> animators = new ArrayList<>();
                    if (!invisible) {
                        duration = 750;
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(icon, "scaleX", 0f, 1f).setDuration(duration);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(icon, "scaleY", 0f, 1f).setDuration(duration);
                        AnticipateOvershootInterpolator tension = new AnticipateOvershootInterpolator(1f);
                        scaleDownX.setInterpolator(tension);
                        scaleDownY.setInterpolator(tension);
                        animators.add(scaleDownX);
                        animators.add(scaleDownY);
                    }
                    // The fade runs for the same duration as the scale, so both finish together.
                    ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(icon, "alpha", 0, 1).setDuration(duration);
                    animators.add(alphaAnimation);

                    AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.playTogether(animators);


                    scaleDown.start();
                }
            } else {
                if (animate) {
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The visibility change waits until the fade ends, so the icon stays
                            // visible while it fades out.
                            icon.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    animation.setDuration(500);
                    icon.startAnimation(animation);
                } else {
                    icon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(TCViewHolder holder, int position) {
        // The spacer row has no message to read, so it is not bound.
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        TextchatMessage item = mTextChatMessageDB.getItem(position);
        switch (getItemViewType(position)) {
            case 0:
                holder.setDate(item);
                break;
            case 8:
            case 10:
                holder.showOrHideOptions(position, item);
                break;
            case 9:
            case 11:
                holder.showCards(item);
                break;
            case 5:
                holder.onRatingLayout(item);
                break;
            case 6:
                holder.onDisplayRatingLayout(item);
                break;
            case 18:
                mTextChatMessageDB.removeMessage(15);
                holder.showStatusMessage(item);
                break;
            case 3:
            case 15:
                holder.updateAgentInfo(item);
                break;
            case 12:
                holder.showSteps(position, item);
                break;
            case 13:
                holder.showStep(item);
                break;
            case 20:
                holder.showImageOnly(item);
                break;
            case 17:
                holder.onShowLessLayout(item);
                break;
            default:
                holder.setTextData(item);
                break;
        }
        // Type 1 reveal. Until mIsDotAnimationEnded is set, the data is hidden and the dots or
        // avatar may show. A ShowDataRunnable then sets the flags and rebinds the row, and that
        // rebind shows the data.
        if (item.getMessageType() == 1) {
            if (item.mIsDotAnimationEnded) {
                showDotProgress(holder.itemView, false);
                showDataView(holder.itemView, true, item.mAnimateDataView, TCUtils.isAgentMessage(item.mOriginator));
                // The one-shot animation flags are cleared after use, so later rebinds, for
                // example during scrolling, do not play the animation again.
                item.mAnimateDataView = false;
                showBotIcon(holder.itemView, item.mShowIcon, item.mAnimateBotIcon);
                item.mAnimateBotIcon = false;
            } else {
                showDataView(holder.itemView, false, false, TCUtils.isAgentMessage(item.mOriginator));
                if (item.mShowTypingIndicator) {
                    showBotIcon(holder.itemView, true, false);
                    showDotProgress(holder.itemView, true);
                } else {
                    showDotProgress(holder.itemView, false);
                    showBotIcon(holder.itemView, false, false);
                }
                // This is posted on every bind that happens before the flags change, so a row
                // rebound early may schedule the reveal more than once.
                mHandler.postDelayed(new ShowDataRunnable(this, position, item), item.mAnimDuration);
            }
        } else if (item.mShowTypingIndicator && (item.getMessageType() == 13
                || item.getMessageType() == 17
                || item.getMessageType() == 9
                || item.getMessageType() == 11
        )) {
            setGenericAnimation(holder.itemView);
            item.mShowTypingIndicator = false;
        } else if (item.getMessageType() != 2) {
            if (item.mShowTypingIndicator) {
                holder.itemView.setVisibility(View.INVISIBLE);
                mHandler.postDelayed(new ShowDataRunnable(this, position, item), item.mAnimDuration);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public TCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View chatView;
        if (viewType == EMPTY_VIEW) {
            // The spacer is a bare Space with a minimum height of default_padding, leaving room
            // below the last message.
            chatView = new Space(mActivity);
            chatView.setMinimumHeight(mActivity.getResources().getDimensionPixelSize(R.dimen.default_padding));
        } else {
            chatView = LayoutInflater.from(parent.getContext()).inflate(getLayoutID(viewType), parent, false);
        }
        // Every holder gets this adapter as its ViewHolderObserver, plus the user-action listener
        // and the DB.
        return new TCViewHolder(mActivity, chatView, this, mUserActionListener, mTextChatMessageDB);
    }

    @Override
    public void onViewDetachedFromWindow(TCViewHolder holder) {
        // Stops any view animation when a row leaves the window, so recycled views do not carry
        // half-finished animations.
        holder.clearAnimation();
    }
}
