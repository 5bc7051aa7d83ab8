/*
 * Declares five string constants that name analytics platforms.
 */
package com.dralelix;

public class SdkConstant {

    public static final String ANALYTICS_PLATEFORM_FLURRY = "Flurry";
    public static final String ANALYTICS_PLATEFORM_ALI = "Ali";
    public static final String ANALYTICS_PLATEFORM_UMENG = "Umeng";
    public static final String ANALYTICS_PLATEFORM_FIRE = "Fire";
    public static final String ANALYTICS_PLATEFORM_GA = "GA";

}
