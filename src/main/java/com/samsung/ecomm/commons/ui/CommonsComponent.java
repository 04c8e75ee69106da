package com.samsung.ecomm.commons.ui;

/**
 * The part of the app's injection graph that the commons UI sees; the app's component extends it
 * and adds its inject methods.
 */
public interface CommonsComponent {
}
