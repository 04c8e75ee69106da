package com.samsung.oep.util;

import android.content.Context;

import com.sec.android.milksdk.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil
{
	private static String LOG_TAG = "PropertiesUtil";


	/**
	 * Returns null if the stream is null; load failures propagate as IOException after the stream
	 * is closed.
	 */
	public static Properties getProperties(Context context, int propertiesResourceId) throws IOException
	{
		InputStream propertiesInputStream;
		Properties propertiesLoaded = null;

		// get the input stream for the properties
		propertiesInputStream = context.getResources().openRawResource(propertiesResourceId);

		if (propertiesInputStream == null)
		{
			// No properties found
			Logger.debug(LOG_TAG, "Problem opening resource stream for resource id %d" + propertiesResourceId);
		}
		else
		{
			try
			{
				// Load the properties
				propertiesLoaded = new Properties();
				propertiesLoaded.load(propertiesInputStream);
			}
			finally
			{
				// no matter what, it's important that we close the InputStream here
				try
				{
					// Close errors are logged, not thrown, so they never hide a load exception.
					propertiesInputStream.close();
				}
				catch (Exception e)
				{
					Logger.error(LOG_TAG, "Problem closing resource stream for resource id " + propertiesResourceId, e);
				}
			}
		}

		// if the properties were successfully loaded, return the Properties object
		return propertiesLoaded;
	}

}
