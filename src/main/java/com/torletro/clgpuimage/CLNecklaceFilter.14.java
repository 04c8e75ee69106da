package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {
    public static final class CharArrayHolder {
        public static char[] getFirstChars() {
            return FIRST_CHARS;
        }

        public static char[] getSecondChars() {
            return SECOND_CHARS;
        }
    }

    public static final class EmptyCharsHolder3 {
        public static final char[] EMPTY_CHARS = {};
    }
}
