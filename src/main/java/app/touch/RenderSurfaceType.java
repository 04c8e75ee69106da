/*
 * Three render target kinds, surface, texture and image, with no fields.
 */
package app.touch;

public enum RenderSurfaceType {
    surface,
    texture,
    image;

    RenderSurfaceType() {
    }
}
