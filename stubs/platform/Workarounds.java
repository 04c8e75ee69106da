package platform;

/**
 * Stand-in: the device workaround that the try-on SDK applies once at start-up
 * (SdkApplication.LazyInit, "Workarounds.ofSamsungS3miniBug") is not in the tree and nothing says
 * what it did. This stand-in applies no workaround.
 */
public final class Workarounds {
    private Workarounds() {
    }

    public static void apply() {
    }
}
