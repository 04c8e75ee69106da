/*
 * A single-method callback that is handed one non-null message string.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface MessageListener {
    void onMessage(@NonNull String message);
}
