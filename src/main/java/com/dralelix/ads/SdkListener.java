/*
 * Callback telling whether a load succeeded or failed, with an error message.
 */
package com.dralelix.ads;

public interface SdkListener {
	void onLoadSuccess();
	
	void onLoadFailed(String errorMsg);
}
