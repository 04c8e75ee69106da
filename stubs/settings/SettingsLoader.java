package settings;

/**
 * Stand-in for the try-on SDK's settings loader, which the tree lacks (PerfectLib calls it first
 * when it sets up its handlers): there are no extra settings to load, so it loads nothing.
 */
public final class SettingsLoader {

    private SettingsLoader() {
    }

    public static void load() {
    }
}
