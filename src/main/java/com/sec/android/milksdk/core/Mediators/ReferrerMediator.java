package com.sec.android.milksdk.core.Mediators;

/**
 * The install-referrer mediator that EcomInstallRefferrerReciever holds a field of. The receiver hands the
 * referrer to the analytics SDK itself and never creates one, so it has no members of its own.
 */
public class ReferrerMediator {
}
