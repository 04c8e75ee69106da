package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    // Static accessors for the filter's character tables
    public static final class TableAccessors {
        public static char[] getFirstTable() { return firstTable; }
        public static char[] getSecondTable() { return secondTable; }
    }

    public static final class EmptyChars {
        public static final char[] empty = {};
    }
}
