/*
 * Helpers that build TextchatMessage rows for the chat list and adjust them. Each add* factory
 * sets its content field and timestamp, then either the live settings (typing indicator and
 * animation duration) or, for history rows, the fixed settings from setupHistoryItem; the message
 * type is set last. groupBotIconVisibility post-processes a built list to decide which rows show
 * an icon. shallIIgnoreAgentConnectingMessage scans raw responses backwards for escalation status.
 */
package com.samsung.oep.textchat.utils;

import com.samsung.oep.rest.textchat.models.ChatbotResponse;
import com.samsung.oep.rest.textchat.models.Data;
import com.samsung.oep.rest.textchat.models.OriginatorInfo;
import com.samsung.oep.rest.textchat.models.Params;
import com.samsung.oep.rest.textchat.models.StepDetail;
import com.samsung.oep.rest.textchat.server.model.TextchatMessage;
import com.samsung.oep.textchat.TCMessageType;
import com.samsung.oep.util.StringUtils;
import com.sec.android.milksdk.util.Logger;

import java.util.List;

public class TCMessageUtils {

    /**
     * Decides each row's icon by comparing it with the row after it, so the list must already be
     * in display order.
     */
    public static void groupBotIconVisibility(List<TextchatMessage> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {

            TextchatMessage oldItem = list.get(i);
            // Starts as visible; it is only turned off by a same-type neighbour or by the last-row
            // rule.
            boolean currentVisibleState = true;

            // determine the current state of the icon visibility
            if (i + 1 < size) {

                TextchatMessage newItem = list.get(i + 1);

                // A null next row skips the assignment below, so this row keeps whatever mShowIcon
                // it already had.
                if(newItem == null) {
                    continue;
                }
                // if they are both of the same type, the icon of the old message stays only when both originators are known and differ
                if(oldItem.getMessageType()  == newItem.getMessageType()) {
                    // Example: two consecutive rows of the same type from "samsungbot" hide the
                    // first row's icon; "samsungbot" followed by "expert_agent" keeps it; a null
                    // originator on either row also hides it.
                    currentVisibleState = oldItem.mOriginator != null && newItem.mOriginator != null && !oldItem.mOriginator.equalsIgnoreCase(newItem.mOriginator);
                }

            }
            else if (oldItem.getMessageType() != TCMessageType.TYPE_INCOMING_MSG) {
                currentVisibleState = false;
            }

            oldItem.mShowIcon = currentVisibleState;
        }
    }

    /**
     * Inserts key and value verbatim between quotes, e.g. ("a", "b") gives { "key": "a",
     * "value":"b"}.
     */
    public static String getMetaData(String key, String value) {
        return "{ " +
                "\"key\": \"" + key + "\", " +
                "\"value\":\"" + value + "\"" +
                "}";
    }

    /**
     * The number is also quoted, so the value is a JSON string, e.g. ("n", 5) gives "value": "5".
     */
    public static String getMetaData(String key, int value) {
        return "{ " +
                "\"key\": \"" + key + "\", " +
                "\"value\": \"" + value + "\"" +
                "}";
    }

    /**
     * History rows are shown already complete: no typing indicator, no animation, zero duration,
     * and marked as old.
     */
    public static void setupHistoryItem(TextchatMessage message) {
        message.mIsDotAnimationEnded = true;
        message.mShowTypingIndicator = false;
        message.mAnimateDataView = false;
        message.mAnimateBotIcon = false;
        message.mAnimDuration = 0;
        message.mIsOldItem = true;
    }

    /**
     * Walks backwards from index, inclusive. Non-"message" responses are skipped. A message whose
     * first action is escalation_status with a null or "initiated" status keeps the scan going,
     * and so does any other first-action command. Any other escalation status, or a message with
     * no actions, returns false. Running past index 0 returns true. Example: [escalation
     * "accepted", event, escalation "initiated"] from index 2 returns false.
     */
    public static boolean shallIIgnoreAgentConnectingMessage(int index, List<ChatbotResponse> items) {

        while (index >= 0) {
            if (items.get(index).method.equalsIgnoreCase("message")) {
                Params params = items.get(index).params;

                if (params.getData().action != null && params.getData().action.size() > 0) {
                    // Only the first action of each message is inspected.
                    Data.Action action = params.getData().action.get(0);

                    if (action.command.equalsIgnoreCase("escalation_status")) {
                        String expertStatus = action.status;

                        if (expertStatus == null || expertStatus.equalsIgnoreCase("initiated")) {
                            index--;
                            continue;
                        } else {
                            return false;
                        }

                    } else {
                        index--;
                        continue;
                    }
                }
                // A message with a null or empty action list ends the scan with false.
                return false;
            }

            index--;
        }

        return true;
    }
    
    /**
     * Builds a card-list row; in the live case the typing indicator and duration come from the
     * caller.
     */
    public static TextchatMessage addCardsMessage(boolean isHistory, int type, List<Data.Card> cards, long timeStamp, boolean isTypingShown, long animationDuration) {
        TextchatMessage messageItem = new TextchatMessage();
        messageItem.mCards = cards;
        messageItem.createdAt = timeStamp;
        if (!isHistory) {
            messageItem.mShowTypingIndicator = isTypingShown;
            messageItem.mAnimDuration = animationDuration;
        } else {
            setupHistoryItem(messageItem);
        }

        messageItem.setMessageType(type);

        return messageItem;
    }

    /**
     * Passes no typing indicator and zero duration; for history rows these are overridden by
     * setupHistoryItem anyway.
     */
    public static TextchatMessage addMessage(boolean isHistory, int type, String outMessage, String imageURL, String originator, long timeStamp) {
        return addMessage(isHistory, type, outMessage, imageURL, originator, false, 0, timeStamp);
    }
    
    public static TextchatMessage addMessage(boolean isHistory, int type, String outMessage, String imageURL, String originator, boolean isTypingShown, long animationDuration, long timeStamp) {
        // Non-empty text is trimmed; null or empty text is stored unchanged.
        if (StringUtils.isNotEmpty(outMessage)) {
            outMessage = outMessage.trim();
        }

        TextchatMessage messageItem = new TextchatMessage();
        messageItem.msgDescription = outMessage;
        messageItem.imageUrl = imageURL;
        messageItem.createdAt = timeStamp;
        messageItem.mOriginator = originator;
        if (!isHistory) {
            messageItem.mShowTypingIndicator = isTypingShown;
            messageItem.mAnimDuration = animationDuration;
        }  else {
            setupHistoryItem(messageItem);
        }
        messageItem.setMessageType(type);
        return messageItem;
    }

    /**
     * Defaults the originator to "samsungbot", which groupBotIconVisibility compares
     * case-insensitively with the next row's originator.
     */
    public static TextchatMessage addMessage(boolean isHistory, int type, String outMessage, String imageURL, long timeStamp) {
        return addMessage(isHistory, type, outMessage, imageURL, "samsungbot", timeStamp);
    }

    /**
     * Unlike addMessage, the agent's text is stored without trimming, and the agent details go
     * into mAgentInfo.
     */
    public static TextchatMessage addAgentMessage(boolean isHistory, int type, String outMessage, String originator, OriginatorInfo info, long timestamp, boolean isTypingShown, long animationDuration) {
        TextchatMessage messageItem = new TextchatMessage();
        messageItem.msgDescription = outMessage;
        messageItem.mAgentInfo = info;
        messageItem.createdAt = timestamp;

        messageItem.mOriginator = originator;

        if (!isHistory) {
            messageItem.mAnimDuration = animationDuration;
            messageItem.mShowTypingIndicator = isTypingShown;
        } else {
            setupHistoryItem(messageItem);
        }
        messageItem.setMessageType(type);

        return messageItem;
    }

    /**
     * Always a rating-display row, with no history or live branch, so the typing and animation
     * fields keep the defaults of a new TextchatMessage.
     */
    public static TextchatMessage addRatingMessage(int rate, long timeStamp) {
        TextchatMessage messageItem = new TextchatMessage();
        messageItem.mRate = rate;
        messageItem.createdAt = timeStamp;
        messageItem.setMessageType(TCMessageType.TYPE_RATING_DISPLAY);
        return messageItem;
    }

    /**
     * Wraps a single step; the type is passed in by the caller, not fixed to TYPE_STEP.
     */
    public static TextchatMessage addStepMessage(boolean isHistory, int type, StepDetail step, long animationDuration, boolean isTypingShown, long timeStamp) {
        TextchatMessage messageItem = new TextchatMessage();
        messageItem.mStepDetail = step;
        messageItem.createdAt = timeStamp;
        if (!isHistory) {
            messageItem.mShowTypingIndicator = isTypingShown;
            messageItem.mAnimDuration = animationDuration;
        } else {
            setupHistoryItem(messageItem);
        }
        messageItem.setMessageType(type);
        return messageItem;
    }

    /**
     * Same pattern as addStepMessage, but holds the whole step list.
     */
    public static TextchatMessage addStepsMessage(boolean isHistory, int type, List<StepDetail> steps, long timeStamp, boolean isTypingShown, long animationDuration) {
        TextchatMessage messageItem = new TextchatMessage();
        messageItem.steps = steps;
        messageItem.createdAt = timeStamp;
        if (!isHistory) {
            messageItem.mShowTypingIndicator = isTypingShown;
            messageItem.mAnimDuration = animationDuration;
        } else {
            setupHistoryItem(messageItem);
        }
        messageItem.setMessageType(type);
        return messageItem;
    }

    public static TextchatMessage addOptionsMessage(boolean isHistory, int type, List<Data.Option> options, long timeStamp, boolean isTypingShown, long animationDuration) {

        // Logs at error level on every call, including for history rows.
        Logger.e("TCService.TextChatMessage", "addOptionsMessage");

        TextchatMessage messageItem = new TextchatMessage();
        messageItem.mOptions = options;
        messageItem.createdAt = timeStamp;
        if (!isHistory) {
            messageItem.mShowTypingIndicator = isTypingShown;
            messageItem.mAnimDuration = animationDuration;
        } else {
            setupHistoryItem(messageItem);
        }

        messageItem.setMessageType(type);

        return messageItem;
    }
}
