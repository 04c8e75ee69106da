package app.prefs;

/**
 * Factory that builds a DatabaseSharedPreferences from the name passed in.
 */
public final class PreferencesCreator extends ri.c_2
{
	@Override
	public final Object a(Object name) throws Exception
	{
		return new DatabaseSharedPreferences((String) name, (byte) 0);
	}
}
