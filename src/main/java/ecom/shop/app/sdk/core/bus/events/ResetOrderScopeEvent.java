package ecom.shop.app.sdk.core.bus.events;

/** Posted when the chat leaves the current order scope, before it redirects to an order screen. */
public class ResetOrderScopeEvent {
}
