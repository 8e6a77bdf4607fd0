package com.alvadex.drum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AnimationLayout$LayoutParams extends ViewGroup.LayoutParams {
	/**
	 * Pixel offsets from the parent's padded top-left corner; every constructor leaves them at 0.
	 */
	public int left;
	public int top;

	public AnimationLayout$LayoutParams(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	public AnimationLayout$LayoutParams(ViewGroup.LayoutParams other) {
		super(other);
	}
	
	public AnimationLayout$LayoutParams() {
		super(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
		this.left = 0;
		this.top = 0;
	}
}
