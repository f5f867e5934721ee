/*
 * Implemented by host activities to receive a result total once a list load finishes, plus a title
 * string.
 */
package com.garneno.kingpharmacist.ui.search;

public interface OnSearchFinished {

	public void onSearchFinish(long total);
	
	public void onSearchFinishAddTitle(String title);
}
