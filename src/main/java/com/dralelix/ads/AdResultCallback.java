/*
 * Callback receiving a string payload and a separate boolean result.
 */
package com.dralelix.ads;

public interface AdResultCallback {
	void onData(String str);
	
	void onState(boolean result);
}
