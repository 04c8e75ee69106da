/*
 * Declares an empty final class that holds no state and has no behavior.
 */
package com.zendevia.player.pager.optionmenu;

public final class OptionMenuPlaceholder {}
