/*
 * Native ad view that only records the four part views given to its setters and returns them from
 * its getters. The setters do not add these views to this FrameLayout, so placing them is left to
 * the code that uses it.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 给定广告位时，能获取到的Native广告view
 * 
 *
 */
public class NativeView extends FrameLayout implements INativeView  {

	public NativeView(Context context) {
		super(context);
	}

	/**
	 * Each part field stays null until its setter is called.
	 */
	private View mainImageView;
	
	private View headlineView;
	
	private View bodyView;
	private View iconView;

	@Override
	public void setMainImageView(View mainImageView) {

		this.mainImageView = mainImageView;
	}

	@Override
	public View getMainImageView() {
		return this.mainImageView;
	}

	@Override
	public void setHeadlineView(View headlineView) {
		this.headlineView = headlineView;
	}

	@Override
	public View getHeadlineView() {
		return this.headlineView;
	}

	@Override
	public void setBodyView(View bodyView) {
		this.bodyView = bodyView;
	}

	@Override
	public View getBodyView() {
		return this.bodyView;
	}

	@Override
	public void setIconView(View iconView) {
		this.iconView = iconView;
	}

	@Override
	public View getIconView() {
		return this.iconView;
	}

}
