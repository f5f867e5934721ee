/*
 * Static navigation helpers that build Intents and start them. Most target MainActivity with
 * CLEAR_TOP and SINGLE_TOP, so an instance already in the task has the activities above it cleared
 * and receives the Intent through onNewIntent. An int "type" extra from 1 to 4 tells it which
 * helper sent it. The search screen is brought forward with REORDER_TO_FRONT instead. Several
 * helpers finish the calling activity before or after starting the next one.
 */
package com.garneno.kingpharmacist.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.kevinsawicki.wishlist.ActivityUtils;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.message.MessageActivity;
import com.garneno.kingpharmacist.ui.search.CommonKeywordsFetchingActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultPharmacyListActivity;

public class RedirectUtils {

    public static void redirectToLogin() {
        if (!LoginActivity.isAlive()) {
        	// Posted to the UI thread through the application, so callers on any thread can use it
        	// without holding an activity.
        	QmyApplication.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(QmyApplication.getInstance(), MainActivity.class);
		        	// NEW_TASK is required because the Intent is started from the application
		        	// context rather than from an activity.
		        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
		        			Intent.FLAG_ACTIVITY_SINGLE_TOP|
		        			Intent.FLAG_ACTIVITY_NEW_TASK);
		        	intent.putExtra("type", 1);
		        	QmyApplication.getInstance().startActivity(intent);
				}
        	});
        }
    }

    public static void redirectToHome(Activity activity) {
    	ActivityUtils.goHome(activity, MainActivity.class);
    }

    public static void redirectToHome(Activity activity, Intent pIntent) {
        // The caller finishes before the supplied Intent starts, and the flags are added to
        // pIntent itself, so the caller's object is changed.
        activity.finish();

        pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.startActivity(pIntent);
    }

    public static void redirectToMain(Activity activity) {
        activity.finish();

        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }

    public static void redirectToProfile(Activity activity) {
        activity.finish();

        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 3);
        activity.startActivity(intent);
    }

    public static void redirectToMainCart(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 4);
        activity.startActivity(intent);
    }

	public static void redirectToSearch(Activity activity) {
		Intent intent = new Intent(activity,CommonKeywordsFetchingActivity.class);
		// setFlags replaces any flags already on the Intent, while the Bundle overload uses
		// addFlags; on a fresh Intent both end up with only REORDER_TO_FRONT.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

	public static void redirectToSearch(Activity activity,Bundle pBundle) {
		Intent intent = new Intent(activity,CommonKeywordsFetchingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(pBundle);
		activity.startActivity(intent);
	}

	public static void jumpToGoodsSearchResult(Context ctx,Bundle pBundle) {
		Intent intent= new Intent(ctx, SearchResultGoodsListActivity.class);
		// A results screen already in the task is reused through onNewIntent with the new Bundle
		// rather than stacked again.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtras(pBundle);
		ctx.startActivity(intent);
	}
	
	public static void jumpToPharmacySearchResult(Context ctx,Bundle pBundle) {
		Intent intent= new Intent(ctx, SearchResultPharmacyListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtras(pBundle);
		ctx.startActivity(intent);
	}
	
	public static void redirectToMessageActivity(Activity activity){
		Intent intent = new Intent(activity,MessageActivity.class);
		activity.startActivity(intent);
		// Finishing after startActivity removes the caller from the back stack, so Back from the
		// message screen does not return to it.
		activity.finish();
	}
	
}
