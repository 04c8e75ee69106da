package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    public static final class EmptyChars {
        public static final char[] empty2 = new char[]{};
    }
}
