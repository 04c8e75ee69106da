/*
 * Built-in flags are held as name/default-text pairs and read through one shared instance.
 * getFlagPairs and getFileName are overrides supplied to FlagStore. getFlag turns a pair's default
 * text into a boolean and passes it with the name to the inherited getBoolean.
 */
package com.renvivel.perfectlib.ymk.kernelctrl;

import android.util.Pair;

/**
 * The repository contains all builtin flag names and flag default values
 */
public final class TemplateRepository extends FlagStore
{
    public static final Pair<String, String> alwaysFlushCountly = Pair.create("ALWAYS_FLUSH_COUNTLY", Boolean.toString(false));
    public static final Pair<String, String> shadeFinderLab = Pair.create("SHADE_FINDER_LAB", "");
    public static final Pair<String, String> tutorialTesting = Pair.create("TUTORIAL_TESTING", Boolean.toString(false));

    public static TemplateRepository getInstance()
    {
        return SingletonHolder.get();
    }

    @Override
    public final Pair<String, String>[] getFlagPairs()
    {
        // Lists every built-in pair, so a new flag constant must also be added here.
        return new Pair[]{alwaysFlushCountly, shadeFinderLab, tutorialTesting};
    }

    @Override
    public final String getFileName()
    {
        return "velvatra.ini";
    }

    /**
     * Reads a boolean flag, using the pair's second value as the default.
     */
    public final boolean getFlag(final Pair<String, String> flag)
    {
        // Boolean.parseBoolean yields true only for "true" in any letter case. So
        // alwaysFlushCountly, whose default text is "false", falls back to false when the flag is
        // absent.
        return getBoolean(flag.first, Boolean.parseBoolean(flag.second));
    }


    public static final class SingletonHolder
    {
        public static TemplateRepository get()
        {
            return instance;
        }

        /**
         * Built once, when SingletonHolder is first initialized by getInstance or direct access,
         * so every caller shares the same store.
         */
        public static final TemplateRepository instance = new TemplateRepository();
    }

    public final boolean isAlwaysFlushCountly()
    {
        return getFlag(alwaysFlushCountly);
    }
}
