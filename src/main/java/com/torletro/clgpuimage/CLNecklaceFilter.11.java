package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    public static final class Constants {
        public static final char[] emptyChars = {};
    }
}
