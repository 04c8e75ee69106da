/*
 * Defines the analytics event types for GPU reporting under a common abstract base. Only the init
 * event carries data, captured from HardwareInfo through its create factory; the status and error
 * events declare no fields.
 */
package com.amazonaws.ivs.player;

abstract class GPUAnalyticsEvent {
    public GPUAnalyticsEvent() {
    }

    public static class GPUInitAnalyticsEvent extends GPUAnalyticsEvent
    {
        public final long CPUCoreCount;
        public final long TotalRam;
        public final String GPUName;
        public final String GPUArchitecture;
        public final String GPUFeatures;
        public final String GPUVendor;

        private GPUInitAnalyticsEvent(long cpuCoreCount, long totalRam, String gpuName, String gpuArchitecture, String gpuFeatures, String gpuVendor) {
            CPUCoreCount = cpuCoreCount;
            TotalRam = totalRam;
            GPUName = gpuName;
            GPUArchitecture = gpuArchitecture;
            GPUFeatures = gpuFeatures;
            GPUVendor = gpuVendor;
        }

        /**
         * Since the constructor is private, this is the only way to build an init event from
         * outside the class; architecture and features are always empty strings here.
         */
        public static GPUInitAnalyticsEvent create(HardwareInfo hardwareInfo) {
            return new GPUInitAnalyticsEvent(hardwareInfo.getTotalCoreCount(),
                                                    hardwareInfo.getTotalMemory(),
                                                    hardwareInfo.getGPURenderer(),
                                                    "",
                                                    "",
                                                    hardwareInfo.getGPUVendor());
        }
    }

    public static class GPUStatusAnalyticsEvent extends GPUAnalyticsEvent {
    }

    public static class GPUErrorAnalyticsEvent extends GPUAnalyticsEvent {
    }
}
