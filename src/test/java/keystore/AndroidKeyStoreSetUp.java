/*
 * Robolectric calls onSetupApplicationState while it sets up each test's application, so the
 * provider is in place before test code runs.
 */
package keystore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** The platform's start of a process, as far as the key store goes: installs the key store stand-in. */
public class AndroidKeyStoreSetUp implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
