package com.dralelix.ads.base;

/**
 * Callbacks from an ad implementation, keyed by the Core ad id and the platform ad id.
 */
public interface InsideAdEventListener {

    /**
     * 广告加载成功
     */
    void onLoad(String Mcz_adid, String platformad_id);

    /**
     * 广告点击
     */
    void onClick(String Mcz_adid, String platformad_id);

    /**
     * 广告显示
     */
    void onShow(String Mcz_adid, String platformad_id);

    /**
     * 广告关闭
     */
    void onHide(String Mcz_adid, String platformad_id);

    /**
     * 视频广告播放开始
     */
    void onVideoPlayStart(String Mcz_adid);

    /**
     * 视频广告播放结束
     */
    void onVideoPlayEnd(String Mcz_adid);

    /**
     * 广告过期
     */
    void onExpried(String Mcz_adid, String msg, String type);

    /**
     * 广告错误
     */
    void onError(int errorcode, String description, String Mcz_adid,
                 String platformad_id);

}
