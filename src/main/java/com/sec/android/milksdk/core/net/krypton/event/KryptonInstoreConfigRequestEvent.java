package com.sec.android.milksdk.core.net.krypton.event;

/**
 * KryptonInstoreConfigRequestEvent is a type of KryptonRequestEvent that requests the in-store
 * configuration.
 *
 */
public class KryptonInstoreConfigRequestEvent extends KryptonRequestEvent {
}
