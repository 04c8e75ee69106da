package tracking;

import velvatra.tracking.SdkInitEvent;

/**
 * The names PerfectLib calls for the SDK's init and activation analytics events: each hands on
 * to the SDK's own velvatra.tracking.SdkInitEvent.
 */
public final class SdkEvent {

    public static SdkEvent activation() {
        return new SdkEvent(true);
    }

    private final boolean activation;

    public SdkEvent() {
        this(false);
    }

    private SdkEvent(boolean activation) {
        this.activation = activation;
    }

    public void send() {
        if (activation) {
            SdkInitEvent.newBuilder().send();
        } else {
            new SdkInitEvent().send();
        }
    }

    public void sendInit() {
        send();
    }
}
