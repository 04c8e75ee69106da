package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {
    /** Holds a shared empty char array. */
    public static final class EmptyCharsHolder {
        public static final char[] emptyChars = new char[0];
        public static char[] getEmptyChars() {
            return EmptyCharsHolder.emptyChars;
        }
    }
}
