/*
 * Holds no instances; ExtraFilter's hooks are empty, so subclasses override the ones they need,
 * and NONE is a shared no-op.
 */
package com.torletro.clgpuimage;

/**
 * Extra GL stages drawn after the hand-AR effects. The tree holds none of these stages, so an
 * ExtraFilter (like ExtraFilter.NONE) draws nothing; the hooks follow the host filter's life cycle.
 */
public final class ExtraFilters {
    /**
     * Private, so the holder is never instantiated.
     */
    private ExtraFilters() {}

    public static class ExtraFilter {
        public static final ExtraFilter NONE = new ExtraFilter();

        public void onInit() {}

        public void onDestroy() {}

        public void onOutputSizeChanged(int width, int height) {}

        public void draw() {}
    }
}
