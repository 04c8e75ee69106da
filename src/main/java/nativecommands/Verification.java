/*
 * Turns a native call's boolean result into control flow: false throws an IllegalStateException,
 * and true returns without doing anything.
 */
package nativecommands;

/** Checks the result of a call into the native hand-AR engine. */
public final class Verification {
    private Verification() {}

    public static void verify(boolean succeeded) {
        if (!succeeded) {
            throw new IllegalStateException("Native hand AR call failed.");
        }
    }
}
