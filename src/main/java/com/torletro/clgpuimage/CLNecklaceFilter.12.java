package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {    
    public static final class Constants
    {
        // Returns the outer class's shared char table
        public static char[] getChars()
        {
            return CHARS;
        }
    }
    
    public static final class CharArrayHolder
    {
        public static final char[] EMPTY_CHARS = new char[0];
    }
}
