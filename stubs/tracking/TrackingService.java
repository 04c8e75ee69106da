package tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the try-on SDK's analytics agent (the "CLFlurryAgentHelper" role): nothing in the
 * tree builds its uploader (app/uma's UmaTracker), so started/stopped state and the names of the
 * events recorded while logging is on are kept in memory, and nothing is sent.
 */
public final class TrackingService {

    public static volatile String userId;

    public static volatile boolean logEnabled = true;

    public static volatile boolean started;

    public static final List<String> recordedEvents = Collections.synchronizedList(new ArrayList<>());

    private TrackingService() {
    }

    public static void start(Context context) {
        started = true;
    }

    public static void stop() {
        started = false;
    }

    public static void recordEvent(String eventName) {
        if (started && logEnabled) {
            recordedEvents.add(eventName);
        }
    }
}
