/*
 * A ScrollView that hands horizontal drags to a ViewPager set by setPager; with no pager it
 * intercepts like a plain ScrollView. On ACTION_DOWN it records whether the touch starts over the
 * pager. On each later move it adds up horizontal and vertical travel, and it refuses to intercept
 * while horizontal travel exceeds half the vertical.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * EXP: 嵌套了ViewPager的ScrollView
 * 解决滑动事件的冲突，仅纵向滑动ScrollView，点击事件不产生冲突
 */
public class VincentScrollView extends ScrollView {

	private float xDistance, yDistance, xLast, yLast;
	private ViewPager vp;
	boolean intercepted = false;

	public VincentScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (vp != null) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//初始化参数
					xDistance = yDistance = 0f;
					// The pager bounds are in content coordinates, so touch Y is shifted by
					// getScrollY before the bounds check. X is not shifted because this view
					// scrolls only vertically.
					int top = vp.getTop();
					int bottom = vp.getBottom();
					int left = vp.getLeft();
					int right = vp.getRight();
					//判断是否在viewpager的范围内
					//是，拦截。否，不拦截。
					if (ev.getY() + getScrollY() < top || ev.getY() + getScrollY() > bottom
							|| ev.getX() < left || ev.getX() > right) {
						xLast = yLast = 0f;
						intercepted = false;
						return super.onInterceptTouchEvent(ev);
					}

					//记录位置
					xLast = ev.getX();
					yLast = ev.getY();
					intercepted = true;
					break;

				case MotionEvent.ACTION_MOVE:
					if (!intercepted) {
						return super.onInterceptTouchEvent(ev);
					}
					final float curX = ev.getX();
					final float curY = ev.getY();

					// Travel adds up over the whole gesture: moves of (10,4) then (2,8) give x=12
					// and y=12, and since 12 > 6 the pager keeps the drag.
					xDistance += Math.abs(curX - xLast);
					yDistance += Math.abs(curY - yLast);
					xLast = curX;
					yLast = curY;
					//按照滑动的意向判断：横向不拦截，交给ViewPager处理
					if (xDistance > yDistance * 0.5) {
						return false;
					}
					break;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void setPager(ViewPager vp) {
		this.vp = vp;
	}


}
