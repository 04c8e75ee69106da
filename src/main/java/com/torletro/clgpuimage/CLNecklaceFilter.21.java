package com.torletro.clgpuimage;

/**
 * This Class is a filter implementation of necklace.
 */
public class CLNecklaceFilter extends FilterBase {

    public static final class EmptyCharsHolder2 {
        public static final char[] emptyChars = {};
    }
}
