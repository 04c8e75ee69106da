/*
 * Static texture-coordinate tables for the four quad rotations, plus forRotation, which picks one
 * and applies optional mirroring. The public arrays are shared, so callers must treat them as
 * read-only; forRotation always returns a fresh array.
 */
package texture;

import com.torletro.clgpuimage.Rotation;

/**
 * Texture coordinates for the full-screen quad of YuvFrameRenderer.VERTEX_COORDS (top-left,
 * top-right, bottom-left, bottom-right), as u,v pairs.
 */
public final class TextureCoords {
    public static final float[] DEFAULT_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };
    public static final float[] ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f
    };
    public static final float[] ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f
    };
    public static final float[] ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };

    private TextureCoords() {
    }

    /** The coordinates for the rotation, then mirrored on the requested axes (a new array). */
    public static float[] forRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] base;
        switch (rotation) {
            case ROTATION_90:
                base = ROTATED_90;
                break;
            case ROTATION_180:
                base = ROTATED_180;
                break;
            case ROTATION_270:
                base = ROTATED_270;
                break;
            // Covers ROTATION_NORMAL and any other value; a null rotation throws
            // NullPointerException at the switch.
            default:
                base = DEFAULT_COORDS;
        }
        // Cloned because the source arrays are shared statics; mirroring in place would change
        // them for every caller.
        float[] coords = base.clone();
        // Steps over the four u,v pairs. ROTATION_90 flipped horizontally turns u values 1,1,0,0
        // into 0,0,1,1, giving {0,1, 0,0, 1,1, 1,0}.
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1.0f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1.0f - coords[i + 1];
            }
        }
        return coords;
    }
}
