/*
 * Two alpha modes, opaque and transparent, with no fields or behaviour.
 */
package app.touch;

public enum AlphaMode {
    opaque,
    transparent;

    AlphaMode() {
    }
}
