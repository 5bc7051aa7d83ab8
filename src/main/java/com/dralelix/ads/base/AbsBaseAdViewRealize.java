/*
 * Base for ads drawn into a view tree. attachToScreen picks a host: the window decor view of an
 * Activity, or a new overlay window when the context is not an Activity and the ad is loaded. It
 * then places a full-size LinearLayout root inside that host before the superclass attach runs.
 * detachAd reverses this: it clears and hides the root and, for an overlay, removes the window and
 * unregisters the receiver. While an overlay is up, the Back, Home and Settings keys and the
 * close-system-dialogs broadcast all lead to detachAd. mContext, decorView, mRootView and
 * mWindowManager are the state the two calls share.
 */
package com.dralelix.ads.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dralelix.Core;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;

/**
 * 需要显示在viewgroup上的广告类型，特殊点在于有一些特殊的需求比如back按钮的屏蔽
 * 一些和activity相关的事件监听等。
 *
 */
public abstract class AbsBaseAdViewRealize extends AbsBaseAdRealize {
    private static final String TAG = "AbsBaseAdViewRealize";

    /**
     * Full-size container for the ad content, created on the first attach and reused after that;
     * it is set back to null only when an overlay window is removed.
     */
    protected LinearLayout mRootView;

    public AbsBaseAdViewRealize(String adShowType, String platform) {
        super(adShowType, platform);
    }

    /**
     * Non-null only while an overlay window added by attachToScreen is up; detachAd uses it to
     * know there is a window to remove.
     */
    private WindowManager mWindowManager;
    /**
     * Host that mRootView is added to: either the decor view of an Activity or the overlay
     * LinearLayout.
     */
    private ViewGroup decorView;

    /**
     * 返回键监听
     */
    private View.OnKeyListener mKeyListener = new View.OnKeyListener() {
        // Set only on the overlay view, which is made focusable in touch mode so that key events
        // reach it.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Back, Home or Settings all close the ad, and the event is consumed so it is not
            // passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME
                    || event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) {
                detachAd();
                return true;
            }
            return false;
        }
    };

    /**
     * Android sends ACTION_CLOSE_SYSTEM_DIALOGS when, for example, the Home or recent-apps key is
     * pressed, so the overlay closes then too; it is registered only in the overlay path.
     */
    private BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                detachAd();
            }
        }
    };

    @Override
    public void attachToScreen(String hippoAdPlacement, Context context) {
        // The context argument does not choose the host; only mContext does, and context is just
        // passed on to the superclass.
        if (!(mContext instanceof Activity)) {
            // 若传入的不是activity，则重置mContext，防止感染前一个context
            mContext = Core.getContext();
        }
        if (mContext instanceof Activity) {
            // 若是activity，直接获取activity的window
            Activity activity = (Activity) mContext;
            decorView = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            WindowManager windowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            // The overlay window is added only while the ad is loaded; in any other state
            // decorView stays null and the exception below is thrown.
            if (windowManager != null && mLoadingState == AD_LOADSTATE_LOADED) {
                mWindowManager = windowManager;
                WindowManager.LayoutParams
                        wp = new WindowManager.LayoutParams();
                // TYPE_TOAST is a system window type that can be added without an Activity;
                // FLAG_LAYOUT_IN_SCREEN lets the window lay out over the whole screen.
                wp.type = WindowManager.LayoutParams.TYPE_TOAST;
                wp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                wp.format = PixelFormat.RGBA_8888;
                decorView = new LinearLayout(mContext);
                decorView.setFocusableInTouchMode(true);
                decorView.setOnKeyListener(mKeyListener);
                IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // Registered on mContext, which detachAd unregisters it from.
                mContext.registerReceiver(homeReceiver, filter);
                mWindowManager.addView(decorView, wp);
            }
        }

        if (decorView == null) {
            throw new IllegalArgumentException(
                    "decorView is null,because context is not activity");
        }
        // On a second attach the existing root is emptied and reused, so it is only added to
        // decorView once; an overlay root goes with its window in detachAd.
        if (mRootView != null) {
            mRootView.removeAllViews();
        } else {
            mRootView = new LinearLayout(mContext);
            decorView.addView(mRootView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The superclass attach runs last, after mRootView is in place and empty.
        super.attachToScreen(hippoAdPlacement, context);
    }

    @Override
    public void detachAd() {
        // Superclass teardown runs first, then the view cleanup below.
        super.detachAd();
        if (null != mRootView) {
            mRootView.removeAllViews();
            mRootView.setVisibility(View.GONE);
        }
        // 若为覆盖xp窗口则用全局widonwmanager移除并关闭windowmanager
        if (mWindowManager != null) {
            mWindowManager.removeView(decorView);
            mWindowManager = null;
            // mRootView lived in the removed window, so it is dropped, and the next attach builds
            // a new root in the new host.
            mRootView = null;
            if (mContext != null && homeReceiver != null) {
                mContext.unregisterReceiver(homeReceiver);
            }
        }
        Console.console(
                IDebugLog.DEBUG,
                "detachAd,Type:" + getAdShowType() + ","
                        + "广告平台：" + mPlatformType);
    }

}
