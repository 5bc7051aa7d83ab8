package com.dralelix.ads.base;

/**
 * Native广告的图片
 */
public class AdImage {
}
