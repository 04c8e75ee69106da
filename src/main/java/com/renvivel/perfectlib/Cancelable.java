/*
 * Declares the contract the SDK's task handles share; each implementation decides what stopping a
 * task means.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Handed back by the SDK's long-running calls (sync, apply, download): cancel() stops the task,
 * and isCanceled() tells whether it was stopped.
 */
@Keep
@KeepPublicClassMembers
public interface Cancelable {

    void cancel();

    boolean isCanceled();
}
