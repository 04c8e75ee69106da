/*
 * Carries the order id and the line item id to show.
 */
package ecom.shop.app.sdk.core.bus.events;

/** Asks the app to show one line item of an order (a chat order card was clicked). */
public class ShowOrderItemEvent {
    public String mOrderId;
    public String mLineItemId;
}
