/*
 * Deferred uniform update: when run, it passes the stored value to filter.setFloat at the location
 * FloatUniformFilter.getLocationO returns for that filter at run time.
 */
package com.torletro.clgpuimage.hand;

public final class FloatUniformTaskO implements Runnable {
    public FloatUniformFilter filter;
    public float value;

    public FloatUniformTaskO(FloatUniformFilter floatUniformFilter, float f) {
        this.filter = floatUniformFilter;
        this.value = f;
    }

    @Override
    public final void run() {
        this.filter.setFloat(FloatUniformFilter.getLocationO(this.filter), this.value);
    }
}
