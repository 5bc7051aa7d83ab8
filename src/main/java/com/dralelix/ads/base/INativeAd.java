package com.dralelix.ads.base;

import java.util.List;

/**
 * Native广告数据接口
 */
public interface INativeAd {

    /**
     * @return get the description of the ad
     */
    String getAdBody();

    /**
     * @return get the icon of the ad or null for no logo
     */
    AdImage getAdIcon();

    /**
     * @return get the coversize which is one of list of images of the ad, or
     *         null when there is no image
     */
    List<AdImage> getAdCoverImage();

    /**
     * @return get the title of the ad or null for no title
     */
    String getAdTitle();
    
    /**
     * @return get the subtitle of the ad or null for no subtitle
     */
    String getAdSubtitle();
    
	/**
	 * 
	 * @return (e.g. "INSTALL") which clicking on it can perform same actions as clicking
     * on the ad overall.
	 */
	String getAdCallToAction();

}
