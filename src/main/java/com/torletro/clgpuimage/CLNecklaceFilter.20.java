package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    public static final class PrimaryCharTables {
        public static final char[] firstChars = {};
        public static final char[] secondChars = {};

        public static char[] getFirstChars() {
            return firstChars;
        }

        public static char[] getSecondChars() {
            return secondChars;
        }
    }

    public static final class SecondaryCharTables {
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
