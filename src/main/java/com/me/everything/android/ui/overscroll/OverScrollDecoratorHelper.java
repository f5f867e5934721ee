package com.me.everything.android.ui.overscroll;

import android.widget.ScrollView;

import com.me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

/**
 * This class is a helper, used as an convenient way to initialize and wrap views that are about to
 * display over scrolling effect. Use it for a faster approach, or use the decorator classes
 * directly.
 *
 * @see IOverScrollDecor
 */
public class OverScrollDecoratorHelper {

	/**
	 * Wraps the ScrollView in a vertical bounce decorator. The adapter tells it when the view is
	 * at its start or end.
	 */
	public static IOverScrollDecor setUpOverScroll(ScrollView scrollView){
		return new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView));
	}
}
