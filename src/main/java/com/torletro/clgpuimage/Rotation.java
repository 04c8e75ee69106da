/*
 * Four rotation constants, NORMAL then ROTATION_90, ROTATION_180 and ROTATION_270.
 */
package com.torletro.clgpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
