/*
 * Callback for tab switching: it receives the tab position and returns a boolean that the calling
 * code interprets.
 */
package com.garneno.kingpharmacist.ui.guide;

public interface TabClickListener {
    
    /**
     * 切换Tab的事件
     * 
     * @param position
     */
    public boolean  onTabClick(int position);
}
