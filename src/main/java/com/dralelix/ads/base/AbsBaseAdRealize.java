/*
 * Base class for one ad from one network, shared by several placements. Subclasses start the
 * network request in onLoad and display the ad in onAttachToScreen. They then call back into the
 * final event methods, which move an integer load state and fan results out to listeners. Load
 * outcomes go to every placement that called preLoad during the current load; show, click, video
 * and close events go only to the placement that last called attachToScreen. A static main-thread
 * handler runs a per-instance load timeout and, after a successful load, an expiry timer, both
 * sized from AdsExtraConfig when the object is built.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsBaseAdRealize {
	
	/**
	 * Lifecycle states kept in mLoadingState; the values rise along a normal load, show and close
	 * sequence.
	 */
	public static final int AD_LOADSTATE_NONE = 1;
	public static final int AD_LOADSTATE_LOADING = 2;
	public static final int AD_LOADSTATE_ERROR = 3;
	public static final int AD_LOADSTATE_LOADED = 4;
	public static final int AD_LOADSTATE_READYCLOSE = 5;
	public static final int AD_LOADSTATE_SHOW = 6;
	public static final int AD_LOADSTATE_CLOSED = 7;


	/**
	 * Passed through preLoad to onLoad unchanged.
	 */
	public static final int LOAD_MODE_DEFAULT = 0;
	public static final int LOAD_MODE_NATIVE_INFO = 1;
	
	/**
	 * Event names sent through ReportManager.
	 */
	private static final String AD_EVENT_LOAD = "loaded";
	private static final String AD_EVENT_FAIL = "load_fail";
	private static final String AD_EVENT_SHOW = "show";
	private static final String AD_EVENT_CLICK = "click";
	private static final String AD_EVENT_CLICK_TWO = "click2";
	private static final String AD_EVENT_CLOSE = "closed";




	/**
	 * Set by used() once the ad is consumed, and cleared by each new preLoad.
	 */
	public boolean hasUsed;

	/**
	 * One listener per placement id, created lazily; registering the same id again replaces the
	 * listener.
	 */
	protected Map<String, InsideAdEventListener> mEventListeners;
	protected Context mContext;
	protected String mCurrentAdID = "";
	protected String mAdType;
	protected String mPlatformType;
	protected int mLoadingState = AD_LOADSTATE_NONE;
	/**
	 * Armed by a show so that only the first click after it sends the click report.
	 */
	private boolean isShowed = false;

	/**
	 * Static, so all instances share the main-thread handler; each removeCallbacks names this
	 * instance's own runnable.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Set when the load timer fires; late finish or error callbacks then skip the listeners.
	 */
	private boolean timeOut;
	private boolean expried;
	private long loadTimeOut;
	private long expriedTime;

	/**
	 * Placements waiting on the current load; cleared whenever a load ends in success, error or
	 * timeout.
	 */
	private List<String> currentLoadHippoPlacementIds;
	/**
	 * Placement that last called attachToScreen; show, click, video and close callbacks go only to
	 * its listener.
	 */
	private String currentShowHippoPlacementId;
	private int loadMode;

	/**
	 * Fires loadTimeOut ms after preLoad unless a finish or error callback removes it first. It
	 * sends code 2 to waiting placements only if the load is still in progress, then clears them
	 * and sets ERROR either way.
	 */
	private Runnable timeOutRun = new Runnable() {
		@Override
		public void run() {
			Console.console(IDebugLog.ERROR, "|" + getAdShowType() + "|加载超时|"+getAdID());
			timeOut = true;

			if(mLoadingState == AD_LOADSTATE_LOADING){
				if(mEventListeners != null){
					for (Map.Entry<String, InsideAdEventListener> entry : mEventListeners.entrySet()){
						if(currentLoadHippoPlacementIds.contains(entry.getKey())){
							entry.getValue().onError(2, "Ad Timeout", getAdShowType(), getAdID());
						}
					}
				}
			}
			currentLoadHippoPlacementIds.clear();

			mLoadingState = AD_LOADSTATE_ERROR;
		}
	};

	/**
	 * Fires expriedTime ms after a successful load unless used() or a new preLoad cancels it; it
	 * tells every registered listener, not only those that waited on the load.
	 */
	private Runnable expriedRun = new Runnable() {
		@Override
		public void run() {

			AnalyticsManager.sendCustomEvent(2,"AbsBaseAdRealize", "expried", getAdShowType()+"|"+getAdID());

			Console.console(IDebugLog.ERROR, "|" + getAdShowType() + "|广告过期|" + getAdID());
			expried = true;
			// Set before the listeners run, so that they no longer count this ad as loaded.
			mLoadingState = AD_LOADSTATE_ERROR;

			if(mEventListeners != null){
				for (InsideAdEventListener eventListener : mEventListeners.values()) {
					eventListener.onExpried(getAdShowType(), getAdID(),"Ad has expried!");
				}
			}
		}
	};

	public AbsBaseAdRealize(String adShowType, String platform){
		mAdType = adShowType;
		mPlatformType = platform;

		// Timeout is multiplied by 1000 and expiry by 60 000 to get milliseconds: timeout 15 gives
		// 15 000 ms, expired 30 gives 1 800 000 ms. Both are copied once here, so AdsExtraConfig
		// must already be set up, and a zero value disables that timer.
		loadTimeOut = AdsExtraConfig.getInstance().timeout * 1000L;
		expriedTime = AdsExtraConfig.getInstance().expired * 60L * 1000L;
	}

	/**
	 * Cancels expiry so a consumed ad is not later reported to listeners as expired.
	 */
	public void used() {
		hasUsed = true;
		mainHandler.removeCallbacks(expriedRun);
	}

	public int getAdLoadstate() {
		return mLoadingState;
	}

	public void setAdEventListener(String hippoAdPlacement, InsideAdEventListener listener) {
		if(mEventListeners == null){
			mEventListeners = new HashMap<>(5);
		}

		mEventListeners.put(hippoAdPlacement,listener);
	}

	/**
	 * Resets the state to NONE without cancelling pending timers.
	 */
	public void init(Context context, String id) {
		mLoadingState = AD_LOADSTATE_NONE;
		this.mContext = context;
		mCurrentAdID = id;
	}

	public final void preLoad(String hippoAdPlacement, String id, int loadMode) {

		// The placement is recorded before the busy check, so a request made during a load joins
		// it and is notified when that load ends.
		if(currentLoadHippoPlacementIds == null){
			currentLoadHippoPlacementIds = new ArrayList<>(5);
		}
		currentLoadHippoPlacementIds.add(hippoAdPlacement);


		// While a load is running and has not timed out, no second network request is started.
		if (getAdLoadstate() == AD_LOADSTATE_LOADING && !timeOut) {
			AnalyticsManager.sendCustomEvent(1,"AbsBaseAdRealize","Loading","id = ["+id+"]");
			return;
		}
		onStateLoading();
		mCurrentAdID = id;

		this.loadMode = loadMode;

		AnalyticsManager.sendCustomEvent(1,"AbsBaseAdRealize","preLoad","id = ["+id+"]");

		// Clears the consumed and timed-out marks left by the previous load.
		this.hasUsed = false;
		this.timeOut = false;
		// The timer is posted before onLoad, so a subclass that reports its result synchronously
		// still removes it.
		if (this.loadTimeOut > 0){
			mainHandler.postDelayed(this.timeOutRun, loadTimeOut);
		}

		onLoad(id, loadMode);
		mainHandler.removeCallbacks(expriedRun);
	}

	public final String getAdID() {
		return mCurrentAdID;
	}
	
	/**
	 * 将广告添加到屏幕
	 */
	public void attachToScreen(String hippoAdPlacement, Context activityContext) {
		// The placement is recorded even when nothing is loaded, so later event callbacks route to
		// it; display happens only in the LOADED state.
		currentShowHippoPlacementId = hippoAdPlacement;

		if(mLoadingState == AD_LOADSTATE_LOADED) {
			Console.console(IDebugLog.ATTACHTOSCREEN_LOADED, mPlatformType);
			onAttachToScreen(activityContext);
		}
	}

	/**
	 * Only moves the state to READYCLOSE; no listener is told.
	 */
	public void detachAd(){
		onStateReadyClose();
	}

	/**
	 * Returns the same state value as getAdLoadstate, not a boolean.
	 */
	public final int isLoad() {
		return mLoadingState;
	}


	public String getAdShowType(){
		return mAdType;
	}

	/**
	 * 开始加载 直接的子类 执行具体加载逻辑
	 * 
	 */
	public abstract void onLoad(String adId, int loadMode);
	
	/**
	 * 重写该方法 达到展示广告的目的
	 */
	public abstract void onAttachToScreen(Context activityContext);


	private void onStateLoadComplete() {
		mLoadingState = AD_LOADSTATE_LOADED;
	}

	private void onStateLoading() {
		mLoadingState = AD_LOADSTATE_LOADING;
	}

	private void onStateError() {
		mLoadingState = AD_LOADSTATE_ERROR;
	}

	private void onStateReadyClose() {
		mLoadingState = AD_LOADSTATE_READYCLOSE;
	}

	private void onStateToShow() {
		mLoadingState = AD_LOADSTATE_SHOW;
	}

	private void onStateToClosed() {
		mLoadingState = AD_LOADSTATE_CLOSED;
	}

	 /**
	  *	 广告加载数据
	  */
	public abstract void notifyToData(Object object);

	/**
	 * 广告加载成功事件
	 */
	public final void onAdLoadFinishEvent(Object object) {
		Console.console(IDebugLog.DEBUG, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "加载完成");

		// After a timeout the data is still handed to notifyToData and the state becomes LOADED,
		// but listeners are not notified and no expiry is scheduled.
		onStateLoadComplete();
		if (mLoadingState <= AD_LOADSTATE_LOADED) {
			notifyToData(object);
		}

		if (!timeOut) {
			mainHandler.removeCallbacks(timeOutRun);

			if(mEventListeners != null){
				for (Map.Entry<String, InsideAdEventListener> entry : mEventListeners.entrySet()){
					if(currentLoadHippoPlacementIds.contains(entry.getKey())){
						entry.getValue().onLoad(getAdShowType(), getAdID());
					}
				}
			}
			currentLoadHippoPlacementIds.clear();

			ReportManager.report(ReportManager.JAGUAR_REPORTER, mPlatformType, getAdShowType(), getAdID(), AD_EVENT_LOAD);
			// Expiry counts only from a load that beat the timeout.
			if(expriedTime > 0) {
				mainHandler.postDelayed(expriedRun, expriedTime);
			}
		}
	}
	
	/**
	 * 开始播放
	 */
	public final void onVideoPlayStart(String id) {
		Console.console(IDebugLog.DEBUG, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "开始播放");

		if (mEventListeners != null) {
			// Video callbacks go only to the showing placement; a missing listener is logged as a
			// custom analytics event instead.
			InsideAdEventListener adListener = mEventListeners.get(currentShowHippoPlacementId);
			if(adListener != null) {
				adListener.onVideoPlayStart(id);
			}else{
				AnalyticsManager.sendCustomEvent(3,"AbsBaseAdRealize","onVideoPlayStart","Listener is Null");
			}
		}
	}
	
	/**
	 * 结束播放
	 */
	public final void onVideoPlayEnd(String id) {
		Console.console(IDebugLog.DEBUG, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "发放奖励");


		if (mEventListeners != null) {
			// Same routing as onVideoPlayStart.
			InsideAdEventListener adListener = mEventListeners.get(currentShowHippoPlacementId);
			if(adListener != null){
				adListener.onVideoPlayEnd(id);
			}else{
				AnalyticsManager.sendCustomEvent(3,"AbsBaseAdRealize","onVideoPlayEnd","Listener is Null");
			}
		}
	}
	
	/**
	 * 广告加载失败事件
	 * 
	 * @param code, 错误代码
	 * @param errormsg， 错误信息
	 */
	public final void onAdErrorEvent(int code, String errormsg) {
		Console.console(IDebugLog.DEBUG, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "当前ad请求失败" + code + "msg:" + errormsg);
		
		// The state becomes ERROR even after a timeout, but waiting placements were already told
		// by the timer then, so they are not told twice.
		onStateError();

		if (!timeOut){
			mainHandler.removeCallbacks(timeOutRun);

			if(mEventListeners != null){
				for (Map.Entry<String, InsideAdEventListener> entry : mEventListeners.entrySet()){
					if(currentLoadHippoPlacementIds.contains(entry.getKey())){
						entry.getValue().onError(code, errormsg, getAdShowType(), getAdID());
					}
				}
			}
			currentLoadHippoPlacementIds.clear();

		}
	}
	
	/**
	 * 显示广告的事件 统一由该部分回调
	 */
	public final void onAdShowedEvent(String id) {
		Console.console(IDebugLog.DEBUG, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "显示广告" + id);

		onStateToShow();

		if (mEventListeners != null) {
			InsideAdEventListener adListener = mEventListeners.get(currentShowHippoPlacementId);
			if(adListener != null) {
				adListener.onShow(getAdShowType(), mCurrentAdID);
			}else{
				AnalyticsManager.sendCustomEvent(3,"AbsBaseAdRealize","onShow","Listener is Null");
			}
		}

		// Arms the one-time click report for this show.
		if(!isShowed) {
			isShowed = true;
		}

		ReportManager.report(ReportManager.JAGUAR_REPORTER, mPlatformType, getAdShowType(), id, AD_EVENT_SHOW);
		AnalyticsManager.adShow(getAdShowType(), mPlatformType, id);
	}
	
	/**
	 * 关闭广告的事件 统一由该部分回调
	 */
	public final void onAdClosedEvent(String id) {
		Console.console(IDebugLog.DEBUG, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType  + "关闭广告" + id);
		
		onStateToClosed();

		if (mEventListeners != null) {
			InsideAdEventListener adListener = mEventListeners.get(currentShowHippoPlacementId);
			if(adListener != null) {
				adListener.onHide(getAdShowType(), mCurrentAdID);
			}else{
				AnalyticsManager.sendCustomEvent(3,"AbsBaseAdRealize","onHide","Listener is Null");
			}

			// The ad is shared, so each other placement's listener is told it is gone; if the
			// showing placement had no listener, every listener receives this.
			for (InsideAdEventListener eventListener : mEventListeners.values()) {
				if(eventListener != adListener){
					eventListener.onExpried(getAdShowType(), getAdID(),"Ad has showed in other place");
				}
			}
		}

		ReportManager.report(ReportManager.JAGUAR_REPORTER, mPlatformType, getAdShowType(), id, AD_EVENT_CLOSE);
		AnalyticsManager.sendCustomEvent(2,AD_EVENT_CLOSE,getAdShowType(), mPlatformType);
	}
	
	/**
	 * 点击广告 按钮
	 */
	public void onAdClickedEvent(String id) {
		Console.console(IDebugLog.DEBUG, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "点击广告" + id);

		if (mEventListeners != null){
			InsideAdEventListener adListener = mEventListeners.get(currentShowHippoPlacementId);
			if(adListener != null) {
				adListener.onClick(getAdShowType(), mCurrentAdID);
			}else{
				AnalyticsManager.sendCustomEvent(3,"AbsBaseAdRealize","onClick","Listener is Null");
			}
		}

		// Example: show, click, click sends click once and click2 twice; a new show arms click
		// again.
		if(isShowed) {
			isShowed = false;
			ReportManager.report(ReportManager.JAGUAR_REPORTER, mPlatformType, getAdShowType(), id, AD_EVENT_CLICK);
		}
		ReportManager.report(ReportManager.JAGUAR_REPORTER, mPlatformType, getAdShowType(), id, AD_EVENT_CLICK_TWO);

		AnalyticsManager.adClick(mAdType, mPlatformType, id);
	}

	/**
	 * Builds a MediationEvent for this network and ad type, stamped with the current time in
	 * milliseconds as a string.
	 */
	private MediationEvent createMediationEvent(String id, String event){
		MediationEvent mediationEvent = new MediationEvent();
		mediationEvent.setPlatform(mPlatformType);
		mediationEvent.setAdtype(mAdType);
		mediationEvent.setAdid(id);
		mediationEvent.setType(event);
		mediationEvent.setTime(String.valueOf(System.currentTimeMillis()));

		return mediationEvent;
	}
}
