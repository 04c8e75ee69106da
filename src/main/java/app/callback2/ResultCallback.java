/*
 * Declares a single-method callback that is handed a non-null tag string and a non-null
 * DependencyProvider.
 */
package app.callback2;

import androidx.annotation.NonNull;

import app.provider.DependencyProvider;

public interface ResultCallback {
    void onResult(@NonNull String tag, @NonNull DependencyProvider provider);
}
