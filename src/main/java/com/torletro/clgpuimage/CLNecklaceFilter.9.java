package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {
    public static final class CharTables {
        public static final char[] spareChars = {};
        public static final char[] emptyChars = {};

        public static char[] getSpareChars() {
            return spareChars;
        }

        public static char[] getEmptyChars() {
            return emptyChars;
        }
    }
}
