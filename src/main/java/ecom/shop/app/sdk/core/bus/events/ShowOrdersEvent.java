package ecom.shop.app.sdk.core.bus.events;

/** Asks the app to show the user's orders (a chat redirect). */
public class ShowOrdersEvent {
}
