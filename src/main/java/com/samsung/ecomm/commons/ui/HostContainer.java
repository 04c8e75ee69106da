package com.samsung.ecomm.commons.ui;

/** What hosts the app's screens (the main activity, a panel): screens reach it through BaseFragment. */
public interface HostContainer {
}
