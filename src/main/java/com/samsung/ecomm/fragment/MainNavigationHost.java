/*
 * Declares the six calls a screen can make on its host; an implementation must supply all six,
 * since none has a default.
 */
package com.samsung.ecomm.fragment;

/**
 * The main activity as the screens see it for moving between the home tabs and the app's top level.
 */
public interface MainNavigationHost {

    void returnToHome(String tab);

    void goToTab(int index);

    void continueShopping();

    void hideNavigationIcon();

    void lockNavigation(boolean lock);

    void exit();
}
