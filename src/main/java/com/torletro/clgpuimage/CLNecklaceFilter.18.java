package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    // Exposes the outer class's character arrays.
    public static final class OuterCharArrays {

        public static char[] getPrimary() {
            return primaryChars;
        }

        public static char[] getSecondary() {
            return secondaryChars;
        }
    }

    public static final class FirstEmptyCharArrays {
        public static final char[] primary = {};
        public static final char[] secondary = {};

        public static char[] getPrimary() {
            return primary;
        }

        public static char[] getSecondary() {
            return secondary;
        }
    }

    public static final class SecondEmptyCharArrays {
        public static final char[] primary = {};
        public static final char[] secondary = {};

        public static char[] getPrimary() {
            return primary;
        }

        public static char[] getSecondary() {
            return secondary;
        }
    }
}
