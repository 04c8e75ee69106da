// Stand-in for the second push SDK's MoEPushHelper (com.moengage pushbase, not served by the registry):
// only the check the app makes, whether a push payload came from that SDK's platform (it marks its
// payloads with "push_from": "moengage").
package com.moengage.pushbase;

import java.util.Map;

public class MoEPushHelper {

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && "moengage".equals(payload.get("push_from"));
    }
}
