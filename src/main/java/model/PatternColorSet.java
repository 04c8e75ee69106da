package model;

/**
 * The colour set of a makeup pattern (as YMKPrimitiveData.Pattern carries it). Nothing reads its
 * contents yet.
 */
public final class PatternColorSet {
}
