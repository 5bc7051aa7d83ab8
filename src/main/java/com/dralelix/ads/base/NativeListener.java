/*
 * Callback with a single method, for a click on a native ad.
 */
package com.dralelix.ads.base;

public interface NativeListener {
	public void onClick();
}
