package com.amazonaws.ivs.player;

/** Stand-in (native IVS player library, not served): a timed metadata cue; the stand-in sends none. */
public abstract class Cue {
}
