/*
 * Deferred uniform update: when run, it passes the stored value to filter.setFloat at the location
 * FloatUniformFilter.getLocationP returns for that filter at run time.
 */
package com.torletro.clgpuimage.hand;

public final class FloatUniformTaskP implements Runnable {
    public FloatUniformFilter filter;
    public float value;

    public FloatUniformTaskP(FloatUniformFilter floatUniformFilter, float f) {
        this.filter = floatUniformFilter;
        this.value = f;
    }

    @Override
    public final void run() {
        this.filter.setFloat(FloatUniformFilter.getLocationP(this.filter), this.value);
    }
}
