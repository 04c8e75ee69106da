/*
 * An empty listener interface that declares no callbacks for implementers.
 */
package com.sec.android.milksdk.core.Mediators;

public interface PromotionListener {
}
