/*
 * Copies a bitmap's ARGB pixels and converts each one with the full-range BT.601 (JFIF) luma and
 * chroma coefficients. It writes one Y byte per pixel, then one V,U pair per 2x2 block. toFrame
 * then wraps such bytes with their size for the renderer.
 */
package convert;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.YuvFrameRenderer.YuvFrame;

/**
 * Turns a photo into the YUV420SP (NV21: the Y plane, then interleaved V and U) frame that the
 * hand-AR engine and the YUV renderer take, the same layout as a camera preview frame.
 */
public final class FrameConverter {
    private FrameConverter() {}

    /** Width must be even and height even; recycle drops the bitmap once it is read (a temporary copy). */
    public static byte[] toYuv(Bitmap bitmap, boolean recycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        // getPixels copies the pixels out first, so the bitmap can be recycled right after. Alpha
        // is read but dropped.
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        if (recycle) {
            bitmap.recycle();
        }
        // Y takes width*height bytes and chroma takes half that again, in pairs. For example, a
        // 4x2 bitmap gives 8 + 4 = 12 bytes, with chroma starting at index 8.
        byte[] yuv = new byte[width * height * 3 / 2];
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                yuv[j * width + i] = (byte) clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * b));
                // Chroma comes from the top-left pixel of each 2x2 block, not an average, and V is
                // written before U.
                if ((j & 1) == 0 && (i & 1) == 0) {
                    // A pure red pixel gives V = round(127.5 + 128) = 256, which clamp cuts to
                    // 255. Bytes above 127 turn negative in Java but keep their bits.
                    yuv[uvIndex++] = (byte) clamp(Math.round(0.5f * r - 0.4187f * g - 0.0813f * b + 128));
                    yuv[uvIndex++] = (byte) clamp(Math.round(-0.1687f * r - 0.3313f * g + 0.5f * b + 128));
                }
            }
        }
        return yuv;
    }

    public static YuvFrame toFrame(byte[] yuv, int width, int height) {
        return YuvFrame.builder().setData(yuv).setWidth(width).setHeight(height).build();
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
