/*
 * Reports whether any installed activity can handle an intent before it is started.
 */
package com.samsung.oep.util;

import android.content.Context;
import android.content.Intent;

public class IntentUtil
{

	public static boolean isIntentSafe(Context context, Intent intent)
	{
		return intent.resolveActivity(context.getPackageManager()) != null;
	}
}
