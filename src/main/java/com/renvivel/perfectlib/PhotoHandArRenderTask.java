/*
 * Runnable that captures every argument of a hand AR render request: the frame processor, ring
 * position, x and y offsets, reverse flag, pixel width and height, animate flag and sticker ids.
 * PhotoHandAr.FrameProcessor.render can then be invoked later with those exact values, from
 * whatever thread runs the task.
 */
package com.renvivel.perfectlib;

public final class PhotoHandArRenderTask implements Runnable {
    public final PhotoHandAr.FrameProcessor renderer;
    public final RingPosition position;
    public final float offsetX;
    public final float offsetY;
    public final boolean reverse;
    public final int widthPx;
    public final int heightPx;
    public final boolean animate;
    /**
     * The array reference is stored, not copied, so writes to it before run executes change what
     * render receives.
     */
    public final String[] stickerIds;

    public PhotoHandArRenderTask(
        PhotoHandAr.FrameProcessor renderer, RingPosition position, float offsetX, float offsetY, boolean reverse, int widthPx, int heightPx,
        boolean animate, String[] stickerIds
    ) {
        this.renderer = renderer;
        this.position = position;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.reverse = reverse;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.animate = animate;
        this.stickerIds = stickerIds;
    }

    public static Runnable create(PhotoHandAr.FrameProcessor renderer, RingPosition position, float offsetX, float offsetY, boolean reverse, int widthPx, int heightPx, boolean animate, String[] stickerIds) {
        return new PhotoHandArRenderTask(renderer, position, offsetX, offsetY, reverse, widthPx, heightPx, animate, stickerIds);
    }

    @Override
    public final void run() {
        // Arguments are passed in constructor order, and swapping parameters of the same type,
        // such as offsetX and offsetY or widthPx and heightPx, would still compile.
        PhotoHandAr.FrameProcessor.render(
            PhotoHandArRenderTask.this.renderer, PhotoHandArRenderTask.this.position, PhotoHandArRenderTask.this.offsetX, PhotoHandArRenderTask.this.offsetY, PhotoHandArRenderTask.this.reverse, PhotoHandArRenderTask.this.widthPx, PhotoHandArRenderTask.this.heightPx, PhotoHandArRenderTask.this.animate, PhotoHandArRenderTask.this.stickerIds
        );
    }
}
