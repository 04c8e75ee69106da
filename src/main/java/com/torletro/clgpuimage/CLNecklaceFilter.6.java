package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {
    public static final class ArrayAccessor {
        public static final char[] EMPTY_CHARS = new char[0];
    }
}
