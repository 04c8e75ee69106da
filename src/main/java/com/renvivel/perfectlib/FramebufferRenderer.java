/*
 * Contract for a renderer that works on an OpenGL ES GL10 context, with hooks for context
 * creation, drawing and release. A renderer reports changes through its OnDirtyListener, whose NOP
 * constant comes from FramebufferDirtyListener.instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@Keep
@KeepPublicClassMembers
public interface FramebufferRenderer {
    void onDraw(GL10 gl10, int i);

    void onEGLContextCreated(GL10 gl10, EGLConfig eGLConfig);

    void release(GL10 gl10);

    void setOnDirtyListener(OnDirtyListener onDirtyListener);

    @Keep
    @KeepPublicClassMembers
    public interface OnDirtyListener {
        public static final OnDirtyListener NOP = FramebufferDirtyListener.instance();

        void onDirty(FramebufferRenderer framebufferRenderer);
    }
}
