/*
 * Integer codes for the kinds of rows a text-chat message list can hold, plus a holder that keeps
 * one code in a final field. The values do not follow declaration order: in the options/cards and
 * steps pairs, the later-listed name has the lower number. The value 7 is not assigned to any
 * constant here.
 */
package com.samsung.oep.textchat;

public class TCMessageType {
    public static final int TYPE_DATE = 0;
    public static final int TYPE_INCOMING_MSG = 1;
    public static final int TYPE_OUTGOING_MSG = 2;
    public static final int TYPE_AGENT_CONNECTED = 3;
    public static final int TYPE_AGENT_SCORE = 4;
    public static final int TYPE_RATING_ASK = 5;
    public static final int TYPE_RATING_DISPLAY = 6;
    public static final int TYPE_DATA_CARDS = 9;
    public static final int TYPE_DATA_OPTIONS = 8;
    public static final int TYPE_MENU_CARDS = 11;
    public static final int TYPE_MENU_OPTIONS = 10;
    public static final int TYPE_STEP = 13;
    public static final int TYPE_STEPS = 12;
    public static final int TYPE_CHAT_BOT_SESSION_IS_ENDED = 14;
    public static final int TYPE_CONNECT_WITH_AGENT = 15;
    public static final int TYPE_SAMSUNG_AGENT_SESSION_IS_ENDED = 16;
    public static final int TYPE_SHOW_LESS_MSG = 17;
    public static final int TYPE_STATUS_MSG = 18;
    public static final int TYPE_RATE_APP = 19;
    public static final int TYPE_IMAGE_ONLY = 20;

    /**
     * Marker annotation with no elements; it documents that an int should be one of the codes
     * above, but nothing here checks the value.
     */
    public @interface ItemTypeDef {
    }

    /**
     * Set once by the constructor and never changed afterwards.
     */
    public final int mChatTMessageype;

    public TCMessageType(@ItemTypeDef int type) {
        mChatTMessageype = type;
    }
}
