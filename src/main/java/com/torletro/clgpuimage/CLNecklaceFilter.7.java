package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

  /** Provides access helpers for the outer class's character arrays. */
  public static final class ArrayAccessor {

    public static char[] getFirstChars() {
      return firstChars;
    }

    public static char[] getSecondChars() {
      return secondChars;
    }

  }

  /** Holds its own pair of empty character arrays and their accessors. */
  public static final class ArrayHolder {

    public static final char[] firstChars = {};

    public static final char[] secondChars = {};

    public static char[] getFirstChars() {
      return firstChars;
    }

    public static char[] getSecondChars() {
      return secondChars;
    }

  }

}
