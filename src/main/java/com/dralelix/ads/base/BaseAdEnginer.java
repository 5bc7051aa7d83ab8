/*
 * Base for an ad network adapter: init logs the app id, getPlatformName names the network, and
 * create builds an ad object for a given show type.
 */
package com.dralelix.ads.base;

import android.content.Context;

import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;

/**
 * 广告平台接口
 *
 */
public abstract class BaseAdEnginer {

    public BaseAdEnginer() {
    }

    public void init(Context context, String appid) {
        Console.console(IDebugLog.ENGINER_INIT, appid);
    }

    /**
     * 获取在Core平台的广告方的平台名字。
     * <p>
     * 需要在实现时返回广告在Core平台的英文名字
     *
     * @return 平台名字
     */
    public abstract String getPlatformName();

    /**
     * 根据广告类实现create出具体广告对象
     *
     * @return 某个广告的定义 {@link AbsBaseAdRealize}
     */
    public abstract AbsBaseAdRealize create(String adShowType);

    public int getVersion() {
        // Returns -1 unless a subclass overrides this.
        return -1;
    }

}
