/*
 * Small Android helpers for dp-to-pixel conversion, activity lifecycle checks and the chatbot
 * SDK's production flag.
 */
package com.samsung.oep.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import com.samsung.chatbot.ChatBotSDK;

public class GeneralUtil
{

	/**
	 * Scales size by the screen density, so 16 dp at density 2.0 gives 32.0 pixels.
	 */
	public static float getDimensionPixelSize(Context context, float size)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
	}

	public static boolean isDestroyed(Activity activity)
	{
		if (activity == null)
		{
			return true;
		}
		else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
		{
			return activity.isDestroyed();
		}
		return false;
	}


	public static boolean isNotFinished(Activity activity)
	{
		return activity != null && !isDestroyed(activity) && !activity.isFinishing();
	}


	public static boolean isProduction()
	{
		return ChatBotSDK.isProd();
	}

}
