package ecom.shop.app.sdk.core.bus.events;

/** Asks the app to show the support screen (a chat redirect). */
public class ShowSupportEvent {
}
