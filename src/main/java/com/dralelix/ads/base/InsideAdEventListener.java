package com.dralelix.ads.base;

/**
 * Callbacks from an ad implementation, with its ad type and the network's ad id.
 */
public interface InsideAdEventListener {

    /**
     * 广告加载成功
     */
    void onLoad(String adType, String adId);

    /**
     * 广告点击
     */
    void onClick(String adType, String adId);

    /**
     * 广告显示
     */
    void onShow(String adType, String adId);

    /**
     * 广告关闭
     */
    void onHide(String adType, String adId);

    /**
     * 视频广告播放开始
     */
    void onVideoPlayStart(String adId);

    /**
     * 视频广告播放结束
     */
    void onVideoPlayEnd(String adId);

    /**
     * 广告过期
     */
    void onExpried(String adType, String adId, String msg);

    /**
     * 广告错误
     */
    void onError(int errorcode, String description, String adType,
                 String adId);

}
