/*
 * Binds one chat message into a reusable row view, with one bind method per kind of content. Text
 * bubbles go through setTextData, which turns the HTML description into styled text whose links
 * log before opening. Clicks leave the row in three ways: option and card clicks are posted on the
 * default EventBus, ratings go to the IUserAction listener, and feedback or step changes go back
 * to the adapter through ViewHolderObserver. Holders are reused, so the methods that fill the
 * options container clear old buttons before adding new ones.
 */
package com.samsung.chatbot.ui.fragment.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.chatbot.ChatBotSDK;
import com.samsung.chatbot.R;
import com.samsung.oep.busEvents.textchat.OnClickCardEvent;
import com.samsung.oep.busEvents.textchat.OnClickOptionEvent;
import com.samsung.oep.rest.textchat.models.Data;
import com.samsung.oep.rest.textchat.server.model.TextchatMessage;
import com.samsung.oep.textchat.TCMessageDB;
import com.samsung.oep.textchat.inrefaces.IUserAction;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.DateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * One row of the chat list, bound by message type: text bubbles (bot, agent, user), the date
 * line, the bot's options and cards (a click goes on the bus to TCService), the rating request
 * (a rating goes to the user-action listener), steps, status lines and the agent's details.
 */
public class TCViewHolder extends RecyclerView.ViewHolder {

    /** What a row asks of its adapter. */
    public interface ViewHolderObserver {
        void hideFeedback(int position);

        void hideSambotIcon(int position);

        void onShowSteps(int position, boolean showMore);
    }

    private final Context mContext;
    private final ViewHolderObserver mObserver;
    private final IUserAction mUserAction;
    private final TCMessageDB mMessageDB;

    public TCViewHolder(Context context, View itemView, ViewHolderObserver observer, IUserAction userAction, TCMessageDB messageDB) {
        super(itemView);
        mContext = context;
        mObserver = observer;
        mUserAction = userAction;
        mMessageDB = messageDB;
    }

    /**
     * Looks the view up on every call and skips it when the row has no such id, so one helper
     * serves layouts that lack some of these views.
     */
    private void setText(int id, CharSequence text) {
        TextView view = itemView.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    /** A bubble's text; its links open through WebViewURLSpan. */
    public void setTextData(TextchatMessage item) {
        TextView view = itemView.findViewById(R.id.message_text);
        // A missing text view or a null description leaves the view as it is.
        if (view == null || item.msgDescription == null) {
            return;
        }
        // Compact mode separates block elements with single line breaks rather than blank lines.
        SpannableString text = new SpannableString(HtmlCompat.fromHtml(item.msgDescription, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // getSpans returns its own array, so spans can be removed inside the loop; each link keeps
        // its range and URL but gains the analytics click.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new WebViewURLSpan(span.getURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        // Without LinkMovementMethod, taps on the text never reach the spans' onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setDate(TextchatMessage item) {
        // createdAt is read as milliseconds since the epoch and shown in the device locale's
        // medium date style.
        setText(R.id.message_text, DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(item.createdAt)));
    }

    public void showStatusMessage(TextchatMessage item) {
        setText(R.id.message_text, item.msgDescription);
    }

    public void showImageOnly(TextchatMessage item) {
        setText(R.id.message_text, item.imageUrl);
    }

    public void updateAgentInfo(TextchatMessage item) {
        setTextData(item);
        if (item.mAgentInfo != null) {
            // Prefers the nickname and falls back to the full name.
            setText(R.id.agent_name, item.mAgentInfo.userNickName != null ? item.mAgentInfo.userNickName : item.mAgentInfo.userFullName);
        }
    }

    /** The bot's options as buttons, unless they were hidden (one was clicked, or the user typed). */
    public void showOrHideOptions(final int position, TextchatMessage item) {
        setTextData(item);
        ViewGroup container = itemView.findViewById(R.id.options_container);
        // Clears the buttons left from the message this holder showed before; without it, buttons
        // would pile up on reuse.
        container.removeAllViews();
        container.setVisibility(item.mHideOptions || item.mOptions == null ? View.GONE : View.VISIBLE);
        if (item.mHideOptions || item.mOptions == null) {
            return;
        }
        for (final Data.Option option : item.mOptions) {
            // Passing the container with attachToRoot false applies its layout params without
            // adding the button twice.
            Button button = (Button) LayoutInflater.from(mContext).inflate(R.layout.chat_option_button, container, false);
            button.setText(option.label != null ? option.label : option.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the options hidden in the message store before posting, so a later
                    // rebind shows no buttons. position is the value given at bind time, not one
                    // read at click time.
                    mMessageDB.hideOptions(position);
                    EventBus.getDefault().post(new OnClickOptionEvent(position, option));
                }
            });
            container.addView(button);
        }
    }

    public void showCards(final TextchatMessage item) {
        ViewGroup container = itemView.findViewById(R.id.options_container);
        container.removeAllViews();
        if (item.mCards == null) {
            return;
        }
        for (final Data.Card card : item.mCards) {
            Button button = (Button) LayoutInflater.from(mContext).inflate(R.layout.chat_option_button, container, false);
            button.setText(card.label != null ? card.label : card.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A card click leaves the options shown and carries the message's type along
                    // with the card.
                    EventBus.getDefault().post(new OnClickCardEvent(item.getMessageType(), card));
                }
            });
            container.addView(button);
        }
    }

    /** The rating request: the chosen stars go to the listener with this message's text. */
    public void onRatingLayout(final TextchatMessage item) {
        setText(R.id.message_text, item.msgDescription);
        final RatingBar rating = itemView.findViewById(R.id.rating_bar);
        itemView.findViewById(R.id.rating_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero rating does nothing, and so does a click with no listener; feedback is
                // hidden only when a rating is sent.
                if (mUserAction != null && rating.getRating() > 0) {
                    // The position is read at click time, so it follows the row if items were
                    // inserted or removed after binding.
                    mObserver.hideFeedback(getAdapterPosition());
                    // Stars are rounded to a whole number: 3.5 gives 4 and 2.4 gives 2.
                    mUserAction.onRating(Math.round(rating.getRating()), item.msgDescription);
                }
            }
        });
    }

    public void onDisplayRatingLayout(TextchatMessage item) {
        RatingBar rating = itemView.findViewById(R.id.rating_bar);
        rating.setRating(item.mRate);
        // Indicator mode shows the stored rating without letting the user change it.
        rating.setIsIndicator(true);
    }

    public void showSteps(final int position, TextchatMessage item) {
        setTextData(item);
        itemView.findViewById(R.id.show_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both step buttons report the position captured at bind time; true asks for more
                // steps and false for fewer.
                mObserver.onShowSteps(position, true);
            }
        });
        itemView.findViewById(R.id.show_less).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mObserver.onShowSteps(position, false);
            }
        });
    }

    public void showStep(TextchatMessage item) {
        if (item.mStepDetail != null) {
            // Renders as the step number, a dot and the text, for example "2. Restart".
            setText(R.id.message_text, item.mStepDetail.no + ". " + item.mStepDetail.text);
        }
    }

    public void onShowLessLayout(final TextchatMessage item) {
        itemView.findViewById(R.id.show_less).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mObserver.onShowSteps(getAdapterPosition(), false);
            }
        });
    }

    public void clearAnimation() {
        itemView.clearAnimation();
    }

    /** A link in a chat bubble: the redirect is logged, then the link opens. */
    public static class WebViewURLSpan extends URLSpan {
        @Inject
        protected BaseAnalyticsHelper mAnalytics;

        public WebViewURLSpan(String url) {
            super(url);
            // Each new span asks the shared component to fill mAnalytics, so creating the first
            // link builds the component if it does not exist yet.
            ChatBotSDK.getInjector().inject(this);
        }

        @Override
        public void onClick(View widget) {
            // Logs first; URLSpan's default click then opens the URL with a view intent.
            mAnalytics.logChatbotRedirect(mAnalytics.peekOrigin(), getURL());
            super.onClick(widget);
        }
    }
}
