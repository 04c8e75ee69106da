/*
 * Holds one chat message's content and display settings as a serializable object whose fields are
 * mostly public and read or written directly. The message type is the only private field and goes
 * through getMessageType and setMessageType. The display flags start with fixed defaults that
 * callers change per message.
 */
package com.samsung.oep.rest.textchat.server.model;

import com.samsung.oep.rest.textchat.models.Data;
import com.samsung.oep.rest.textchat.models.OriginatorInfo;
import com.samsung.oep.rest.textchat.models.StepDetail;

import java.io.Serializable;
import java.util.List;

public class TextchatMessage implements Serializable
{
    /**
     * An int code rather than an object. TCMessageDB finds, removes and checks messages by
     * comparing it with plain int values.
     */
    private int mType;
    public long createdAt;
    /**
     * TCMessageDB uses this as its lookup key, and getItemPosition and updateMessage act on the
     * first message with an equal value, so two messages sharing a send time cannot be told apart
     * there.
     */
    public long mSentAt;
    public long mAnimDuration = 500;
    public boolean mHideFeedback = false;
    public boolean mHideOptions = false;
    public boolean mReadMore = true;
    public boolean mShowTypingIndicator = true;
    public boolean mShowIcon = false;
    public boolean mIsOldItem = false;
    public boolean mIsDotAnimationEnded = false;
    public boolean mAnimateDataView = true;
    public boolean mAnimateBotIcon = false;
    public String msgDescription;
    public StepDetail mStepDetail;
    public List<StepDetail> steps;
    public String mOriginator;
    public String imageUrl;
    public boolean mScrollToTop = false;
    public List<Data.Card> mCards;
    public List<Data.Option> mOptions;
    public OriginatorInfo mAgentInfo;
    public boolean mSendBusEvent = true;
    public int mRate;

    public int getMessageType()
    {
        return mType;
    }

    public void setMessageType(int type)
    {
        mType = type;
    }
}
