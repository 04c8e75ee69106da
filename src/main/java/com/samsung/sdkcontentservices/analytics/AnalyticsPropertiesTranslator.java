package com.samsung.sdkcontentservices.analytics;

import android.content.Context;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * Loads the raw resource analytics_translations as a java.util.Properties table once, in the
 * constructor, and maps analytics names through it. A name with no entry, or any name if loading
 * failed, comes back unchanged, so callers can always use the result.
 */
public class AnalyticsPropertiesTranslator {

    /**
     * Stays null if the stream could not be opened. After an IOException it keeps whatever entries
     * were read before the failure.
     */
    private Properties properties = null;

    public AnalyticsPropertiesTranslator(Context context) {
        InputStream is = context.getResources().openRawResource(R.raw.analytics_translations);
        // openRawResource reports a missing resource by throwing, so this branch only guards a
        // null stream.
        if (is == null) {
            Logger.e("Problem opening resource stream for resource analytics_translations");
        } else {
            try {
                properties = new Properties();
                properties.load(is);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream even after a failed load; any error from close is ignored.
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * For example, if the file has the line page_view=screen_view, then "page_view" gives
     * "screen_view" and "wifi_scan" gives "wifi_scan".
     */
    public String getTranslatedProperty(String property) {
        if (properties != null && properties.containsKey(property))
            return (String) properties.get(property);
        return property; // return original property if there is no translation for it
    }

    /**
     * Logs every loaded key with its value through Logger.d; it logs nothing if loading failed.
     */
    public void dump() {
        if (properties != null) {
            Iterator<Object> itr = properties.keySet().iterator();
            while (itr.hasNext()) {
                Object key = itr.next();
                Logger.d("Key : " + key + " value: " + properties.get(key));
            }
        }
    }
}
