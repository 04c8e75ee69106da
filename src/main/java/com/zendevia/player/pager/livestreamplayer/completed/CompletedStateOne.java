/*
 * Declares an empty final class with no fields or methods.
 */
package com.zendevia.player.pager.livestreamplayer.completed;

public final class CompletedStateOne {}
