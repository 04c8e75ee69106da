/*
 * Groups per-feature live parameter holders under outer classes that cannot be instantiated. Only
 * Eyebrow.Setting carries data: public ints for eyebrow position, thickness, curvature,
 * definition, oversize ratio and head and tail location, and two boolean options, each with a
 * matching getter. Nothing here validates or derives any value.
 */
package com.renvivel.perfectlib.makeupcam.camera;

/**
 * The face-makeup engine's per-feature live parameters; only the eyebrow shape setting is read in the
 * tree (app/makeup MakeupLook.EyebrowItem). Plain holder: the engine that fills it is not in the tree.
 */
public final class LiveParameters {

    /**
     * Private constructors here and in Eyebrow make the outer classes serve only as namespaces.
     */
    private LiveParameters() {
    }

    public static final class Eyebrow {

        private Eyebrow() {
        }

        /** The eyebrow shape as the engine reports it. */
        public static final class Setting {
            /**
             * All fields start at 0 or false and are written directly, with no range checks, so a
             * holder that was never filled reads as all zeros.
             */
            public int positionX;
            public int positionY;
            public int thickness;
            public int curvature;
            public int definition;
            public int oversizedRatio;
            public int headLocation;
            public int tailLocation;
            public boolean goldenRatio;
            public boolean matchOriginalThickness;

            public int getPositionX() { return positionX; }
            public int getPositionY() { return positionY; }
            public int getThickness() { return thickness; }
            public int getCurvature() { return curvature; }
            public int getDefinition() { return definition; }
            public int getOversizedRatio() { return oversizedRatio; }
            public int getHeadLocation() { return headLocation; }
            public int getTailLocation() { return tailLocation; }
            public boolean isGoldenRatio() { return goldenRatio; }
            public boolean isMatchOriginalThickness() { return matchOriginalThickness; }
        }
    }
}
