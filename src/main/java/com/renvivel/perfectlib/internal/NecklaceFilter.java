/*
 * Forwards a FilterBase's lifecycle and drawing calls, plus necklace-specific setters, to a filter
 * object created by reflection from the class named in implClassName. The constructor builds that
 * object once from the given type and false and stores it in impl; each later method looks up the
 * class and method again by name and invokes it on impl, caching nothing. If construction failed,
 * impl stays null, so each later invoke throws NullPointerException, which lands in the catch-all
 * branch and is logged. Calls pass through in whatever order the caller makes them, with no
 * ordering checks here.
 */
package com.renvivel.perfectlib.internal;

import android.graphics.Bitmap;

import app.prefs.Logger2;

import com.torletro.clgpuimage.CLNecklaceFilter;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;
import com.torletro.clgpuimage.FilterBase;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;

/**
 * Wrapper around CLNecklaceLiveFilter that creates the filter and calls its methods through reflection.
 * Every failure (class missing, method missing, invocation error) is only logged.
 */
@Keep
@KeepPublicClassMembers
public class NecklaceFilter extends FilterBase
{
    /**
     * Public and non-final: reassigning implClassName changes which class later method calls
     * resolve, while impl keeps the instance built in the constructor.
     */
    public static String TAG = "NecklaceFilter";
    public static String implClassName = "com.torletro.clgpuimage.accessory.CLNecklaceLiveFilter";

    public Object impl = null;

    public NecklaceFilter(int type)
    {
        try
        {
            // Looks up the two-argument (int, boolean) constructor, not a no-argument one; the
            // boolean is always passed as false.
            Constructor methodConstructor = Class.forName(implClassName).getDeclaredConstructor(int.class, boolean.class);
            impl = methodConstructor.newInstance(type, false);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[createNecklaceFilter] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[createNecklaceFilter] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            // Only the exception's simple class name is logged, not its message or stack trace; an
            // exception thrown inside the target constructor arrives wrapped as
            // InvocationTargetException, so that name is what appears.
            Logger2.error(TAG, "[createNecklaceFilter] Failed to invoke default constructor of " + implClassName + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    public void SetCameraRotation(int orientation)
    {
        try
        {
            // getDeclaredMethod finds only methods declared directly on implClassName, not
            // inherited ones, so an inherited SetCameraRotation would end in
            // NoSuchMethodException; orientation is boxed to Integer here and unboxed by
            // reflection.
            Method method = Class.forName(implClassName).getDeclaredMethod("SetCameraRotation", int.class);
            method.invoke(impl, orientation);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[SetCameraRotation] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[SetCameraRotation] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[SetCameraRotation] Failed to invoke default constructor of " + implClassName + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    public void SetNecklaceMetadata(Object hairInfo)
    {
        try
        {
            // Expects a single LiveNecklaceMetadata[] parameter. Because hairInfo is declared as
            // Object, invoke receives it as one argument rather than spreading it as varargs, and
            // anything other than such an array makes invoke throw IllegalArgumentException, which
            // is logged.
            Method method = Class.forName(implClassName)
                    .getDeclaredMethod("SetNecklaceMetadata", CLNecklaceFilter.LiveNecklaceMetadata[].class);
            method.invoke(impl, hairInfo);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[SetNecklaceMetadata] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[SetNecklaceMetadata] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[SetNecklaceMetadata] Failed to invoke default constructor of " + implClassName + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    public void SetNecklaceModels(List<CLShare3DRelatedClasses.LiveObject3DModel> listNormalModel, Map<String, Bitmap> mapNormaleTexture,
            List<CLShare3DRelatedClasses.LiveObject3DModel> listHDModel, Map<String, CLShare3DRelatedClasses.Live3DHDRTextureData> mapHDRTexture)
    {
        try
        {
            // Matched by the erased types List, Map, List and Map, so generic element types are
            // not checked; the four arguments are passed on in the same order.
            Method method = Class.forName(implClassName)
                    .getDeclaredMethod("SetNecklaceModels", List.class, Map.class, List.class, Map.class);
            method.invoke(impl, listNormalModel, mapNormaleTexture, listHDModel, mapHDRTexture);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[SetNecklaceModels] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[SetNecklaceModels] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[SetNecklaceModels] Failed to invoke default constructor of " + implClassName + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    public void SetSmoothEnablement(boolean isENabled)
    {
        try
        {
            Method method = Class.forName(implClassName).getDeclaredMethod("SetSmoothEnablement", boolean.class);
            method.invoke(impl, isENabled);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[SetSmoothEnablement] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[SetSmoothEnablement] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[SetSmoothEnablement] Failed to invoke default constructor of " + implClassName
                    + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    public void SetSmoothIntensity(float sharpness)
    {
        try
        {
            // sharpness is forwarded unchanged; no range is checked on this side.
            Method method = Class.forName(implClassName).getDeclaredMethod("SetSmoothIntensity", float.class);
            method.invoke(impl, sharpness);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[SetSmoothIntensity] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[SetSmoothIntensity] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[SetSmoothIntensity] Failed to invoke default constructor of " + implClassName
                    + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    /**
     * Shared path for methods without parameters, used by onInit and onDestroy; functionName also
     * prefixes each log message so that failures can be told apart.
     */
    public final void invokeMethod(String functionName)
    {
        try
        {
            Method method = Class.forName(implClassName).getDeclaredMethod(functionName);
            method.invoke(impl);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[" + functionName + "] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[" + functionName + "] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[" + functionName + "] Failed to invoke default constructor of " + implClassName
                    + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    @Override
    public void onDestroy()
    {
        invokeMethod("onDestroy");
    }

    @Override
    public void onDraw(int textureid, FloatBuffer cubeBuffer, FloatBuffer textureCubeBuffer)
    {
        try
        {
            // Repeats the full reflective lookup on every draw call; the texture id and both
            // buffers are forwarded without being read or changed here.
            Method method = Class.forName(implClassName)
                    .getDeclaredMethod("onDraw", int.class, FloatBuffer.class, FloatBuffer.class);
            method.invoke(impl, textureid, cubeBuffer, textureCubeBuffer);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[onDraw] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[onDraw] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[onDraw] Failed to invoke default constructor of " + implClassName + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }

    @Override
    public void onInit()
    {
        // Delegates by name to the target's no-argument onInit; if impl is null or the method is
        // missing, the target is not initialized and only a log entry records it.
        invokeMethod("onInit");
    }

    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        try
        {
            // The explicit Class array is the same as listing int.class twice; width and height
            // are boxed and forwarded unchanged.
            Method method = Class.forName(implClassName)
                    .getDeclaredMethod("onOutputSizeChanged", new Class[]{int.class, int.class});
            method.invoke(impl, width, height);
        }
        catch (ClassNotFoundException e)
        {
            Logger2.error(TAG, "[onOutputSizeChanged] No " + implClassName + " definition found");
        }
        catch (NoSuchMethodException e)
        {
            Logger2.error(TAG, "[onOutputSizeChanged] No default constructor for " + implClassName);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[onOutputSizeChanged] Failed to invoke default constructor of " + implClassName
                    + " because of "
                    + e.getClass()
                    .getSimpleName());
        }
    }
}
