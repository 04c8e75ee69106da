/*
 * Eagerly created singleton with no state; getInstance always returns the same object.
 */
package com.sec.android.milksdk.core.Mediators;

/** The configurator's mediator as the old product page holds it (the page calls none of its members). */
public class ConfiguratorMediator {

    private static final ConfiguratorMediator instance = new ConfiguratorMediator();

    public static ConfiguratorMediator getInstance() {
        return instance;
    }
}
