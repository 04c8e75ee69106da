/*
 * Packages a settings update for a PhotoHandAr.FrameProcessor as a Runnable. The id, angle, radius
 * and three flags are stored in final fields at construction and passed unchanged to applySettings
 * when run() is called.
 */
package com.renvivel.perfectlib;

/**
 * Lambda class
 */
public final class PhotoHandSetRunnable implements Runnable {
    public static Runnable create(PhotoHandAr.FrameProcessor owner, int id, float angle, int radius,
                           boolean flagA, boolean flagB, boolean flagC) {
        return new PhotoHandSetRunnable(owner, id, angle, radius,
                flagA, flagB, flagC);
    }

    public final PhotoHandAr.FrameProcessor owner;
    public final int id;
    public final float angle;
    /**
     * Primitive fields are copied by value, so later changes to the caller's variables do not
     * alter what this task applies; every run applies the same settings.
     */
    public final int radius;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    public PhotoHandSetRunnable(PhotoHandAr.FrameProcessor owner, int id, float angle, int radius,
                           boolean flagA, boolean flagB, boolean flagC) {
        this.owner = owner;
        this.id = id;
        this.angle = angle;
        this.radius = radius;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final void run() {
        PhotoHandAr.FrameProcessor.applySettings(owner, id, angle, radius, flagA, flagB, flagC);
    }
}
