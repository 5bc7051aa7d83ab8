/*
 * Default native ad layout, built in code. It is a vertical LinearLayout whose upper area holds
 * the main image and whose lower strip holds a square icon beside a column with the headline above
 * the body. init builds the empty containers. Each setter empties its container before adding the
 * given view, so calling a setter again replaces the earlier view.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralelix.util.DisplayUtil;

/**
 * 默认的Native广告View
 *
 */
public class DefaltNativeView extends LinearLayout {

	private LinearLayout imageLayout;
	private LinearLayout textLayout;
	private LinearLayout iconLayout;
	private LinearLayout headlineLayout;
	private LinearLayout bodyLayout;
	private LinearLayout bannerLayout;

	/**
	 * A single LayoutParams object that fills the parent, passed to the headline, body and icon
	 * containers.
	 */
	private LinearLayout.LayoutParams match = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	private static final int MAIN_IMAGE_ID = 0x3b6;

	private static final int HEADLINE_ID = 0x3b8;

	private static final int BODY_ID = 0x3b9;

	private static final int ICON_ID = 0x3b7;

	public DefaltNativeView(Context context) {
		super(context);
		init(context);
	}

	public void setMainImageView(View mainImageView) {
		imageLayout.removeAllViews();
		// Width wraps the content and height is fixed at 500 raw pixels.
		mainImageView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 500));
		imageLayout.addView(mainImageView);
	}

	public void setHeadlineView(View headlineView) {
		headlineLayout.removeAllViews();
		// Styling is applied only to a TextView; other views are added unchanged.
		if (headlineView instanceof TextView) {
			((TextView) headlineView).setSingleLine();
			((TextView) headlineView).setTextSize(18);
		}
		headlineLayout.addView(headlineView, match);
	}

	public void setBodyView(View bodyView) {
		bodyLayout.removeAllViews();
		if (bodyView instanceof TextView) {
			((TextView) bodyView).setLines(2);
		}
		bodyLayout.addView(bodyView, match);
	}

	public void setIconView(View iconView) {
		iconLayout.removeAllViews();
		iconLayout.addView(iconView, match);
	}

	@SuppressWarnings("SuspiciousNameCombination")
	private void init(Context context) {
		// With a weight sum of 1, the image area at height 0 and weight 1 takes all the height the
		// fixed strip leaves.
		setWeightSum(1);
		setOrientation(LinearLayout.VERTICAL);
		imageLayout = new LinearLayout(context);
		bannerLayout = new LinearLayout(context);
		textLayout = new LinearLayout(context);
		iconLayout = new LinearLayout(context);
		headlineLayout = new LinearLayout(context);
		bodyLayout = new LinearLayout(context);
		// size is 72dp in pixels and sets both the strip height and the icon square; for example,
		// if it comes to 216 px, the image padding is 72 on the sides and 36 at top and bottom.
		int size = DisplayUtil.dip2px(context, 72);
		int padding = size / 3;
		imageLayout.setPadding(padding, padding / 2, padding, padding / 2);
		addView(imageLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1));
		addView(bannerLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, size));
		bannerLayout.addView(iconLayout, size, size);
		// The strip keeps the default horizontal orientation, so the text column sits to the right
		// of the icon.
		bannerLayout.addView(textLayout, LayoutParams.MATCH_PARENT, size);
		textLayout.addView(headlineLayout);
		textLayout.addView(bodyLayout);
		textLayout.setPadding(3, 3, 3, 3);
		textLayout.setOrientation(VERTICAL);
	}


}
