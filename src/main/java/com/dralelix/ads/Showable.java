/*
 * Contract for objects that display themselves and return a boolean result.
 */
package com.dralelix.ads;

public interface Showable {
    /**
     *  展示广告
     */
    boolean show();
}
