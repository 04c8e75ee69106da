// Stand-in for the bridge that hands push payloads and tokens to the second push SDK (that SDK is not
// served by the registry): it hands nothing on.
package push.sdk.bridge;

import android.app.Application;

import java.util.Map;

public class PushSdkBridge {

    private static final PushSdkBridge INSTANCE = new PushSdkBridge();

    public static PushSdkBridge getInstance() {
        return INSTANCE;
    }

    public void passPushPayload(Application application, Map<String, String> payload) {
    }

    public void passPushToken(Application application, String token) {
    }
}
