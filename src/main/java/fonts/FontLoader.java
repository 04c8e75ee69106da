/*
 * Wraps ResourcesCompat.getFont and turns any failure, such as an unknown resource id, into null.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads the app's font resources for in-app text. */
public final class FontLoader {

    private FontLoader() {
    }

    /** The font resource [fontId], or null when it can't be loaded (the default typeface stays). */
    public static Typeface loadFont(Context context, int fontId) {
        try {
            // getFont is itself declared nullable, so null may also come straight from this call.
            return ResourcesCompat.getFont(context, fontId);
        } catch (Exception e) {
            return null;
        }
    }
}
