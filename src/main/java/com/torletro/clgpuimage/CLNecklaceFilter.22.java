package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    public final static class SharedChars {
        public final static char[] outerChars = {};
    }

    public static final class EmptyCharsHolder {
        public static char[] getEmptyChars() {
            return emptyChars;
        }
    }
}
