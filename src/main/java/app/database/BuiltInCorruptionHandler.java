/*
 * Corruption callback for the built-in database: it clears the stored built-in content version,
 * then logs the built-in helper's database status.
 */
package app.database;

import sdk.settings.QuickLaunchSettings;

public final class BuiltInCorruptionHandler extends DatabaseOpenHelperBase.ErrorHandlerBase
{
    @Override
    public final void onCorrupted()
    {
        // invalidate built-in db content package
        QuickLaunchSettings.setBuiltInContentVersion("");

        // log database content
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.builtInHelper.logDatabaseStatus();
    }
}
