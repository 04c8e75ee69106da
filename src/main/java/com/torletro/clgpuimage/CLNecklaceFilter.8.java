package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {
    public static final class EmptyCharArrays {
        public static final char emptyCharsFirst [] = {};
        public static final char emptyCharsSecond [] = {};

        public static char[] getEmptyCharsFirst() { return emptyCharsFirst; }
        public static char[] getEmptyCharsSecond() { return emptyCharsSecond; }
    }
}
