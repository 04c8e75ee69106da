/*
 * A one-shot init that only sets a volatile flag. Calling it again changes nothing.
 */
package ext.ecom.app.core.cart;

/**
 * Cart set-up step of the deferred start, called before the commerce manager is created. Nothing
 * beyond the call is known; init only records that it ran.
 */
public final class CartSetup {

    private static volatile boolean done;

    private CartSetup() {
    }

    public static void init() {
        done = true;
    }
}
