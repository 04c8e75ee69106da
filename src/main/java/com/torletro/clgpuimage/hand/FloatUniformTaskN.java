/*
 * Deferred uniform update: when run, it passes the stored value to filter.setFloat at the location
 * FloatUniformFilter.getLocationN returns for that filter at run time.
 */
package com.torletro.clgpuimage.hand;

public final class FloatUniformTaskN implements Runnable {
    public FloatUniformFilter filter;
    public float value;

    public FloatUniformTaskN(FloatUniformFilter floatUniformFilter, float f) {
        this.filter = floatUniformFilter;
        this.value = f;
    }

    @Override
    public final void run() {
        this.filter.setFloat(FloatUniformFilter.getLocationN(this.filter), this.value);
    }
}
