/*
 * Holds one integer resource identifier as a constant, which is inlined wherever it is read.
 */
package app.resources;

public final class IdsSecond {
    public static final int resId = 2131623937;
}
