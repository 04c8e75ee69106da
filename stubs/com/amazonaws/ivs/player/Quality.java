package com.amazonaws.ivs.player;

/** Stand-in (native IVS player library, not served): a rendition of the stream; the stand-in has none. */
public class Quality {
}
