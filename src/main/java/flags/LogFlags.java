/*
 * A single volatile flag, so every thread sees logging turned on or off.
 */
package flags;

/**
 * Whether the SDK's developer logging is on; PerfectLib sets it from the configuration's
 * developer mode at init and clears it on release.
 */
public final class LogFlags {

    public static volatile boolean enabled;

    private LogFlags() {
    }
}
