/*
 * Places each visible child at a fixed x and y offset, taken from its own LayoutParams and
 * measured from the top-left padding, with no stacking or wrapping. onMeasure sizes the group to
 * the furthest right and bottom child edges plus padding, and onLayout puts each child at its
 * offset at its measured size. The layout-params overrides ensure every child carries the nested
 * LayoutParams type, which both passes cast to.
 */
package com.beltatix.drumkit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AnimationLayout extends ViewGroup {
    public AnimationLayout(Context context) {
        super(context);
    }

    public AnimationLayout(Context context,
            AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimationLayout(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for any other params type makes the framework convert them through
        // generateLayoutParams, so the casts in onMeasure and onLayout do not fail.
        return p instanceof LayoutParams;
    }
    
    @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override public ViewGroup.LayoutParams generateLayoutParams(
            AttributeSet attrs) {
    	return new LayoutParams(getContext(), attrs);
    }

    @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    	return new LayoutParams(p);
    }

    /**
     * The l, t, r and b bounds are not used, because child positions are relative to this view's
     * own top-left corner.
     */
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children are skipped here just as in onMeasure, so they neither take space nor
            // get laid out.
            if (child.getVisibility() != View.GONE) {
            	LayoutParams lp = (LayoutParams) child.getLayoutParams();
            	int childLeft = paddingLeft + lp.x;
            	int childTop = paddingTop + lp.y;
            	child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }
	
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int count = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // Example: a child at x=10 that is 50 wide has its right edge at 60; with left and
                // right padding of 5 each, the wanted width is 70, which is then raised to the
                // suggested minimum and resolved against the spec.
                int childRight = lp.x + child.getMeasuredWidth();
                int childBottom = lp.y + child.getMeasuredHeight();

                maxWidth = Math.max(maxWidth, childRight);
                maxHeight = Math.max(maxHeight, childBottom);
            }
        }

        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
    }

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int x;
		public int y;

		/**
		 * x and y start at 0, since no attribute is read for them.
		 */
		public LayoutParams(Context context, AttributeSet attributeSet) {
			super(context, attributeSet);
		}
	
		/**
		 * Only width and height are copied from other; x and y stay 0.
		 */
		public LayoutParams(ViewGroup.LayoutParams other) {
			super(other);
		}
	
		public LayoutParams() {
			super(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
			this.x = 0;
			this.y = 0;
		}
	}
}
