package tracking;

/**
 * Stand-in for the SDK's init and activation analytics events (velvatra.tracking.SdkInitEvent,
 * whose agent is not in the build): sending one records its name with TrackingService.
 */
public final class SdkEvent {

    public static SdkEvent activation() {
        return new SdkEvent("VELVATRA_Activation");
    }

    private final String name;

    public SdkEvent() {
        this("VELVATRA_Init");
    }

    private SdkEvent(String name) {
        this.name = name;
    }

    public void send() {
        TrackingService.recordEvent(name);
    }

    public void sendInit() {
        send();
    }
}
