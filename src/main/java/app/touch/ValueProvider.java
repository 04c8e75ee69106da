/*
 * Declares a resettable source of a non-null value of type T.
 */
package app.touch;

import androidx.annotation.NonNull;

public interface ValueProvider<T> {
    void reset();

    @NonNull
    T getValue();
}
