/*
 * An experimental super-resolution feature that starts disabled and turns on only when the
 * experiment assigns the "treatment" group. A JSON payload can then update Config, and its enabled
 * field decides whether the feature stays on. Criteria sent for payload selection come from the
 * platform's device properties. setup keeps the HardwareInfo and issues a GPU init analytics
 * event, and release frees both that HardwareInfo and the native object.
 */
package com.amazonaws.ivs.player;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SuperResolution extends IVSFeature<SuperResolution.Config> implements Releasable, Experimental {
    public static class Config extends IVSFeature.IVSConfig<Config> {
        public boolean enabled = false;
    }

    public interface EventListener {
        void onGpuAnalyticsEventIssued(GPUAnalyticsEvent event);
    }

    @Override
    public void overrideWith(Experiments experiments) throws JSONException {
        // Any group other than "treatment" leaves isEnabled unchanged.
        if ("treatment".equals(experiments.getAssignedGroup(getDescription()))) {
            isEnabled = true;
        }
    }

    @Override
    public void overrideWith(JSONObject payload) throws JSONException {
        // A payload is applied only after the experiment has enabled the feature, so
        // overrideWith(Experiments) has to run first.
        if (!isEnabled) { return; }

        if (payload != null) {
            this.config.updateWithJson(payload);
            // The payload's enabled value can switch the feature back off.
            this.isEnabled = this.config.asImpl().enabled;
        }
    }

    public SuperResolution(final Platform platform) {
        super("super_resolution", new SuperResolution.Config());
        this.platform = platform;
        // The native object is created here and freed in release, which sets the handle back to
        // zero.
        nativeHandle = Init();
    }

    private native long Init();
    private native void Release(long nativeHandle);
    private native String getSuperResPayload(long nativeHandle, String criteria);

    @Override
    public JSONObject getCriteriaForFeature() throws JSONException {
        Map<String, String> deviceProperties = platform.getDeviceProperties();
        JSONObject jsonResult = new JSONObject();
        // Device property keys are renamed to the camelCase names used in the criteria JSON.
        jsonResult.put("deviceManufacturer", deviceProperties.get("device_manufacturer"));
        jsonResult.put("deviceModel", deviceProperties.get("device_model"));
        jsonResult.put("deviceOsVersion", deviceProperties.get("device_os_version"));
        return jsonResult;
    }

    @Override
    public Experiments.Experiment getDescription() {
        return Experiments.Experiment.SUPER_RESOLUTION;
    }

    public void registerListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        if (info != null) {
            info.release();
        }
        Release(nativeHandle);
        nativeHandle = 0;
    }

    public void setup(HardwareInfo info) {
        final Config config = this.config.asImpl();
        // Gated on the configuration's enabled flag rather than isEnabled.
        if (!config.enabled) { return; }
        // The HardwareInfo is kept so that release can release it.
        this.info = info;
        GPUAnalyticsEvent.GPUInitAnalyticsEvent event = GPUAnalyticsEvent.GPUInitAnalyticsEvent.create(info);

        // A listener must already be registered by this point when the configuration is enabled.
        listener.onGpuAnalyticsEventIssued(event);
    }

    private HardwareInfo info;
    private Platform platform;
    private EventListener listener;
}
