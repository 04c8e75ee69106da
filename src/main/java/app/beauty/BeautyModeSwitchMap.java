/*
 * Declares an empty final class with no fields or methods.
 */
package app.beauty;

public final class BeautyModeSwitchMap {

}
