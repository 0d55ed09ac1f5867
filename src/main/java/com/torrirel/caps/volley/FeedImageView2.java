/*
 * Behaves exactly as FeedImageView; only its class differs, built by the same layout-inflation
 * constructor.
 */
package com.torrirel.caps.volley;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gallery pager's image view.
 */
public class FeedImageView2 extends FeedImageView {

	public FeedImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
