/*
 * Maps each ApplyEffectCtrl.Configuration from a reactive stream through
 * MakeupCamInternal.recordLookUsage, using the camera and name bound at construction, and whatever
 * that method returns becomes the stream's next value.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ApplyConfigFunction implements Function
{
    public final MakeupCamInternal makeupCam;
    public final String name;

    public ApplyConfigFunction(MakeupCamInternal makeupCam, String name)
    {
        this.makeupCam = makeupCam;
        this.name = name;
    }

    public static Function create(MakeupCamInternal makeupCam, String name)
    {
        return new ApplyConfigFunction(makeupCam, name);
    }

    @Override
    public Object apply(Object obj) throws Exception
    {
        // A value that is not a Configuration throws ClassCastException here, and the stream
        // reports it as an error.
        return MakeupCamInternal.recordLookUsage(this.makeupCam, this.name, (ApplyEffectCtrl.Configuration) obj);
    }
}
