package sdk.textchat.app.api.events.chat.hide;

/** Posted when the chat screen is to be hidden. */
public class HideChatEvent {
}
