/*
 * Contract for a native ad view made of four parts: main image, headline, body and icon, each with
 * a setter and a getter.
 */
package com.dralelix.ads.base;

import android.view.View;

/**
 * 原生广告的view接口形式
 * 
 * 
 */
public interface INativeView {

	void setMainImageView(View mainImageView);
	
	View getMainImageView();
	
	void setHeadlineView(View headlineView);
	
	View getHeadlineView();
	
	void setBodyView(View bodyView);
	
	View getBodyView();
	
	void setIconView(View iconView);
	
	View getIconView();
}
