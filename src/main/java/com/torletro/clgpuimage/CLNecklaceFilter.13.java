package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    public static final class CharArrayHolder {
        public static final char[] EMPTY_CHARS2 = {};
    }

}
