package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {
    public static final class EmptyCharsHolder3 {
        public static final char[] emptyChars = {};
    }
}
