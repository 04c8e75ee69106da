package com.amazonaws.ivs.player;

/** Stand-in (native IVS player library, not served): how the video fits its view. */
public enum ResizeMode { FIT, FILL, ZOOM }
