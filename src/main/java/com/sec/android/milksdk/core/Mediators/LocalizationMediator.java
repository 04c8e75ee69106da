package com.sec.android.milksdk.core.Mediators;

/**
 * The localization provider the app component hands every activity. The tree holds no caller of
 * any of its members, so it carries none.
 */
public class LocalizationMediator {
}
