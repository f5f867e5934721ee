/*
 * Wraps one AlertDialog.Builder per instance to show either a list dialog that reports the tapped
 * index to a callback or a two-button message dialog. Both calls configure the same builder before
 * showing it, so the title, items, message and buttons set by an earlier call stay on the builder
 * for later ones.
 */
package com.garneno.kingpharmacist.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SingleChoiceDialogUtil  {
	private SingleChoiceDialogClickListener listener;
	private AlertDialog.Builder mBuilder;
	public SingleChoiceDialogUtil(Context mContext)
	{
		mBuilder=new AlertDialog.Builder(mContext);
	}
	/**
	 * 显示单选对话框
	 * 
	 * @param title
	 * @param content
	 * @param listener
	 */
	public void showDialog(String title, String[] content,
                           SingleChoiceDialogClickListener listener) {
		
		// The field is read only when an item is tapped, so a later showDialog call swaps the
		// callback used by a list dialog still on screen.
		this.listener = listener;
		mBuilder.setTitle(title);
		mBuilder.setItems(content, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (SingleChoiceDialogUtil.this.listener != null) {
					SingleChoiceDialogUtil.this.listener.onSingleChoiceDialogClick(which);
				}
			}
		});
		
		this.show();
	}
/**
 * 显示对话框
 */
	private void show()
	{
		try {
			// Any exception thrown while building or showing the dialog is printed and swallowed,
			// and no dialog appears.
			this.mBuilder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void showDialog(String title,String msg
			,String positiveText,DialogInterface.OnClickListener positive_listener,
			String negativeText,DialogInterface.OnClickListener negative_listener)
	{
		this.mBuilder.setTitle(title);
		this.mBuilder.setMessage(msg);
		this.mBuilder.setPositiveButton(positiveText, positive_listener);
		this.mBuilder.setNegativeButton(negativeText, negative_listener);
		show();
	}
	
	public interface SingleChoiceDialogClickListener {
		
		public void onSingleChoiceDialogClick(int position);
	}

}
