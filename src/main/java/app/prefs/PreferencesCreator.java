/*
 * Cache loader that builds a DatabaseSharedPreferences per missing key, using the key, cast to
 * String, as its name.
 */
package app.prefs;

import com.renvivel.thirdparty.com.google.common.cache.CacheLoader;

public final class PreferencesCreator extends CacheLoader<Object, Object>
{
	@Override
	public final Object load(Object name) throws Exception
	{
		return new DatabaseSharedPreferences((String) name, (byte) 0);
	}
}
