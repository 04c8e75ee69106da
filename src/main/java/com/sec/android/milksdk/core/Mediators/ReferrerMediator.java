package com.sec.android.milksdk.core.Mediators;

/**
 * The install-referrer mediator that EcomInstallRefferrerReciever creates when a broadcast arrives. The receiver
 * hands the referrer to the analytics SDK itself, so it has no members of its own.
 */
public class ReferrerMediator {
}
