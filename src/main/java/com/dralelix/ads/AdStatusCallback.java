/*
 * Callback for reporting an ad's error codes, messages, named events, and its load, close and
 * click outcomes.
 */
package com.dralelix.ads;

public interface AdStatusCallback {

    void reportErrorCode(int errorCode);

    void reportMessage(String msg);


    void reportEvent(String actionName, String msg);

    void reportLoadFailed(String msg);

    void reportLoaded(String msg);

    void reportClosed(String msg);


    void reportClicked(String msg);
}
