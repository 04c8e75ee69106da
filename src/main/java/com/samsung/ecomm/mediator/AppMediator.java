package com.samsung.ecomm.mediator;

/**
 * The app-level mediator. The Application registers it on the platform registry from its
 * constructor, before the platform is initialized, so it is a plain registered object (not a
 * manager with a looper); the startup only creates and registers it.
 */
public class AppMediator {
}
