/*
 * Callback contract letting a host show or hide a progress dialog, or show a titled message
 * dialog.
 */
package com.garneno.kingpharmacist.interfaces;

public interface OnPDManagementListener {
	// 显示对话框
	public void OnShowPD();

	// 隐藏对话框
	public void OnHidePD();
	
	//提示对话框
	public void OnShowMessageDialog(String title);
}
