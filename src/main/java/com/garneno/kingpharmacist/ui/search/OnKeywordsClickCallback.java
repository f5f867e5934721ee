package com.garneno.kingpharmacist.ui.search;

/**
 * 关键字点击 回调函数
 *
 */
public interface OnKeywordsClickCallback {
	/**
	 * 关键字点击事件
	 * @param keywords 搜索的关键字
	 */
	public void onClick(String keywords);
}
