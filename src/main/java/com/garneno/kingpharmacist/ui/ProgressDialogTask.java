/*
 * Base for background tasks that show a progress dialog while they run and clear it when they
 * finish. Subclasses call showIndeterminate before execute. onSuccess and onException both dismiss
 * the dialog, so overriders should call super. Passing noDialog as true stops every show call from
 * creating a dialog.
 */
package com.garneno.kingpharmacist.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.AuthenticateAsyncTask;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.utils.NetworkUtils;

public abstract class ProgressDialogTask<E> extends AuthenticateAsyncTask<E> {
		
	protected AlertDialog progress;
	protected Context context;
	/**
	 * This stays false when the one-argument constructor is used.
	 */
	protected boolean noDialog;
	
	protected ProgressDialogTask(Context context) {
		this.context=context;
	}
	protected ProgressDialogTask(Context context,boolean noDialog) {
		this.context=context;
		this.noDialog=noDialog;
	}
	public Context getContext() {
		return context;
	}
	/**
	 * Setting the field to null makes repeated calls harmless.
	 */
	protected void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}
	protected void showIndeterminate(CharSequence message) {
		// Dismissing first keeps a second call from leaving an earlier dialog on screen with no
		// reference to it.
		dismissProgress();
		if(!noDialog){
			progress = LightProgressDialog.create(getContext());
			progress.setCanceledOnTouchOutside(false);
			// Consume every key so the dialog cannot be dismissed
			progress.setOnKeyListener(new DialogInterface.OnKeyListener() {    
	              @Override    
	              public boolean onKey(DialogInterface dialog, int keyCode,    
	                              KeyEvent event) {    
	                      return true;    
	              }    
	      });    
			progress.show();
	
		}
	}
	/**
	 * Unlike the message variant, this dialog keeps the default touch-outside and key behaviour.
	 */
	protected void showIndeterminate() {
		dismissProgress();
		if(!noDialog){
			progress = LightProgressDialog.create(getContext());
			progress.show();
		}
	}
	
	@Override
	protected void onSuccess(E e) throws Exception {
		dismissProgress();
	}
	
	@Override
	protected void onException(Exception e) throws RuntimeException {
		dismissProgress();
		// A toast appears only when the network is down, and other failures pass silently; the
		// context is cast to Activity for the toast.
		if(!NetworkUtils.isNetworkAvailable(context)){
			Toaster.showShort((Activity)context,R.string.net_work_error_msg);
		}
	}
	
	protected String getString(int resId){
		return getContext().getString(resId);
	}
}
